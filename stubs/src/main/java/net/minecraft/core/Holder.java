// Stand-in for Minecraft's Holder.Reference: a registered value's tags, bound when the data packs load.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class Holder<T> {

    private final Set<TagKey<T>> tags = new HashSet<>();

    public boolean m_203656_(TagKey<T> tag) { return tags.contains(tag); }

    public void bindTags(Set<TagKey<T>> bound) {
        tags.clear();
        tags.addAll(bound);
    }
}
