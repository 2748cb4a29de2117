package com.garriFen.bdlootfix.mixin;

import com.garriFen.bdlootfix.BDLootFixTags;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * For items in {@code bdlootfix:butcher_knives}, replaces Farmer's Delight's carved cutting-board
 * transform with a simple one: shift to the block centre raised by 0.23, rotate about Y by
 * (-facing.toYRot() + 180), scale 0.6.
 *
 * {@code @Pseudo} and {@code require = 0} keep the game running if the Farmer's Delight renderer
 * or its renderItemCarved method is absent; the stock rendering is then kept.
 */
@Pseudo
@Mixin(targets = "vectorwing.farmersdelight.client.renderer.CuttingBoardRenderer")
public class CuttingBoardCleaverRendererMixin {

    /**
     * The cancel keeps Farmer's Delight's carve for untagged items.
     */
    @Inject(method = "renderItemCarved(Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/core/Direction;Lnet/minecraft/world/item/ItemStack;)V",
            at = @At("HEAD"), cancellable = true, require = 0)
    private void bdlootfix$renderButcherKnifeUpright(PoseStack poseStack, Direction facing, ItemStack stack,
                                                     CallbackInfo ci) {
        if (!stack.m_204117_(BDLootFixTags.BUTCHER_KNIVES)) {
            return; // untagged: let Farmer's Delight's stock carve run
        }
        // No carve: raised, turned to the board's facing and scaled down.
        poseStack.m_85837_(0.5, 0.23, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(-facing.m_122435_() + 180.0F));
        poseStack.m_85841_(0.6f, 0.6f, 0.6f);
        // Cancelling skips the stock carved transform entirely, so these three steps are the whole
        // transform for tagged knives.
        ci.cancel();
    }
}
