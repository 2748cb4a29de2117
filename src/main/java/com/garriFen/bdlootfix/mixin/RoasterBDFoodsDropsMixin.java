/*
 * Takes over ButchersDelight's roasted-animal procedure on the server when the roaster option is
 * on and ButchersDelight Foods is loaded: the roasted block at the given coordinates becomes an
 * empty roaster, its contents drop as items, and the original procedure is cancelled. Any guard
 * that fails returns before the cancel, so ButchersDelight's own code then runs unchanged.
 * ROAST_DROPS is the only table of roasted blocks handled, and copyProperties carries shared block
 * state over to the roaster.
 */
package com.garriFen.bdlootfix.mixin;

import com.garriFen.bdlootfix.BDLootFixConfig;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces ButchersDelight's RoastedAnimalProcess drops when the roaster.bd_foods_cooked_cuts option
 * is on and ButchersDelight Foods is loaded.
 */
@Pseudo
@Mixin(targets = "net.mcreator.butchersdelight.procedures.RoastedAnimalProcessProcedure")
public class RoasterBDFoodsDropsMixin {

    private RoasterBDFoodsDropsMixin() {}

    /**
     * Resolved through the block registry on each call rather than cached as a Block.
     */
    private static final ResourceLocation ROASTER = id("butchersdelight", "roaster");

    /** Each roasted animal -> the vanilla cooked meat its carcass keeps and its three cooked
     *  ButchersDelight Foods cuts (a bone is dropped on top). */
    private static final Map<ResourceLocation, List<ResourceLocation>> ROAST_DROPS = Map.of(
        id("butchersdelight", "roaster_cow_roasted"), List.of(
            id("minecraft", "cooked_beef"),
            id("butchersdelightfoods", "cooked_leg_cow"),
            id("butchersdelightfoods", "coockedbeeftenderloin"),
            id("butchersdelightfoods", "cookedbeefribs")),
        id("butchersdelight", "roaster_pig_roasted"), List.of(
            id("minecraft", "cooked_porkchop"),
            id("butchersdelightfoods", "cooked_ham"),
            id("butchersdelightfoods", "cookedporkloin"),
            id("butchersdelightfoods", "cookedporkribs")),
        id("butchersdelight", "roaster_sheep_roasted"), List.of(
            id("minecraft", "cooked_mutton"),
            id("butchersdelightfoods", "cookedsheepshank"),
            id("butchersdelightfoods", "cooked_sheeploin"),
            id("butchersdelightfoods", "cookedsheeprack")),
        id("butchersdelight", "roasted_goat"), List.of(
            id("minecraft", "cooked_mutton"),
            id("butchersdelightfoods", "cooked_goat_shank"),
            id("butchersdelightfoods", "cooked_goat_loin"),
            id("butchersdelightfoods", "cooked_goat_rack")),
        id("butchersdelight", "roastedllama"), List.of(
            id("minecraft", "cooked_mutton"),
            id("butchersdelightfoods", "cooked_llama_leg"),
            id("butchersdelightfoods", "cooked_llama_loin"),
            id("butchersdelightfoods", "cooked_llama_ribs"))
    );

    /**
     * Injected at HEAD with require = 0, so a renamed or missing execute method leaves the
     * procedure unpatched rather than failing.
     */
    @Inject(method = "execute(Lnet/minecraftforge/eventbus/api/Event;Lnet/minecraft/world/level/LevelAccessor;DDD)V",
            at = @At("HEAD"), cancellable = true, require = 0)
    private static void bdlootfix$takeCookedCutsFromRoaster(Event event, LevelAccessor world, double x, double y,
            double z, CallbackInfo ci) {
        // Cheapest checks first; the pattern variable level is bound only for a server-side call,
        // and every later step uses it.
        if (!BDLootFixConfig.ROASTER_BDFOODS_COOKED_CUTS.get()
                || !ModList.get().isLoaded("butchersdelightfoods")
                || !(world instanceof ServerLevel level)) {
            return; // option off / BDF absent / client-side call: ButchersDelight's procedure runs untouched
        }

        BlockPos pos = BlockPos.m_274561_(x, y, z);
        BlockState state = level.m_8055_(pos);
        // Keyed by the block's registry id; for example butchersdelight:roaster_pig_roasted gives
        // four pork items, while any other block yields null.
        List<ResourceLocation> drops = ROAST_DROPS.get(ForgeRegistries.BLOCKS.getKey(state.m_60734_()));
        if (drops == null) {
            return; // not a roasted animal we know about
        }
        Block roaster = ForgeRegistries.BLOCKS.getValue(ROASTER);
        if (roaster == null) {
            return;
        }

        // Turn the roasted animal back into an empty roaster, keeping shared properties.
        level.m_7731_(pos, copyProperties(state, roaster.m_49966_()), 3);
        // Fired after the swap but with the raw id of the old roasted state, so the effect refers
        // to the removed block, not the new roaster.
        level.m_46796_(2001, pos, Block.m_49956_(state));

        // For a cow this drops cooked_beef, cooked_leg_cow, coockedbeeftenderloin and
        // cookedbeefribs, one stack each, then the fixed stack below: five stacks in all.
        for (ResourceLocation id : drops) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            // A null lookup is skipped so the remaining drops still spawn.
            if (item != null) {
                drop(level, x, y, z, new ItemStack(item));
            }
        }
        drop(level, x, y, z, new ItemStack(Items.f_42500_));

        // Reached only after the swap and the drops, so ButchersDelight's own procedure does not
        // also run and its default drops are not added on top.
        ci.cancel();
    }

    private static void drop(ServerLevel level, double x, double y, double z, ItemStack stack) {
        // Spawned one block above the given coordinates, with x and z unchanged.
        ItemEntity entity = new ItemEntity(level, x, y + 1, z, stack);
        // The delay counts ticks, so 10 is half a second at the normal 20 ticks per second.
        entity.m_32010_(10); // pickup delay
        level.m_7967_(entity);
    }

    /** Copies every property value of {@code from} onto {@code to} where {@code to}'s block has a
     *  property of the same name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState copyProperties(BlockState from, BlockState to) {
        // Starts from the roaster's default state and overlays values one property at a time.
        BlockState result = to;
        for (Map.Entry<Property<?>, Comparable<?>> e : from.m_61148_().entrySet()) {
            Property<?> prop = e.getKey();
            // Matched by name in the roaster's state definition; for example, a roasted state with
            // facing=east keeps east if the roaster also defines a property named facing.
            Property<?> match = result.m_60734_().m_49965_().m_61081_(prop.m_61708_());
            // Properties the roaster does not define are dropped without error.
            if (match != null && result.m_61143_(match) != null) {
                result = result.m_61124_((Property) match, e.getValue());
            }
        }
        return result;
    }

    /**
     * Shorthand that keeps the ROAST_DROPS table readable.
     */
    private static ResourceLocation id(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }
}
