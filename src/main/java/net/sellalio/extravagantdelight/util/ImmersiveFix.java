/*
 * Registers, on the Forge event bus, a reload listener whose prepare step does nothing and whose
 * apply step calls tags() on the Forge block registry. Because the listener is added on every
 * AddReloadListenerEvent, the call repeats on each data reload.
 */
package net.sellalio.extravagantdelight.util;

import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "extravagantdelight")
public class ImmersiveFix {

    @SubscribeEvent
    public static void preloadTags(AddReloadListenerEvent event) {
        event.addListener(new SimplePreparableReloadListener<Void>() {
            @Override
            protected Void m_5944_(ResourceManager resourceManager, ProfilerFiller profiler) {
                // Nothing is prepared, so the apply step always receives null as its Void
                // argument.
                return null;
            }

            @Override
            protected void m_5787_(Void object, ResourceManager resourceManager, ProfilerFiller profiler) {
                // The returned value is discarded; only the call itself runs.
                ForgeRegistries.BLOCKS.tags();
            }
        });
    }
}
