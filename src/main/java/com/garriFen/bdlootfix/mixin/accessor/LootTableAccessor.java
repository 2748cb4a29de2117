/*
 * Mixin accessor on LootTable that exposes the pools list, the starting point of the restorer's
 * table inspection.
 */
package com.garriFen.bdlootfix.mixin.accessor;

import java.util.List;

import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LootTable.class)
public interface LootTableAccessor {
    @Accessor("pools")
    List<LootPool> bdlootfix$pools();
}
