package net.sellalio.extravagantdelight.client.renderer;

import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listens on the Forge bus, client only, because the handlers read the local player and client
 * level.
 */
@Mod.EventBusSubscriber(modid = "extravagantdelight", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DrunkVisionRenderer {
    
    // Track if player is currently dodging
    private static boolean isDodging = false;
    private static int dodgeTicks = 0;
    private static float dodgeDirection = 0;
    
    // Track game time for smooth animation
    private static long lastGameTime = -1;
    
    // Track player movement for bouncy effect
    private static float prevZza = 0; // Forward/backward movement
    private static float prevXxa = 0; // Left/right movement
    
    // Static method to trigger dodge-out animation
    public static void triggerDodgeTilt() {
        isDodging = true;
        dodgeTicks = 0;
        // Tilt toward the side the player is strafing
        dodgeDirection = Minecraft.m_91087_().f_91074_.f_108618_.f_108566_ > 0 ? 1 : -1;
    }

    @SubscribeEvent
    public static void onCameraSetup(ViewportEvent.ComputeCameraAngles event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        
        if (player == null) {
            return;
        }

        // Update previous movement values (using game ticks instead of render frames)
        long currentGameTime = mc.f_91073_.m_46467_();
        // This event fires every rendered frame, so the snapshot is refreshed only when the
        // game-time value changes.
        if (currentGameTime != lastGameTime) {
            prevZza = player.f_20902_;
            prevXxa = player.f_20900_;
            lastGameTime = currentGameTime;
        }
        
        // Handle dodge animation
        if (isDodging) {
            // Counts camera events, not game ticks. The tilt lasts 10 frames, for example about
            // 1/6 second at 60 fps.
            dodgeTicks++;
            
            // Apply a smooth dodge tilt (up to 15 degrees that fades back)
            if (dodgeTicks <= 10) {
                // Sin curve for smooth in/out animation
                float progress = dodgeTicks / 10.0f;
                // progress runs from 0.1 to 1.0. The peak of 15 degrees comes at dodgeTicks 5, and
                // the tilt is back near 0 at dodgeTicks 10.
                float tiltAngle = (float) Math.sin(progress * Math.PI) * 15 * dodgeDirection;
                event.setRoll(event.getRoll() + tiltAngle);
            } else {
                // On the 11th call the flag is cleared and no tilt is added.
                isDodging = false;
            }
        }

        if (player.m_21023_(EDModEffects.DRUNK_VISION.get())) {
            MobEffectInstance effect = player.m_21124_(EDModEffects.DRUNK_VISION.get());
            float duration = effect.m_19557_();
            // Calculate intensity from the remaining duration
            // The wobble only shows during the last 100 ticks, peaking midway
            float durationFactor = Math.min(1.0f, duration / 100.0f); // Normalize duration
            // At 100 or above durationFactor is 1 and sin(pi) is 0, so nothing wobbles. At 50
            // intensity is 0.3, and at 25 it is about 0.21. Intensity stays within 0 to 0.3.
            float intensity = (float) Math.sin(durationFactor * Math.PI) * 0.3f;
            intensity = Math.min(0.5f, intensity); // Cap max intensity
            
            // Apply subtle yaw/pitch movement for drunk effect
            // Slower frequency for more gentle swaying
            float time = mc.f_91073_.m_46467_() + mc.m_91296_();
            
            // Calculate movement magnitude (how much the player is moving)
            // f_20902_ is forward/backward movement
            // f_20900_ is left/right movement
            float moveSpeed = Math.abs(player.f_20902_ - prevZza) + Math.abs(player.f_20900_ - prevXxa);

            // Amplify the bouncy effect based on movement speed
            float bounceIntensity = intensity * (1.0f + moveSpeed * 5.0f);
            
            // Apply yaw (left/right) and pitch (up/down) rotation
            // Using two different sine waves for more natural motion
            float yawWobble = (float) Math.sin(time * 0.8f) * bounceIntensity * 2.0f;
            float pitchWobble = (float) Math.cos(time * 0.6f) * bounceIntensity * 1.5f;
            
            // Apply the rotations
            event.setYaw(event.getYaw() + yawWobble);
            event.setPitch(event.getPitch() + pitchWobble);
        }
    }
    
    /**
     * Applies a subtle pulsing effect to the FOV when the player has drunk vision
     */
    @SubscribeEvent
    public static void onFovSetup(ViewportEvent.ComputeFov event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        
        if (player == null) {
            return;
        }
        
        // Apply subtle FOV pulsing when drunk
        if (player.m_21023_(EDModEffects.DRUNK_VISION.get())) {
            MobEffectInstance effect = player.m_21124_(EDModEffects.DRUNK_VISION.get());
            float duration = effect.m_19557_();
            
            // Calculate intensity based on effect duration
            float durationFactor = Math.min(1.0f, duration / 100.0f);
            float intensity = (float) Math.sin(durationFactor * Math.PI) * 0.3f;
            intensity = Math.min(0.5f, intensity); // Cap max intensity
            
            // Apply very gentle pulsing to FOV
            float time = mc.f_91073_.m_46467_() + mc.m_91296_();
            // At the peak intensity of 0.3 the modifier stays within 1 ± 0.021, so FOV changes by
            // at most about 2.1%.
            float fovModifier = 1.0f + (float) Math.sin(time * 0.4f) * intensity * 0.07f;
            
            // Apply FOV modifier
            double originalFOV = event.getFOV();
            event.setFOV(originalFOV * fovModifier);
        }
    }
}
