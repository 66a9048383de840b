/*
 * Gives a player who has the sweet steal effect life steal on each hit they cause. When any living
 * entity is hurt and the damage source's entity is such a player, the handler picks an amount from
 * the effect level. It lowers the target's health directly by that amount and heals the attacker
 * the same. The hit's own damage is left as it is, so the steal comes on top of it.
 */
package net.sellalio.extravagantdelight.core.registry.event;

import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extravagantdelight")
public class SweetStealHandler {
    
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // 检查伤害来源是否是玩家
        if (!(event.getSource().m_7639_() instanceof Player attacker)) {
            return;
        }
        
        // 检查被攻击者
        LivingEntity target = event.getEntity();
        
        // 检查攻击者是否拥有甜窃效果
        if (!attacker.m_21023_(EDModEffects.SWEET_STEAL.get())) {
            // Without the effect the hit goes through unchanged.
            return;
        }
        
        // 获取甜窃效果等级
        int amplifier = attacker.m_21124_(EDModEffects.SWEET_STEAL.get()).m_19564_();
        
        // 根据等级计算吸血量
        float stealAmount;
        // Amplifier 0, 1 and 2 steal 2, 4 and 6; anything higher goes on by 2 a level.
        switch (amplifier) {
            case 0:
                stealAmount = 2.0f;  // 等级1：吸血2点
                break;
            case 1:
                stealAmount = 4.0f;  // 等级2：吸血4点
                break;
            case 2:
                stealAmount = 6.0f;  // 等级3：吸血6点
                break;
            default:
                // The change below runs only while the target's health is above 0 when this
                // handler sees it, and the target loses health before the attacker gains it, e.g.
                // amplifier 3 takes 8 from the target and heals the attacker 8.
                stealAmount = 2.0f * (amplifier + 1);
        }
        
        // 如果目标还活着，吸血
        if (target.m_21223_() > 0) {
            // 造成伤害
            target.m_21153_(target.m_21223_() - stealAmount);
            
            // 给玩家加血
            attacker.m_5634_(stealAmount);
        }
    }
}
