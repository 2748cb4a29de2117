// Stand-in for ButchersDelight's ProhookedchikenProcedure: its own plain way of laying a chicken carcass down.
package net.mcreator.butchersdelight.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ProhookedchikenProcedure {

    /** A dead chicken in the main hand, clicked on any block: the chicken above it (no facing), and one used up. */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        if (event.getHand() == player.m_7655_()
                && player.m_21205_().m_41720_() == ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("butchersdelight:deadchiken"))) {
            event.getLevel().m_7731_(event.getPos().m_7494_(),
                    ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse("butchersdelight:deadchickenblock")).m_49966_(), 3);
            player.m_21205_().m_41774_(1);
        }
    }
}
