// Stand-in for Neapolitan's NeapolitanBlocks (not the real class): only the block properties Extravagant Delight reuses.
package com.teamabnormals.neapolitan.core.registry;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class NeapolitanBlocks {
    public static final class NeapolitanBlockProperties {
        /** Soft like snow: strength 0.2. */
        public static final BlockBehaviour.Properties VANILLA_ICE_CREAM_BLOCK = BlockBehaviour.Properties.m_284310_().m_60978_(0.2F);
    }
}
