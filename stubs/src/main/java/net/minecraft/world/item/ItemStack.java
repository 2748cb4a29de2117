// Stand-in for Minecraft's ItemStack: an item and a count; empty when air or none left.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public void m_41774_(int amount) { count -= amount; }
    public boolean m_204117_(TagKey<Item> tag) { return m_41720_().m_204114_().m_203656_(tag); }

    /**
     * Writes the id before the count; Minecraft's ItemStack writes the count first.
     */
    @Override
    public String toString() { return ForgeRegistries.ITEMS.getKey(m_41720_()) + " x" + getCount(); }
}
