/*
 * A single-stack candy eaten over several uses, counted in the stack's "Bites" tag. Each finished
 * use adds the food values and, where f_46443_ is false, rolls the effects, bumps Bites and
 * returns ItemStack.f_41583_ once Bites reaches maxBites. The three bar methods read the same tag,
 * and hitting an entity also gives it MobEffects.f_19597_.
 */
package net.sellalio.extravagantdelight.core.registry.item;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class LollipopItem extends Item {
    /**
     * Bites needed to finish the lollipop; it is also the divisor in the bar math, so it must be
     * above zero.
     */
    private final int maxBites;
    private final FoodProperties food;

    public LollipopItem(Properties properties, FoodProperties food,int maxBites) {
        super(properties.m_41487_(1).m_41489_(food));
        this.food = food;
        this.maxBites = maxBites;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack,Level level,LivingEntity living) {
        if(living instanceof Player player){
            player.m_36324_().m_38707_(this.food.m_38744_(), this.food.m_38745_());
            if (!level.f_46443_) {
                List<Pair<MobEffectInstance, Float>> list = this.food.m_38749_();

                for (Pair<MobEffectInstance, Float> pair : list) {
                    if (pair.getFirst() != null && level.f_46441_.m_188501_() < pair.getSecond()) {
                        player.m_7292_(new MobEffectInstance(pair.getFirst()));
                    }
                }

                // With maxBites 3 the stored count goes 1, 2, 3, and the third bite returns
                // ItemStack.f_41583_ instead of the stack.
                int bites = stack.m_41784_().m_128451_("Bites") + 1;
                stack.m_41784_().m_128405_("Bites",bites);
                level.m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11970_, SoundSource.PLAYERS, 0.8F, 1.0F);
                if (bites >= this.maxBites) {
                    return ItemStack.f_41583_;
                }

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
        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public boolean m_142522_(ItemStack stack) {
        int bites = stack.m_41784_().m_128451_("Bites");
        // The bar appears only after at least one bite has been stored.
        return bites > 0;
    }

    @Override
    public int m_142158_(ItemStack stack) {
        int bites = stack.m_41784_().m_128451_("Bites");
        // Scales the remaining bites onto 0..13: with maxBites 4 and one bite, 13 - 1 * 13 / 4 =
        // 9.75, which rounds to 10; at four bites it reaches 0.
        return Math.round(13.0F - bites * 13.0F / this.maxBites);
    }

    @Override
    public int m_142159_(ItemStack stack) {
        int bites = stack.m_41784_().m_128451_("Bites");
        float f = (float) (this.maxBites - bites) / this.maxBites;
        // The first argument falls from 1/3 at zero bites to 0 at maxBites; with maxBites 4 and
        // one bite taken, f = 0.75 and the call gets 0.25, 1, 1.
        return Mth.m_14169_(f / 3.0F, 1.0F, 1.0F);
    }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker)
    {
        target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 60, 0));
        return super.m_7579_(stack,target,attacker);
    }

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity)
    {
        // Only where f_46443_ is false: a true m_41519_ returns true before the super call,
        // otherwise m_41524_ is set to 10 and the super result is returned; the other side always
        // reaches the super call.
        if (!player.m_9236_().f_46443_)
            if (player.m_36335_().m_41519_(this))
                return true;
            else
                player.m_36335_().m_41524_(this, 10);
        return super.onLeftClickEntity(stack,player,entity);
    }

    public boolean hasPotionEffectTooltip(ItemStack stack) {
        return true;
    }
}
