// Stand-in for Farmer's Delight's CuttingBoardRenderer: poses the item shown on a cutting board.
package vectorwing.farmersdelight.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;

public class CuttingBoardRenderer {

    /** The carved pose: over the board's centre, turned to its facing, lying flat and tilted 20 degrees into it. */
    public void renderItemCarved(PoseStack poseStack, Direction facing, ItemStack stack) {
        poseStack.m_85837_(0.5, 0.2, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - facing.m_122435_()));
        poseStack.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(110)));
        poseStack.m_85841_(0.6f, 0.6f, 0.6f);
    }
}
