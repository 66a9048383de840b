/*
 * Implements a two-block-tall barley crop: each position carries an AGE from 0 to 7 and a HEIGHT
 * of 1 (lower half) or 2 (upper half). Random ticks and bone meal act through grow on the lower
 * half, which updates its age and adds, ages or removes the upper half so both halves share one
 * age from 4 on. The survival, neighbour and removal handlers keep the pair together: losing one
 * half clears the other. A ripe pair yields barley, seeds and experience when either half is
 * broken.
 */
package net.sellalio.extravagantdelight.core.registry.block;

import java.util.Random;

import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BarleyCropBlock extends Block implements BonemealableBlock {

    /**
     * Age 7 is ripe: growth and bone meal stop, and breaking either half yields the harvest only
     * at this age.
     */
    public static final int MAX_AGE = 7;
    public static final IntegerProperty AGE = IntegerProperty.m_61631_("age", 0, MAX_AGE);
    /**
     * 1 marks the lower block, which sits on soil and drives growth; 2 marks the upper block,
     * which must sit on a lower half.
     */
    public static final IntegerProperty HEIGHT = IntegerProperty.m_61631_("height", 1, 2);

    /**
     * Indexed by AGE: the box rises 2 pixels per stage and is a full block from age 4, when the
     * upper half exists. The age 3 entry is never returned, because m_5940_ answers age 3 with a
     * full-height box.
     */
    private static final VoxelShape[] SHAPE_BY_AGE = new VoxelShape[]{
            Block.m_49796_(2, 0, 2, 14, 4, 14),
            Block.m_49796_(2, 0, 2, 14, 6, 14),
            Block.m_49796_(2, 0, 2, 14, 8, 14),
            Block.m_49796_(2, 0, 2, 14, 10, 14),
            Block.m_49796_(2, 0, 2, 14, 16, 14),
            Block.m_49796_(2, 0, 2, 14, 16, 14),
            Block.m_49796_(2, 0, 2, 14, 16, 14),
            Block.m_49796_(2, 0, 2, 14, 16, 14),
    };

    public BarleyCropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0).m_61124_(HEIGHT, 1));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(AGE, HEIGHT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        int age = state.m_61143_(AGE);
        if (age == 3) {
            return Block.m_49796_(2, 0, 2, 14, 16, 14);
        }
        // Math.min keeps the index at 7 or below, matching the eight entries.
        return SHAPE_BY_AGE[Math.min(age, SHAPE_BY_AGE.length - 1)];
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
        // Only the lower half drives growth
        if (state.m_61143_(HEIGHT) == 1) {
            int age = state.m_61143_(AGE);
            // Each tick has a 1 in 25 chance to add one stage, so a seedling needs seven
            // successful rolls to ripen.
            if (age < MAX_AGE && random.m_188503_(25) == 0) {
                grow(world, pos, age + 1);
            }
        }
    }

    /**
     * Callers pass the lower half's position. Example: going from 3 to 4 with air above writes age
     * 4 at pos and a new HEIGHT 2, age 4 block above it.
     */
    private void grow(ServerLevel world, BlockPos pos, int newAge) {
        BlockState oldState = world.m_8055_(pos);
        // From age 4 on the upper half needs the space above: empty, or already an upper half.
        BlockState above = world.m_8055_(pos.m_7494_());
        // Returning here leaves both halves unchanged, so a crop blocked from above stays at its
        // current age.
        if (newAge >= 4 && !above.m_60795_() && !(above.m_60734_() instanceof BarleyCropBlock)) return;
        world.m_46597_(pos, oldState.m_61124_(AGE, newAge));

        // From age 4 on the crop has an upper half that follows the lower half's age
        if (newAge >= 4 && oldState.m_61143_(HEIGHT) == 1) {
            BlockPos abovePos = pos.m_7494_();
            BlockState aboveState = world.m_8055_(abovePos);
            if (aboveState.m_60734_() instanceof BarleyCropBlock && aboveState.m_61143_(HEIGHT) == 2) {
                world.m_46597_(abovePos, aboveState.m_61124_(AGE, newAge));
            } else {
                // The space above is empty here, so a new upper half goes into it.
                world.m_46597_(abovePos, this.m_49966_().m_61124_(AGE, newAge).m_61124_(HEIGHT, 2));
            }
        }

        // A target age below 4 has no upper half, so an existing upper half above a lower half is
        // removed.
        if (newAge < 4 && oldState.m_61143_(HEIGHT) == 1) {
            BlockPos abovePos = pos.m_7494_();
            BlockState aboveState = world.m_8055_(abovePos);
            if (aboveState.m_60734_() instanceof BarleyCropBlock && aboveState.m_61143_(HEIGHT) == 2) {
                world.m_7471_(abovePos, false);
            }
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        // An upper half survives only on a lower half; a lower half survives only on a block in
        // the mod's plantable_on_farmland tag.
        if (state.m_61143_(HEIGHT) == 2) {
            BlockState below = world.m_8055_(pos.m_7495_());
            return below.m_60734_() instanceof BarleyCropBlock && below.m_61143_(HEIGHT) == 1;
        } else {
            BlockState soil = world.m_8055_(pos.m_7495_());
            return soil.m_204336_(BlockTags.create(new ResourceLocation("extravagantdelight", "plantable_on_farmland")));
        }
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Server only: a half that can no longer survive is destroyed with the drop flag true, and
        // a lower half also takes its upper half with the flag false.
        if (!world.f_46443_ && !this.m_7898_(state, world, pos)) {
            world.m_46961_(pos, true);
            if (state.m_61143_(HEIGHT) == 1) {
                BlockPos abovePos = pos.m_7494_();
                BlockState aboveState = world.m_8055_(abovePos);
                if (aboveState.m_60734_() instanceof BarleyCropBlock && aboveState.m_61143_(HEIGHT) == 2) {
                    world.m_46961_(abovePos, false);
                }
            }
        }
        super.m_6861_(state, world, pos, block, fromPos, isMoving);
    }

    @Override
    public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
        // Stays growable until AGE reaches 7, whichever half is targeted.
        return state.m_61143_(AGE) < MAX_AGE;
    }

    @Override
    public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    @Override
    public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
        // Adds one or two stages, capped at 7: age 6 plus 1 plus a roll of 1 gives 8, which is
        // clamped to 7.
        int newAge = Math.min(state.m_61143_(AGE) + 1 + random.m_188503_(2), MAX_AGE);
        // Bone meal on an upper half is sent to the lower half below, so grow always starts from
        // the block on the soil.
        if (state.m_61143_(HEIGHT) == 2) {
            BlockPos belowPos = pos.m_7495_();
            BlockState belowState = world.m_8055_(belowPos);
            if (belowState.m_60734_() instanceof BarleyCropBlock && belowState.m_61143_(HEIGHT) == 1) {
                grow(world, belowPos, newAge);
            }
        } else {
            grow(world, pos, newAge);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Server only, and only when the block becomes a different block, so age changes within
        // the crop skip this.
        if (!world.f_46443_ && !state.m_60734_().equals(newState.m_60734_())) {
            if (state.m_61143_(HEIGHT) == 1) {
                BlockPos abovePos = pos.m_7494_();
                BlockState aboveState = world.m_8055_(abovePos);
                if (aboveState.m_60734_() instanceof BarleyCropBlock && aboveState.m_61143_(HEIGHT) == 2) {
                    // Removing a lower half clears its upper half to air.
                    world.m_46597_(abovePos, Blocks.f_50016_.m_49966_());
                }
            } else if (state.m_61143_(HEIGHT) == 2) {
                BlockPos belowPos = pos.m_7495_();
                BlockState belowState = world.m_8055_(belowPos);
                if (belowState.m_60734_() instanceof BarleyCropBlock && belowState.m_61143_(HEIGHT) == 1) {
                    // Breaking the upper half of a ripe pair drops 1 to 3 barley, 1 to 2 seeds and
                    // an orb of 1 to 3 experience at the lower half before clearing it.
                    if (belowState.m_61143_(AGE) == MAX_AGE) {
                        Random rand = new Random();
                        int barleyAmount = 1 + rand.nextInt(3);
                        int seedsAmount = 1 + rand.nextInt(2);
                        Block.m_49840_(world, belowPos, new ItemStack(ModItems.BARLEY.get(), barleyAmount));
                        Block.m_49840_(world, belowPos, new ItemStack(ModItems.BARLEY_SEEDS.get(), seedsAmount));

                        int xp = 1 + rand.nextInt(3);
                        world.m_7967_(new ExperienceOrb(world, belowPos.m_123341_() + 0.5, belowPos.m_123342_() + 0.5, belowPos.m_123343_() + 0.5, xp));
                    }
                    world.m_46597_(belowPos, Blocks.f_50016_.m_49966_());
                }
            }
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }

    @Override
    public void m_6240_(Level world, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // A ripe lower half broken by a player gives the same 1 to 3 barley, 1 to 2 seeds and 1 to
        // 3 experience.
        if (!world.f_46443_ && state.m_61143_(HEIGHT) == 1 && state.m_61143_(AGE) == MAX_AGE) {
            Random rand = new Random();
            int barleyAmount = 1 + rand.nextInt(3);
            int seedsAmount = 1 + rand.nextInt(2);
            Block.m_49840_(world, pos, new ItemStack(ModItems.BARLEY.get(), barleyAmount));
            Block.m_49840_(world, pos, new ItemStack(ModItems.BARLEY_SEEDS.get(), seedsAmount));

            int xp = 1 + rand.nextInt(3);
            world.m_7967_(new ExperienceOrb(world, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, xp));
        }
        super.m_6240_(world, player, pos, state, blockEntity, tool);
    }
}
