// Stand-in for Minecraft 1.20.1's FlowingFluid (not the real class): a fluid with a source and a flowing form.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    /** getFlowing */
    public abstract Fluid m_5613_();

    /** getSource */
    public abstract Fluid m_5615_();
}
