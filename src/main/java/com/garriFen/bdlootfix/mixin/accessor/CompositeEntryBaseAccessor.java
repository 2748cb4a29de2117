/*
 * Mixin accessor on CompositeEntryBase; casting an entry to it exposes the children array that the
 * restorer recurses through.
 */
package com.garriFen.bdlootfix.mixin.accessor;

import net.minecraft.world.level.storage.loot.entries.CompositeEntryBase;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(CompositeEntryBase.class)
public interface CompositeEntryBaseAccessor {
    @Accessor("children")
    LootPoolEntryContainer[] bdlootfix$children();
}
