// Stand-in for Minecraft's ItemEntity: an item stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity {

    private final double x;
    private final double y;
    private final double z;
    private final ItemStack item;
    private int pickupDelay;

    /**
     * The level argument is ignored here, unlike Minecraft, which keeps it as the entity's level.
     */
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.item = item;
    }

    public void m_32010_(int ticks) { pickupDelay = ticks; }

    @Override
    public String toString() { return item + " at " + x + " " + y + " " + z + " (pickup delay " + pickupDelay + ")"; }
}
