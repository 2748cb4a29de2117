// Stand-in for Minecraft's Item: an item type, with the attribute modifiers it gives in the main hand.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;

public class Item {

    private final Holder<Item> holder = new Holder<>();
    private final Multimap<Attribute, AttributeModifier> mainHandModifiers;

    public Item() { this(ImmutableMultimap.of()); }

    public Item(Multimap<Attribute, AttributeModifier> mainHandModifiers) {
        this.mainHandModifiers = mainHandModifiers;
    }

    public Holder<Item> m_204114_() { return holder; }

    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers(EquipmentSlot slot) {
        // Gives modifiers only in the main hand, taken from the constructor; Minecraft's base Item
        // returns none for any slot.
        return slot == EquipmentSlot.MAINHAND ? mainHandModifiers : ImmutableMultimap.of();
    }
}
