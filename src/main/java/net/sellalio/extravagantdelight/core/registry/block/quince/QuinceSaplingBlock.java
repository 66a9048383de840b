/*
 * A quince sapling that stands only on blocks in a block tag and turns to air when that support
 * goes. It grows into a small tree on one random tick in eight, or at once when bonemealed.
 * Growing clears the sapling, raises a 2–4 block log trunk, extends a 1–2 block log branch
 * sideways from the trunk top, and puts a leaf cluster round the trunk top and round the branch
 * end. Every placement goes through canGrowInto, so only air and plain or flourishing quince
 * leaves are overwritten.
 */
package net.sellalio.extravagantdelight.core.registry.block.quince;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class QuinceSaplingBlock extends Block implements BonemealableBlock {
    /**
     * The outline is 12 by 12 pixels, centred, and 12 pixels tall, out of a 16-pixel block.
     */
    private static final VoxelShape SAPLING_SHAPE = Block.m_49796_(2.0, 0.0, 2.0, 14.0, 12.0, 14.0);

    public QuinceSaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The boolean property added in the state definition starts false.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(BlockStateProperties.f_61447_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61447_);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        BlockState blockBelow = world.m_8055_(pos.m_7495_());
        return blockBelow.m_204336_(BlockTags.f_144274_);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
        // Only a change below can remove the support, so only that direction rechecks survival.
        if (direction == Direction.DOWN && !state.m_60710_(world, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // A one-in-eight draw decides whether this random tick grows the tree.
        if (!world.m_5776_() && random.m_188503_(8) == 0) {
            growTree(world, pos, random);
        }
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        // Bonemeal is always accepted and, with the next method, always succeeds, so one use grows
        // the full tree.
        return true;
    }

    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        growTree(world, pos, random);
    }

    /**
     * Logs and leaves go only into air or the tree's own leaves, so other blocks in the way stay.
     */
    public boolean growTree(ServerLevel world, BlockPos pos, RandomSource random) {
        // The sapling is cleared first so that canGrowInto sees air at the base and the bottom log
        // can go there.
        world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        int height = 2 + random.m_188503_(3);

        for (int y = 0; y < height; y++) {
            BlockPos logPos = pos.m_6630_(y);
            if (canGrowInto(world, logPos)) world.m_7731_(logPos, ModBlocks.QUINCE_LOG.get().m_49966_(), 3);
        }

        Direction branchDir = Direction.Plane.HORIZONTAL.m_235690_(random);
        BlockPos branchStart = pos.m_6630_(height - 1); // Start branch from the top-most trunk block
        // For example, height 3, direction east and length 2 place branch logs 1 and 2 blocks east
        // of pos+2, and branchPos ends at the second.
        int branchLength = 1 + random.m_188503_(2);
        BlockPos branchPos = branchStart;

        for (int i = 0; i < branchLength; i++) {
            branchPos = branchPos.m_5484_(branchDir, 1);
            if (canGrowInto(world, branchPos)) world.m_7731_(branchPos, ModBlocks.QUINCE_LOG.get().m_49966_(), 3);
        }

        // Both centres are logs, so canGrowInto skips them; the centres are at most two blocks
        // apart, so the cubes always share positions and the second pass may replace leaves there.
        placeLeavesCluster(world, pos.m_6630_(height - 1), random);
        placeLeavesCluster(world, branchPos, random);

        return true;
    }

    private void placeLeavesCluster(ServerLevel world, BlockPos center, RandomSource random) {
        for (BlockPos leafPos : BlockPos.m_121940_(center.m_7918_(-1, -1, -1), center.m_7918_(1, 1, 1))) {
            // Logs and other blocks are skipped, so only air and the tree's own leaves take leaves.
            if (!canGrowInto(world, leafPos)) {
                continue;
            }

            float chance = 0.7F;
            // Positions on an x/z corner column get 0.3 at any height, and the others get 0.7.
            if (Math.abs(leafPos.m_123341_() - center.m_123341_()) == 1 &&
                    Math.abs(leafPos.m_123343_() - center.m_123343_()) == 1) {
                chance = 0.3F;
            }

            if (random.m_188501_() < chance) {
                BlockState blockToPlace;
                // About 15% of placed leaves are flourishing and the rest are plain.
                if (random.m_188501_() < 0.15F) {
                    blockToPlace = ModBlocks.FLOURISHING_QUINCE_LEAVES.get().m_49966_();
                    if (blockToPlace.m_61138_(BlockStateProperties.f_61447_)) {
                        blockToPlace = blockToPlace.m_61124_(BlockStateProperties.f_61447_, false);
                    }
                } else {
                    blockToPlace = ModBlocks.QUINCE_LEAVES.get().m_49966_();
                    if (blockToPlace.m_61138_(BlockStateProperties.f_61447_)) {
                        blockToPlace = blockToPlace.m_61124_(BlockStateProperties.f_61447_, false);
                    }
                }
                // The distance to the logs is worked out from the neighbours, so the leaf does not decay.
                world.m_7731_(leafPos, Block.m_49931_(blockToPlace, world, leafPos), 3);
            }
        }

        // Each horizontal side still empty after the cube pass gets a plain leaf with 50% chance,
        // so these four spots are filled more often.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos sideLeafPos = center.m_121945_(dir);
            if (world.m_46859_(sideLeafPos) && random.m_188501_() < 0.5F) {
                BlockState blockToPlace = ModBlocks.QUINCE_LEAVES.get().m_49966_();
                if (blockToPlace.m_61138_(BlockStateProperties.f_61447_)) {
                    blockToPlace = blockToPlace.m_61124_(BlockStateProperties.f_61447_, false);
                }
                world.m_7731_(sideLeafPos, Block.m_49931_(blockToPlace, world, sideLeafPos), 3);
            }
        }
    }

    /**
     * Fruit quince leaves and logs are excluded, so growth never overwrites them.
     */
    private static boolean canGrowInto(ServerLevel world, BlockPos pos) {
        BlockState state = world.m_8055_(pos);
        return state.m_60795_() || state.m_60713_(ModBlocks.QUINCE_LEAVES.get()) || state.m_60713_(ModBlocks.FLOURISHING_QUINCE_LEAVES.get());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SAPLING_SHAPE;
    }
}
