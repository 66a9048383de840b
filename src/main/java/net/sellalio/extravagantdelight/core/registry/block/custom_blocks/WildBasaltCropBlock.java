/*
 * A bush block with a fixed box that m_6266_ and m_7898_ accept only on four vanilla Blocks
 * constants. m_6266_ tests a given state, while m_7898_ reads the state at pos.m_7495_(). Both
 * compare against the same four blocks, so the two lists must be edited together or the two checks
 * will disagree.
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

public class WildBasaltCropBlock extends BushBlock {
    /**
     * The box spans 4 to 12 on both horizontal axes and 0 to 13 vertically, centred on the block's
     * footprint.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(4, 0, 4, 12, 13, 12);

    public WildBasaltCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter world, BlockPos pos) {
        return state.m_60713_(Blocks.f_50730_) || state.m_60713_(Blocks.f_50137_) || state.m_60713_(Blocks.f_50450_) || state.m_60713_(Blocks.f_50134_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Only this one neighbouring state decides the result; the block's own state parameter is
        // not consulted.
        BlockState groundBlock = level.m_8055_(pos.m_7495_());
        return groundBlock.m_60713_(Blocks.f_50730_) || groundBlock.m_60713_(Blocks.f_50137_) || groundBlock.m_60713_(Blocks.f_50450_) || groundBlock.m_60713_(Blocks.f_50134_);
    }
}
