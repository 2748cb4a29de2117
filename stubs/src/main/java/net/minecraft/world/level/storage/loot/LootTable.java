// Stand-in for Minecraft's LootTable: its pools and their entries (functions and conditions are not read).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {

    private final List<LootPool> pools = new ArrayList<>();

    static LootTable read(JsonElement json) {
        LootTable table = new LootTable();
        JsonObject object = json.getAsJsonObject();
        if (object.has("pools")) {
            for (JsonElement pool : object.getAsJsonArray("pools")) {
                // Only each pool's entries are read; rolls are not required, where Minecraft's
                // parser rejects a pool without them.
                table.pools.add(new LootPool(LootPoolEntryContainer.read(pool.getAsJsonObject().getAsJsonArray("entries"))));
            }
        }
        return table;
    }

    /** One line a pool: the items its entries name. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (LootPool pool : pools) {
            List<Item> items = new ArrayList<>();
            for (LootPoolEntryContainer entry : pool.entries) {
                entry.collectItems(items);
            }
            lines.add("pool " + (lines.size() + 1) + ": "
                    + items.stream().map(item -> String.valueOf(ForgeRegistries.ITEMS.getKey(item))).collect(Collectors.joining(", ")));
        }
        return lines;
    }
}
