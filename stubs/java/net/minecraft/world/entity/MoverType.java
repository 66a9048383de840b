// Stand-in for Minecraft 1.20.1's MoverType (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
