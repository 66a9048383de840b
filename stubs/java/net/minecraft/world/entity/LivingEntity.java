// Stand-in for Minecraft 1.20.1's LivingEntity (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.datafixers.util.Pair;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final AttributeMap attributes = new AttributeMap();
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand useHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private float health = 20.0F;
    public float f_20900_;
    public float f_20902_;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** tick: Forge's tick event, the entity tick, effects, item use, then movement (aiStep). */
    @Override
    public void m_8119_() {
        // Forge's tick event can be cancelled to skip the rest of the tick; its result is ignored
        // here, so the tick always continues.
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        super.m_8119_();
        tickEffects();
        if (!useItem.m_41619_() && --useItemRemaining <= 0) {
            completeUsingItem();
        }
        if (m_213877_()) {
            return;
        }
        travel();
    }

    private void tickEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance != null && !instance.m_19552_(this, () -> { })) {
                activeEffects.remove(effect);
                effect.m_6386_(this, attributes, instance.m_19564_());
            }
        }
    }

    /** travel: input pushes the entity along its facing (by its movement speed on the ground, a fifth of it in the air), it moves, then gravity and friction act. */
    private void travel() {
        // Ground friction takes a fixed 0.6 block slipperiness here rather than the slipperiness
        // of the block underneath.
        float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
        if (f_20900_ != 0 || f_20902_ != 0) {
            // In the air the game pushes by a flying speed of 0.02, not by a fifth of the movement
            // speed as here.
            double speed = m_21051_(Attributes.f_22279_).m_22135_() * (m_20096_() ? 1 : 0.2);
            double len = Math.max(1.0, Math.sqrt(f_20900_ * f_20900_ + f_20902_ * f_20902_));
            double sx = f_20900_ / len * speed;
            double sz = f_20902_ / len * speed;
            double sin = Math.sin(m_146908_() * Math.PI / 180.0);
            double cos = Math.cos(m_146908_() * Math.PI / 180.0);
            m_20256_(m_20184_().m_82520_(sx * cos - sz * sin, 0, sz * cos + sx * sin));
        }
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ * friction, (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * friction);
    }

    // effects

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        MobEffectInstance old = activeEffects.get(effect);
        if (old == null) {
            activeEffects.put(effect, instance);
            effect.m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        int oldAmplifier = old.m_19564_();
        if (old.m_19558_(instance)) {
            effect.m_6386_(this, attributes, oldAmplifier);
            effect.m_6385_(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) {
            effect.m_6386_(this, attributes, removed.m_19564_());
        }
        return removed != null;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    // health

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        // Fixed at 20 here; the game reads the max health attribute.
        return 20.0F;
    }

    public void m_21153_(float value) {
        health = Math.max(0.0F, Math.min(value, m_21233_()));
    }

    /**
     * Forge's heal event is not posted here, so listeners cannot change or cancel healing.
     */
    public void m_5634_(float amount) {
        if (health > 0) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    /** hurt: Forge's hurt event may change the damage; at zero health the entity is removed. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        // Unlike the game, no invulnerability time, armour, absorption or Forge attack and damage
        // events apply here, and zero health removes the entity at once without a death sequence.
        m_21153_(health - event.getAmount());
        if (health <= 0) {
            m_146870_();
        }
        return true;
    }

    // hands and item use

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            mainHand = stack;
        } else {
            offHand = stack;
        }
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && useItem.m_41619_()) {
            useItem = stack;
            useHand = hand;
            useItemRemaining = stack.m_41779_();
        }
    }

    /** completeUsingItem: the held stack is replaced by what the item's finishUsingItem returns. */
    protected void completeUsingItem() {
        ItemStack used = useItem;
        useItem = ItemStack.f_41583_;
        m_21008_(useHand, used.m_41671_(m_9236_(), this));
    }

    /** eat: plays the item's eating sound, applies the food's effects (each by its chance) and uses one item. */
    public ItemStack m_5584_(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            // The game varies the eating pitch randomly; here it is fixed at 1.
            level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), stack.m_41720_().m_6061_(), SoundSource.NEUTRAL, 1.0F, 1.0F);
            if (!level.f_46443_) {
                for (Pair<MobEffectInstance, Float> pair : food.m_38749_()) {
                    if (pair.getFirst() != null && level.f_46441_.m_188501_() < pair.getSecond()) {
                        m_7292_(new MobEffectInstance(pair.getFirst()));
                    }
                }
            }
            if (!(this instanceof net.minecraft.world.entity.player.Player p) || !p.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return stack;
    }
}
