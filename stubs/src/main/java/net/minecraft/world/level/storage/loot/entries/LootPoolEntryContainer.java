// Stand-in for Minecraft's LootPoolEntryContainer: a loot pool entry, read from JSON by its type.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.*;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class LootPoolEntryContainer {

    /** Item entries and composite entries (alternatives, group, sequence); other types name no item. */
    public static LootPoolEntryContainer[] read(JsonArray entries) {
        LootPoolEntryContainer[] result = new LootPoolEntryContainer[entries.size()];
        for (int i = 0; i < result.length; i++) {
            JsonObject entry = entries.get(i).getAsJsonObject();
            result[i] = switch (ResourceLocation.parse(entry.get("type").getAsString()).m_135815_()) {
                case "item" -> {
                    ResourceLocation name = ResourceLocation.parse(entry.get("name").getAsString());
                    yield new LootItem(ForgeRegistries.ITEMS.getOptional(name)
                            .orElseThrow(() -> new JsonParseException("Unknown item " + name)));
                }
                case "alternatives", "group", "sequence" -> new CompositeEntryBase(read(entry.getAsJsonArray("children")));
                default -> new LootPoolEntryContainer();
            };
        }
        return result;
    }

    public void collectItems(List<Item> items) {}
}
