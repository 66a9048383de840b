package net.sellalio.extravagantdelight.core.registry.effect;

import java.util.List;

import net.sellalio.extravagantdelight.core.registry.ModParticles;
import net.sellalio.extravagantdelight.core.registry.sound.ModSounds;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Beneficial effect that removes arrows, snowballs, eggs and fireballs inside a cube just ahead of
 * the entity, every tick.
 */
public class AcidArmamentEffect extends MobEffect {

    public AcidArmamentEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x00FF00); // Acid green
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        // Collection runs on both sides, but all effects and removal happen only server-side.
        Level level = entity.m_9236_();

        // Scale area based on effect level (3x3, 5x5, 7x7)
        int areaSize = 3 + (amplifier * 2); // 3, 5, or 7
        // Half the edge length, so level 0 gives a cube spanning 1.5 blocks each way from the
        // centre (3 blocks across).
        float halfSize = areaSize / 2.0f;

        Vec3 lookVec = entity.m_20154_();
        // Centre is one block along the horizontal look components and raised half the eye height;
        // vertical look is ignored.
        Vec3 center = entity.m_20182_().m_82520_(
                lookVec.f_82479_ * 1.0, // slightly forward
                entity.m_20192_() / 2.0,
                lookVec.f_82481_ * 1.0
        );

        AABB area = new AABB(
                center.f_82479_ - halfSize, center.f_82480_ - halfSize, center.f_82481_ - halfSize,
                center.f_82479_ + halfSize, center.f_82480_ + halfSize, center.f_82481_ + halfSize
        );

        // Only these four projectile types are matched; any other projectile passes through, and so
        // do the entity's own, which start inside the cube.
        List<Entity> projectiles = level.m_6443_(Entity.class, area, e ->
                (e instanceof AbstractArrow
                        || e instanceof Snowball
                        || e instanceof ThrownEgg
                        || e instanceof Fireball)
                        && ((Projectile) e).m_19749_() != entity
        );

        for (Entity projectile : projectiles) {
            // The cast to ServerLevel below relies on this client check.
            if (!level.m_5776_()) {
                level.m_5594_(null, projectile.m_20183_(),
                        ModSounds.ACID_DISSOLVE.get(), SoundSource.PLAYERS,
                        1.0f, 1.0f);

                // Spawn particles
                 // Particles are placed relative to the entity, not the projectile, so every
                 // removed projectile spawns them at the same spot.
                 Vec3 particlePos = new Vec3(
                       entity.m_20185_() + lookVec.f_82479_ * 1.0,
                         entity.m_20186_() + 1.4,
                        entity.m_20189_() + lookVec.f_82481_ * 1.0
                );


                // One particle at level 0, two at level 1, and so on; zero speed and spread keep
                // them at one point.
                int particleCount = 1 + amplifier; // More particles at higher level
                ((ServerLevel) level).m_8767_(ModParticles.ACID_PROTECT.get(),
                        particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_,
                        particleCount, 0, 0, 0, 0);

                // Removal comes last so the sound position is read before the projectile is
                // discarded.
                projectile.m_146870_();
            }
        }
    }

    /**
     * Always true so projectiles are checked every tick.
     */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
