package com.garriFen.bdlootfix;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Places ButchersDelight carcass items on a hook or on the ground.
 */
@Mod.EventBusSubscriber(modid = BDLootFixMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CarcassPlacementHandler {

    /**
     * The namespace used both to recognise carcass items and to look up every block path in FORM.
     */
    private static final String BD = "butchersdelight";
    private static final ResourceLocation HOOK = ResourceLocation.fromNamespaceAndPath(BD, "hook");
    private static final ResourceLocation PLACE_SOUND =
        ResourceLocation.fromNamespaceAndPath("minecraft", "block.beehive.drip");

    private static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    private CarcassPlacementHandler() {}

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        InteractionResult result = tryPlace(player.m_21120_(event.getHand()).m_41720_(),
            new UseOnContext(player, event.getHand(), event.getHitVec()));
        // Only a placement consumes the click; null (not a carcass) and PASS leave it to the block.
        if (result != null && result != InteractionResult.PASS) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    /** Per carcass item path: {hanging hook-block path or null, lying-on-ground block path}. */
    private static final Map<String, String[]> FORM = Map.ofEntries(
        Map.entry("dead_cow", new String[] {"hookedcow", "deadcowblock"}),
        Map.entry("deadsheep", new String[] {"hookedsheep", "deadsheepblock"}),
        Map.entry("deadgoat", new String[] {"hooked_goat", "deadgoatblock"}),
        Map.entry("deadllama", new String[] {"hookedllama", "deadllamablock"}),
        Map.entry("deadpig", new String[] {"hookedpig", "deadpigblock"}),
        Map.entry("deadhoglin", new String[] {"hokedhoglin", "deadhoglinblock"}),
        Map.entry("deadchiken", new String[] {null, "deadchickenblock"}),
        Map.entry("deadrabbitbrown", new String[] {null, "deadrabbitblock"}),
        Map.entry("deadrabbitwhite", new String[] {null, "deadrabbitblockw_1"}),
        Map.entry("deadrabbitblack", new String[] {null, "deadrabbitblock_2"}),
        Map.entry("deadrabbitblackandwhite", new String[] {null, "deadrabbitblock_3"}),
        Map.entry("deadrabbitgold", new String[] {null, "deadrabbitblock_4"}),
        Map.entry("deadrabbitsalt", new String[] {null, "deadrabbitblock_5"}),
        Map.entry("deadstrider", new String[] {null, "deadstriderblock"}));

    /**
     * @return {@code SUCCESS} / {@code CONSUME} if the carcass was placed; {@code PASS} if this is a
     *         known ButchersDelight carcass item but nothing was placed; {@code null} if the item is
     *         not a known ButchersDelight carcass.
     */
    public static InteractionResult tryPlace(Item item, UseOnContext context) {
        // A null return means "not ours", letting the caller run other handling. PASS means the
        // item is ours but nothing was placed.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null || !BD.equals(id.m_135827_())) {
            return null; // not a ButchersDelight item
        }
        String[] form = FORM.get(id.m_135815_());
        if (form == null) {
            return null; // not a carcass item we know
        }
        Level level = context.m_43725_();
        BlockPos clicked = context.m_8083_();
        BlockState clickedState = level.m_8055_(clicked);
        Direction face = context.m_8125_();

        // The hook and both forms are looked up on every call. A missing hook disables step 1
        // rather than failing.
        Block hook = ForgeRegistries.BLOCKS.getValue(HOOK);
        Block hanging = form[0] == null ? null : blockOf(form[0]);
        Block lying = blockOf(form[1]);

        // 1) Clicked a hook -> replace it with the hanging carcass block, facing the way the hook faces.
        if (hanging != null && hook != null && clickedState.m_60713_(hook)) {
            // A hook without FACING falls back to the player's facing.
            Direction hookDir = clickedState.m_61138_(FACING)
                ? clickedState.m_61143_(FACING) : face;
            // Only the branch where f_46443_ is false changes the world, consumes and plays sound.
            // Both branches return the result built from that same flag.
            if (!level.f_46443_) {
                // Flag 3 notifies neighbours and sends the change to clients.
                level.m_7731_(clicked, withFacing(hanging.m_49966_(), hookDir), 3);
                consume(context);
                playPlace(level, clicked);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // 2) Clicked the top of a sturdy block with free space above -> place the lying carcass block there.
        if (isButchersDelight(clickedState.m_60734_())) {
            return InteractionResult.PASS; // defer to ButchersDelight's own block use (knife/shears)
        }
        BlockPos above = clicked.m_7494_();
        // The carcass goes into the block above the clicked one. The clicked face must be the top and pass
        // m_60783_, and the space above must pass m_247087_.
        if (lying != null && context.m_43719_() == Direction.UP && clickedState.m_60783_(level, clicked, Direction.UP)
                && level.m_8055_(above).m_247087_()) {
            if (!level.f_46443_) {
                level.m_7731_(above, withFacing(lying.m_49966_(), face), 3);
                consume(context);
                playPlace(level, above);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Nothing to place onto.
        return InteractionResult.PASS;
    }

    /** True for any block owned by the ButchersDelight mod. */
    private static boolean isButchersDelight(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && BD.equals(id.m_135827_());
    }

    private static Block blockOf(String path) {
        return ForgeRegistries.BLOCKS.getValue(ResourceLocation.fromNamespaceAndPath(BD, path));
    }

    /** Set the FACING property if the target block has one and the direction is valid for it. */
    private static BlockState withFacing(BlockState state, Direction dir) {
        // Setting a value outside the property's allowed set would be rejected by the state.
        // Blocks without FACING are returned unchanged.
        if (state.m_61138_(FACING) && FACING.m_6908_().contains(dir)) {
            return state.m_61124_(FACING, dir);
        }
        return state;
    }

    private static void consume(UseOnContext context) {
        Player player = context.m_43723_();
        // A context without a player consumes nothing. Players whose f_35937_ ability flag is set
        // also keep the item.
        if (player != null && !player.m_150110_().f_35937_) {
            context.m_43722_().m_41774_(1);
        }
    }

    private static void playPlace(Level level, BlockPos pos) {
        // If the sound is not registered, placement stays silent instead of failing.
        SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(PLACE_SOUND);
        if (sound != null) {
            level.m_5594_(null, pos, sound, SoundSource.NEUTRAL, 1.0f, 1.0f);
        }
    }
}
