/*
 * Mod entry point. The constructor attaches each registry class's deferred register to the mod
 * event bus. It adds compat content only for the partner mods that are loaded. It then subscribes
 * itself to the same bus so that commonSetup runs during common setup. Registration has to happen
 * here because deferred registers must be on the mod bus before the registry events fire.
 */
package net.sellalio.extravagantdelight;

import net.sellalio.extravagantdelight.compat.fluid.cosmopolitan.CLCompatFluids;
import net.sellalio.extravagantdelight.compat.notice.BrewinCosmopolitanCompat;
import net.sellalio.extravagantdelight.compat.notice.BrewinNeapolitanCompat;
import net.sellalio.extravagantdelight.compat.notice.CosmopolitanCompat;
import net.sellalio.extravagantdelight.compat.notice.JEICompat;
import net.sellalio.extravagantdelight.core.registry.ModCreativeModeTabs;
import net.sellalio.extravagantdelight.core.registry.ModMenuTypes;
import net.sellalio.extravagantdelight.core.registry.ModParticles;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.entity.ModBlockEntities;
import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.sellalio.extravagantdelight.core.registry.entity.ModEntities;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.core.registry.sound.ModSounds;
import net.sellalio.extravagantdelight.recipe.ModRecipes;
import net.sellalio.extravagantdelight.world.feature.ModFeatures;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("extravagantdelight")
public class ExtravagantDelight {

    public ExtravagantDelight() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // ModBlocks is registered first. Initialising its class runs every withItem call, and each
        // of those hands a block item to ModItems.registerWithTab, before ModItems is attached on
        // the next line.
        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModCreativeModeTabs.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModEntities.register(modEventBus);
        EDModEffects.register(modEventBus);
        // Menu types expose their deferred register directly, so it is attached here without a
        // register helper.
        ModMenuTypes.MENU_TYPES.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticles.register(modEventBus);
        ModFeatures.register(modEventBus);
        ModRecipes.register(modEventBus);

        // Compat content registers only when the mods it builds on are loaded.
        ModList mods = ModList.get();
        if (mods.isLoaded("cosmopolitan")) {
            CosmopolitanCompat.init(modEventBus);
            CLCompatFluids.register(modEventBus);
        }
        if (mods.isLoaded("brewinandchewin") && mods.isLoaded("cosmopolitan")) {
            BrewinCosmopolitanCompat.init(modEventBus);
        }
        if (mods.isLoaded("brewinandchewin") && mods.isLoaded("neapolitan")) {
            BrewinNeapolitanCompat.init(modEventBus);
        }
        // Registers this instance rather than the class, because commonSetup is a non-static
        // @SubscribeEvent method; without this call commonSetup never runs.
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent event) {
        // JEI setup runs here rather than in the constructor, so it happens after registration has
        // finished.
        JEICompat.setup();
    }
}
