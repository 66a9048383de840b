// Stand-in host helper (no Minecraft counterpart): a MultiBufferSource that keeps every vertex it is given, by render type.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.mojang.blaze3d.vertex.VertexConsumer;

public class RecordingBufferSource implements MultiBufferSource {
    public record Vertex(float x, float y, float z, float u, float v, int overlay, int light) {
    }

    public final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

    @Override
    public VertexConsumer m_6299_(RenderType type) {
        List<Vertex> list = vertices.computeIfAbsent(type, t -> new ArrayList<>());
        return (x, y, z, r, g, b, a, u, v, overlay, light, nx, ny, nz) -> list.add(new Vertex(x, y, z, u, v, overlay, light));
    }
}
