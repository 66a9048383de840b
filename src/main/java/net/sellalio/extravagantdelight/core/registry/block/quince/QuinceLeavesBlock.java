/*
 * Plain quince leaves with no behaviour beyond what the inherited leaves block gives.
 */
package net.sellalio.extravagantdelight.core.registry.block.quince;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class QuinceLeavesBlock extends LeavesBlock {
    public QuinceLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
