// Stand-in for Minecraft 1.20.1's Fluid (not the real class): a registered fluid.
package net.minecraft.world.level.material;

public abstract class Fluid {
}
