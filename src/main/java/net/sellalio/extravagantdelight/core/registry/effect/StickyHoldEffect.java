/*
 * Lets an airborne player cling to a solid block on one of the four horizontal sides. Each call
 * for a player whose m_20096_() is false and who is within 0.5 of such a block cuts horizontal
 * motion to a tenth, caps downward motion and zeroes f_19789_. On every fifth f_19797_ value it
 * also plays a sound and spawns quince-jam block particles near the wall. isAdjacentToWall and
 * getWallDirection use the same scan and distance test, so they agree on which wall counts.
 */
package net.sellalio.extravagantdelight.core.registry.effect;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class StickyHoldEffect extends MobEffect {

    public StickyHoldEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x8B4513); // Brown
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player) {
            Vec3 movement = player.m_20184_();

            // Check if player is in air and next to a wall
            if (!player.m_20096_() && isAdjacentToWall(player)) {
                // Dampen horizontal movement to prevent sliding
                double newX = movement.f_82479_ * 0.1;
                // Horizontal motion keeps only 10% per call, for example 0.3 becomes 0.03, so
                // sideways drift dies within a few calls.
                double newZ = movement.f_82481_ * 0.1;
                double newY = movement.f_82480_;

                // Apply slow falling (negative y velocity)
                if (newY < 0) {
                    // Slow falling speed, increasing with level
                    double maxFallSpeed = -0.05 + (amplifier * 0.01);
                    // Math.max keeps the less negative value: at amplifier 0 the cap is -0.05, so
                    // a fall of -0.4 becomes -0.05. Amplifier 5 makes the cap 0.
                    newY = Math.max(newY, maxFallSpeed);

                    // Play sticky slide sound and spawn particles
                    if (player.f_19797_ % 5 == 0) {
                        // Sound and particles happen only while falling, and only when f_19797_ is
                        // divisible by 5. Rising or level motion stays silent.
                        player.m_9236_().m_5594_(null, player.m_20183_(),
                                SoundEvents.f_11968_, SoundSource.BLOCKS, 1.0f, 1.0f);
                        createOrangeParticles(player);
                    }
                }

                player.m_20334_(newX, newY, newZ);
                // f_19789_ is zeroed on every clinging call, so it cannot build up during a wall
                // slide.
                player.f_19789_ = 0.0f;
            }
        }
    }

    private void createOrangeParticles(Player player) {
        Level level = player.m_9236_();

        // Get the direction of the wall the player is sticking to
        Direction wallDirection = getWallDirection(player);

        // Null means no side qualified, and then no particles spawn.
        if (wallDirection != null) {
            // Calculate particle spawn position slightly toward the wall
            Vec3 playerPos = player.m_20182_();
            // Moves the particle origin 0.3 from m_20182_ toward the wall side that was found.
            Vec3 offset = Vec3.m_82528_(wallDirection.m_122436_()).m_82490_(0.3);
            Vec3 particlePos = playerPos.m_82549_(offset);

            // Create particle data with the quince jam block
            BlockParticleOption particleData = new BlockParticleOption(
                    ParticleTypes.f_123794_,
                    ModBlocks.QUINCE_JAM_BLOCK.get().m_49966_()
            );

            // Spawn a few particles
            for (int i = 0; i < 5; i++) {
                // (r - 0.5) * 0.3 centres the jitter on particlePos. Every particle is given zero
                // velocity.
                double offsetX = (level.f_46441_.m_188500_() - 0.5) * 0.3;
                double offsetY = (level.f_46441_.m_188500_() - 0.5) * 0.3;
                double offsetZ = (level.f_46441_.m_188500_() - 0.5) * 0.3;

                level.m_7106_(particleData,
                        particlePos.f_82479_ + offsetX,
                        particlePos.f_82480_ + offsetY,
                        particlePos.f_82481_ + offsetZ,
                        0, 0, 0);
            }
        }
    }


    private boolean isAdjacentToWall(Player player) {
        Level level = player.m_9236_();
        // Sides are scanned in Direction.Plane.HORIZONTAL order. The first side whose block passes
        // m_60804_ and lies within 0.5 ends the scan.
        BlockPos playerPos = player.m_20183_();

        // Check in 4 cardinal directions
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = playerPos.m_121945_(direction);
            BlockState state = level.m_8055_(checkPos);

            // If there's a solid block and player is close to it
            if (state.m_60804_(level, checkPos)) {
                double distanceToWall = getDistanceToWall(player, direction);
                // Distance is measured to the edge of the player's own block. For example z = 10.3
                // gives 0.3 toward NORTH and 0.7 toward SOUTH, so only the nearer half counts. On
                // an exact integer both sides give 0.
                if (distanceToWall <= 0.5) {
                    return true;
                }
            }
        }
        return false;
    }

    private double getDistanceToWall(Player player, Direction direction) {
        switch (direction) {
            case NORTH:
                return player.m_20189_() - Math.floor(player.m_20189_());
            case SOUTH:
                return Math.ceil(player.m_20189_()) - player.m_20189_();
            case WEST:
                return player.m_20185_() - Math.floor(player.m_20185_());
            case EAST:
                return Math.ceil(player.m_20185_()) - player.m_20185_();
            default:
                // Gives 1.0 for any non-horizontal direction, which is above the 0.5 limit, so
                // such a side never counts as a wall.
                return 1.0;
        }
    }

    /**
     * Repeats isAdjacentToWall's scan in the same order, so it returns the same first qualifying
     * side, or null when there is none.
     */
    private Direction getWallDirection(Player player) {
        Level level = player.m_9236_();
        BlockPos playerPos = player.m_20183_();

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos checkPos = playerPos.m_121945_(direction);
            BlockState state = level.m_8055_(checkPos);

            if (state.m_60804_(level, checkPos)) {
                double distanceToWall = getDistanceToWall(player, direction);
                if (distanceToWall <= 0.5) {
                    return direction;
                }
            }
        }
        return null;
    }
}
