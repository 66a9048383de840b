// Stand-in for Minecraft 1.20.1's LeavesBlock (not the real class): leaves that track their distance to a log and decay at 7.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LeavesBlock extends Block {
    /** DISTANCE: steps to the nearest #minecraft:logs block, 7 when none is within reach. */
    public static final IntegerProperty f_54418_ = IntegerProperty.m_61631_("distance", 1, 7);
    /** PERSISTENT: placed by a player, never decays. */
    public static final BooleanProperty f_54419_ = BlockStateProperties.f_61447_;
    /** WATERLOGGED */
    public static final BooleanProperty f_221367_ = BlockStateProperties.f_61362_;

    public LeavesBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54418_, 7).m_61124_(f_54419_, false).m_61124_(f_221367_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54418_, f_54419_, f_221367_);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return decaying(state);
    }

    /** Random ticks remove leaves that are not persistent and too far from a log. */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Removes the block without dropping items; Minecraft drops the leaves' loot first.
        if (decaying(state)) level.m_7471_(pos, false);
    }

    /** A neighbour change refreshes the distance at once. */
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        // Minecraft instead schedules a tick and applies the new distance one tick later.
        return updateDistance(state, level, pos);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return updateDistance(m_49966_().m_61124_(f_54419_, true), context.m_43725_(), context.m_8083_());
    }

    private static boolean decaying(BlockState state) {
        return !state.m_61143_(f_54419_) && state.m_61143_(f_54418_) == 7;
    }

    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        int distance = 7;
        for (Direction direction : Direction.values()) {
            BlockState neighbor = level.m_8055_(pos.m_121945_(direction));
            int next = neighbor.m_204336_(BlockTags.LOGS) ? 0
                    : neighbor.m_61138_(f_54418_) && neighbor.m_60734_() instanceof LeavesBlock ? neighbor.m_61143_(f_54418_) : 7;
            distance = Math.min(distance, next + 1);
        }
        return state.m_61124_(f_54418_, distance);
    }
}
