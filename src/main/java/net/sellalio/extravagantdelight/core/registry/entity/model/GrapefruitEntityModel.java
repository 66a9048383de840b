/*
 * Client model for GrapefruitEntity: createBodyLayer describes one textured cube, the constructor
 * takes the root built from such a layer, and m_7695_ draws that single part with the pose, light,
 * overlay and colour the caller supplies.
 */
package net.sellalio.extravagantdelight.core.registry.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.sellalio.extravagantdelight.core.registry.entity.GrapefruitEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * A single 8-pixel cube centred on the origin; the renderer does all the spinning and scaling.
 */
public class GrapefruitEntityModel extends EntityModel<GrapefruitEntity> {
    private final ModelPart grapefruit;

    public GrapefruitEntityModel(ModelPart root) {
        // The name must match the one given to m_171599_ in createBodyLayer.
        this.grapefruit = root.m_171324_("grapefruit");
    }

    /**
     * Registered for ModModelLayers.GRAPEFRUIT; the texture is 32x16, the cube's faces starting at 0,0.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // With texture offset 0,0, an 8x8x8 cube unfolds to 2*(8+8)=32 pixels wide and 8+8=16
        // tall, which is why the layer below is 32x16.
        root.m_171599_("grapefruit", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 32, 16);
    }

    /**
     * Left empty, so the part keeps its fixed pose whatever the entity's state.
     */
    @Override
    public void m_6973_(GrapefruitEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        grapefruit.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
