// Stand-in for Minecraft's LootItem: an entry that drops one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.Item;

public class LootItem extends LootPoolEntryContainer {

    private final Item item;

    LootItem(Item item) { this.item = item; }

    @Override
    public void collectItems(List<Item> items) { items.add(item); }
}
