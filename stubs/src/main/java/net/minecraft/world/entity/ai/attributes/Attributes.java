// Stand-in for Minecraft's Attributes (and Attribute): the attack damage attribute.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {

    public static final Attribute f_22281_ = new Attribute("generic.attack_damage");

    private Attributes() {}

    public record Attribute(String name) {}
}
