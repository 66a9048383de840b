// Stand-in for Minecraft 1.20.1's ParticleType (not the real class): a registered kind of particle.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter (always showing the particle) is not modelled. */
    protected ParticleType(boolean overrideLimiter) {
    }
}
