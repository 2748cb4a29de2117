// Stand-in for Forge's DataPackRegistryEvent: mods register their data pack registries on the MOD bus.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class DataPackRegistryEvent extends Event {

    public static class NewRegistry extends DataPackRegistryEvent {

        private final Map<ResourceKey<?>, Codec<?>> codecs = new LinkedHashMap<>();

        /** Entries load from data/NAMESPACE/KEY_NAMESPACE/KEY_PATH/*.json; the network codec is not used here. */
        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
            codecs.put(key, codec);
        }

        public Map<ResourceKey<?>, Codec<?>> codecs() { return codecs; }
    }
}
