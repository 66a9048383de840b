/*
 * Fruit-bearing quince leaves that give one quince to a player who uses them and then turn into
 * flourishing quince leaves. The use handler does its work only on the server: it drops the fruit,
 * swaps in the flourishing block while carrying over the inherited leaf state values, plays a
 * sound and spawns a small experience orb. On random ticks the block removes itself, without
 * drops, unless one of the three quince leaf kinds sits in its surrounding 3×3×3 cube.
 */
package net.sellalio.extravagantdelight.core.registry.block.quince;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class FruitQuinceLeavesBlock extends LeavesBlock {

    public FruitQuinceLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The level's client flag gates the work, so the drop, swap and orb happen once, on the
        // server, while both sides still return SUCCESS.
        if (!world.f_46443_) {
            ItemStack fruit = new ItemStack(ModItems.QUINCE.get(), 1);
            m_49840_(world, pos, fruit);

            // Replace fruit leaves with flourishing quince leaves
            BlockState newState = ModBlocks.FLOURISHING_QUINCE_LEAVES.get().m_49966_()
                    .m_61124_(f_54418_, state.m_61143_(f_54418_))
                    .m_61124_(f_54419_, state.m_61143_(f_54419_))
                    .m_61124_(f_221367_, state.m_61143_(f_221367_));
            world.m_7731_(pos, newState, 3);

            world.m_5594_(null, pos, SoundEvents.f_11838_, SoundSource.BLOCKS, 1.0F, 1.0F);

            // The bounded random draw yields 0 to 2, so each harvest gives 1 to 3 experience.
            int xp = 1 + world.f_46441_.m_188503_(3);
            // The orb sits at the block centre, with x and z each shifted by (r − 0.5) × 0.3 for r
            // in [0, 1), so up to 0.15 either way.
            world.m_7967_(new ExperienceOrb(world, pos.m_123341_() + 0.5 + (world.f_46441_.m_188500_() - 0.5) * 0.3, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5 + (world.f_46441_.m_188500_() - 0.5) * 0.3, xp));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public SoundType m_49962_(BlockState state) {
        return SoundType.f_56740_;
    }

    /**
     * The parent's random tick is not called, so its leaf decay logic never runs and only the
     * neighbour test below decides removal.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Check if the leaves are no longer adjacent to any quince leaves
        if (!hasAdjacentQuinceLeaves(world, pos)) {
            world.m_46961_(pos, false); // Decay the leaves without drops
        }
    }

    /**
     * Scans all 26 neighbours, diagonals included; logs do not count, so a fruit leaf touching
     * only a quince log and air is removed on its next random tick.
     */
    private boolean hasAdjacentQuinceLeaves(LevelReader world, BlockPos pos) {
        for (BlockPos offset : BlockPos.m_121940_(pos.m_7918_(-1, -1, -1), pos.m_7918_(1, 1, 1))) {
            if (!offset.equals(pos) && (world.m_8055_(offset).m_60734_() == ModBlocks.QUINCE_LEAVES.get() ||
                    world.m_8055_(offset).m_60734_() == ModBlocks.FLOURISHING_QUINCE_LEAVES.get() ||
                    world.m_8055_(offset).m_60734_() == ModBlocks.FRUIT_QUINCE_LEAVES.get())) {
                return true;
            }
        }
        return false;
    }
}
