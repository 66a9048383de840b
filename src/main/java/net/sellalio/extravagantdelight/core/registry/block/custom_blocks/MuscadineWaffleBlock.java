/*
 * A placed waffle whose STAGE value, 0 to 5, picks one of six precomputed boxes that grow one unit
 * taller per stage. When player.m_6144_() is true, the side where f_46443_ is false gives the
 * player one MUSCADINE_WAFFLE, plays a sound and lowers STAGE by one. At stage 0 it removes the
 * block instead. Placement always starts at stage 0, and the pick item is one MUSCADINE_WAFFLE at
 * any stage.
 */
package net.sellalio.extravagantdelight.core.registry.block.custom_blocks;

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
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MuscadineWaffleBlock extends Block {
    /**
     * STAGE is used directly as an index into SHAPES, so its range 0..5 must stay matched to the
     * array length of 6.
     */
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 5);

    private static final VoxelShape[] SHAPES = new VoxelShape[6];

    static {
        // stage 0 → HEIGHT = 1
        SHAPES[0] = Block.m_49796_(4.5, 0, 4.5, 11.5, 1, 11.5);

        // stage 1–5 → HEIGHT = stage + 1
        for (int s = 1; s < 6; s++) {
            // For example, s = 3 gives a box from y 0 to 4; together with the stage 0 line, this
            // fills every index 0..5.
            SHAPES[s] = Block.m_49796_(4.5, 0, 4.5, 11.5, s + 1, 11.5);
        }
    }


    public MuscadineWaffleBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state sets STAGE to 0, the same as placement, so a fresh state uses the
        // smallest box.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(STAGE, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // STAGE must be added here so that states can carry it; the m_61124_ and m_61143_ calls on
        // STAGE rely on this.
        builder.m_61104_(STAGE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The context is ignored, so a waffle placed this way sits at stage 0 and yields exactly
        // one item before it is removed.
        return this.m_49966_().m_61124_(STAGE, 0);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The bounded property range keeps this index inside the six-entry array.
        return SHAPES[state.m_61143_(STAGE)];
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Without the m_6144_() condition nothing happens, and PASS leaves the click to other
        // handling.
        if(!player.m_6144_()) return InteractionResult.PASS;
        // The item, sound and state change happen only where f_46443_ is false, while SUCCESS is
        // returned on both sides.
        if (!world.f_46443_) {
            // Give player a single waffle stack item
            ItemStack waffle = new ItemStack(ModItems.MUSCADINE_WAFFLE.get(), 1);

            // If the inventory add returns false, the same stack goes to m_36176_ instead.
            if (!player.m_150109_().m_36054_(waffle)) player.m_36176_(waffle, false);

            // Play sound
            world.m_5594_(null, pos, SoundEvents.f_12642_, SoundSource.BLOCKS, 1f, 1f);

            int current = state.m_61143_(STAGE);
            // For example, stage 2 is set to 1 with flag 3, and stage 0 removes the block, so a
            // stage-n waffle gives n + 1 items in total.
            if(current > 0) {
                world.m_7731_(pos, state.m_61124_(STAGE, current - 1), 3);
            } else {
                world.m_7471_(pos, false);
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Empty override: random ticks do nothing to this block.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
    }

    @Override
    public ItemStack m_7397_(BlockGetter world, BlockPos pos, BlockState state) {
        return new ItemStack(ModItems.MUSCADINE_WAFFLE.get());
    }
}
