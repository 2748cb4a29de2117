// Stand-in for Forge's ForgeHooks: reading a loot table, with the LootTableLoadEvent Forge posts for it.
package net.minecraftforge.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.LootTableLoadEvent;

public final class ForgeHooks {

    private ForgeHooks() {}

    public static LootTable loadLootTable(Gson gson, ResourceLocation name, JsonElement data, boolean custom) {
        LootTable table = gson.fromJson(data, LootTable.class);
        if (custom) {
            return table;
        }
        LootTableLoadEvent event = new LootTableLoadEvent(name, table);
        return MinecraftForge.EVENT_BUS.post(event) ? null : event.getTable();
    }
}
