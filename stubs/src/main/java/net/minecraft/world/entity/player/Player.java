// Stand-in for Minecraft's Player: the console's one player, with two hands, 36 slots and a facing.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Player {

    private final Level level;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private ItemStack offHand = new ItemStack(Items.f_41852_, 0);
    public Direction facing = Direction.NORTH;

    public Player(Level level) { this.level = level; }
    public Level level() { return level; }

    /** The main hand is the selected inventory slot, slot 0. */
    public ItemStack m_21205_() { return inventory.items[0]; }
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? m_21205_() : offHand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items[0] = stack;
        } else {
            offHand = stack;
        }
    }

    public InteractionHand m_7655_() { return InteractionHand.MAIN_HAND; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    /** The stack lands as an item entity where the player stands, at the origin. */
    public void m_36176_(ItemStack stack, boolean throwRandomly) {
        level.m_7967_(new ItemEntity(level, 0.5, 64, 0.5, stack));
    }

    public static final class Inventory {

        public final ItemStack[] items = new ItemStack[36];

        Inventory() { Arrays.setAll(items, i -> new ItemStack(Items.f_41852_, 0)); }

        /** Into the first stack of the same item with room, or the first empty slot; false when it does not fit. */
        public boolean m_36054_(ItemStack stack) {
            for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
                if (items[i].m_41619_() || items[i].m_41720_() == stack.m_41720_() && items[i].getCount() < 64) {
                    int moved = Math.min(stack.getCount(), 64 - items[i].getCount());
                    items[i] = new ItemStack(stack.m_41720_(), items[i].getCount() + moved);
                    stack.m_41774_(moved);
                }
            }
            return stack.m_41619_();
        }
    }

    public static final class Abilities {
        public boolean f_35937_;
    }
}
