// Stand-in for Minecraft 1.20.1's ItemRenderer (not the real class): records each item it is asked to draw.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.joml.Matrix4f;

public class ItemRenderer {
    /** One renderStatic call: a copy of the stack and of the pose it was drawn with. */
    public record Drawn(ItemStack stack, ItemDisplayContext context, int light, int overlay, Matrix4f pose, int seed) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /** renderStatic. */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffer, Level level, int seed) {
        // Only records the call; Minecraft draws the item.
        drawn.add(new Drawn(stack.m_41777_(), context, light, overlay, new Matrix4f(poseStack.m_85850_().m_252922_()), seed));
    }
}
