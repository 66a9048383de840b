package net.sellalio.extravagantdelight.core.registry.block.grapefruit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Wild grapefruit growing on the side of a block, as WildGrapefruitFeature places it: FACING points
 * away from the block it hangs on, which must keep a sturdy face towards it.
 */
public class WildGrapefruitBlock extends BushBlock {
    /**
     * FACING takes only the four directions the shapes below cover.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    /**
     * Each shape is the same 8-wide square (4 to 12 on two axes) filling one half of the block
     * along the third, against the side where the host lies.
     */
    private static final VoxelShape NORTH_SHAPE = Block.m_49796_(4, 4, 8, 12, 12, 16);
    private static final VoxelShape SOUTH_SHAPE = Block.m_49796_(4, 4, 0, 12, 12, 8);
    private static final VoxelShape EAST_SHAPE = Block.m_49796_(0, 4, 4, 8, 12, 12);
    private static final VoxelShape WEST_SHAPE = Block.m_49796_(8, 4, 4, 16, 12, 12);

    public WildGrapefruitBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH; whatever places the block picks the real facing.
        m_49959_(m_49966_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be added here, or the default state set in the constructor has no such
        // property.
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The fruit sits against the face of the block it hangs on.
        return switch (state.m_61143_(FACING)) {
            case SOUTH -> SOUTH_SHAPE;
            case EAST -> EAST_SHAPE;
            case WEST -> WEST_SHAPE;
            // NORTH also serves as the fallback branch of the switch.
            default -> NORTH_SHAPE;
        };
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        // The host is one step against FACING, and it is its face pointing back at this block that
        // must be sturdy.
        BlockPos hostPos = pos.m_121945_(facing.m_122424_());
        return level.m_8055_(hostPos).m_60783_(level, hostPos, facing);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change of the block it hangs on can break it.
        if (direction == state.m_61143_(FACING).m_122424_() && !m_7898_(state, level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return state;
    }
}
