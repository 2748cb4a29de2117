/*
 * Replaces a loaded loot table with a bundled JSON copy when certain conditions all hold. The
 * conditions are that the config allows it, the id is one of the target entities, Butcher's
 * Delight is loaded, and the current table references a marker item for that animal. The handler
 * inspects the table through the mixin accessor interfaces, then parses the bundled file and
 * rebuilds it with ForgeHooks.loadLootTable. A per-thread flag is set around that rebuild so that
 * load events fired during it pass straight through. If any step fails or returns null, the
 * event's table is left unchanged.
 */
package com.garriFen.bdlootfix;

import com.garriFen.bdlootfix.mixin.accessor.CompositeEntryBaseAccessor;
import com.garriFen.bdlootfix.mixin.accessor.LootItemAccessor;
import com.garriFen.bdlootfix.mixin.accessor.LootPoolAccessor;
import com.garriFen.bdlootfix.mixin.accessor.LootTableAccessor;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.CompositeEntryBase;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replaces the sheep and strider loot tables with bundled vanilla copies
 * when they look overridden while Butcher's Delight is loaded.
 */
@Mod.EventBusSubscriber(modid = BDLootFixMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VanillaLootRestorer {
    private static final Logger LOGGER = LoggerFactory.getLogger("BDLootFix");

    /**
     * An id qualifies only when its m_135815_ value equals "entities/" plus one of these names.
     */
    private static final String[] TARGETS = {"sheep", "strider"};
    /**
     * A table counts as overridden when any of its entries references any item listed for its
     * animal; sheep has two markers and strider one.
     */
    private static final Map<String, Item[]> OVERRIDE_MARKERS = Map.of(
            "sheep", new Item[]{Items.f_41952_, Items.f_41905_},
            "strider", new Item[]{Items.f_41952_}
    );

    // Rebuilding a table fires this event again; this guards against re-entry.
    private static final ThreadLocal<Boolean> RESTORING = ThreadLocal.withInitial(() -> Boolean.FALSE);

    /**
     * Only the static event handler is used, so no instances are made.
     */
    private VanillaLootRestorer() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // The checks run from cheapest to costliest, and the table inspection and file read come
        // last.
        if (!BDLootFixConfig.RESTORE_VANILLA_LOOT_TABLES.get()) {
            return;
        }

        // A nested load fired by the rebuild below lands here and is skipped, so the fresh table
        // is never inspected or replaced again.
        if (RESTORING.get()) {
            return;
        }

        ResourceLocation id = event.getName();
        if (!"minecraft".equals(id.m_135827_())) {
            return;
        }

        // Example: "entities/strider" sets animal to "strider", while "entities/sheep/white"
        // matches no target and the method returns.
        String animal = null;
        for (String candidate : TARGETS) {
            if (("entities/" + candidate).equals(id.m_135815_())) {
                animal = candidate;
                break;
            }
        }
        if (animal == null) {
            return;
        }

        if (!ModList.get().isLoaded("butchersdelight")) {
            return;
        }

        // A true result, meaning a marker item was found, is what lets the restore go ahead.
        if (!looksLikeEmptyOverride(event.getTable(), animal)) {
            return;
        }

        JsonElement json = readBundled(animal);
        if (json == null) {
            return;
        }

        // The flag is cleared in finally, so an exception during the rebuild cannot leave later
        // loads on this thread ignored.
        RESTORING.set(Boolean.TRUE);
        try {
            LootTable vanilla = ForgeHooks.loadLootTable(LootDataType.f_278413_.m_278857_(), id, json, false);
            // A null result keeps the original table and logs nothing.
            if (vanilla != null) {
                event.setTable(vanilla);
                LOGGER.info("[BDLootFix] Restored vanilla loot table for {}", id);
            }
        } catch (Exception exception) {
            LOGGER.error("[BDLootFix] Failed to rebuild vanilla loot table {}: {}", id, exception);
        } finally {
            RESTORING.set(Boolean.FALSE);
        }
    }

    /**
     * Returns true as soon as any entry in any pool references any marker, and false only after a
     * full scan with no match. Any Throwable during inspection, such as a null pools list, also
     * yields true, so the table is treated as overridden.
     */
    private static boolean looksLikeEmptyOverride(LootTable table, String animal) {
        Item[] markers = OVERRIDE_MARKERS.getOrDefault(animal, new Item[]{Items.f_41952_});
        try {
            for (LootPool pool : ((LootTableAccessor) table).bdlootfix$pools()) {
                for (LootPoolEntryContainer entry : ((LootPoolAccessor) pool).bdlootfix$entries()) {
                    for (Item marker : markers) {
                        if (entryReferencesItem(entry, marker, 0)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            LOGGER.warn("[BDLootFix] Could not inspect loot table content, assuming it is an empty override", throwable);
            return true;
        }
        return false;
    }

    /**
     * Items are compared by identity. Entries that are neither LootItem nor CompositeEntryBase
     * yield false. Top-level entries start at depth 0, and anything nested more than 16 levels
     * down counts as no match.
     */
    private static boolean entryReferencesItem(LootPoolEntryContainer entry, Item item, int depth) {
        // Recursion into nested composite entries is bounded.
        if (entry == null || depth > 16) {
            return false;
        }
        if (entry instanceof LootItem lootItem) {
            return ((LootItemAccessor) lootItem).bdlootfix$item() == item;
        }
        if (entry instanceof CompositeEntryBase composite) {
            for (LootPoolEntryContainer child : ((CompositeEntryBaseAccessor) composite).bdlootfix$children()) {
                if (entryReferencesItem(child, item, depth + 1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the resource is absent or fails to parse. The caller then leaves the table
     * alone. The stream is closed by try-with-resources.
     */
    private static JsonElement readBundled(String animal) {
        String resource = "/assets/bdlootfix/vanilla_loot/entities/" + animal + ".json";
        try (InputStream in = VanillaLootRestorer.class.getResourceAsStream(resource)) {
            if (in == null) {
                LOGGER.error("[BDLootFix] Bundled loot table is missing: {}", resource);
                return null;
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception exception) {
            LOGGER.error("[BDLootFix] Failed to read bundled loot table: {}", resource, exception);
            return null;
        }
    }
}
