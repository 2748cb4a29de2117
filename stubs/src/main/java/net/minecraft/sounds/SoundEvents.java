// Stand-in for Minecraft's SoundEvents: the registered sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {

    public static final SoundEvent f_12019_ = register("entity.item.pickup");

    static {
        // Unlike Minecraft, this sound gets no field of its own.
        register("block.beehive.drip");
    }

    private SoundEvents() {}

    private static SoundEvent register(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", path);
        return ForgeRegistries.SOUND_EVENTS.register(id, new SoundEvent(id));
    }
}
