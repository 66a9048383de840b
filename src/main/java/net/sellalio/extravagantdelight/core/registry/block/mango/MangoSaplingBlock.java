/*
 * Mango sapling that turns into a two-block YoungMangoTreeBlock in place. It grows either on a
 * random tick with a 1-in-8 chance or through bone meal, and only when the block above is air. It
 * survives only on a block in the dirt tag or on one of two specific blocks, and it becomes air
 * when the block beneath changes and that test fails.
 */
package net.sellalio.extravagantdelight.core.registry.block.mango;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MangoSaplingBlock extends Block implements BonemealableBlock {
    /**
     * A 12x12-pixel footprint centred in the block and 12 pixels tall, returned for every state.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 12, 14);

    public MangoSaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        BlockState below = world.m_8055_(pos.m_7495_());
        // This is the same soil test as the young tree's lower half, so growing into it never
        // leaves the tree unsupported.
        return below.m_204336_(BlockTags.f_144274_) || below.m_60713_(Blocks.f_50093_) || below.m_60713_(Blocks.f_50440_);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
        // Only changes below matter here; other neighbour changes fall through to the inherited
        // handling.
        if (direction == Direction.DOWN && !state.m_60710_(world, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        if (world.m_5776_()) return;
        if (random.m_188503_(8) == 0) {
            // Only grows into a young tree when there is room above
            BlockPos above = pos.m_7494_();
            if (world.m_46859_(above)) {
                // Both halves of the young tree go in, the upper one into the air above.
                YoungMangoTreeBlock.placeAt(world, pos, 3);
            }
        }
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        // Bone meal is only offered while the space above is air, and the success and grow steps
        // repeat the test, because placeAt writes the upper half without checking.
        return world.m_46859_(pos.m_7494_());
    }

    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        return world.m_46859_(pos.m_7494_());
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        if (world.m_46859_(pos.m_7494_())) {
            // placeAt replaces the sapling itself with the lower half, and unlike the random tick
            // no extra chance applies.
            YoungMangoTreeBlock.placeAt(world, pos, 3);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
