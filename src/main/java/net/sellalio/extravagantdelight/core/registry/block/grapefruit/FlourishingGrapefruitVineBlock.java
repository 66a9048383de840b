/*
 * Defines the grapefruit vine stage that waits to bear fruit. Random ticks move it on, either to
 * the cluster vine or to a single-fruit vine with a random MODEL, while bonemeal always gives the
 * single-fruit vine. Each change builds the target block's default state and copies FACING across
 * through the target class's own FACING property, since each class declares its own. Placement,
 * survival and leaf-removal checks follow the cluster vine, with FACING pointing at the supporting
 * grapefruit leaves.
 */
package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Flourishing Grapefruit Vine Block - A grapefruit vine that can grow fruits.
 * Part of the grapefruit growth stage progression.
 */
public class FlourishingGrapefruitVineBlock extends Block implements BonemealableBlock {

    /**
     * The direction the vine is attached to.
     */
    public static final DirectionProperty FACING = DirectionProperty.m_156003_("facing");

    public FlourishingGrapefruitVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // New vines default to NORTH until placement sets the real attachment side.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The outline is a 2-pixel slab against the attachment side, with DOWN falling to the
        // default floor slab.
        return switch (state.m_61143_(FACING)) {
            case NORTH -> Block.m_49796_(0.0, 0.0, 0.0, 16.0, 16.0, 2.0);
            case SOUTH -> Block.m_49796_(0.0, 0.0, 14.0, 16.0, 16.0, 16.0);
            case EAST -> Block.m_49796_(14.0, 0.0, 0.0, 16.0, 16.0, 16.0);
            case WEST -> Block.m_49796_(0.0, 0.0, 0.0, 2.0, 16.0, 16.0);
            case UP -> Block.m_49796_(0.0, 14.0, 0.0, 16.0, 16.0, 16.0);
            default -> Block.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
        };
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // The upgrade roll comes first and returns on success, so the fruit roll only happens
        // otherwise; the chance of fruit on a given random tick is 599/600 × 1/5, just under 20%.
        Direction facing = state.m_61143_(FACING);
        // 1/600 chance to upgrade to cluster grapefruit vine
        if (random.m_188503_(600) == 0) {
            world.m_46597_(pos, ModBlocks.CLUSTER_GRAPEFRUIT_VINE.get()
                    .m_49966_().m_61124_(ClusterGrapefruitVineBlock.FACING, facing));
            return;
        }

        // 1/5 chance to grow a fruit
        if (random.m_188503_(5) == 0) {
            // MODEL is set to a random value from 0 to 2.
            world.m_46597_(pos, ModBlocks.FRUIT_GRAPEFRUIT_VINE.get()
                    .m_49966_().m_61124_(FruitGrapefruitVineBlock.FACING, facing)
                    .m_61124_(FruitGrapefruitVineBlock.MODEL, random.m_188503_(3)));
        }
    }

    @Override
    public boolean m_7370_(LevelReader levelReader, BlockPos blockPos, BlockState blockState, boolean isClient) {
        // Bonemeal is always accepted, whatever the surroundings and on either side.
        return true;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // Every bonemeal use succeeds, with no chance roll.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // Bonemeal skips the cluster stage and always yields a single-fruit vine with a random
        // MODEL from 0 to 2.
        serverLevel.m_46597_(blockPos, ModBlocks.FRUIT_GRAPEFRUIT_VINE.get()
                .m_49966_().m_61124_(FruitGrapefruitVineBlock.FACING, blockState.m_61143_(FACING))
                .m_61124_(FruitGrapefruitVineBlock.MODEL, randomSource.m_188503_(3)));
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockPos leafPos = pos.m_121945_(facing);
        // Same survival rule as the cluster vine: grapefruit leaves at FACING, plus at least one
        // other neighbour failing m_60795_.
        if (!world.m_8055_(leafPos).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
            return false;
        }

        for (Direction dir : Direction.values()) {
            if (dir != facing) {
                BlockPos checkPos = pos.m_121945_(dir);
                if (!world.m_8055_(checkPos).m_60795_()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction clickedFace = context.m_43719_();
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // Top-face clicks are refused; a bottom-face click gives FACING UP, a ceiling vine.
        if (clickedFace == Direction.UP) {
            return null;
        }

        // The clicked block, on the far side of the clicked face, must be grapefruit leaves; FACING
        // then points back at it.
        if (level.m_8055_(pos.m_121945_(clickedFace.m_122424_())).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
            return this.m_49966_().m_61124_(FACING, clickedFace.m_122424_());
        }

        return null;
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!world.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            BlockPos leafPos = pos.m_121945_(facing);
            // The vine removes itself only when the changed neighbour is its leaves block and that
            // block is no longer grapefruit leaves.
            if (fromPos.equals(leafPos) && !world.m_8055_(leafPos).m_60713_(ModBlocks.GRAPEFRUIT_LEAVES.get())) {
                world.m_46961_(pos, true);
            }
        }
    }
}
