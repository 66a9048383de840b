// Stand-in for Minecraft 1.20.1's DoubleBlockHalf (not the real enum): the half of a two-block plant or door.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER
}
