/*
 * A leaves block that hands its properties to LeavesBlock and adds no behaviour of its own.
 */
package net.sellalio.extravagantdelight.core.registry.block.mango;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MangoLeavesBlock extends LeavesBlock {
    public MangoLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
