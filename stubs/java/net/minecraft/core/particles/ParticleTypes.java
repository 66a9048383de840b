// Stand-in for Minecraft 1.20.1's ParticleTypes (not the real class): the vanilla particle types Extravagant Delight spawns.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<>(false) { });
    /** CLOUD */
    public static final SimpleParticleType f_123796_ = register("cloud", new SimpleParticleType(false));
    /** POOF */
    public static final SimpleParticleType f_123759_ = register("poof", new SimpleParticleType(false));
    /** SNOWFLAKE */
    public static final SimpleParticleType f_175821_ = register("snowflake", new SimpleParticleType(false));

    /** Host: loads the class so the types above are registered. */
    public static void bootstrap() {
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", name), type);
        return type;
    }
}
