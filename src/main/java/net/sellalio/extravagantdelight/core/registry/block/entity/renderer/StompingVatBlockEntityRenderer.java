/*
 * Draws the items held by a stomping vat inside its block, in a small grid that sinks as the
 * stomping work advances. The render entry divides the block entity's stand ticks by
 * REQUIRED_TICKS, caps the result at 1, and passes that fraction with the item list to
 * renderItems. renderItems turns the whole grid to match the vat's FACING, then places, shrinks
 * and draws each non-empty stack. Matching m_85836_ and m_85849_ calls bracket each stack's
 * transforms and, outside those, the facing rotation, so they must stay paired.
 */
package net.sellalio.extravagantdelight.core.registry.block.entity.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.sellalio.extravagantdelight.core.registry.block.StompingVatBlock;
import net.sellalio.extravagantdelight.core.registry.block.entity.StompingVatBlockEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Renderer for Stomping Vat items.
 * Animates items being stomped like a press.
 */
public class StompingVatBlockEntityRenderer implements BlockEntityRenderer<StompingVatBlockEntity> {

    /**
     * Taken from the provider context once at construction and reused for every stack drawn.
     */
    private final ItemRenderer itemRenderer;

    public StompingVatBlockEntityRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemRenderer = ctx.m_234447_();
    }

    @Override
    public void m_6922_(StompingVatBlockEntity blockEntity, float partialTick,
                        PoseStack poseStack, MultiBufferSource buffer,
                        int packedLight, int packedOverlay) {
        Level level = blockEntity.m_58904_();
        // Without a level nothing is drawn; renderItems also hands this level to the item draw
        // call.
        if (level == null) return;

        // Calculate animation progress
        float workProgress = Math.min(1.0f, (float) blockEntity.getStandTicks() / StompingVatBlockEntity.REQUIRED_TICKS);

        // Render items with progress animation
        renderItems(blockEntity, blockEntity.getItems(), poseStack, buffer, level, packedLight, packedOverlay, workProgress);
    }

    private void renderItems(StompingVatBlockEntity blockEntity, List<ItemStack> items,
                             PoseStack poseStack, MultiBufferSource buffer,
                             Level level, int packedLight, int packedOverlay, float progress) {
        // An empty list returns before the outer m_85836_, so that call and the closing m_85849_
        // stay matched.
        if (items.isEmpty()) return;

        poseStack.m_85836_();

        // Get block facing direction to pick the rotation
        Direction facing = blockEntity.m_58900_().m_61143_(StompingVatBlock.FACING);
        float yRotation;
        // SOUTH leaves the grid unturned, WEST and EAST turn it a quarter each way, and NORTH,
        // like any other value, turns it half round.
        switch (facing) {
            case SOUTH -> yRotation = 0;
            case WEST -> yRotation = -90;
            case EAST -> yRotation = 90;
            default -> yRotation = 180;
        }

        // Apply center and rotation
        poseStack.m_85837_(0.5, 0.0, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yRotation));
        // Shifting to the centre, turning, then shifting back makes the turn pivot on the block's
        // middle, so the grid stays inside the vat.
        poseStack.m_85837_(-0.5, 0.0, -0.5);

        // Render each item
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            // Empty slots are skipped but i still advances, so each slot keeps its own grid cell;
            // for example, slot 3 stays in the back-right cell even if slots 0 to 2 are empty.
            if (stack.m_41619_()) continue;

            poseStack.m_85836_();
            // Position items in a 2x2 grid
            float x = 0.5f + (i % 2) * 0.3f - 0.15f;
            // Cells sit 0.3 apart around the centre: i=0 gives (0.35, 0.35), i=1 (0.65, 0.35), i=2
            // (0.35, 0.65) and i=3 (0.65, 0.65); a fifth item at i=4 would land at z=0.95.
            float z = 0.5f + (i / 2) * 0.3f - 0.15f;
            // Animation: items go down as progress increases (press effect)
            float y = 0.1f - (progress * 0.2f);

            // The height falls linearly from 0.1 at progress 0 to -0.1 at progress 1, so halfway
            // through stomping the items sit at 0.0.
            poseStack.m_252880_(x, y, z);
            // Scale down the item
            poseStack.m_85841_(0.6f, 0.6f, 0.6f);
            // Rotate slightly for variation
            poseStack.m_252781_(Axis.f_252436_.m_252977_(45));
            // Render the item
            itemRenderer.m_269128_(stack, ItemDisplayContext.GROUND, packedLight, OverlayTexture.f_118083_,
                    poseStack, buffer, level, 0);

            // Closes this stack's transforms so its offset and scale do not carry over to the next
            // item.
            poseStack.m_85849_();
        }

        poseStack.m_85849_();
    }
}
