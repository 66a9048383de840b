/*
 * Lets a player with the mango breeze effect hover at the top of a jump, for a time set by the
 * effect level. On each living tick of a player it compares the current Y with last tick's to see
 * whether they are rising. On the tick they stop rising, if the effect is active, no glide is
 * running and the cooldown is spent, it starts a glide. During a glide it swaps their velocity for
 * a flat 0.2 push toward their input, holds them at the peak height and spawns particles, counting
 * down until the glide state is cleared. Per-player state lives in the weak-keyed maps, and
 * logging out clears it.
 */
package net.sellalio.extravagantdelight.core.registry.event;

import java.util.Map;

import com.google.common.collect.MapMaker;

import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extravagantdelight")
public class MangoBreezeHandler {
    
    // Each map holds one entry per player object: the client's copy and the server's copy of the
    // same player tick on their own threads, so each keeps its own state, and a player object
    // that is gone drops out.

    // 存储玩家滑翔tick的Map
    private static final Map<Player, Integer> glideTicksMap = new MapMaker().weakKeys().makeMap();
    
    // 存储玩家是否在地面的前一tick状态
    private static final Map<Player, Boolean> wasOnGroundMap = new MapMaker().weakKeys().makeMap();
    
    // 存储玩家上一tick的Y坐标
    private static final Map<Player, Double> lastYPosMap = new MapMaker().weakKeys().makeMap();
    
    // 存储玩家在最高点的Y坐标
    private static final Map<Player, Double> peakYMap = new MapMaker().weakKeys().makeMap();
    
    // 存储玩家是否正在滑翔
    private static final Map<Player, Boolean> isGlidingMap = new MapMaker().weakKeys().makeMap();
    
    // 存储玩家上一tick是否在上升
    private static final Map<Player, Boolean> wasAscendingMap = new MapMaker().weakKeys().makeMap();
    
    // 防止滑翔期间再次触发响应
    private static final Map<Player, Integer> jumpCooldownMap = new MapMaker().weakKeys().makeMap();
    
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
        
        // 初始化地图数据
        if (!wasOnGroundMap.containsKey(player)) {
            // wasOnGroundMap doubles as the marker that a player is set up, and the other maps get
            // their first values here, so the get calls below never see null for them.
            wasOnGroundMap.put(player, true);
            lastYPosMap.put(player, player.m_20186_());
            isGlidingMap.put(player, false);
            wasAscendingMap.put(player, false);
            jumpCooldownMap.put(player, 0);
        }
        
        // 检查玩家是否拥有芒果风buff
        boolean hasEffect = player.m_21023_(EDModEffects.MANGO_BREEZE.get());
        boolean isOnGround = wasOnGroundMap.get(player);
        double lastYPos = lastYPosMap.get(player);
        boolean isGliding = isGlidingMap.get(player);
        boolean wasAscending = wasAscendingMap.get(player);
        int jumpCooldown = jumpCooldownMap.get(player);
        
        double deltaY = player.m_20186_() - lastYPos;
        // A rise of more than 0.01 blocks since last tick counts as ascending; the first tick
        // after setup sees a delta of 0.
        boolean isCurrentlyAscending = deltaY > 0.01;
        
        // 更新状态
        wasOnGroundMap.put(player, Math.abs(deltaY) < 0.1 && player.m_20184_().f_82480_ <= 0);
        // Last Y and the ascending flag are stored before any glide moves the player.
        lastYPosMap.put(player, player.m_20186_());
        wasAscendingMap.put(player, isCurrentlyAscending);
        
        // 更新跳跃冷却
        if (jumpCooldown > 0) {
            // The trigger below tests the value read before this decrement, so a cooldown of 10
            // blocks the next 10 ticks.
            jumpCooldownMap.put(player, jumpCooldown - 1);
        }
        
