/*
 * Fruit-bearing mango leaves that ripen through three stages held in STAGE. A random tick moves
 * stage 0 to 1 with a 1-in-10 chance and stage 1 to 2 with a 1-in-15 chance, and bone meal
 * advances one stage. Using the block at stage 1 or 2 drops a green or a lush mango, spawns
 * experience and resets the stage to 0, so the cycle repeats. The inherited leaf tick still runs
 * after each ripening check.
 */
package net.sellalio.extravagantdelight.core.registry.block.mango;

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
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class FlourishingMangoLeavesBlock extends LeavesBlock implements BonemealableBlock {
    /**
     * Stage 0 bears no fruit, 1 a green mango and 2 a lush one; 2 is the cap that every growth
     * path checks against.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 2);

    public FlourishingMangoLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties.m_60977_());
        // The default state is stage 0 and not persistent, with the distance property at 7 and the
        // third inherited flag false.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_54418_, 7)
                .m_61124_(f_54419_, false)
                .m_61124_(f_221367_, false)
                .m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(STAGE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Leaves placed by a player never decay
        return this.m_49966_().m_61124_(f_54419_, true);
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        // Bone meal is refused once the leaves are ripe at stage 2.
        return state.m_61143_(STAGE) < 2;
    }

    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        // Every application succeeds, because the cap is already enforced by the target check
        // above and again in the grow step.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        int currentStage = state.m_61143_(STAGE);
        if (currentStage < 2) {
            world.m_7731_(pos, state.m_61124_(STAGE, currentStage + 1), 3);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int stage = state.m_61143_(STAGE);
        // Unripe leaves return PASS, so nothing drops and no success is reported.
        if (stage == 0) return InteractionResult.PASS;
        // The drop, state change, sound and experience happen only on the server, while the client
        // just returns SUCCESS below.
        if (!world.f_46443_) {
            ItemStack drop = new ItemStack(stage == 1 ? ModItems.GREEN_MANGO.get() : ModItems.LUSH_MANGO.get());
            m_49840_(world, pos, drop);
            world.m_7731_(pos, state.m_61124_(STAGE, 0), 3);
            world.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Stage 1 gives 1 or 2 points (random below 2, plus 1) and stage 2 gives 2 to 4
            // (random below 3, plus 2), spawned at the block centre.
            int xp = stage == 1 ? world.f_46441_.m_188503_(2) + 1 : world.f_46441_.m_188503_(3) + 2;
            world.m_7967_(new ExperienceOrb(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, xp));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        int stage = state.m_61143_(STAGE);
        // Only one step per tick: a leaf that reaches stage 1 waits for a later tick to reach 2,
        // and at stage 2 neither branch runs.
        if (stage == 0 && random.m_188503_(10) == 0) {
            world.m_7731_(pos, state.m_61124_(STAGE, 1), 3);
        } else if (stage == 1 && random.m_188503_(15) == 0) {
            world.m_7731_(pos, state.m_61124_(STAGE, 2), 3);
        }
        // The inherited tick receives the state read at the start of this method, not the one just
        // set.
        super.m_213898_(state, world, pos, random);
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // Ticking regardless of distance or persistence lets player-placed, persistent leaves keep
        // ripening.
        return true;
    }
}
