/*
 * A facing block with an OPEN flag that owns a SorbetMakerBlockEntity. When player.m_6144_() is
 * true, using it toggles OPEN and pauses the entity's crafting while closed; otherwise an open
 * block opens the entity's screen through NetworkHooks. The paused flag lives in the entity:
 * m_6227_ writes it, and m_214162_ reads it together with getProgress to emit occasional
 * particles. A ticker that forwards to SorbetMakerBlockEntity.tick is returned only when
 * level.m_5776_() is false. When the block becomes a different block, every non-empty slot is
 * spilled at its position before the entity is cleared.
 */
package net.sellalio.extravagantdelight.core.registry.block;

import javax.annotation.Nullable;

import net.sellalio.extravagantdelight.core.registry.block.entity.SorbetMakerBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class SorbetMakerBlock extends Block implements EntityBlock {
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    /**
     * New blocks default to closed and facing north. m_5573_ builds its own state from the context
     * instead.
     */
    public SorbetMakerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(OPEN, false)
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OPEN, FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING takes context.m_8125_() passed through m_122424_. OPEN is set to false again
        // explicitly, whatever the default state holds.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(OPEN, false);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        // Toggling, particles and the screen happen only when world.m_5776_() is false. Either way
        // the method returns SUCCESS, even when it did nothing.
        if (!world.m_5776_()) {
            BlockEntity be = world.m_7702_(pos);
            // If the position holds no SorbetMakerBlockEntity, nothing happens.
            if (be instanceof SorbetMakerBlockEntity blockEntity) {
                if (player.m_6144_()) {
                    // isOpen is the value after toggling, and crafting is paused exactly when the
                    // block ends up closed. For example, toggling an open block gives OPEN false
                    // and calls setCraftingPaused(true).
                    boolean isOpen = !state.m_61143_(OPEN);

                    world.m_46597_(pos, state.m_61124_(OPEN, isOpen));
                    blockEntity.setCraftingPaused(!isOpen);

                    world.m_5594_(
                            null,
                            pos,
                            isOpen ? SoundEvents.f_12012_ : SoundEvents.f_12011_,
                            SoundSource.BLOCKS,
                            1.0F,
                            1.0F
                    );

                    // Particles are sent only on opening and only from a ServerLevel. Eight are
                    // placed at random over the middle of the top face, at offsets 0.3 to 0.7 on X
                    // and Z.
                    if (isOpen && world instanceof ServerLevel serverWorld) {
                        RandomSource rand = serverWorld.m_213780_();

                        for (int i = 0; i < 8; i++) {
                            double offsetX = pos.m_123341_() + 0.3 + rand.m_188500_() * 0.4;
                            double offsetY = pos.m_123342_() + 1.0;
                            double offsetZ = pos.m_123343_() + 0.3 + rand.m_188500_() * 0.4;

                            // Horizontal velocity is centred on zero, within 0.01 either way, and
                            // vertical velocity is 0.02 plus up to 0.02, so the particles always
                            // drift upward.
                            double velX = (rand.m_188500_() - 0.5) * 0.02;
                            double velY = 0.02 + rand.m_188500_() * 0.02;
                            double velZ = (rand.m_188500_() - 0.5) * 0.02;

                            serverWorld.m_8767_(
                                    ParticleTypes.f_175821_,
                                    offsetX, offsetY, offsetZ,
                                    // A count of 0 makes the three values the particle's velocity
                                    // (times the speed 1) instead of a spread.
                                    0,
                                    velX, velY, velZ,
                                    1.0
                            );
                        }
                    }
                } else if (state.m_61143_(OPEN)) {
                    // A closed block ignores plain use, and only an open one shows the screen. The
                    // player is cast to ServerPlayer because NetworkHooks.openScreen requires one.
                    NetworkHooks.openScreen((ServerPlayer) player, blockEntity, pos);
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_214162_(BlockState state, Level world, BlockPos pos, RandomSource rand) {
        super.m_214162_(state, world, pos, rand);

        BlockEntity be = world.m_7702_(pos);
        if (be instanceof SorbetMakerBlockEntity blockEntity) {
            // Particles appear only while crafting is not paused and progress is above zero. Even
            // then, only about one call in four spawns a single particle on the top face, rising
            // at 0.01.
            if (!blockEntity.isCraftingPaused() && blockEntity.getProgress() > 0) {
                if (rand.m_188501_() < 0.25F) {
                    double offsetX = pos.m_123341_() + 0.3 + rand.m_188500_() * 0.4;
                    double offsetY = pos.m_123342_() + 1.0;
                    double offsetZ = pos.m_123343_() + 0.3 + rand.m_188500_() * 0.4;

                    world.m_7106_(ParticleTypes.f_175821_, offsetX, offsetY, offsetZ, 0.0, 0.01, 0.0);
                }
            }
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SorbetMakerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when level.m_5776_() is true, so SorbetMakerBlockEntity.tick runs
        // only on the other side. The instanceof check skips any block entity of another type.
        return level.m_5776_() ? null : (lvl, pos, st, blockEntity) -> {
            if (blockEntity instanceof SorbetMakerBlockEntity sorbetEntity) {
                SorbetMakerBlockEntity.tick(lvl, pos, st, sorbetEntity);
            }
        };
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // Contents spill only when the block changes to a different block. A state change of the
        // same block, such as toggling OPEN or FACING, keeps the entity and its inventory.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity be = world.m_7702_(pos);
            if (be instanceof SorbetMakerBlockEntity sorbetEntity) {
                for (int i = 0; i < sorbetEntity.m_6643_(); i++) {
                    ItemStack stack = sorbetEntity.m_8020_(i);
                    if (!stack.m_41619_()) {
                        Containers.m_18992_(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
                    }
                }
                sorbetEntity.m_6211_();
            }
        }
        super.m_6810_(state, world, pos, newState, moved);
    }

}
