// Stand-in for Minecraft 1.20.1's Attributes (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.7);
}
