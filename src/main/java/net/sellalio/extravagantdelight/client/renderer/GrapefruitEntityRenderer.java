package net.sellalio.extravagantdelight.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.sellalio.extravagantdelight.client.model.ModModelLayers;
import net.sellalio.extravagantdelight.core.registry.entity.GrapefruitEntity;
import net.sellalio.extravagantdelight.core.registry.entity.model.GrapefruitEntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws every GrapefruitEntity with the model baked from ModModelLayers.GRAPEFRUIT and one fixed
 * texture.
 */
public class GrapefruitEntityRenderer extends EntityRenderer<GrapefruitEntity> {
    private final GrapefruitEntityModel model;
    private final ResourceLocation texture;

    public GrapefruitEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Bake the model from its registered layer
        this.model = new GrapefruitEntityModel(context.m_174023_(ModModelLayers.GRAPEFRUIT));
        this.texture = new ResourceLocation("extravagantdelight", "textures/entity/grapefruit.png");
    }

    @Override
    public void m_7392_(GrapefruitEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Must be matched by the pop before super is called, or the translate, rotations and scale
        // would carry into later rendering.
        poseStack.m_85836_(); // Push pose
        
        // Set position - raise slightly to appear like it's floating
        poseStack.m_85837_(0.0D, 0.25D, 0.0D);
        
        // Create a dynamic spinning effect with multiple axes
        float ageInTicks = entity.f_19797_ + partialTicks;
        
        // Y-axis rotation (horizontal spinning)
        poseStack.m_252781_(Axis.f_252436_.m_252977_(ageInTicks * 10.0F));
        
        // X-axis rotation (forward/backward tilt)
        poseStack.m_252781_(Axis.f_252529_.m_252977_(ageInTicks * 7.5F));
        
        // Z-axis rotation (side to side tilt)
        poseStack.m_252781_(Axis.f_252403_.m_252977_(ageInTicks * 5.0F));
        
        // Scale the model to an appropriate size to represent a grapefruit
        float scale = 0.5F;
        // Scaling comes after the translate, so the 0.25 raise is not halved. The three rotations
        // compound in Y, X, Z order.
        poseStack.m_85841_(scale, scale, scale);
        
        // Get the proper vertex consumer for rendering
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110452_(this.texture));
        
        // Render with the proper parameters
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        
        poseStack.m_85849_(); // Pop pose
        // Called after the pop, so the base renderer sees the untransformed pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(GrapefruitEntity entity) {
        return this.texture;
    }
}
