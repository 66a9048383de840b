/*
 * Sets up client-only rendering once the client setup event fires. Each listed mod block gets a
 * chunk render layer that is not solid, so the transparent pixels in its texture are cut away or
 * blended instead of drawn opaque. The sorbet maker menu type is also bound to the screen class
 * that displays it. Render layers are assigned directly inside the handler, while the screen
 * binding is handed to the event's work queue.
 */
package net.sellalio.extravagantdelight;

import net.sellalio.extravagantdelight.core.registry.ModMenuTypes;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.screen.SorbetMakerScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribes the static handler on the mod event bus and only on the physical client, so these
 * client classes are not registered on a dedicated server. The modid must match the mod's id for
 * the subscription to be found.
 */
@Mod.EventBusSubscriber(modid = "extravagantdelight",
        bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Runs during mod loading after the block and menu registries are filled, so each .get() below
     * resolves to a registered object. The MenuScreens registration is wrapped in enqueueWork
     * because setup events can be dispatched in parallel across mods. The queued lambda then runs
     * on the main thread after this handler returns.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Set render layers for blocks
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.STARFRUIT_CROP.get(), RenderType.m_110463_()); // Cutout
        // Each block in this run is given m_110463_. A block left in the solid layer would draw
        // its see-through texture pixels as opaque, so a new plant, leaf, vine or cake block with
        // gaps in its texture needs a matching line here.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLOURISHING_QUINCE_LEAVES.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FRUIT_QUINCE_LEAVES.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.QUINCE_LEAVES.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.QUINCE_SEEDLING.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.QUINCE_SAPLING.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SLOE_BERRIES.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_STARFRUIT.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_QUINCE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.STARFRUIT_CHEESECAKE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_LUSH_MANGO.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.YOUNG_MANGO_TREE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_BARLEY.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.BARLEY_CROP.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_HOPS.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.HOPS_CROP.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_RHUBARB.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.RHUBARB_CROP.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_MUSCADINE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.MUSCADINE_CROP.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WILD_GRAPEFRUIT.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAPEFRUIT_SEEDLING.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.YOUNG_GRAPEFRUIT_TREE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAPEFRUIT_LEAVES.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAPEFRUIT_VINE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FLOURISHING_GRAPEFRUIT_VINE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.FRUIT_GRAPEFRUIT_VINE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.CLUSTER_GRAPEFRUIT_VINE.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAPEFRUIT_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAPEFRUIT_CAKE.get(), RenderType.m_110463_()); // Cutout
        
        // Functional blocks
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.STOMPING_VAT.get(), RenderType.m_110466_()); // Translucent
        // The stomping vat above uses m_110466_ so that partly transparent pixels blend with
        // whatever is behind them. The sorbet maker, like most other blocks here, only needs fully
        // clear pixels discarded.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SORBET_MAKER.get(), RenderType.m_110463_()); // Cutout
        
        // Preserves blocks with transparent portions
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.SLOE_BERRY_JELLY_BLOCK.get(), RenderType.m_110463_()); // Cutout
        // These jelly, jam and pickled blocks use the same m_110463_ layer as the crops.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.QUINCE_JELLY_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PICKLED_MUSCADINE_GRAPES_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PICKLED_HOPS_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PICKLED_RHUBARB_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PICKLED_MANGOES_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.STARFRUIT_JAM_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.MUSCADINE_JAM_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.MANGO_JAM_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.RHUBARB_JAM_BLOCK.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GRAPEFRUIT_JAM_BLOCK.get(), RenderType.m_110463_()); // Cutout
        
        // Trapdoors use cutout rendering
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.QUINCE_TRAPDOOR.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.WARM_TRAPDOOR.get(), RenderType.m_110463_()); // Cutout
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.COLD_TRAPDOOR.get(), RenderType.m_110463_()); // Cutout
        
        // Client-side setup work
        event.enqueueWork(() -> {
            // Register screens
            MenuScreens.m_96206_(
                ModMenuTypes.SORBET_MAKER.get(),
                (menu, inventory, title) -> new SorbetMakerScreen(menu, inventory, title)
            );
        });
    }
}
