/*
 * Mixin accessor on LootItem that exposes its item, which the restorer compares against marker
 * items.
 */
package com.garriFen.bdlootfix.mixin.accessor;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.entries.LootItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LootItem.class)
public interface LootItemAccessor {
    @Accessor("item")
    Item bdlootfix$item();
}
