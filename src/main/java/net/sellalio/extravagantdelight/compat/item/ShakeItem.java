/*
 * A Neapolitan DrinkItem that passes its properties straight to the parent and overrides three
 * members with constants: m_8105_ returns 40 for every stack, and m_6023_ and m_6061_ both return
 * SoundEvents.f_11970_.
 */
package net.sellalio.extravagantdelight.compat.item;

import com.teamabnormals.neapolitan.common.item.DrinkItem;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ShakeItem extends DrinkItem {
    public ShakeItem(Item.Properties properties) {
        super(properties);
    }


    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        return 40;
    }

    @NotNull
    @Override
    public SoundEvent m_6023_() {
        return SoundEvents.f_11970_;
    }

    @NotNull
    @Override
    public SoundEvent m_6061_() {
        return SoundEvents.f_11970_;
    }
}
