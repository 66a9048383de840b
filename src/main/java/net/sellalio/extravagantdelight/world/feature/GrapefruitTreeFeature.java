/*
 * Places a grapefruit tree in four steps: a 2x2 wood base, a trunk that sways and sprouts side
 * branches, a layered elliptical leaf canopy, and an extra leaf disk when the canopy turns out
 * thin. Every leaf placement appends to one shared leafPositions list. That list is used only for
 * its size, which decides whether the fallback runs. Leaves and branch logs are set only where the
 * target block passes m_60795_, so existing blocks are left in place.
 */
package net.sellalio.extravagantdelight.world.feature;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class GrapefruitTreeFeature extends Feature<NoneFeatureConfiguration> {
    public GrapefruitTreeFeature(Codec<NoneFeatureConfiguration> pCodec) {
        super(pCodec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> pContext) {
        WorldGenLevel level = pContext.m_159774_();
        BlockPos origin = pContext.m_159777_();
        RandomSource random = pContext.m_225041_();

        // Check if the base is on solid ground
        if (!level.m_8055_(origin.m_7495_()).m_280296_()) {
            // Returns without changing anything when the block under the origin fails m_280296_.
            // Past this check the method always reports success.
            return false;
        }

        // Generate the whole tree
        generateTree(level, origin, random);
        return true;
    }

    private void generateTree(LevelAccessor level, BlockPos base, RandomSource random) {
        // Clear the origin block
        level.m_7731_(base, Blocks.f_50016_.m_49966_(), 3);

        // Base 2x2 grapefruit wood
        List<BlockPos> basePositions = List.of(
            base,
            base.m_122029_(),
            base.m_122019_(),
            base.m_122019_().m_122029_()
        );
        // The four cells are the base, its m_122029_ and m_122019_ neighbours, and the cell offset
        // by both. Together they form the 2x2 square.
        for (BlockPos pos : basePositions) {
            level.m_7731_(pos, ModBlocks.GRAPEFRUIT_WOOD.get().m_49966_(), 3);
        }

        // Generate trunk above base
        int trunkHeight = 6 + random.m_188503_(3); // 6-8 blocks
        BlockPos currentPos = base.m_7494_(); // Start above base corner
        for (int i = 0; i < trunkHeight; i++) {
            level.m_7731_(currentPos, ModBlocks.GRAPEFRUIT_LOG.get().m_49966_(), 3);
            // Branches are only tried from the fourth trunk block upward (i > 2), each with its
            // own 0.25 roll.
            if (i > 2 && random.m_188501_() < 0.25f) {
                generateBranch(level, currentPos, random);
            }
            // Add sway to trunk
            if (random.m_188501_() < 0.15f) {
                int swayX = random.m_188499_() ? 1 : -1;
                int swayZ = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(swayX, 1, swayZ);
            } else if (random.m_188501_() < 0.15f) {
                int swayX = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(swayX, 1, 0);
            } else if (random.m_188501_() < 0.15f) {
                int swayZ = random.m_188499_() ? 1 : -1;
                currentPos = currentPos.m_7918_(0, 1, swayZ);
            } else {
                currentPos = currentPos.m_7494_();
            }
        }

        // Generate canopy at trunk peak
        BlockPos canopyCenter = currentPos.m_7949_(); // Directly above trunk peak
        int canopyHeight = 3 + random.m_188503_(2); // 3-4 layers
        List<BlockPos> leafPositions = new ArrayList<>();

        // Guaranteed small leaf layer at the top of the canopy
        generateMinimalCanopy(level, canopyCenter.m_6630_(canopyHeight - 1), leafPositions);

        for (int y = 0; y < canopyHeight; y++) {
            int radiusX, radiusZ;
            // With 3 layers, y=1 and y=2 both count as top layers. With 4 layers, only y=1 takes
            // the wide middle radii.
            if (y == 0) { // Bottom layer
                radiusX = 5;
                radiusZ = 3;
            } else if (y >= canopyHeight - 2) { // Top layers
                radiusX = 4;
                radiusZ = 3;
            } else { // Middle layers
                radiusX = 7 + random.m_188503_(4);
                radiusZ = 4 + random.m_188503_(4);
            }
            // Integer division narrows upper layers. For example, y=3 on a top layer gives radiusX
            // 4-1=3 and radiusZ 3-1=2. Bottom and top radii therefore stay at 2 or more, so the
            // divisions below never divide by zero.
            radiusX -= y / 2;
            radiusZ -= y / 3;

            for (int x = -radiusX; x <= radiusX; x++) {
                for (int z = -radiusZ; z <= radiusZ; z++) {
                    // This is a normalised ellipse test with a random term scaled by 0.07 added
                    // under the root, which roughens the edge. For example, x=radiusX and z=0
                    // gives exactly 1.0 before that term, so any positive term drops the cell.
                    double distance = Math.sqrt(
                        Math.pow(x * 1.0 / radiusX, 2.0) +
                        Math.pow(z * 1.0 / radiusZ, 2.0) +
                        random.m_188500_() * 0.07
                    );
                    // The bottom layer always fills, the middle layer fills at 0.9, and the top
                    // layers fill at 0.85.
                    float placementChance = y > 0 ? (y < canopyHeight - 2 ? 0.9f : 0.85f) : 1.0f;
                    if (distance <= 1 && random.m_188501_() < placementChance) {
                        BlockPos leafPos = canopyCenter.m_7918_(x, y, z);
                        // Layers above the bottom need a log or leaves below
                        BlockState below = level.m_8055_(leafPos.m_7495_());
                        // Because layers are built bottom-up, the check sees leaves set by the
                        // previous layer in this same pass.
                        boolean hasSupport = y == 0 ||
                                             below.m_60713_(ModBlocks.GRAPEFRUIT_LOG.get()) ||
                                             below.m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get());
                        if (level.m_8055_(leafPos).m_60795_() && hasSupport) {
                            level.m_7731_(leafPos, ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), 3);
                            leafPositions.add(leafPos);
                        }
                    }
                }
            }
        }

        // Fallback: Extend canopy if leaf count is low
        if (leafPositions.size() <= 10) {
            extendMinimalCanopy(level, canopyCenter.m_6630_(canopyHeight - 1), leafPositions);
        }
    }

    private void generateBranch(LevelAccessor level, BlockPos start, RandomSource random) {
        // Find the first empty horizontal direction
        Direction dir = null;
        // Takes the first horizontal direction, in Direction.Plane.HORIZONTAL's fixed order, whose
        // neighbour passes m_60795_. Branches therefore favour earlier directions.
        for (Direction testDir : Direction.Plane.HORIZONTAL) {
            if (level.m_8055_(start.m_121945_(testDir)).m_60795_()) {
                dir = testDir;
                break;
            }
        }
        if (dir == null) return; // No empty space for branch

        BlockPos current = start.m_121945_(dir);
        int branchLength = 2 + random.m_188503_(2);
        for (int i = 0; i < branchLength; i++) {
            // Cells that fail the check are skipped, but the walk still advances, so a branch can
            // have gaps. Each log's RotatedPillarBlock property is set from dir.m_122434_().
            if (level.m_8055_(current).m_60795_()) {
                level.m_7731_(current, ModBlocks.GRAPEFRUIT_LOG.get().m_49966_()
                    .m_61124_(RotatedPillarBlock.f_55923_, dir.m_122434_()), 3);
            }
            current = current.m_121945_(dir);
        }
    }

    /**
     * Fills a 5x5 square on the top canopy layer with no support check. Because it runs before the
     * layer loop, these cells are already set and counted when that loop reaches the top layer.
     */
    private void generateMinimalCanopy(LevelAccessor level, BlockPos center, List<BlockPos> leafPositions) {
        // Ensure at least one leaf block with a small guaranteed area
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                BlockPos leafPos = center.m_7918_(x, 0, z);
                if (level.m_8055_(leafPos).m_60795_()) {
                    level.m_7731_(leafPos, ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), 3);
                    leafPositions.add(leafPos);
                }
            }
        }
    }

    private void extendMinimalCanopy(LevelAccessor level, BlockPos center, List<BlockPos> leafPositions) {
        // Slightly larger radius to boost leaf count
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                double distance = Math.sqrt(x * x + z * z);
                // Keeps cells with x²+z² ≤ 12.25. This drops the 4 corner cells (3,3) and the 8
                // cells like (3,2), leaving 37 of the 7x7 square.
                if (distance > 3.5) continue; // Max diagonal radius
                BlockPos leafPos = center.m_7918_(x, 0, z);
                if (level.m_8055_(leafPos).m_60795_()) {
                    level.m_7731_(leafPos, ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), 3);
                    leafPositions.add(leafPos);
                }
            }
        }
    }
}
