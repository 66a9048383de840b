/*
 * Registers the mod's one particle type, acid_protect, on the mod bus through a deferred register.
 */
package net.sellalio.extravagantdelight.core.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "extravagantdelight");

    /**
     * The false argument leaves the particle subject to the client's particle setting.
     * ACID_PROTECT.get() works only after registration has run.
     */
    public static final RegistryObject<SimpleParticleType> ACID_PROTECT = PARTICLE_TYPES.register("acid_protect", () -> new SimpleParticleType(false));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
