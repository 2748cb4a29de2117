package com.garriFen.bdlootfix;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * "Carcass handling": right-clicking a tagged carcass block with an empty main
 * hand removes it and returns the matching item - for carcasses hanging on a
 * hook and for small carcasses lying on the ground.
 *
 * <p>Existence, form and size are tag membership decisions stored in {@code data}
 * JSONs ({@code #bdlootfix:carcasses}, {@code /hooked}, {@code /lying} for the block
 * axis, {@code /large} and {@code /small} for the item axis). The handler only
 * enforces which forms it acts on (hooked: any size; lying: just small items;
 * large lying carcasses are mined as usual).</p>
 *
 * <p>The carcass registry {@link CarcassType} supplies the item to return and, for
 * hooked carcasses, the replacement block left on the hook; carcasses without an
 * entry return their own clone item and leave air.</p>
 */
@Mod.EventBusSubscriber(modid = BDLootFixMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CarcassPickupHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger("BDLootFix");

    private CarcassPickupHandler() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The switch is checked first, so a disabled feature costs nothing more than this read.
        if (!BDLootFixConfig.PICKUP_CARCASSES.get()) {
            return;
        }
        // The event fires once per hand. Acting only on the main hand keeps one click to one
        // pickup, and a click another listener already cancelled is left alone.
        if (event.getHand() != InteractionHand.MAIN_HAND || event.isCanceled()) {
            return;
        }
        Player player = event.getEntity();
        // With anything held, including knives or shears, the click passes through unchanged.
        if (!player.m_21205_().m_41619_()) {
            return;
        }
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        // The general tag gates everything. A block tagged only hooked or lying, but not
        // carcasses, is ignored.
        if (!state.m_204336_(CarcassTags.CARCASS_BLOCKS)) {
            return;
        }
        // Form by block tag: hung on a hook, or lying on the ground.
        //  - hooked: returns the carcass regardless of size,
        //  - lying: an item not tagged small stays in the world (mined as usual).
        // Blocks with neither form tag are left alone.
        boolean hooked = state.m_204336_(CarcassTags.HOOKED);
        if (!hooked && !state.m_204336_(CarcassTags.LYING)) {
            return;
        }
        // A missing key leaves type null, just like a block without a registry entry, so the clone
        // item is used.
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        CarcassType type = blockId == null ? null : findCarcass(level.m_9598_(), blockId);

        // The item to return: the registry mapping when present, otherwise the
        // block's clone item stack.
        ItemStack carcass;
        if (type != null) {
            Item item = ForgeRegistries.ITEMS.getValue(type.item());
            // Both checks run before the world is touched, so bad data never removes a block.
            if (item == null || item == Items.f_41852_) {
                return; // broken registry data: stay vanilla rather than deleting the block
            }
            carcass = new ItemStack(item);
        } else {
            carcass = state.getCloneItemStack(event.getHitVec(), level, pos, player);
        }
        // With nothing to give back, the block stays in place and the click is not cancelled.
        if (carcass.m_41619_()) {
            return;
        }
        // The size decides only for lying carcasses: an item not in
        // bdlootfix:carcasses/small is not picked up, and its block stays in the
        // world. Hooked carcasses are exempt.
        if (!hooked && !carcass.m_41720_().m_204114_().m_203656_(CarcassTags.SMALL)) {
            return;
        }
        // Only hooked blocks with a registry entry get a replacement. Lying carcasses and hooked
        // blocks without an entry leave air.
        BlockState replacement = hooked && type != null ? replacementFor(type, state) : Blocks.f_50016_.m_49966_();

        // Der Event wird auf beiden Seiten gefeuert; nur der Server ändert die Welt.
        if (!level.f_46443_) {
            // Flag 3: update neighbours and send the change to clients.
            level.m_7731_(pos, replacement, 3);
            // If adding to the inventory fails, the stack goes through the fallback call instead
            // of being discarded.
            if (!player.m_150109_().m_36054_(carcass)) {
                player.m_36176_(carcass, false);
            }
            level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        // This is set on both sides, so client and server agree the click was consumed and the
        // block's own right-click action does not also run.
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
    }

    /**
     * The registry entry describing a block, or null if there is none.
     */
    private static CarcassType findCarcass(RegistryAccess registryAccess, ResourceLocation blockId) {
        // An absent registry is treated the same as a block with no entry.
        Optional<Registry<CarcassType>> registry = registryAccess.m_6632_(CarcassType.REGISTRY_KEY);
        if (registry.isEmpty()) {
            return null; // registry not available
        }
        // Linear scan; the first entry whose block matches wins. A second entry for the same block
        // is never reached.
        for (CarcassType type : registry.get()) {
            if (type.block().equals(blockId)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The block back on the hook: invalid or missing replacement -> air, and if
     * wanted, the properties of the (hanging) carcass are copied
     * onto it - inapplicable ones are skipped.
     */
    private static BlockState replacementFor(CarcassType type, BlockState current) {
        // No replacement given means air on the hook.
        if (type.replacement().isEmpty()) {
            return Blocks.f_50016_.m_49966_();
        }
        Block block = ForgeRegistries.BLOCKS.getValue(type.replacement().get());
        if (block == null) {
            return Blocks.f_50016_.m_49966_();
        }
        // Starts from the default state, so only the copied properties differ from it.
        BlockState result = block.m_49966_();
        return type.copyProperties() ? copyMatchingProperties(current, result) : result;
    }

    private static BlockState copyMatchingProperties(BlockState source, BlockState target) {
        // Properties are matched by name, not identity, so a same-named property on an unrelated
        // block class is still filled.
        for (Map.Entry<Property<?>, Comparable<?>> entry : source.m_61148_().entrySet()) {
            Property<?> property = target.m_60734_().m_49965_().m_61081_(entry.getKey().m_61708_());
            if (property == null) {
                continue;
            }
            // If the target's same-named property rejects the value, it keeps its default value.
            try {
                target = copyProperty(target, property, entry.getValue());
            } catch (RuntimeException ignored) {
                // Wert passt nicht zur gleichnamigen Property des Zielblocks - wird übersprungen.
            }
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> BlockState copyProperty(BlockState state, Property<T> property, Comparable<?> value) {
        // The cast is not checked at runtime. A value that does not fit fails inside this call and
        // is caught as a RuntimeException by copyMatchingProperties.
        return state.m_61124_(property, (T) value);
    }

    /**
     * Warns at server start about carcass entries that reference unknown blocks or
     * items, or whose blocks and items are missing from the matching tags.
     */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // This only logs; no entry is changed or removed.
        validate(event.getServer());
    }

    /**
     * Validates again when the datapacks are synced to all players, i.e. after a
     * reload.
     */
    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // A null player means the sync goes to the whole player list, as after a reload.
        // Per-player syncs on login are skipped, so the warnings are not repeated on every join.
        if (event.getPlayer() == null) {
            validate(event.getPlayerList().m_7873_());
        }
    }

    private static void validate(MinecraftServer server) {
        // Reads the server's registry access, the same source the pickup lookup uses.
        Optional<Registry<CarcassType>> registry = server.m_206579_().m_6632_(CarcassType.REGISTRY_KEY);
        if (registry.isEmpty()) {
            return;
        }
        for (CarcassType type : registry.get()) {
            Block block = ForgeRegistries.BLOCKS.getValue(type.block());
            if (!ForgeRegistries.BLOCKS.containsKey(type.block())) {
                LOGGER.warn("[BDLootFix] Carcass data references unknown block {} (item {}), it will be ignored",
                        type.block(), type.item());
                continue;
            }
            // Not fatal: the entry still loads, but the tag check in onRightClickBlock stops
            // before it is ever used.
            if (!block.m_204297_().m_203656_(CarcassTags.CARCASS_BLOCKS)) {
                LOGGER.warn("[BDLootFix] Carcass data for block {} is not in #{}:carcasses (block tag), "
                                + "the pickup behavior will never trigger for it",
                        type.block(), BDLootFixMod.MODID);
            }
            Item item = ForgeRegistries.ITEMS.getValue(type.item());
            if (!ForgeRegistries.ITEMS.containsKey(type.item())) {
                LOGGER.warn("[BDLootFix] Carcass data for block {} references unknown item {}",
                        type.block(), type.item());
            } else {
                // Size is checked per tag. An item tagged both large and small passes every branch
                // below.
                boolean isLarge = item.m_204114_().m_203656_(CarcassTags.LARGE);
                boolean isSmall = item.m_204114_().m_203656_(CarcassTags.SMALL);
                // The else-if chain reports at most one size problem per entry.
                if (!isLarge && !isSmall) {
                    LOGGER.warn("[BDLootFix] Carcass item {} of block {} is in neither #{}:carcasses/large "
                                    + "nor #{}:carcasses/small (item tags)",
                            type.item(), type.block(), BDLootFixMod.MODID, BDLootFixMod.MODID);
                } else if (block.m_204297_().m_203656_(CarcassTags.HOOKED) && !isLarge) {
                    LOGGER.warn("[BDLootFix] Hooked carcass block {} maps to item {}, which is not tagged large",
                            type.block(), type.item());
                } else if (block.m_204297_().m_203656_(CarcassTags.LYING) && !isSmall) {
                    LOGGER.warn("[BDLootFix] Lying carcass block {} maps to item {}, which is not tagged small, "
                                    + "so it can never be picked up",
                            type.block(), type.item());
                }
            }
            // large is only validated here: the block must exist and be tagged lying.
            type.large().ifPresent(id -> {
                Block large = ForgeRegistries.BLOCKS.getValue(id);
                if (!ForgeRegistries.BLOCKS.containsKey(id)) {
                    LOGGER.warn("[BDLootFix] Carcass data for block {} references unknown lying counterpart block {}",
                            type.block(), id);
                } else if (!large.m_204297_().m_203656_(CarcassTags.LYING)) {
                    LOGGER.warn("[BDLootFix] Lying counterpart {} of carcass block {} is not in #{}:carcasses/lying",
                            id, type.block(), BDLootFixMod.MODID);
                }
            });
            // containsKey is used so that an unknown id is reported rather than resolved.
            type.replacement().filter(id -> !ForgeRegistries.BLOCKS.containsKey(id))
                    .ifPresent(id -> LOGGER.warn("[BDLootFix] Carcass data for block {} references unknown replacement block {}",
                            type.block(), id));
        }
    }
}
