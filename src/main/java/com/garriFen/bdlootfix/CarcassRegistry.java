package com.garriFen.bdlootfix;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DataPackRegistryEvent;

/**
 * Registers the {@link CarcassType} datapack registry; it is also synced to
 * clients (a network codec is given).
 */
@Mod.EventBusSubscriber(modid = BDLootFixMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class CarcassRegistry {

    private CarcassRegistry() {
    }

    @SubscribeEvent
    public static void onNewRegistry(DataPackRegistryEvent.NewRegistry event) {
        // CODEC is given as both the data and the network codec, so clients receive the entries
        // too.
        event.dataPackRegistry(CarcassType.REGISTRY_KEY, CarcassType.CODEC, CarcassType.CODEC);
    }
}
