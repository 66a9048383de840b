/*
 * Plants a muscadine crop by replacing the clicked block itself rather than the space beside it.
 * The block qualifies when it carries the BlockTags.f_13039_ tag or is a FenceBlock, and an
 * existing MuscadineCropBlock is refused, so a crop is never planted over itself. Success plays a
 * sound, takes one item unless there is no player or f_35937_ is set, and returns
 * m_19078_(level.f_46443_).
 */
package net.sellalio.extravagantdelight.core.registry.item;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.MuscadineCropBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.state.BlockState;

public class MuscadinePipsItem extends Item {
    public MuscadinePipsItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        BlockPos blockPos= pContext.m_8083_();
        BlockState blockState = level.m_8055_(blockPos);

        boolean canPlant=blockState.m_204336_(BlockTags.f_13039_) ||
                blockState.m_60734_() instanceof FenceBlock;

        // Both sides take this path, since no f_46443_ check guards the set; anything else returns
        // FAIL.
        if (canPlant && !(blockState.m_60734_() instanceof MuscadineCropBlock)) {
            level.m_7731_(blockPos, ModBlocks.MUSCADINE_CROP.get().m_49966_(),3);
            level.m_5594_(null,blockPos,SoundEvents.f_11839_, SoundSource.BLOCKS,1.0F, 1.0F);
            ItemStack itemStack = pContext.m_43722_();

            if (pContext.m_43723_() != null && !pContext.m_43723_().m_150110_().f_35937_) {
                itemStack.m_41774_(1);
            }

            return InteractionResult.m_19078_(level.f_46443_);
        }

        return InteractionResult.FAIL;
    }
}
