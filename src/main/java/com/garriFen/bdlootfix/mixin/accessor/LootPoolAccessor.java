/*
 * Mixin accessor on LootPool; casting a pool to it yields the entries array that the restorer
 * scans for marker items.
 */
package com.garriFen.bdlootfix.mixin.accessor;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LootPool.class)
public interface LootPoolAccessor {
    @Accessor("entries")
    LootPoolEntryContainer[] bdlootfix$entries();
}
