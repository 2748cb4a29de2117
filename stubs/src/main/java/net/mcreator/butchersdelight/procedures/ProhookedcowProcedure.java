// Stand-in for ButchersDelight's ProhookedcowProcedure: its own plain way of hanging a cow carcass on a hook.
package net.mcreator.butchersdelight.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class ProhookedcowProcedure {

    /** A dead cow in the main hand, clicked on a hook: the hanging cow (no facing), and one cow used up. */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        if (event.getHand() == player.m_7655_()
                && player.m_21205_().m_41720_() == ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("butchersdelight:dead_cow"))
                && event.getLevel().m_8055_(event.getPos()).m_60713_(ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse("butchersdelight:hook")))) {
            event.getLevel().m_7731_(event.getPos(),
                    ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse("butchersdelight:hookedcow")).m_49966_(), 3);
            player.m_21205_().m_41774_(1);
        }
    }
}
