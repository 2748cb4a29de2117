package com.garriFen.bdlootfix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

/**
 * Holder for item tag keys. Tag members come from data files, so knives can be added without code
 * changes.
 */
public final class BDLootFixTags {

    /** Knives rendered upright on a cutting board instead of carved; see CuttingBoardCleaverRendererMixin. */
    public static final TagKey<Item> BUTCHER_KNIVES =
        TagKey.m_203882_(Registries.f_256913_,
            ResourceLocation.fromNamespaceAndPath(BDLootFixMod.MODID, "butcher_knives"));

    private BDLootFixTags() {}
}
