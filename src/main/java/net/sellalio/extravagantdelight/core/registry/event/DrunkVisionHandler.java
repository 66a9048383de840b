/*
 * Makes nearby monsters glow for players who have the drunk vision effect. The handler runs on
 * every living tick and returns early for anything that is not a player. Every 10 ticks of the
 * player's age it scans a cube around them, whose half-width grows with the effect level, and
 * gives each live monster inside a short glowing effect.
 */
package net.sellalio.extravagantdelight.core.registry.event;

import java.util.List;

import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extravagantdelight")
public class DrunkVisionHandler {

    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // 检查玩家是否有醉雾视效果
        if (player.m_21023_(EDModEffects.DRUNK_VISION.get())) {
            MobEffectInstance effect = player.m_21124_(EDModEffects.DRUNK_VISION.get());
            int amplifier = effect.m_19564_();
            double radius = getRadiusForLevel(amplifier);

            // 每 10 tick（0.5 秒）更新一次
            if (player.f_19797_ % 10 == 0) {
                // Glowing lasts 20 ticks and is given again every 10, so it stays on while a
                // monster is in range and fades within 20 ticks after it leaves or the effect
                // ends.
                revealNearbyHostiles(player, radius);
            }
        }
    }

    /**
     * Linear in the amplifier, so it keeps growing past level 3, e.g. amplifier 4 gives 14.
     */
    private static double getRadiusForLevel(int amplifier) {
        // 等级 0 (Lv.1): 半径 6 格
        // 等级 1 (Lv.2): 半径 8 格
        // 等级 2 (Lv.3): 半径 10 格
        return 6.0 + amplifier * 2.0;
    }

    // 找到附近敌对生物并给予发光
    private static void revealNearbyHostiles(Player player, double radius) {
        Level level = player.m_9236_();
        // A cube, not a sphere: radius 6 reaches 6 blocks along each axis but about 10.4 at a
        // corner.
        AABB searchArea = new AABB(
            player.m_20185_() - radius, player.m_20186_() - radius, player.m_20189_() - radius,
            player.m_20185_() + radius, player.m_20186_() + radius, player.m_20189_() + radius
        );

        // Keeps entities other than the player whose type is in the monster category and that are
        // still alive, so neutral and passive mobs don't glow.
        List<LivingEntity> hostiles = level.m_6443_(LivingEntity.class, searchArea,
            entity -> entity != player && entity.m_6095_().m_20674_() == MobCategory.MONSTER && entity.m_6084_());

        // Each gets duration 20, amplifier 0, not ambient, no particles, icon shown.
        for (LivingEntity hostile : hostiles) {
            // 给予发光效果
            hostile.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 20, 0, false, false, true));
        }
    }
}
