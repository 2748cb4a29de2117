// Stand-in for Minecraft's Block: a block type with its properties, its states and right-click use.
package net.minecraft.world.level.block;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {

    private static final List<BlockState> STATE_IDS = new ArrayList<>();

    public final boolean sturdy;
    private final Holder<Block> holder = new Holder<>();
    private final StateDefinition definition;
    private final BlockState defaultState;

    /** Each property's first value makes the default state. */
    public Block(boolean sturdy, Property<?>... properties) {
        this.sturdy = sturdy;
        this.definition = new StateDefinition(List.of(properties));
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.m_6908_().iterator().next());
        }
        this.defaultState = new BlockState(this, values);
    }

    /** A state's number, given in the order the states are first asked for. */
    public static synchronized int m_49956_(BlockState state) {
        int id = STATE_IDS.indexOf(state);
        if (id < 0) {
            STATE_IDS.add(state);
            id = STATE_IDS.size() - 1;
        }
        return id;
    }

    public Holder<Block> m_204297_() { return holder; }
    public BlockState m_49966_() { return defaultState; }
    public StateDefinition m_49965_() { return definition; }

    /** The block's own right-click; true when it did something. */
    public boolean use(Level level, BlockPos pos) { return false; }

    /** Stand-in for Minecraft's StateDefinition: the block's properties. */
    public record StateDefinition(List<Property<?>> properties) {
        public Property<?> m_61081_(String name) {
            return properties.stream().filter(p -> p.m_61708_().equals(name)).findFirst().orElse(null);
        }
    }
}