        // 检测跳跃到达顶点（开始下落的时刻）
        if (wasAscending && !isCurrentlyAscending && hasEffect && !isGliding && jumpCooldown == 0) {
            // 检测到跳跃到达顶点开始下落，触发滑翔
            MobEffectInstance effectInstance = player.m_21124_(EDModEffects.MANGO_BREEZE.get());
            // Amplifier 0 gives 60 ticks, 1 gives 200, and every higher level 300.
            int amplifier = effectInstance.m_19564_();
            
            int glideDuration;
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
            
            // Starting a glide sets its length, the gliding flag that blocks a second trigger, the
            // height to hold and the cooldown.
            glideTicksMap.put(player, glideDuration);
            isGlidingMap.put(player, true);
            peakYMap.put(player, player.m_20186_());
            jumpCooldownMap.put(player, JUMP_COOLDOWN);
        }
        
        // 处理活跃的滑翔效果
        if (glideTicksMap.containsKey(player)) {
            // A count of 60 hovers for 60 ticks, reading 60 down to 1; the tick that reads 0
            // removes the count and the peak and clears the flag, so the next fall from a jump can
            // trigger again.
            int ticksLeft = glideTicksMap.get(player);
            
            if (ticksLeft > 0) {
                // 获取输入
                float forward = player.f_20902_;
                float strafe = player.f_20900_;
                
                // 获取视角方向（偏航角）
                float yaw = player.m_146908_();
                double yawRad = Math.toRadians(yaw);
                
                // 计算基础方向（沿视角）
                double forwardX = -Math.sin(yawRad);
                // At yaw 0 forward is (0, 1), along +Z, and right is (1, 0), along +X; the input
                // is laid over these.
                double forwardZ = Math.cos(yawRad);
                
                // 计算侧向方向（垂直于视角）
                double rightX = Math.cos(yawRad);
                double rightZ = Math.sin(yawRad);
                
                // 根据玩家输入计算移动方向
                double moveX = forwardX * forward + rightX * strafe;
                double moveZ = forwardZ * forward + rightZ * strafe;
                
                // 归一化
                double length = Math.sqrt(moveX * moveX + moveZ * moveZ);
                // Scaling to length 1 keeps a diagonal as fast as a straight move: forward 1 and
                // strafe 1 give (1, 1), length about 1.414, then about (0.707, 0.707); with no
                // input the length is 0, the vector stays zero and the player stops in place.
                if (length > 0) {
                    moveX /= length;
                    moveZ /= length;
                }
                
                // 应用速度
                float speed = 0.2f;
                
                // 设置速度，保持Y轴为0（水平漂浮）
                player.m_20334_(moveX * speed, 0, moveZ * speed);
                
                // 将Y坐标设置为最高点，保持水平
                double peakY = peakYMap.get(player);
                // Only drift of more than 0.1 from the peak is pulled back, so small moves don't
                // reset the position each tick.
                if (Math.abs(player.m_20186_() - peakY) > 0.1) {
                    player.m_6034_(player.m_20185_(), peakY, player.m_20189_());
                }
                
                // 生成芒果粒子效果（每2 tick生成一次）
                if (ticksLeft % 2 == 0) {
                    // 在玩家脚下生成粒子
                    for (int i = 0; i < 5; i++) {
                        // Five particles are scattered within 0.25 of the player's X and Z, 0.2
                        // below their Y, then one goes at body height.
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
                glideTicksMap.put(player, ticksLeft - 1);
            } else {
                // 滑翔结束，清理
                glideTicksMap.remove(player);
                peakYMap.remove(player);
                isGlidingMap.put(player, false);
            }
        }
    }
    
    /**
     * 玩家登出时清理
     */
    @SubscribeEvent
    public static void onPlayerLoggedOut(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes every map entry of the player leaving, so its state goes at once.
        Player player = event.getEntity();
        glideTicksMap.remove(player);
        wasOnGroundMap.remove(player);
        lastYPosMap.remove(player);
        peakYMap.remove(player);
        isGlidingMap.remove(player);
        wasAscendingMap.remove(player);
        jumpCooldownMap.remove(player);
    }
}
