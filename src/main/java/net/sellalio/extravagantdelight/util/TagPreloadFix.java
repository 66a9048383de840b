/*
 * On the mod event bus, queues a call to tags() on the Forge block registry through enqueueWork
 * during common setup, discarding the result.
 */
package net.sellalio.extravagantdelight.util;

import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "extravagantdelight", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TagPreloadFix {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            ForgeRegistries.BLOCKS.tags();
        });
    }
}
