// Stand-in for Minecraft's CompositeEntryBase: an entry made of child entries.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.item.Item;

public class CompositeEntryBase extends LootPoolEntryContainer {

    private final LootPoolEntryContainer[] children;

    CompositeEntryBase(LootPoolEntryContainer[] children) { this.children = children; }

    @Override
    public void collectItems(List<Item> items) {
        // Lists all children; Minecraft's alternatives picks one.
        for (LootPoolEntryContainer child : children) {
            child.collectItems(items);
        }
    }
}
