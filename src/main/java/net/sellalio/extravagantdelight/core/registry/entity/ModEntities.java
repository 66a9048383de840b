/*
 * Registers the grapefruit entity type under the extravagantdelight namespace through a deferred
 * register, which takes effect once register hooks it onto the mod event bus.
 */
package net.sellalio.extravagantdelight.core.registry.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "extravagantdelight");
    
    /**
     * Miscellaneous type sized 0.5 by 0.5, with tracking range 4 and update interval 10; it sends
     * velocity updates so clients follow the fall between syncs.
     */
    public static final RegistryObject<EntityType<GrapefruitEntity>> GRAPEFRUIT = 
        ENTITIES.register("grapefruit", () -> EntityType.Builder.<GrapefruitEntity>m_20704_(GrapefruitEntity::new, MobCategory.MISC)
            .m_20699_(0.5f, 0.5f)
            .m_20702_(4)
            .m_20717_(10)
            .setShouldReceiveVelocityUpdates(true)
            .m_20712_("grapefruit"));

    /**
     * Must run during mod setup, before anything calls GRAPEFRUIT.get() as GrapefruitEntity.create
     * does.
     */
    public static void register(IEventBus modEventBus) {
        ENTITIES.register(modEventBus);
    }
}
