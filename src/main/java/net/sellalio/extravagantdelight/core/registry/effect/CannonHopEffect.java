/*
 * Periodically launches a living entity along the horizontal part of its look vector with a fixed
 * upward value of 1.5, launching harder and more often as the amplifier rises. m_6742_ calls
 * launchPlayer whenever f_19797_ is a multiple of the amplifier's interval, and onEffectAdded
 * calls it once straight away. Where m_5776_() is false, launchPlayer sets the motion, sets
 * f_19864_ and plays the hop sound. On the other side it only spawns a smoke burst.
 */
package net.sellalio.extravagantdelight.core.registry.effect;

import net.sellalio.extravagantdelight.core.registry.sound.ModSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CannonHopEffect extends MobEffect {
    public CannonHopEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x4AB545);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        int interval = getIntervalForAmplifier(amplifier);
        // At amplifier 0 the interval is 140, so launches come when f_19797_ is 0, 140, 280 and so
        // on. The test uses f_19797_, not the effect's own duration, so the first periodic launch
        // can land anywhere inside the interval.
        if (entity.f_19797_ % interval == 0) {
            launchPlayer(entity, amplifier);
        }
    }

    public void onEffectAdded(LivingEntity entity, int amplifier) {
        launchPlayer(entity, amplifier);
    }

    private int getIntervalForAmplifier(int amplifier) {
        return switch (amplifier) {
            case 0 -> 140;
            case 1 -> 120;
            case 2 -> 100;
            // Amplifier 2 and above, and any negative amplifier, share the shortest interval of
            // 100.
            default -> 100;
        };
    }

    private double getLaunchPowerForAmplifier(int amplifier) {
        return switch (amplifier) {
            case 0 -> 1.0;
            case 1 -> 2.2;
            case 2 -> 4.4;
            // Unlike the interval, power still rises past amplifier 2: any other value, negatives
            // included, gives 5.0.
            default -> 5.0;
        };
    }

    private void launchPlayer(LivingEntity entity, int amplifier) {
        if (!entity.m_9236_().m_5776_()) {
            Vec3 lookVec = entity.m_20154_();
            double launchPower = getLaunchPowerForAmplifier(amplifier);
            // Only x and z of launchVec are used below, so the 1.5 vertical value never depends on
            // pitch or power.
            Vec3 launchVec = lookVec.m_82490_(launchPower);

            entity.m_20334_(launchVec.f_82479_, 1.5, launchVec.f_82481_);
            entity.f_19864_ = true;

            entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                    ModSounds.HOP_CANNON.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
        } else {
            spawnSmokeBurst(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        }
    }

    private void spawnSmokeBurst(Level level, double x, double y, double z) {

        RandomSource random = level.m_213780_();
        // Each of the 25 particles gets a random angle, with horizontal speed from 0.05 + r * 0.15
        // and upward speed from 0.1 + r * 0.2.
        int particleCount = 25;

        for (int i = 0; i < particleCount; i++) {

            double angle = random.m_188500_() * Math.PI * 2;
            double horizontalSpeed = 0.05 + random.m_188500_() * 0.15;
            double velocityX = Math.cos(angle) * horizontalSpeed;
            double velocityZ = Math.sin(angle) * horizontalSpeed;
            double velocityY = 0.1 + random.m_188500_() * 0.2;
            level.m_7106_(ParticleTypes.f_123759_, x, y, z,
                    velocityX, velocityY, velocityZ);
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
