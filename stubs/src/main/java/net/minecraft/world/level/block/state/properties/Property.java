// Stand-in for Minecraft's Property: a named block state property over a fixed list of values.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public class Property<T extends Comparable<T>> {

    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String m_61708_() { return name; }
    public Collection<T> m_6908_() { return values; }

    /** The value written as the given text in a block state string. */
    public Optional<T> parse(String text) {
        return values.stream().filter(value -> value.toString().equals(text)).findFirst();
    }
}
