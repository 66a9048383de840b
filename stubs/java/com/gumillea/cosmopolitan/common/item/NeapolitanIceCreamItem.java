// Stand-in for Cosmopolitan's NeapolitanIceCreamItem (not the real class): a frozen treat that adds frozen ticks and may leave a bowl.
package com.gumillea.cosmopolitan.common.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class NeapolitanIceCreamItem extends Item {
    private final boolean inBowl;
    private final int freezeTicks;

    /** inBowl: eating leaves a bowl; freezeTicks: added to the eater's frozen ticks. */
    public NeapolitanIceCreamItem(Properties properties, boolean inBowl, int freezeTicks) {
        super(properties);
        this.inBowl = inBowl;
        this.freezeTicks = freezeTicks;
    }

    /** What is left in the hand after eating one. */
    protected ItemStack leftover() {
        return inBowl ? new ItemStack(Items.f_42399_) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        entity.m_146917_(entity.m_146888_() + freezeTicks);
        ItemStack left = leftover();
        return ItemUtils.handBack(super.m_5922_(stack, level, entity), entity, left);
    }
}
