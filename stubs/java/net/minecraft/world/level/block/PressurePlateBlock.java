// Stand-in for Minecraft 1.20.1's PressurePlateBlock (not the real class): a pressure plate of a block set (pressing is not modelled).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PressurePlateBlock extends Block {
    public PressurePlateBlock(Sensitivity sensitivity, Properties properties, BlockSetType type) {
        // The sensitivity and block set are ignored; the real plate uses both.
        super(properties);
    }

    public enum Sensitivity {
        EVERYTHING, MOBS
    }
}
