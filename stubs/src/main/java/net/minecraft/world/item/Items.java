// Stand-in for Minecraft's Items: the vanilla items the mod, its data and the runs use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {

    public static final Item f_41852_ = register("air");
    public static final Item f_41905_ = register("stone");
    public static final Item f_41952_ = register("brown_mushroom");
    public static final Item f_42500_ = register("bone");

    static {
        // These items get no field, unlike in Minecraft's Items; reach them through the registry.
        for (String path : new String[] {"mutton", "string", "cooked_beef", "cooked_porkchop", "cooked_mutton"}) {
            register(path);
        }
    }

    private Items() {}

    private static Item register(String path) {
        return ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), new Item());
    }
}
