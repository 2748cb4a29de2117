package com.garriFen.bdlootfix;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The behavior rules for carcasses live here: the pickup handler reads these tags
 * to decide existence, form and size, so other mods and data packs control them
 * through {@code data/<namespace>/tags/**}.
 *
 * <p>The block tags describe the form of the block: {@code #bdlootfix:carcasses} is
 * the existence check and splits into {@code hooked} (hung on the hook, returned
 * regardless of size) and {@code lying} (on the ground, returns only items tagged
 * small). The item tags {@code large} and {@code small} describe the animal.</p>
 */
public final class CarcassTags {

    /** Any carcass block (block tag). */
    public static final TagKey<Block> CARCASS_BLOCKS = blockTag("carcasses");
    /** Carcass hung on a hook (block tag). */
    public static final TagKey<Block> HOOKED = blockTag("carcasses/hooked");
    /** Carcass lying on the ground (block tag). */
    public static final TagKey<Block> LYING = blockTag("carcasses/lying");

    /** Any carcass item (item tag). */
    public static final TagKey<Item> CARCASS_ITEMS = itemTag("carcasses");
    /** Large animal (item tag). */
    public static final TagKey<Item> LARGE = itemTag("carcasses/large");
    /** Small animal; only items of this size come from a lying carcass (item tag). */
    public static final TagKey<Item> SMALL = itemTag("carcasses/small");

    /**
     * Holder for constants only; never instantiated.
     */
    private CarcassTags() {
    }

    /**
     * Every tag lives in the bdlootfix namespace. A path like carcasses/hooked resolves to
     * bdlootfix:carcasses/hooked.
     */
    private static TagKey<Block> blockTag(String path) {
        return TagKey.m_203882_(Registries.f_256747_, ResourceLocation.fromNamespaceAndPath(BDLootFixMod.MODID, path));
    }

    /**
     * Same namespace rule as blockTag, but on the item registry, so carcasses/small becomes
     * bdlootfix:carcasses/small.
     */
    private static TagKey<Item> itemTag(String path) {
        return TagKey.m_203882_(Registries.f_256913_, ResourceLocation.fromNamespaceAndPath(BDLootFixMod.MODID, path));
    }
}
