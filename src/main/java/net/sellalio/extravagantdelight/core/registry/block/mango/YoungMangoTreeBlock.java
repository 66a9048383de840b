/*
 * Two-block young mango tree that grows into a full mango tree. The lower half drives growth: a
 * 1-in-10 random tick or bone meal calls growTree, which clears both halves and raises a trunk of
 * 5 to 7 logs. It then adds four horizontal branches wrapped in leaves, builds a layered canopy at
 * the trunk top, and swaps up to 5 to 10 outer canopy leaves for flourishing leaves. The halves
 * depend on each other: each checks for its partner on survival and shape updates, and removing
 * one clears the other. Other blocks plant it through placeAt.
 */
package net.sellalio.extravagantdelight.core.registry.block.mango;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class YoungMangoTreeBlock extends Block implements BonemealableBlock {
    /**
     * HALF tells the ground block (LOWER) from the block above it (UPPER).
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    /**
     * This is the same 12x12-pixel, 12-tall box as the sapling, used for both halves.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 12, 14);

    public YoungMangoTreeBlock(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HALF);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        // The upper half stands only on a lower half of this block, and the lower half uses the
        // sapling's soil test.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockState below = world.m_8055_(pos.m_7495_());
            return below.m_60734_() == this && below.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        } else {
            BlockState soil = world.m_8055_(pos.m_7495_());
            return soil.m_204336_(BlockTags.f_144274_) || soil.m_60713_(Blocks.f_50093_) || soil.m_60713_(Blocks.f_50440_);
        }
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // Each half turns to air when the block across the shared face is no longer the matching
        // half. For example, if the lower half goes, the upper half sees a DOWN change and
        // vanishes.
        if (half == DoubleBlockHalf.UPPER && direction == Direction.DOWN && (neighborState.m_60734_() != this || neighborState.m_61143_(HALF) != DoubleBlockHalf.LOWER)) {
            return Blocks.f_50016_.m_49966_();
        }
        if (half == DoubleBlockHalf.LOWER && direction == Direction.UP && (neighborState.m_60734_() != this || neighborState.m_61143_(HALF) != DoubleBlockHalf.UPPER)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        if (world.m_5776_()) return;
        // Only the lower half grows, so the upper half never starts a second growth from the same
        // young tree.
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER && random.m_188503_(10) == 0) {
            growTree(world, pos, random);
        }
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        // Bone meal is accepted only on the lower half, matching the grow step below, which
        // ignores the upper half.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER;
    }

    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            growTree(world, pos, random);
        }
    }

    private void growTree(ServerLevel world, BlockPos pos, RandomSource random) {
        // Remove both halves of the young tree
        world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        world.m_7731_(pos.m_7494_(), Blocks.f_50016_.m_49966_(), 3);

        // Trunk
        int height = 5 + random.m_188503_(3);
        // Logs rise from pos up to pos+height-1, where height is 5, 6 or 7, and any spot holding
        // another block is skipped, which leaves a gap in the trunk.
        for (int y = 0; y < height; y++) {
            BlockPos logPos = pos.m_6630_(y);
            if (canGrowInto(world, logPos)) world.m_7731_(logPos, ModBlocks.MANGO_LOG.get().m_49966_(), 3);
        }

        // One horizontal branch per direction, each with leaves around it
        BlockPos top = pos.m_6630_(height - 1);
        // top, the last trunk log at height-1, becomes the canopy centre after the branches are
        // done.
        int branchCount = 4;
        for (int i = 0; i < branchCount; i++) {
            Direction dir = Direction.m_122407_(i);
            // Each branch starts one or two below top and is picked anew per branch; with height
            // 6, branchStartY is 4 or 3.
            int branchStartY = height - 2 - random.m_188503_(2);
            BlockPos branchStart = pos.m_6630_(branchStartY);

            // A branch is 3 or 4 logs long and begins one step out, so the trunk log at
            // branchStart is never touched.
            int branchLength = 3 + random.m_188503_(2);
            BlockPos branchPos = branchStart;
            for (int j = 0; j < branchLength; j++) {
                branchPos = branchPos.m_121945_(dir);
                BlockState logState = ModBlocks.MANGO_LOG.get().m_49966_();
                // Logs are turned to lie along the branch: X for east-west and Z for north-south.
                if (dir.m_122434_() == Direction.Axis.X) {
                    logState = logState.m_61124_(BlockStateProperties.f_61365_, Direction.Axis.X);
                } else if (dir.m_122434_() == Direction.Axis.Z) {
                    logState = logState.m_61124_(BlockStateProperties.f_61365_, Direction.Axis.Z);
                }
                if (canGrowInto(world, branchPos)) world.m_7731_(branchPos, logState, 3);
                // Leaves fill a radius-3 disc three blocks thick, centred one below each branch
                // log, covering from two below the branch up to its level. The log itself is
                // skipped, but the next branch log may replace these leaves because canGrowInto
                // accepts them.
                placeLeavesLayer(world, branchPos.m_7495_(), 3, 0.8F, random, false);
            }
        }

        // The canopy comes after every branch, so its leaves never replace branch logs.
        generateJungleStyleTreetop(world, top, random);
    }

    private void generateJungleStyleTreetop(ServerLevel world, BlockPos center, RandomSource random) {
        // An extra log above top makes the trunk height+1 blocks tall and pushes it into the
        // canopy.
        if (canGrowInto(world, center.m_6630_(1))) world.m_7731_(center.m_6630_(1), ModBlocks.MANGO_LOG.get().m_49966_(), 3);

        // The layers at centre-1, centre, centre+1 and centre+2 use radii 6, 5, 4 and 3.
        // ensureExternalFlourishingLeaves repeats these pairs, so changing one means changing
        // both.
        int radius = 5;

        // Canopy layers shrink towards the top
        placeLeavesLayer(world, center.m_7495_(), radius + 1, 0.95F, random, true);

        placeLeavesLayer(world, center, radius, 0.95F, random, true);

        // Thick layers span three levels, so neighbouring layers overlap. A spot already holding
        // leaves may be rolled again, but it is never cleared, because a failed roll places
        // nothing.
        placeLeavesLayer(world, center.m_7494_(), radius - 1, 0.90F, random, false);

        placeFlatLeavesLayer(world, center.m_6630_(2), radius - 2, 0.85F, random);

        // This runs last because it only picks positions that already hold mango leaves.
        ensureExternalFlourishingLeaves(world, center, radius, random);
    }

    // Turns a random selection of outer canopy leaves into flourishing leaves
    private void ensureExternalFlourishingLeaves(ServerLevel world, BlockPos center, int radius, RandomSource random) {
        int flourishingCount = 0;
        List<BlockPos> candidatePositions = new ArrayList<>();

        // Each entry is {y, radius} of a canopy layer
        int[][] layers = {
            {center.m_123342_() - 1, radius + 1},
            {center.m_123342_(), radius},
            {center.m_123342_() + 1, radius - 1},
            {center.m_123342_() + 2, radius - 2}
        };

        // Only the middle level of each layer is scanned, with the centre y and radius it was
        // built with, so no position is listed twice.
        for (int[] layer : layers) {
            int layerY = layer[0];
            int layerRadius = layer[1];

            for (int dx = -layerRadius; dx <= layerRadius; dx++) {
                for (int dz = -layerRadius; dz <= layerRadius; dz++) {
                    BlockPos pos = new BlockPos(
                        center.m_123341_() + dx,
                        layerY,
                        center.m_123343_() + dz
                    );
                    BlockState state = world.m_8055_(pos);

                    if (state.m_60713_(ModBlocks.MANGO_LEAVES.get())) {
                        double dist = Math.sqrt(dx * dx + dz * dz);
                        // This keeps the outer rim. For radius 6, a leaf at dx 5, dz 0 (distance
                        // 5) passes the 4.5 cutoff, while one at dx 4, dz 2 (about 4.47) does not.
                        if (dist > layerRadius - 1.5) {
                            // Rim leaves boxed in by the canopy are dropped, so fruit only appears
                            // where some neighbour is air or a foreign block.
                            if (isExternalSurface(world, pos)) {
                                candidatePositions.add(pos);
                            }
                        }
                    }
                }
            }
        }

        for (BlockPos pos : candidatePositions) {
            if (world.m_8055_(pos).m_60713_(ModBlocks.FLOURISHING_MANGO_LEAVES.get())) {
                flourishingCount++;
            }
        }

        // The target is 5 to 10 flourishing leaves, less those already found among the candidates.
        // If there are fewer candidates than needed, the swaps are capped at the list size.
        int targetCount = 5 + random.m_188503_(6);

        int toAdd = Math.max(0, targetCount - flourishingCount);

        if (toAdd > 0 && !candidatePositions.isEmpty()) {
            // The shuffle uses Java's default random source, not the RandomSource passed in, so
            // which leaves flourish does not follow from random.
            Collections.shuffle(candidatePositions);

            for (int i = 0; i < Math.min(toAdd, candidatePositions.size()); i++) {
                BlockPos pos = candidatePositions.get(i);
                BlockState state = world.m_8055_(pos);
                // Each picked position is checked again, and only plain mango leaves are swapped.
                if (state.m_60713_(ModBlocks.MANGO_LEAVES.get())) {
                    // The leaf's distance is kept, so the swap does not leave it decaying.
                    world.m_7731_(pos, ModBlocks.FLOURISHING_MANGO_LEAVES.get().m_49966_()
                            .m_61124_(FlourishingMangoLeavesBlock.f_54418_, state.m_61143_(FlourishingMangoLeavesBlock.f_54418_)), 3);
                }
            }
        }
    }

    // True if any neighbour is something other than this tree's leaves or logs
    private boolean isExternalSurface(ServerLevel world, BlockPos pos) {
        // All six faces are checked, including up and down, and the first air or foreign neighbour
        // ends the scan. A leaf surrounded on every side by mango leaves, flourishing leaves or
        // logs returns false.
        for (Direction direction : Direction.values()) {
            BlockPos adjacentPos = pos.m_121945_(direction);
            BlockState adjacentState = world.m_8055_(adjacentPos);

            if (adjacentState.m_60795_()) {
                return true;
            }

            if (!adjacentState.m_60713_(ModBlocks.MANGO_LEAVES.get()) &&
                    !adjacentState.m_60713_(ModBlocks.FLOURISHING_MANGO_LEAVES.get()) &&
                    !adjacentState.m_60713_(ModBlocks.MANGO_LOG.get())) {
                return true;
            }
        }

        return false;
    }

    // Places a three-block-thick disc of leaves; with makeBlockyCenter the inner square is always filled
    private void placeLeavesLayer(ServerLevel world, BlockPos center, int radius, float density, RandomSource random, boolean makeBlockyCenter) {
        // innerRadius is 60% of radius, rounded down, with a minimum of 1: radius 6 or 5 gives 3,
        // and radius 3 gives 1.
        int innerRadius = Math.max(1, (int)(radius * 0.6));

        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos pos = center.m_7918_(dx, dy, dz);
                    // Existing logs and other blocks are never overwritten by leaves, which keeps
                    // the trunk and branches intact.
                    if (!canGrowInto(world, pos)) continue;

                    // Chebyshev distance makes the always-filled core a square. Outside it but
                    // within the Euclidean radius, each spot is filled with probability density.
                    double chebyshevDist = Math.max(Math.abs(dx), Math.abs(dz));
                    double euclideanDist = Math.sqrt(dx * dx + dz * dz);

                    boolean placeLeaves = false;

                    if (makeBlockyCenter) {
                        if (chebyshevDist <= innerRadius) {
                            placeLeaves = true;
                        } else if (euclideanDist <= radius) {
                            placeLeaves = random.m_188501_() < density;
                        }
                    } else {
                        // Without the core, every spot inside the circle is rolled; at density 0.8
                        // about four in five are filled.
                        if (euclideanDist <= radius) {
                            placeLeaves = random.m_188501_() < density;
                        }
                    }

                    if (placeLeaves) {
                        BlockState toPlace = ModBlocks.MANGO_LEAVES.get().m_49966_();
                        // If the leaves state has this boolean property, it is forced false before
                        // placing.
                        if (toPlace.m_61138_(BlockStateProperties.f_61362_)) {
                            toPlace = toPlace.m_61124_(BlockStateProperties.f_61362_, false);
                        }
                        world.m_7731_(pos, Block.m_49931_(toPlace, world, pos), 3);
                    }
                }
            }
        }
    }

    // Places a single-block-thick disc of leaves
    private void placeFlatLeavesLayer(ServerLevel world, BlockPos center, int radius, float density, RandomSource random) {
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                BlockPos pos = center.m_7918_(dx, 0, dz);
                if (!canGrowInto(world, pos)) continue;

                double dist = Math.sqrt(dx * dx + dz * dz);
                // The disc is the same as in placeLeavesLayer but one level thick with no square
                // core. For radius 3, dx 2, dz 2 (about 2.83) is inside, while dx 3, dz 1 (about
                // 3.16) is not.
                if (dist > radius) continue;

                if (random.m_188501_() < density) {
                    BlockState toPlace = ModBlocks.MANGO_LEAVES.get().m_49966_();
                    if (toPlace.m_61138_(BlockStateProperties.f_61362_)) {
                        toPlace = toPlace.m_61124_(BlockStateProperties.f_61362_, false);
                    }
                    world.m_7731_(pos, Block.m_49931_(toPlace, world, pos), 3);
                }
            }
        }
    }

    /** Logs and leaves go only into air or the tree's own leaves, so other blocks in the way stay. */
    private static boolean canGrowInto(ServerLevel world, BlockPos pos) {
        // Flourishing leaves count as obstacles here, so later growth steps never overwrite
        // fruit-bearing leaves.
        return world.m_46859_(pos) || world.m_8055_(pos).m_60713_(ModBlocks.MANGO_LEAVES.get());
    }

    public static void placeAt(LevelAccessor world, BlockPos pos, int flags) {
        // Both halves are set with the caller's flags, lower first, and neither spot is checked.
        // Callers must make sure the position above is free, as the sapling does.
        world.m_7731_(pos, ModBlocks.YOUNG_MANGO_TREE.get().m_49966_().m_61124_(HALF, DoubleBlockHalf.LOWER), flags);
        world.m_7731_(pos.m_7494_(), ModBlocks.YOUNG_MANGO_TREE.get().m_49966_().m_61124_(HALF, DoubleBlockHalf.UPPER), flags);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block counts; a state change within this block leaves the
        // partner alone.
        if (state.m_60734_() != newState.m_60734_()) {
            // The partner is cleared only if it is still this block, so breaking either half
            // removes the whole young tree. When growTree clears pos, the upper half is removed
            // this way too.
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                BlockPos up = pos.m_7494_();
                if (world.m_8055_(up).m_60734_() == this) {
                    world.m_7731_(up, Blocks.f_50016_.m_49966_(), 35);
                }
            } else {
                BlockPos down = pos.m_7495_();
                if (world.m_8055_(down).m_60734_() == this) {
                    world.m_7731_(down, Blocks.f_50016_.m_49966_(), 35);
                }
            }
        }
        // The inherited removal handling runs after the partner has been cleared.
        super.m_6810_(state, world, pos, newState, isMoving);
    }
}
