/*
 * Extends Farmer's Delight's ConsumableItem. The constructor sets m_41495_ to Items.f_42399_ and
 * m_41487_ to 1 on the given properties. m_5922_ adds 200 to the eater's m_146888_ value and then
 * chooses which stack to return.
 */
package net.sellalio.extravagantdelight.compat.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

import vectorwing.farmersdelight.common.item.ConsumableItem;

public class IceCreamItem extends ConsumableItem{

    public IceCreamItem(Item.Properties props){
        super(
            props
                .m_41495_(Items.f_42399_)
                .m_41487_(1),
                false,
                false
        );
    }

    @Override
    @NotNull
    public ItemStack m_5922_(@NotNull ItemStack stack, @NotNull Level level, LivingEntity livingEntity) {
        // livingEntity is dereferenced here with no null check, so a null eater throws before
        // either branch runs.
        livingEntity.m_146917_(livingEntity.m_146888_()+200);
        // Only a Player whose f_35937_ flag is true reaches the parent's m_5922_. Every other
        // Player, and every non-player, gets a new Items.f_42399_ stack instead.
        if(livingEntity instanceof Player player){
            if(player.m_150110_().f_35937_){
                return super.m_5922_(stack, level, livingEntity);
            }else{
                return new ItemStack(Items.f_42399_);
            }
        }
        return new ItemStack(Items.f_42399_);
    }


    

}
