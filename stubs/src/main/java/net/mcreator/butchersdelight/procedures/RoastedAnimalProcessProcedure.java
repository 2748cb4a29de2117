// Stand-in for ButchersDelight's RoastedAnimalProcessProcedure: a whole roasted animal becomes the roaster again and drops its cooked meat.
package net.mcreator.butchersdelight.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class RoastedAnimalProcessProcedure {

    /** The roaster, facing as the animal did, and three of the animal's vanilla cooked meat one block above. */
    public static void execute(Event event, LevelAccessor world, double x, double y, double z) {
        if (!(world instanceof Level level) || level.f_46443_) {
            return;
        }
        BlockPos pos = BlockPos.m_274561_(x, y, z);
        BlockState animal = level.m_8055_(pos);
        String path = ForgeRegistries.BLOCKS.getKey(animal.m_60734_()).m_135815_();
        String meat = path.contains("cow") ? "cooked_beef" : path.contains("pig") ? "cooked_porkchop" : "cooked_mutton";
        BlockState roaster = ForgeRegistries.BLOCKS.getValue(ResourceLocation.fromNamespaceAndPath("butchersdelight", "roaster")).m_49966_();
        if (animal.m_61138_(BlockStateProperties.f_61374_)) {
            roaster = roaster.m_61124_(BlockStateProperties.f_61374_, animal.m_61143_(BlockStateProperties.f_61374_));
        }
        level.m_7731_(pos, roaster, 3);
        ItemEntity drop = new ItemEntity(level, x, y + 1, z,
                new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("minecraft", meat)), 3));
        drop.m_32010_(10);
        level.m_7967_(drop);
    }
}
