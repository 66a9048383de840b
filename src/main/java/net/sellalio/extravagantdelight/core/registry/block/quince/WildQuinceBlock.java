/*
 * A two-block wild quince plant whose bonemeal hooks are all switched off, so it never spreads or
 * duplicates. Breaking it goes through the six-argument handler, which clears the partner half and
 * drops one wild quince item only when the lower half is broken.
 */
package net.sellalio.extravagantdelight.core.registry.block.quince;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.gameevent.GameEvent;

public class WildQuinceBlock extends TallFlowerBlock {
    public WildQuinceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Reports that bonemeal does not apply, and the two methods below keep it from succeeding or
     * doing anything.
     */
    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        return false;
    }

    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        return false;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
    }

    public void m_6240_(Level world, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // The half property picks the partner: the lower half looks up and the upper half looks
        // down.
        if (state.m_61143_(f_52858_) == DoubleBlockHalf.LOWER) {
            // One item of this block drops at the broken position, while the upper branch drops
            // nothing.
            m_49840_(world, pos, new ItemStack(this));
            world.m_142346_(player, GameEvent.f_157794_, pos);
            
            BlockPos abovePos = pos.m_7494_();
            BlockState aboveState = world.m_8055_(abovePos);
            // Any tall flower counts as the partner, not only this block.
            if (aboveState.m_60734_() instanceof TallFlowerBlock) {
                world.m_46597_(abovePos, Blocks.f_50016_.m_49966_());
                world.m_142346_(player, GameEvent.f_157794_, abovePos);
            }
        } else {
            world.m_46597_(pos, Blocks.f_50016_.m_49966_());
            world.m_142346_(player, GameEvent.f_157794_, pos);
            
            BlockPos belowPos = pos.m_7495_();
            BlockState belowState = world.m_8055_(belowPos);
            if (belowState.m_60734_() instanceof TallFlowerBlock) {
                world.m_46597_(belowPos, Blocks.f_50016_.m_49966_());
                world.m_142346_(player, GameEvent.f_157794_, belowPos);
            }
        }
    }

    public void playerDestroy(Level world, BlockPos pos, BlockState state, Player player) {
        // Passes no block entity and an empty tool stack to the handler above.
        m_6240_(world, player, pos, state, null, ItemStack.f_41583_);
    }
}
