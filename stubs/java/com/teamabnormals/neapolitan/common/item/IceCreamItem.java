// Stand-in for Neapolitan's IceCreamItem (not the real class): ice cream that chills the eater by 200 frozen ticks and leaves a bowl.
package com.teamabnormals.neapolitan.common.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class IceCreamItem extends Item {
    public IceCreamItem(Properties properties) {
        super(properties);
    }

    /** finishUsingItem: +200 frozen ticks, eats it; the bowl replaces an emptied stack or goes to the player. */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        entity.m_146917_(entity.m_146888_() + 200);
        return ItemUtils.handBack(super.m_5922_(stack, level, entity), entity, new ItemStack(Items.f_42399_));
    }
}
