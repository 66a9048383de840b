/*
 * A bush block with a fixed box that m_6266_ and m_7898_ accept only on Blocks.f_50135_ or
 * Blocks.f_50136_. m_6266_ tests a given state, while m_7898_ reads the state at pos.m_7495_().
 * Both compare the same two blocks, so editing one list without the other makes the checks
 * disagree.
 */
package net.sellalio.extravagantdelight.core.registry.block.custom_blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WildSoulSandCropBlock extends BushBlock {
    /**
     * This box is the same as the basalt variant's, 8 wide and 13 tall, centred in the block.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 13, 12);

    public WildSoulSandCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter world, BlockPos pos) {
        return state.m_60713_(Blocks.f_50135_) || state.m_60713_(Blocks.f_50136_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Only the state at pos.m_7495_() matters here; the passed state is not used.
        BlockState groundBlock = level.m_8055_(pos.m_7495_());
        return groundBlock.m_60713_(Blocks.f_50135_) || groundBlock.m_60713_(Blocks.f_50136_);
    }
}
