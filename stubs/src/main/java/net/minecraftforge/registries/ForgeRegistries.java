// Stand-in for Forge's ForgeRegistries: the block, item and sound registries; blocks and items default to air.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {

    private static final ResourceLocation AIR = ResourceLocation.fromNamespaceAndPath("minecraft", "air");

    public static final Registry<Block> BLOCKS = new Registry<>(AIR);
    public static final Registry<Item> ITEMS = new Registry<>(AIR);
    public static final Registry<SoundEvent> SOUND_EVENTS = new Registry<>(null);

    private ForgeRegistries() {}
}
