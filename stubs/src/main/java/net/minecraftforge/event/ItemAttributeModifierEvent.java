// Stand-in for Forge's ItemAttributeModifierEvent: the attribute modifiers a stack gives in a slot, editable.
package net.minecraftforge.event;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemAttributeModifierEvent extends Event {

    private final ItemStack stack;
    private final EquipmentSlot slot;
    private final Multimap<Attribute, AttributeModifier> modifiers;

    public ItemAttributeModifierEvent(ItemStack stack, EquipmentSlot slot, Multimap<Attribute, AttributeModifier> original) {
        this.stack = stack;
        this.slot = slot;
        this.modifiers = LinkedHashMultimap.create(original);
    }

    public EquipmentSlot getSlotType() { return slot; }
    public ItemStack getItemStack() { return stack; }
    /**
     * Returns the editable copy itself; Forge gives an unmodifiable view that changes only through
     * addModifier and removeModifier.
     */
    public Multimap<Attribute, AttributeModifier> getModifiers() { return modifiers; }

    public boolean addModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.put(attribute, modifier);
    }

    public boolean removeModifier(Attribute attribute, AttributeModifier modifier) {
        return modifiers.remove(attribute, modifier);
    }
}
