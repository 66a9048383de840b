/*
 * A berry bush with ages 0 to MAX_AGE that ripens one stage at a time by chance, or at once with
 * bone meal. Using a ripe bush drops one or two sloe berries and sets it back to age 1, so it can
 * be picked repeatedly. m_5707_ drops berries at full age as well. m_7892_ slows any living entity
 * passed to it once the bush is past age 1, so a freshly picked bush is harmless until it grows a
 * stage.
 */
package net.sellalio.extravagantdelight.core.registry.block;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SloeBerriesBlock extends BushBlock implements BonemealableBlock {

    public static final IntegerProperty AGE = BlockStateProperties.f_61407_;
    private static final int MAX_AGE = 3;
    /**
     * The shape is 13 pixels tall and inset 2 on each side, so it is lower and narrower than a
     * full block.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 13, 14);

    public SloeBerriesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /**
     * Each call builds a new stack holding a single berry, so a caller can change it without
     * affecting other calls.
     */
    public ItemStack getBerryItemStack() {
        return new ItemStack(ModItems.SLOE_BERRIES.get());
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        int age = state.m_61143_(AGE);
        // Each call advances at most one stage, with a 1-in-5 chance, and never goes past MAX_AGE.
        if (age < MAX_AGE) {
            if (random.m_188503_(5) == 0) {
                world.m_7731_(pos, state.m_61124_(AGE, age + 1), 2);
            }
        }
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        return state.m_61143_(AGE) < MAX_AGE;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        // Bone meal jumps straight to MAX_AGE from any age, unlike the gradual chance growth. It
        // uses flag 3 where the other updates use 2, and then fires level event 2005 at this
        // position.
        world.m_7731_(pos, state.m_61124_(AGE, MAX_AGE), 3);
        world.m_46796_(2005, pos, 0);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        int age = state.m_61143_(AGE);
        boolean mature = age == MAX_AGE;
        if (mature) {
            // Picking drops 1 or 2 berries. The pitch of the sound is 0.8 plus up to 0.4 of random
            // variation.
            int count = 1 + world.m_213780_().m_188503_(2);
            m_49840_(world, pos, new ItemStack(ModItems.SLOE_BERRIES.get(), count));
            world.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 0.8F + world.m_213780_().m_188501_() * 0.4F);
            // Resets to age 1, not 0, so the bush regrows in two stages. Age 1 is also below the
            // threshold for the effect applied in m_7892_.
            world.m_7731_(pos, state.m_61124_(AGE, 1), 2);
            return InteractionResult.m_19078_(world.f_46443_);
        }
        // An unripe bush leaves interaction to BushBlock.
        return super.m_6227_(state, world, pos, player, hand, hit);
    }

    public void m_5707_(Level world, BlockPos pos, BlockState state, Player player) {
        int age = state.m_61143_(AGE);
        // Berries drop here only when f_46443_ is false and the bush is at MAX_AGE: 1 or 2 of
        // them, with a different sound from picking. AGE is not changed here.
        if (!world.f_46443_ && age == MAX_AGE) {
            int count = 1 + world.m_213780_().m_188503_(2);
            m_49840_(world, pos, new ItemStack(ModItems.SLOE_BERRIES.get(), count));
            world.m_5594_(null, pos, SoundEvents.f_11838_, SoundSource.BLOCKS, 1.0F, 0.8F + world.m_213780_().m_188501_() * 0.4F);
        }
        super.m_5707_(world, pos, state, player);
    }

    @Override
    public void m_7892_(BlockState state, Level world, BlockPos pos, Entity entity) {
        int age = state.m_61143_(AGE);
        // At ages 2 and 3, MobEffects.f_19597_ is given for 200 ticks at amplifier 0 to the
        // entity, if it is a LivingEntity. A fresh instance is applied on every call, so the
        // effect is renewed for as long as the calls continue.
        if (age > 1 && entity instanceof LivingEntity livingEntity) {
            livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0));
        }
        super.m_7892_(state, world, pos, entity);
    }
}
