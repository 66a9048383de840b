/*
 * Registers client rendering for the grapefruit entity and the stomping vat block entity on the
 * mod event bus. It also supplies the grapefruit model's layer definition, so that renderer can
 * bake the model by its layer key.
 */
package net.sellalio.extravagantdelight.client.renderer;

import net.sellalio.extravagantdelight.client.model.ModModelLayers;
import net.sellalio.extravagantdelight.core.registry.block.entity.ModBlockEntities;
import net.sellalio.extravagantdelight.core.registry.block.entity.renderer.StompingVatBlockEntityRenderer;
import net.sellalio.extravagantdelight.core.registry.entity.ModEntities;
import net.sellalio.extravagantdelight.core.registry.entity.model.GrapefruitEntityModel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEntityRenderers {

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.GRAPEFRUIT.get(), GrapefruitEntityRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.STOMPING_VAT.get(), StompingVatBlockEntityRenderer::new);
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // GrapefruitEntityRenderer bakes ModModelLayers.GRAPEFRUIT in its constructor, so this
        // definition must stay registered under that same key. Otherwise the renderer finds no
        // model to bake.
        event.registerLayerDefinition(ModModelLayers.GRAPEFRUIT, GrapefruitEntityModel::createBodyLayer);
    }
}
