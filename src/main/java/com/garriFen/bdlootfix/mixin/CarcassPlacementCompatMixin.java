/*
 * Cancels, at their entry point, the right-click handlers of nine ButchersDelight procedure
 * classes whenever the acting hand holds an item tagged CarcassTags.LARGE or CarcassTags.SMALL.
 * The targets are named as strings under @Pseudo with require = 0, so a missing class or method is
 * skipped instead of failing the game.
 */
package com.garriFen.bdlootfix.mixin;

import com.garriFen.bdlootfix.CarcassTags;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips ButchersDelight's own right-click carcass procedures when the player holds a carcass
 * item tagged as large or small.
 */
@Pseudo
@Mixin(targets = {
        "net.mcreator.butchersdelight.procedures.ProhookedchikenProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedcowProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedgoatProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedhoglinProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedllamaProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedpigProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedrabbitProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedsheepProcedure",
        "net.mcreator.butchersdelight.procedures.ProhookedstriderProcedure"
})
public class CarcassPlacementCompatMixin {

    private CarcassPlacementCompatMixin() {}

    // Runs at HEAD of the static handler, so a cancel skips that handler's whole body; the Forge
    // event itself is not cancelled, so other listeners still receive it.
    @Inject(method = "onRightClickBlock(Lnet/minecraftforge/event/entity/player/PlayerInteractEvent$RightClickBlock;)V",
            at = @At("HEAD"), cancellable = true, require = 0)
    private static void bdlootfix$disableHandRolledPlacement(PlayerInteractEvent.RightClickBlock event,
                                                             CallbackInfo ci) {
        Player player = event.getEntity();
        if (event.getHand() != player.m_7655_()) {
            return; // not the hand the player is using
        }
        ItemStack held = player.m_21120_(event.getHand());
        // Either tag is enough; an item in neither tag leaves the procedure to run as usual.
        if (held.m_204117_(CarcassTags.LARGE) || held.m_204117_(CarcassTags.SMALL)) {
            ci.cancel();
        }
    }
}
