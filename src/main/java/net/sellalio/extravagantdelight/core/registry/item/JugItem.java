/*
 * A single-stack drink built around one FoodProperties. Starting use goes through
 * ItemUtils.m_150959_, and finishing it feeds the player, rolls the food's effects and returns a
 * new WOODEN_JUG stack. Crafting also leaves a WOODEN_JUG behind.
 */
package net.sellalio.extravagantdelight.core.registry.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class JugItem extends Item {
   /**
    * The same object is handed to the Properties in the constructor, so the food and effects
    * applied here match what the item's properties carry.
    */
   private final FoodProperties food;

    public JugItem(Properties properties, FoodProperties food) {
        super(properties.m_41487_(1).m_41489_(food));
        this.food = food;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack,Level level,LivingEntity living) {
        // Non-player entities get nothing and keep the stack unchanged; the two food values are
        // added on both sides, before the f_46443_ check.
        if(living instanceof Player player) {
            player.m_36324_().m_38707_(this.food.m_38744_(), this.food.m_38745_());
            if(!level.f_46443_) {
                List<Pair<MobEffectInstance,Float>> list = this.food.m_38749_();
                for (Pair<MobEffectInstance, Float> pair : list) {
                    // Each pair rolls on its own: a pair with chance 0.3 adds a fresh copy of its
                    // effect only when the m_188501_ draw is below 0.3.
                    if (pair.getFirst() != null && level.f_46441_.m_188501_() < pair.getSecond()) {
                        player.m_7292_(new MobEffectInstance(pair.getFirst()));
                    }
                }
                level.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11911_, SoundSource.PLAYERS, 0.8F, 1.0F);
                // Only this branch returns the empty jug; when f_46443_ is true the original stack
                // comes back at the end instead.
                return new ItemStack(ModItems.WOODEN_JUG.get());
            }
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level,player,hand);
    }

    //合成后有剩余物品
    @Override
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return true;
    }

    @Override
    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return new ItemStack(ModItems.WOODEN_JUG.get());
    }
}
