// Stand-in for Forge's FMLJavaModLoadingContext: what a mod's constructor is handed to register its configs.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {

    private final String modId;
    private final Path configDir;

    public FMLJavaModLoadingContext(String modId, Path configDir) {
        this.modId = modId;
        this.configDir = configDir;
    }

    /** Loads config/MODID-TYPE.toml into the spec, writing the defaults when the file is new. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(configDir.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
