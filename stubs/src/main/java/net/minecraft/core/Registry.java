// Stand-in for Minecraft's Registry and Forge's IForgeRegistry: values by id, iterable in registration order.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {

    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new HashMap<>();
    private final ResourceLocation defaultId;

    /** Unknown ids give the value registered under defaultId (null: none), as blocks and items give air. */
    public Registry(ResourceLocation defaultId) { this.defaultId = defaultId; }

    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public T getValue(ResourceLocation id) { return byId.getOrDefault(id, byId.get(defaultId)); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    /** Empty for an unknown id, with no default. */
    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }

    @Override
    public Iterator<T> iterator() { return byId.values().iterator(); }
}
