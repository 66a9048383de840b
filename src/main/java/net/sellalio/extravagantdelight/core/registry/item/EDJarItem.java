/*
 * Lets a drink item be set down as a block and leaves a container behind when used in crafting.
 * Using it on a block builds a BlockPlaceContext and asks the stored placeBlock for a state. That
 * state is written into the position beside the clicked face when the block already there accepts
 * the context. The two crafting overrides together hand back a fresh Items.f_42590_ stack whatever
 * stack goes in.
 */
package net.sellalio.extravagantdelight.core.registry.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.item.DrinkableItem;

public class EDJarItem extends DrinkableItem {
    /**
     * Set once by the constructor; only its m_5573_ result decides what gets placed.
     */
    private final Block placeBlock;

    public EDJarItem(Block block, Item.Properties properties,boolean hasEffects, boolean showTooltip) {
        super(properties, hasEffects, showTooltip);
        this.placeBlock = block;
    }

    //放置对应的方块
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        BlockPlaceContext blockContext = new BlockPlaceContext(context);
        BlockState state = this.placeBlock.m_5573_(blockContext);

        // A null state or a refusal from the block already at pos returns PASS with nothing
        // changed, and no side check is made here, so every side that calls this runs it.
        if (state != null && level.m_8055_(pos).m_60629_(blockContext)) {
            level.m_7731_(pos, state, 3);
            if (context.m_43723_() != null && !context.m_43723_().m_7500_()) {
                context.m_43722_().m_41774_(1);
            }
            level.m_5594_(null,pos,
                    SoundEvents.f_11986_, SoundSource.BLOCKS, 0.7F, 1.0F);

            return InteractionResult.SUCCESS;
        }

        return InteractionResult.PASS;
    }
    //饮用后有剩余物品
    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return new ItemStack(Items.f_42590_);
    }

}
