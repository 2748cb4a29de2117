// Stand-in for Minecraft's Blocks: air, and stone, the sturdy block to place things on.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {

    public static final Block f_50016_ =
            ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath("minecraft", "air"), new Block(false));

    static {
        ForgeRegistries.BLOCKS.register(ResourceLocation.fromNamespaceAndPath("minecraft", "stone"), new Block(true));
    }

    private Blocks() {}
}
