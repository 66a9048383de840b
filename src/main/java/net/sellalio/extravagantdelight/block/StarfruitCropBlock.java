/*
 * A two-block starfruit crop whose lower and upper halves are the same block, told apart by HALF,
 * with AGE from 0 to 4 held in both. Growth, whether from the chance-based step or from bonemeal,
 * acts on the lower half: it raises that half's age by one, then creates or updates the upper half
 * at the same age, so the two ages stay equal. Using a ripe crop drops 2 to 5 starfruit and sets
 * both halves back to age 3. When one half is replaced or loses its support, its partner is broken
 * as well.
 */
package net.sellalio.extravagantdelight.block;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StarfruitCropBlock extends Block implements BonemealableBlock {
    public static final int MAX_AGE = 4;
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, MAX_AGE);
    public static final EnumProperty<DoubleBlockHalf> HALF = EnumProperty.m_61587_("half", DoubleBlockHalf.class);

    public StarfruitCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state is a lower half at age 0. A newly placed crop is therefore a single
        // block, and its upper half appears only when the first growth step takes it to age 1.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be added here before any state can carry them, because the default
        // state set in the constructor reads both.
        builder.m_61104_(AGE, HALF);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Each half borrows the shape of a vanilla block
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return Blocks.f_50132_.m_5940_(Blocks.f_50132_.m_49966_(), world, pos, context);
        } else {
            return Blocks.f_50398_.m_5940_(Blocks.f_50398_.m_49966_(), world, pos, context);
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        // Upper part just needs to be above lower part
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockState below = level.m_8055_(pos.m_7495_());
            // An upper half fails if the block below has been replaced, or if the block below is
            // itself an upper half.
            return below.m_60713_(this) && below.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        }

        // Lower part needs suitable soil
        else {
            BlockState soil = level.m_8055_(pos.m_7495_());
            // The lower half survives on any block in the referenced tag, or on the one extra
            // block named here. Any other ground fails.
            return soil.m_204336_(net.minecraft.tags.BlockTags.f_13029_) ||
                    soil.m_60713_(Blocks.f_50129_);
        }
    }
    /**
     * This is the chance-based growth path. An upper half returns at once, so each plant is
     * advanced only through its lower half, and both halves get the same new age.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // If it's not in a loaded area stop it
        if (!level.isAreaLoaded(pos, 1)) {
            return;
        }

        // Only process the lower part
        if (state.m_61143_(HALF) != DoubleBlockHalf.LOWER) {
            return;
        }

        int age = state.m_61143_(AGE);

        // Don't grow if max age
        if (age >= MAX_AGE) {
            return;
        }

        // Needs enough light and room above for the upper half, then a 1 in 5 chance to grow
        if (level.m_45524_(pos, 0) >= 9 && hasRoomAbove(level, pos) && random.m_188503_(5) == 0) {
            int newAge = age + 1;
            // Update the lower block
            level.m_7731_(pos, state.m_61124_(AGE, newAge), 2);

            // Create the upper block if it is missing, otherwise keep its age in step
            BlockPos abovePos = pos.m_7494_();
            BlockState aboveState = level.m_8055_(abovePos);

            // Growth creates the upper half on the first step if it is missing; the space above is
            // then empty, as checked before growing.
            if (!aboveState.m_60713_(this)) {
                // Place upper part with new age
                level.m_7731_(abovePos,
                        this.m_49966_().m_61124_(AGE, newAge).m_61124_(HALF, DoubleBlockHalf.UPPER),
                        2);
            } else {
                // Update upper part age
                level.m_7731_(abovePos, aboveState.m_61124_(AGE, newAge), 2);
            }
        }
    }

    /**
     * Examples: any half at age 4 gives false. An upper half at age 2 over a lower half at age 2
     * gives true. A lower half at age 1 under a block that is neither air nor this crop gives
     * false.
     */
    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        // A fully grown half refuses bonemeal; an upper half also requires a non-ripe crop block
        // below it, and a lower half room above it.
        if (state.m_61143_(AGE) >= MAX_AGE) return false;
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            // If upper, check lower
            BlockState belowState = world.m_8055_(pos.m_7495_());
            return belowState.m_60713_(this) && belowState.m_61143_(AGE) < MAX_AGE;
        }
        return hasRoomAbove(world, pos);
    }

    /** The lower half grows only into an empty space or its own upper half, so no other block is replaced. */
    private boolean hasRoomAbove(LevelReader level, BlockPos pos) {
        return level.m_46859_(pos.m_7494_()) || level.m_8055_(pos.m_7494_()).m_60713_(this);
    }

    /**
     * This method returns true for every input, so it adds no random chance of its own.
     */
    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        // An upper half redirects to the block below it, so bonemeal on either half advances the
        // same lower half and then its upper half.
        BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
        BlockState lowerState = world.m_8055_(lowerPos);
        int age = lowerState.m_61143_(AGE);

        // At MAX_AGE nothing changes. For example, age 3 becomes 4 in both halves. Unlike the
        // chance-based step, this path makes no light or room check.
        if (age < MAX_AGE) {
            int newAge = age + 1;
            world.m_7731_(lowerPos, lowerState.m_61124_(AGE, newAge), 2);

            // Also create or update the upper part
            BlockPos abovePos = lowerPos.m_7494_();
            BlockState aboveState = world.m_8055_(abovePos);
            // If the space above holds no crop block, a new upper half is placed there at the new
            // age.
            if (!aboveState.m_60713_(this)) {
                world.m_7731_(abovePos,
                        this.m_49966_().m_61124_(AGE, newAge).m_61124_(HALF, DoubleBlockHalf.UPPER),
                        2);
            } else {
                world.m_7731_(abovePos, aboveState.m_61124_(AGE, newAge), 2);
            }
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When f_46443_ is set, the use reports SUCCESS without changing the crop, so harvesting
        // runs only when that flag is not set.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // Only a clicked half already at MAX_AGE can harvest. Younger crops fall through to the
        // inherited handling.
        if (state.m_61143_(AGE) == MAX_AGE) {
            BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
            BlockState lowerState = level.m_8055_(lowerPos);
            BlockState upperState = level.m_8055_(lowerPos.m_7494_());


            // The ripe check is repeated on the lower half, because the clicked half may be the
            // upper one. A ripe upper half over a lower half that is missing or not ripe harvests
            // nothing.
            if (lowerState.m_60713_(this) && lowerState.m_61143_(AGE) == MAX_AGE) {
                // A bound of 4 adds 0 to 3, so 2 to 5 fruit drop at the lower position.
                int amount = 2 + level.f_46441_.m_188503_(4);
                ItemStack fruit = new ItemStack(ModItems.STARFRUIT.get(), amount);
                m_49840_(level, lowerPos, fruit);
                level.m_5594_(null, lowerPos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0f, 1.0f);

                // Both halves go back to age 3, one step below ripe. The plant then fruits again
                // after one more growth step instead of starting over.
                level.m_7731_(lowerPos, lowerState.m_61124_(AGE, 3), 3);

                if (upperState.m_60713_(this)) {
                    level.m_7731_(lowerPos.m_7494_(), upperState.m_61124_(AGE, 3), 3);
                }

                return InteractionResult.SUCCESS;
            }
            return super.m_6227_(state, level, pos, player, hand, hit);
        }
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    /**
     * When a half is replaced by a different block, its partner is destroyed so that no lone half
     * remains. A change that keeps this block, such as an age update, skips this step.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Handle both parts being broken
        if (state.m_60734_() != newState.m_60734_()) {
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                BlockPos abovePos = pos.m_7494_();
                BlockState aboveState = level.m_8055_(abovePos);
                // Only a matching UPPER half is destroyed, so a crop block holding the wrong half
                // is left in place.
                if (aboveState.m_60713_(this) && aboveState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    level.m_46961_(abovePos, false);
                }
            } else {
                BlockPos belowPos = pos.m_7495_();
                BlockState belowState = level.m_8055_(belowPos);
                if (belowState.m_60713_(this) && belowState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    level.m_46961_(belowPos, false);
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
    /**
     * A lower half that can no longer survive is destroyed together with its upper half. An upper
     * half is destroyed once the block below it is no longer this crop.
     */
    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            if (!state.m_60710_(level, pos)) {
                level.m_46961_(pos, true);
                // Remove upper half
                BlockPos abovePos = pos.m_7494_();
                BlockState aboveState = level.m_8055_(abovePos);
                if (aboveState.m_60713_(this) && aboveState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    level.m_46961_(abovePos, false);
                }
            }
        } else {
            BlockPos belowPos = pos.m_7495_();
            BlockState belowState = level.m_8055_(belowPos);
            if (!belowState.m_60713_(this)) {
                level.m_46961_(pos, true);
            }
        }
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
    }
}
