/*
 * A rotatable pillar block that always reports itself flammable, with flammability and fire spread
 * both fixed at 5, and that strips specific logs when the held item is an AxeItem. In that case,
 * QUINCE_LOG, QUINCE_WOOD, MANGO_LOG, GRAPEFRUIT_LOG and GRAPEFRUIT_WOOD each map to a stripped
 * block from ModBlocks. Any other block or item falls through to the parent's
 * getToolModifiedState.
 */
package net.sellalio.extravagantdelight.core.registry.block.custom_blocks;

import javax.annotation.Nullable;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

public class ModLogBlock extends RotatedPillarBlock {
    public ModLogBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean isFlammable(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return true;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Flammability here and spread speed below are the same constant, whatever the state,
        // position or face, so changing one leaves the other as it was.
        return 5;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 5;
    }

    @Override
    @Nullable
    public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
        // Only the held item's class is tested, not toolAction or simulate, so every mapping below
        // applies whenever the item is an AxeItem.
        if (context.m_43722_().m_41720_() instanceof AxeItem) {
            // Each result starts from the stripped block's default state and copies f_55923_ from
            // the old state, so the replacement keeps that property's value.
            if (state.m_60713_(ModBlocks.QUINCE_LOG.get()))
                return ModBlocks.STRIPPED_QUINCE_LOG.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
            if (state.m_60713_(ModBlocks.QUINCE_WOOD.get()))
                return ModBlocks.STRIPPED_QUINCE_WOOD.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));

            // The mango log maps to the shared STRIPPED_WARM_LOG, and the grapefruit blocks map to
            // the shared STRIPPED_COLD_LOG and STRIPPED_COLD_WOOD.
            if (state.m_60713_(ModBlocks.MANGO_LOG.get()))
                return ModBlocks.STRIPPED_WARM_LOG.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
            if (state.m_60713_(ModBlocks.GRAPEFRUIT_LOG.get()))
                return ModBlocks.STRIPPED_COLD_LOG.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
            if (state.m_60713_(ModBlocks.GRAPEFRUIT_WOOD.get()))
                return ModBlocks.STRIPPED_COLD_WOOD.get().m_49966_().m_61124_(f_55923_, state.m_61143_(f_55923_));
        }
        // A non-axe item or an unmapped block gets the parent's result, which may be null, as the
        // @Nullable marks.
        return super.getToolModifiedState(state, context, toolAction, simulate);
    }
}
