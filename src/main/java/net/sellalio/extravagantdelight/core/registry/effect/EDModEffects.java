/*
 * Collects eight mob effects in one deferred register under the "extravagantdelight" namespace,
 * each built by its no-argument constructor. The RegistryObject fields are only handles: the
 * effects are created once register hands MOB_EFFECTS to an event bus, so register must run during
 * mod setup before any get() on these fields.
 */
package net.sellalio.extravagantdelight.core.registry.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class EDModEffects {

    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "extravagantdelight");

    public static final RegistryObject<MobEffect> HOTSPOT =
            MOB_EFFECTS.register("hotspot", HotspotEffect::new);
    public static final RegistryObject<MobEffect> SWEET_STEAL =
            MOB_EFFECTS.register("sweet_steal", SweetStealEffect::new);
    public static final RegistryObject<MobEffect> DRUNK_VISION =
            MOB_EFFECTS.register("drunk_vision", DrunkVisionEffect::new);
    /**
     * Changing an id string changes the registry name under which data and commands find the
     * effect.
     */
    public static final RegistryObject<MobEffect> CANNON_HOP = MOB_EFFECTS.register("cannon_hop",CannonHopEffect::new);
    public static final RegistryObject<MobEffect> ACID_ARMAMENT = MOB_EFFECTS.register("acid_armament",AcidArmamentEffect::new);
    public static final RegistryObject<MobEffect> MANGO_BREEZE = MOB_EFFECTS.register("mango_breeze", MangoBreezeEffect::new);
    public static final RegistryObject<MobEffect> STICKY_HOLD = MOB_EFFECTS.register("sticky_hold", StickyHoldEffect::new);
    public static final RegistryObject<MobEffect> REFRESHED = MOB_EFFECTS.register("refreshed", RefreshedEffect::new);

    /**
     * Call this with the mod event bus; until it runs, none of the effects above are registered.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
