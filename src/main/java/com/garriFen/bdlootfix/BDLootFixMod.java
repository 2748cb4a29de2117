/*
 * Mod entry point: constructing it registers the common config spec, whose switches the pickup and
 * cleaver handlers read on each event.
 */
package com.garriFen.bdlootfix;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(BDLootFixMod.MODID)
public class BDLootFixMod {

    /**
     * Namespace for the tags, the carcass registry key and log messages.
     */
    public static final String MODID = "bdlootfix";

    public BDLootFixMod(FMLJavaModLoadingContext context) {
        context.registerConfig(ModConfig.Type.COMMON, BDLootFixConfig.SPEC);
    }
}
