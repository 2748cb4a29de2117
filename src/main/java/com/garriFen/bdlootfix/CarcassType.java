package com.garriFen.bdlootfix;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Datapack registry {@code bdlootfix:carcass}: what a carcass block returns on
 * pickup ({@code data/<namespace>/bdlootfix/carcass/*.json}). Whether a block is a
 * carcass is decided by the block tag {@code #bdlootfix:carcasses}, its size by the
 * item tags {@code #bdlootfix:carcasses/large|small}; blocks without an entry
 * return their clone item.
 *
 * @param block the carcass block
 * @param item the item returned on pickup
 * @param large the lying counterpart block
 * @param replacement block left on the hook; can be empty = air
 * @param copyProperties whether properties of the carcass block with the same name
 *                       are copied onto the replacement block
 */
public record CarcassType(
        ResourceLocation block,
        ResourceLocation item,
        Optional<ResourceLocation> large,
        Optional<ResourceLocation> replacement,
        boolean copyProperties
) {
    public static final ResourceKey<Registry<CarcassType>> REGISTRY_KEY =
            ResourceKey.m_135788_(ResourceLocation.fromNamespaceAndPath(BDLootFixMod.MODID, "carcass"));

    /**
     * block and item are required, so a file missing either fails to decode. large and replacement
     * become empty Optionals when absent, and copy_properties defaults to false. A file with only
     * block and item therefore leaves air on the hook and copies nothing.
     */
    public static final Codec<CarcassType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("block").forGetter(CarcassType::block),
            ResourceLocation.f_135803_.fieldOf("item").forGetter(CarcassType::item),
            ResourceLocation.f_135803_.optionalFieldOf("large").forGetter(CarcassType::large),
            ResourceLocation.f_135803_.optionalFieldOf("replacement").forGetter(CarcassType::replacement),
            Codec.BOOL.optionalFieldOf("copy_properties", false).forGetter(CarcassType::copyProperties)
    ).apply(instance, CarcassType::new));
}
