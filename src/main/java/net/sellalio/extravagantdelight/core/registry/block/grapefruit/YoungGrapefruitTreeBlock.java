package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class YoungGrapefruitTreeBlock extends Block implements BonemealableBlock {
    public YoungGrapefruitTreeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Full-width box, two blocks tall
        return Block.m_49796_(0.0, 0.0, 0.0, 16.0, 32.0, 16.0);
    }
    
    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // 10% chance of growing on random tick
        if (random.m_188503_(10) == 0) {
            growTree(world, pos, random);
        }
    }
    
    private void growTree(ServerLevel world, BlockPos pos, RandomSource random) {
        // Remove the young tree
        world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // bottom center
        
        // Place a 2x2 wood base
        List<BlockPos> basePositions = List.of(
            pos,                    // center
            pos.m_122029_(),          // east
            pos.m_122019_(),            // south
            pos.m_122019_().m_122029_() // southeast
        );
        
        for (BlockPos basePos : basePositions) {
            if (canGrowInto(world, basePos)) world.m_7731_(basePos, ModBlocks.GRAPEFRUIT_WOOD.get().m_49966_(), 3);
        }
        
        // Generate trunk with organic curves
        int trunkHeight = 6 + random.m_188503_(3); // 6-8 blocks tall trunk
        BlockPos currentPos = pos.m_7494_();
        
        // Generate trunk with slight curves
        for (int y = 0; y < trunkHeight; y++) {
            if (canGrowInto(world, currentPos)) world.m_7731_(currentPos, ModBlocks.GRAPEFRUIT_LOG.get().m_49966_(), 3);
            
            // Add branches starting after 3 blocks with 25% chance
            if (y > 2 && random.m_188501_() < 0.25f) {
                generateBranch(world, currentPos, random);
            }
            
            // This creates natural curves and bends in the trunk
            if (random.m_188501_() < 0.15f) { // 15% chance to bend
                // Choose a random horizontal direction
                int dx = random.m_188499_() ? 1 : -1;
                int dz = random.m_188499_() ? 1 : -1;
                // Every step rises one block, so the trunk keeps its set height whether it bends
                // or not; a bend moves it at most one block on each horizontal axis per step.
                currentPos = currentPos.m_7918_(dx, 1, dz);
            } else if (random.m_188501_() < 0.15f) { // Another 15% chance
                int dx = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(dx, 1, 0);
            } else if (random.m_188501_() < 0.15f) { // Another 15% chance
                int dz = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(0, 1, dz);
            } else {
                currentPos = currentPos.m_7494_();
            }
        }
        
        // Get the top of trunk
        BlockPos topTrunk = currentPos.m_7495_();
        
        // Add minimal leaves around the top trunk to start the canopy
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos leafPos = topTrunk.m_121945_(dir);
            if (world.m_46859_(leafPos)) {
                world.m_7731_(leafPos, Block.m_49931_(ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), world, leafPos), 3);
            }
            
            // Add a few leaves up and around
            BlockPos upperLeaf = topTrunk.m_7494_().m_121945_(dir);
            if (world.m_46859_(upperLeaf)) {
                world.m_7731_(upperLeaf, Block.m_49931_(ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), world, upperLeaf), 3);
            }
        }
        // canopyStart is the cell just above the last trunk log, fixed here before the crown loop
        // moves currentPos again; every canopy layer and the starting canopy are offset from it.
        BlockPos canopyStart = currentPos.m_7949_(); // Store the position for canopy generation
        
        // Crown parameters
        int crownHeight = 3 + random.m_188503_(2); // 3-4 blocks tall crown
        
        // Generate crown log branches with organic curves
        for (int y = 0; y < crownHeight - 1; y++) {
            // Add log block
            if (canGrowInto(world, currentPos)) world.m_7731_(currentPos, ModBlocks.GRAPEFRUIT_LOG.get().m_49966_(), 3);
            
            // Add organic curves to the crown branches
            if (random.m_188501_() < 0.15f) { // 15% chance to bend
                int dx = random.m_188499_() ? 1 : -1;
                int dz = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(dx, 1, dz);
            } else if (random.m_188501_() < 0.15f) { // Another 15% chance
                int dx = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(dx, 1, 0);
            } else if (random.m_188501_() < 0.15f) { // Another 15% chance
                int dz = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(0, 1, dz);
            } else {
                currentPos = currentPos.m_7494_();
            }
        }
        
        // Generate minimal starting canopy
        List<BlockPos> leafPositions = new ArrayList<>();
        // The starting canopy sits at canopyStart raised by crownHeight - 1, so a 4-tall crown
        // puts it 3 blocks up; its leaves go into leafPositions first and count toward the sparse
        // check below.
        generateMinimalCanopy(world, canopyStart.m_6630_(crownHeight - 1), leafPositions);
        
        // Expand canopy layer by layer from bottom to top
        for (int y = 0; y < crownHeight; y++) {
            // Calculate horizontal spread for this layer
            int radiusX, radiusZ;
            if (y == 0) { // Bottom layer - winglike
                radiusX = 5;
                radiusZ = 3;
            } else if (y >= crownHeight - 2) { // Top layers - smaller
                radiusX = 4;
                radiusZ = 3;
            } else { // Middle layers - larger spread
                radiusX = 7 + random.m_188503_(4);
                radiusZ = 4 + random.m_188503_(4);
            }
            
            // Apply bottom-biased distribution
            radiusX = radiusX - (y / 2);
            radiusZ = radiusZ - (y / 3);
            
            // Generate leaves in sparser offsets
            for (int x = -radiusX; x <= radiusX; x++) {
                for (int z = -radiusZ; z <= radiusZ; z++) {
                    // The small random term roughens the ellipse edge: cells near distance 1.0 may
                    // fall outside, while the centre cell always passes the distance test.
                    double distance = Math.sqrt(Math.pow(x * 1.0 / radiusX, 2) + 
                                              Math.pow(z * 1.0 / radiusZ, 2) + 
                                              random.m_188500_() * 0.07);
                    
                    float chance = 1.0f;
                    if (y > 0) {
                        chance = y < crownHeight - 2 ? 0.9f : 0.85f;
                    }
                    
                    if (distance <= 1.0 && random.m_188501_() < chance) {
                        BlockPos leafPos = canopyStart.m_7918_(x, y, z);
                        BlockState below = world.m_8055_(leafPos.m_7495_());
                        
                        // Above the bottom layer a leaf goes only on top of a grapefruit log or
                        // leaf, so upper layers grow out of what is already below them; layer 0
                        // has no such rule.
                        if (world.m_8055_(leafPos).m_60795_() && 
                            (y == 0 || below.m_60713_(ModBlocks.GRAPEFRUIT_LOG.get()) || 
                             below.m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get()))) {
                            
                            world.m_7731_(leafPos, Block.m_49931_(ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), world, leafPos), 3);
                            leafPositions.add(leafPos);
                        }
                    }
                }
            }
        }
        
        // If too few leaves were placed, extend the starting canopy
        if (leafPositions.size() <= 10) {
            extendMinimalCanopy(world, canopyStart.m_6630_(crownHeight - 1), leafPositions);
        }
        
        // Find eligible leaf positions for vines
        List<BlockPos> eligibleLeafPositions = new ArrayList<>();
        // Each eligible leaf is stored with its open directions so the vine phases can pick a
        // direction without checking again; a leaf with none is left out of both collections.
        Map<BlockPos, List<Direction>> availableDirectionsMap = new HashMap<>();
        
        for (BlockPos leafPos : leafPositions) {
            List<Direction> availableDirections = new ArrayList<>();
            
            // Check horizontal directions
            for (Direction dir : Direction.Plane.HORIZONTAL) {
                BlockPos vinePos = leafPos.m_121945_(dir);
                if (world.m_8055_(vinePos).m_60795_()) {
                    availableDirections.add(dir);
                }
            }
            
            // Check below
            BlockPos downPos = leafPos.m_7495_();
            if (world.m_8055_(downPos).m_60795_()) {
                availableDirections.add(Direction.DOWN);
            }
            
            if (!availableDirections.isEmpty()) {
                eligibleLeafPositions.add(leafPos);
                availableDirectionsMap.put(leafPos, availableDirections);
            }
        }
        
        // Phase 1: Place up to 3 vines from randomly chosen leaves
        int mandatoryVines = Math.min(3, eligibleLeafPositions.size());
        List<BlockPos> usedLeaves = new ArrayList<>();
        
        for (int i = 0; i < mandatoryVines && !eligibleLeafPositions.isEmpty(); i++) {
            // Take a random leaf from eligible positions
            int index = random.m_188503_(eligibleLeafPositions.size());
            BlockPos leafPos = eligibleLeafPositions.get(index);
            eligibleLeafPositions.remove(index);
            usedLeaves.add(leafPos);
            
            // Pick a random available direction
            List<Direction> directions = availableDirectionsMap.get(leafPos);
            Direction dir = directions.get(random.m_188503_(directions.size()));
            
            // Place the vine pointing towards the leaves (opposite of dir)
            BlockPos vinePos = leafPos.m_121945_(dir);
            // Air is checked again because earlier vines or leaves may have filled this cell since
            // the directions were gathered.
            if (world.m_8055_(vinePos).m_60795_()) {
                world.m_7731_(vinePos, ModBlocks.GRAPEFRUIT_VINE.get().m_49966_()
                    .m_61124_(GrapefruitVineBlock.FACING, dir.m_122424_()), 3);
            }
        }
        
        // Phase 2: Add 5-9 more vines with random distribution
        int remainingVines = 5 + random.m_188503_(5); // 5-9 additional vines
        
        // Shuffle all eligible leaves for random distribution
        Collections.shuffle(eligibleLeafPositions, new Random(random.m_188505_()));
        
        // Vines in this phase are capped by the leaves still eligible, so a small canopy may get
        // fewer than five.
        for (int i = 0; i < remainingVines && i < eligibleLeafPositions.size(); i++) {
            BlockPos leafPos = eligibleLeafPositions.get(i);
            List<Direction> directions = availableDirectionsMap.get(leafPos);
            Direction dir = directions.get(random.m_188503_(directions.size()));
            
            BlockPos vinePos = leafPos.m_121945_(dir);
            if (world.m_8055_(vinePos).m_60795_()) {
                world.m_7731_(vinePos, ModBlocks.GRAPEFRUIT_VINE.get().m_49966_()
                    .m_61124_(GrapefruitVineBlock.FACING, dir.m_122424_()), 3);
            }
        }
    }
    
    private void generateBranch(ServerLevel world, BlockPos trunkPos, RandomSource random) {
        // Pick the first free horizontal direction
        Direction dir = null;
        BlockPos.MutableBlockPos testPos = trunkPos.m_122032_();
        
        // Find a valid direction to grow
        for (Direction testDir : Direction.Plane.HORIZONTAL) {
            testPos.m_122190_(trunkPos);
            testPos.m_122173_(testDir);
            if (world.m_8055_(testPos).m_60795_()) {
                dir = testDir;
                break;
            }
        }
        
        if (dir == null) return; // No valid direction found
        
        // Generate branch horizontally
        BlockPos.MutableBlockPos branchPos = trunkPos.m_122032_();
        int length = 2 + random.m_188503_(2); // 2-3 blocks long
        
        for (int i = 0; i < length; i++) {
            branchPos.m_122173_(dir);
            // The branch stops at the first cell that is not air; branchPos then rests on that
            // blocked cell, and the mini crown is built from there.
            if (!world.m_8055_(branchPos).m_60795_()) break;
            
            // Place horizontal log
            world.m_7731_(branchPos, ModBlocks.GRAPEFRUIT_LOG.get().m_49966_()
                .m_61124_(RotatedPillarBlock.f_55923_, dir.m_122434_()), 3);
        }
        
        // Generate mini crown at the end of the branch
        BlockPos branchEnd = branchPos.m_7949_();
        generateMiniCrown(world, branchEnd, random);
    }
    
    private void generateMiniCrown(ServerLevel world, BlockPos center, RandomSource random) {
        // Create a smaller crown (2-3 blocks tall, radius 1-2)
        int crownHeight = 2 + random.m_188503_(2);
        
        for (int y = 0; y < crownHeight; y++) {
            // The bottom layer has radius 2 and the rest radius 1; since the random term adds at
            // most 0.3, the 2-radius corners (about 2.83) never pass the limit of 2.5.
            int radius = y == 0 ? 2 : 1; // Wider at bottom, narrower at top
            
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    double distance = Math.sqrt(x*x + z*z) + random.m_188500_() * 0.3;
                    
                    if (distance <= radius + 0.5) {
                        BlockPos leafPos = center.m_7918_(x, y, z);
                        if (world.m_8055_(leafPos).m_60795_()) {
                            world.m_7731_(leafPos, Block.m_49931_(ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), world, leafPos), 3);
                        }
                    }
                }
            }
        }
    }
    
    private void generateMinimalCanopy(ServerLevel world, BlockPos center, List<BlockPos> leafPositions) {
        // Create a very small starting canopy (5x5x1)
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                // A single layer, so the starting canopy is at most 25 leaves and only cells that
                // were air are recorded.
                for (int y = 0; y < 1; y++) {
                    BlockPos leafPos = center.m_7918_(x, y, z);
                    if (world.m_8055_(leafPos).m_60795_()) {
                        world.m_7731_(leafPos, Block.m_49931_(ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), world, leafPos), 3);
                        leafPositions.add(leafPos);
                    }
                }
            }
        }
    }
    
    private void extendMinimalCanopy(ServerLevel world, BlockPos center, List<BlockPos> leafPositions) {
        // Extend canopy to 7x7x2 if initial placement was too sparse
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                for (int y = 0; y < 2; y++) {
                    // Skip corners for a more organic appearance
                    double distance = Math.sqrt(x*x + z*z);
                    // This drops only the four outermost corners (about 4.24 from the centre);
                    // cells such as (3, 2) at about 3.61 are still skipped, while (3, 1) at about
                    // 3.16 is kept.
                    if (distance > 3.5) continue;
                    
                    BlockPos leafPos = center.m_7918_(x, y, z);
                    if (world.m_8055_(leafPos).m_60795_()) {
                        world.m_7731_(leafPos, Block.m_49931_(ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), world, leafPos), 3);
                        leafPositions.add(leafPos);
                    }
                }
            }
        }
    }
    
    /** Wood and logs go only into air or the tree's own leaves, so other blocks in the way stay. */
    private static boolean canGrowInto(ServerLevel world, BlockPos pos) {
        return world.m_46859_(pos) || world.m_8055_(pos).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get());
    }

    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
        return true; // Can use bone meal
    }
    
    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Returning true always means every bone meal use grows the full tree.
        return true; // Can always use bone meal
    }
    
    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        // When bone meal is used, guarantee tree growth
        growTree(world, pos, random);
    }
    
}
