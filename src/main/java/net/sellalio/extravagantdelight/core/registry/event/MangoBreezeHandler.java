package net.sellalio.extravagantdelight.core.registry.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extravagantdelight")
public class MangoBreezeHandler {
    
    // 存储玩家滑翔tick的Map
    private static final Map<UUID, Integer> glideTicksMap = new HashMap<>();
    
    // 存储玩家是否在地面的前一tick状态
    private static final Map<UUID, Boolean> wasOnGroundMap = new HashMap<>();
    
    // 存储玩家上一tick的Y坐标
    private static final Map<UUID, Double> lastYPosMap = new HashMap<>();
    
    // 存储玩家在最高点的Y坐标
    private static final Map<UUID, Double> peakYMap = new HashMap<>();
    
    // 存储玩家是否正在滑翔
    private static final Map<UUID, Boolean> isGlidingMap = new HashMap<>();
    
    // 存储玩家上一tick是否在上升
    private static final Map<UUID, Boolean> wasAscendingMap = new HashMap<>();
    
    // 防止滑翔期间再次触发响应
    private static final Map<UUID, Integer> jumpCooldownMap = new HashMap<>();
    
    // 滑翔时间常量（基于tick，20 tick = 1秒）
    private static final int LEVEL_1_DURATION = 60;    // 3秒
    private static final int LEVEL_2_DURATION = 200;   // 10秒
    private static final int LEVEL_3_DURATION = 300;   // 15秒
    private static final int JUMP_COOLDOWN = 10;        // 0.5秒冷却
    
    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        
        UUID playerUUID = player.m_20148_();
        
        // 初始化地图数据
        if (!wasOnGroundMap.containsKey(playerUUID)) {
            wasOnGroundMap.put(playerUUID, true);
            lastYPosMap.put(playerUUID, player.m_20186_());
            isGlidingMap.put(playerUUID, false);
            wasAscendingMap.put(playerUUID, false);
            jumpCooldownMap.put(playerUUID, 0);
        }
        
        // 检查玩家是否拥有芒果风buff
        boolean hasEffect = player.m_21023_(EDModEffects.MANGO_BREEZE.get());
        boolean isOnGround = wasOnGroundMap.get(playerUUID);
        double lastYPos = lastYPosMap.get(playerUUID);
        boolean isGliding = isGlidingMap.get(playerUUID);
        boolean wasAscending = wasAscendingMap.get(playerUUID);
        int jumpCooldown = jumpCooldownMap.get(playerUUID);
        
        double deltaY = player.m_20186_() - lastYPos;
        // Rising means more than 0.01 blocks up since the previous tick.
        boolean isCurrentlyAscending = deltaY > 0.01;
        
        // 更新状态
        wasOnGroundMap.put(playerUUID, Math.abs(deltaY) < 0.1 && player.m_20184_().f_82480_ <= 0);
        lastYPosMap.put(playerUUID, player.m_20186_());
        wasAscendingMap.put(playerUUID, isCurrentlyAscending);
        
        // 更新跳跃冷却
        if (jumpCooldown > 0) {
            // The trigger check below still uses the value read before this decrement.
            jumpCooldownMap.put(playerUUID, jumpCooldown - 1);
        }
        
        // 检测跳跃到达顶点（开始下落的时刻）
        if (wasAscending && !isCurrentlyAscending && hasEffect && !isGliding && jumpCooldown == 0) {
            // 检测到跳跃到达顶点开始下落，触发滑翔
            MobEffectInstance effectInstance = player.m_21124_(EDModEffects.MANGO_BREEZE.get());
            int amplifier = effectInstance.m_19564_();
            
            int glideDuration;
            // Amplifier 0 gives 60 ticks, 1 gives 200, anything higher 300.
            switch (amplifier) {
                case 0:
                    glideDuration = LEVEL_1_DURATION;
                    break;
                case 1:
                    glideDuration = LEVEL_2_DURATION;
                    break;
                default:
                    glideDuration = LEVEL_3_DURATION;
                    break;
            }
            
            glideTicksMap.put(playerUUID, glideDuration);
            isGlidingMap.put(playerUUID, true);
            peakYMap.put(playerUUID, player.m_20186_());
            jumpCooldownMap.put(playerUUID, JUMP_COOLDOWN);
        }
        
        // 处理活跃的滑翔效果
        if (glideTicksMap.containsKey(playerUUID)) {
            int ticksLeft = glideTicksMap.get(playerUUID);
            
            if (ticksLeft > 0) {
                // 获取输入
                float forward = player.f_20902_;
                float strafe = player.f_20900_;
                
                // 获取视角方向（偏航角）
                float yaw = player.m_146908_();
                double yawRad = Math.toRadians(yaw);
                
                // 计算基础方向（沿视角）
                double forwardX = -Math.sin(yawRad);
                double forwardZ = Math.cos(yawRad);
                
                // 计算侧向方向（垂直于视角）
                double rightX = Math.cos(yawRad);
                double rightZ = Math.sin(yawRad);
                
                // 根据玩家输入计算移动方向
                double moveX = forwardX * forward + rightX * strafe;
                double moveZ = forwardZ * forward + rightZ * strafe;
                
                // 归一化
                double length = Math.sqrt(moveX * moveX + moveZ * moveZ);
                if (length > 0) {
                    moveX /= length;
                    moveZ /= length;
                }
                
                // 应用速度
                float speed = 0.2f;
                
                // 设置速度，保持Y轴为0（水平漂浮）
                player.m_20334_(moveX * speed, 0, moveZ * speed);
                
                // 将Y坐标设置为最高点，保持水平
                double peakY = peakYMap.get(playerUUID);
                // Snaps back to the jump apex only once drift exceeds 0.1, avoiding a reposition
                // every tick.
                if (Math.abs(player.m_20186_() - peakY) > 0.1) {
                    player.m_6034_(player.m_20185_(), peakY, player.m_20189_());
                }
                
                // 生成芒果粒子效果（每2 tick生成一次）
                if (ticksLeft % 2 == 0) {
                    // 在玩家脚下生成粒子
                    for (int i = 0; i < 5; i++) {
                        player.m_9236_().m_7106_(
                            ParticleTypes.f_123796_,
                            player.m_20185_() + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                            player.m_20186_() - 0.2,
                            player.m_20189_() + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                            0, 0, 0
                        );
                    }
                    // 在玩家身体中心生成少量粒子
                    player.m_9236_().m_7106_(
                        ParticleTypes.f_123796_,
                        player.m_20185_(),
                        player.m_20186_() + 1.0,
                        player.m_20189_(),
                        0, 0, 0
                    );
                }
                
                // 每tick递减滑翔时间
                glideTicksMap.put(playerUUID, ticksLeft - 1);
            } else {
                // 滑翔结束，清理
                glideTicksMap.remove(playerUUID);
                peakYMap.remove(playerUUID);
                isGlidingMap.put(playerUUID, false);
            }
        }
    }
    
    /**
     * 玩家登出时清理
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes every map entry so a returning player starts fresh in the init branch.
        UUID playerUUID = event.getEntity().m_20148_();
        glideTicksMap.remove(playerUUID);
        wasOnGroundMap.remove(playerUUID);
        lastYPosMap.remove(playerUUID);
        peakYMap.remove(playerUUID);
        isGlidingMap.remove(playerUUID);
        wasAscendingMap.remove(playerUUID);
        jumpCooldownMap.remove(playerUUID);
    }
}
