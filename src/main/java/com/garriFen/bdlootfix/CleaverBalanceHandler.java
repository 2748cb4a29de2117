package com.garriFen.bdlootfix;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * "Durability balance": raises the attack damage of the ButchersDelight cleaver,
 * whose recipe costs one nugget more than an iron knife from Farmer's Delight
 * while dealing less damage.
 *
 * <p>The change runs via the item attribute event: every additive attack damage
 * modifier of the cleaver in the main hand is replaced by one with the
 * rebalanced amount; other items are untouched.</p>
 *
 * <p>The cleaver is looked up on each event instead of at class load; nothing
 * happens when ButchersDelight is not available.</p>
 */
@Mod.EventBusSubscriber(modid = BDLootFixMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CleaverBalanceHandler {

    /**
     * Resolved on each event. If no item is registered under this id, the lookup does not return
     * the held item's type and nothing changes.
     */
    private static final ResourceLocation CLEAVER_ID = ResourceLocation.fromNamespaceAndPath("butchersdelight", "cleaver");

    /** Attack damage modifier amount (in-game attack damage 4.5). */
    private static final double REBALANCED_ATTACK_DAMAGE = 3.5;

    private CleaverBalanceHandler() {
    }

    @SubscribeEvent
    public static void onItemAttributeModifiers(ItemAttributeModifierEvent event) {
        // Modifiers for every other slot are left as they are.
        if (event.getSlotType() != EquipmentSlot.MAINHAND) {
            return;
        }
        // Schalter wird pro Event gelesen.
        if (!BDLootFixConfig.CLEAVER_BALANCE.get()) {
            return;
        }
        Item cleaver = ForgeRegistries.ITEMS.getValue(CLEAVER_ID);
        if (cleaver == null || event.getItemStack().m_41720_() != cleaver) {
            return;
        }
        // Snapshot, since removeModifier changes the collection being iterated.
        Collection<AttributeModifier> attackDamage = new ArrayList<>(event.getModifiers().get(Attributes.f_22281_));
        for (AttributeModifier modifier : attackDamage) {
            // Only additive modifiers are rewritten; multiplicative ones keep their amounts.
            if (modifier.m_22217_() != AttributeModifier.Operation.ADDITION) {
                continue;
            }
            // Remove then re-add with the same identifying values and operation, so only the
            // amount changes. For example, 2.0 becomes 3.5, and the shown damage goes from 3.0 to
            // 4.5. Each additive modifier is set to 3.5, so two of them would add 7.0 in total.
            event.removeModifier(Attributes.f_22281_, modifier);
            event.addModifier(Attributes.f_22281_, new AttributeModifier(
                    modifier.m_22209_(), modifier.m_22214_(), REBALANCED_ATTACK_DAMAGE, modifier.m_22217_()));
        }
    }
}
