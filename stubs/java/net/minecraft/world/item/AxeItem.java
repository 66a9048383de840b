// Stand-in for Minecraft 1.20.1's AxeItem (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;

public class AxeItem extends Item {
    public AxeItem(Item.Properties properties) {
        super(properties);
    }

    /** useOn: strips the block through Forge's tool-modified-state hook of the clicked block. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        // No sound, axe damage, scraping or wax removal here, unlike Minecraft.
        BlockState stripped = state.m_60734_().getToolModifiedState(state, context, ToolActions.AXE_STRIP, false);
        if (stripped == null) {
            return InteractionResult.PASS;
        }
        if (!level.f_46443_) {
            level.m_7731_(pos, stripped, 11);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
