/*
 * Defines the model layer key that links the grapefruit model's layer definition to the renderer
 * that bakes it.
 */
package net.sellalio.extravagantdelight.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

public class ModModelLayers {
    public static final ModelLayerLocation GRAPEFRUIT = new ModelLayerLocation(
            new ResourceLocation("extravagantdelight", "grapefruit"), "main");
}
