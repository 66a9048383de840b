/*
 * Registers the mod's three sound events on a DeferredRegister that register(eventBus) attaches to
 * the mod bus.
 */
package net.sellalio.extravagantdelight.core.registry.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "extravagantdelight");

    public static final RegistryObject<SoundEvent> ACID_DISSOLVE = sound("acid_dissolve");
    public static final RegistryObject<SoundEvent> GRAPEFRUIT_SQUISH = sound("grapefruit_squish");
    public static final RegistryObject<SoundEvent> HOP_CANNON = sound("hop_cannon");

    private static RegistryObject<SoundEvent> sound(String name) {
        // The event's location repeats the registry name under the mod id, so "grapefruit_squish"
        // becomes extravagantdelight:grapefruit_squish, the name sound definitions refer to.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("extravagantdelight", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
