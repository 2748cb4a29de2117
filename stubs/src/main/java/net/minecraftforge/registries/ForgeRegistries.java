// Stand-in for Forge's ForgeRegistries: the block, item and sound registries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {

    public static final Registry<Block> BLOCKS = new Registry<>();
    public static final Registry<Item> ITEMS = new Registry<>();
    public static final Registry<SoundEvent> SOUND_EVENTS = new Registry<>();

    private ForgeRegistries() {}
}
