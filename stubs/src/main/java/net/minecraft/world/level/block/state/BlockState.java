// Stand-in for Minecraft's BlockState: a block and a value for each of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;

public record BlockState(Block block, Map<Property<?>, Comparable<?>> values) {

    public Block m_60734_() { return block; }
    public boolean m_204336_(TagKey<Block> tag) { return block.m_204297_().m_203656_(tag); }
    public boolean m_60713_(Block other) { return block == other; }
    public Map<Property<?>, Comparable<?>> m_61148_() { return values; }
    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " of " + this);
        }
        return (T) values.get(property);
    }

    /** The value is checked against the property when the call runs (the mod also passes it unchecked). */
    public <T extends Comparable<T>> BlockState m_61124_(Property<T> property, Comparable<?> value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set " + property.m_61708_() + "=" + value + " on " + this);
        }
        // Builds a new record on every call, even when the value is unchanged; Minecraft returns
        // one shared state for each combination of values, so compare these states with equals,
        // not ==.
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    /**
     * The level, position and face are ignored, leaving one flag for each block, where Minecraft
     * checks the block's shape on that face.
     */
    public boolean m_60783_(Level level, BlockPos pos, Direction face) { return block.sturdy; }
    /**
     * Only air counts as replaceable here; in Minecraft, other blocks such as water do too.
     */
    public boolean m_247087_() { return block == Blocks.f_50016_; }

    /** The item registered under the block's id; air when there is none. */
    public ItemStack getCloneItemStack(BlockHitResult hit, Level level, BlockPos pos, Player player) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(ForgeRegistries.BLOCKS.getKey(block)));
    }

    @Override
    public String toString() {
        // Prints the bare id, while Minecraft's state string wraps it as Block{...}.
        String id = String.valueOf(ForgeRegistries.BLOCKS.getKey(block));
        return values.isEmpty() ? id : values.entrySet().stream()
                .map(e -> e.getKey().m_61708_() + "=" + e.getValue())
                .collect(Collectors.joining(",", id + "[", "]"));
    }
}
