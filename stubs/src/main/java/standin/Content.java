// Stand-in content of ButchersDelight, ButchersDelight Foods and Farmer's Delight: blocks, items and listeners.
package standin;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Objects;
import java.util.UUID;

import net.mcreator.butchersdelight.procedures.ProhookedchikenProcedure;
import net.mcreator.butchersdelight.procedures.ProhookedcowProcedure;
import net.mcreator.butchersdelight.procedures.RoastedAnimalProcessProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

final class Content {

    private static final String BLOCKS = "hook hookedcow hookedsheep hooked_goat hookedllama hookedpig hokedhoglin"
            + " deadcowblock deadsheepblock deadgoatblock deadllamablock deadpigblock deadhoglinblock deadchickenblock"
            + " deadrabbitblock deadrabbitblockw_1 deadrabbitblock_2 deadrabbitblock_3 deadrabbitblock_4 deadrabbitblock_5"
            + " deadstriderblock roaster";
    private static final String ROASTED = "roaster_cow_roasted roaster_pig_roasted roaster_sheep_roasted roasted_goat roastedllama";
    private static final String CARCASSES = "dead_cow deadsheep deadgoat deadllama deadpig deadhoglin deadchiken deadrabbitbrown"
            + " deadrabbitwhite deadrabbitblack deadrabbitblackandwhite deadrabbitgold deadrabbitsalt deadstrider";
    private static final String CUTS = "cooked_leg_cow coockedbeeftenderloin cookedbeefribs cooked_ham cookedporkloin"
            + " cookedporkribs cookedsheepshank cooked_sheeploin cookedsheeprack cooked_goat_shank cooked_goat_loin"
            + " cooked_goat_rack cooked_llama_leg cooked_llama_loin cooked_llama_ribs";
    private static boolean registered;

    private Content() {}

    /** Registers everything once, vanilla first: the mods' states and stacks use air. */
    static synchronized void bootstrap() {
        if (registered) {
            return;
        }
        registered = true;
        Objects.requireNonNull(Blocks.f_50016_);
        Objects.requireNonNull(Items.f_41852_);
        Objects.requireNonNull(SoundEvents.f_12019_);
        for (String path : BLOCKS.split(" ")) {
            ForgeRegistries.BLOCKS.register(id("butchersdelight", path), new Block(false, BlockStateProperties.f_61374_));
        }
        for (String path : ROASTED.split(" ")) {
            ForgeRegistries.BLOCKS.register(id("butchersdelight", path), new Block(false, BlockStateProperties.f_61374_) {
                @Override
                public boolean use(Level level, BlockPos pos) {
                    RoastedAnimalProcessProcedure.execute(null, level, pos.x(), pos.y(), pos.z());
                    return true;
                }
            });
        }
        for (String path : CARCASSES.split(" ")) {
            ForgeRegistries.ITEMS.register(id("butchersdelight", path), new Item());
        }
        for (String path : CUTS.split(" ")) {
            ForgeRegistries.ITEMS.register(id("butchersdelightfoods", path), new Item());
        }
        ForgeRegistries.ITEMS.register(id("butchersdelight", "cleaver"), new Item(weapon(2.0, -2.6)));
        ForgeRegistries.ITEMS.register(id("farmersdelight", "iron_knife"), new Item(weapon(2.5, -2.0)));
        MinecraftForge.EVENT_BUS.register(ProhookedcowProcedure.class);
        MinecraftForge.EVENT_BUS.register(ProhookedchikenProcedure.class);
    }

    /** A weapon's main-hand modifiers: attack damage and attack speed, both added. */
    private static Multimap<Attribute, AttributeModifier> weapon(double damage, double speed) {
        return ImmutableMultimap.of(Attributes.f_22281_, modifier("attack_damage", damage),
                new Attribute("generic.attack_speed"), modifier("attack_speed", speed));
    }

    private static AttributeModifier modifier(String name, double amount) {
        // The UUIDs here are derived from the modifier names, so each amount is the item's whole
        // bonus; vanilla weapons instead add to a tier bonus and use fixed base UUIDs for attack
        // damage and attack speed.
        return new AttributeModifier(UUID.nameUUIDFromBytes(name.getBytes()), "Weapon modifier", amount,
                AttributeModifier.Operation.ADDITION);
    }

    private static ResourceLocation id(String namespace, String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }
}
