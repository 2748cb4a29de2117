// Stand-in for Minecraft's LootPool: its entries.
package net.minecraft.world.level.storage.loot;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

public class LootPool {

    final LootPoolEntryContainer[] entries;

    LootPool(LootPoolEntryContainer[] entries) { this.entries = entries; }
}
