// Stand-in for Minecraft 1.20.1's ModelPart (not the real class): cubes and child parts drawn through a PoseStack.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    /** x, y, z offset (in 1/16 block) and xRot, yRot, zRot (radians). */
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    /** visible. */
    public boolean f_104207_ = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /** getChild. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** render. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        if (!f_104207_) return;
        poseStack.m_85836_();
        poseStack.m_252880_(f_104200_ / 16f, f_104201_ / 16f, f_104202_ / 16f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        // Cubes are always drawn here, while Minecraft's ModelPart has a skipDraw flag that leaves
        // a part's own cubes out but still draws its children.
        for (Cube cube : cubes) cube.emit(poseStack.m_85850_(), consumer, light, overlay, r, g, b, a);
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, light, overlay, r, g, b, a);
        poseStack.m_85849_();
    }

    /** A box: 8 corners, 6 textured faces in the usual box-uv layout. */
    public static final class Cube {
        // Corner index bits: 1 = max x, 2 = max y, 4 = max z.
        private static final int[][] FACES = {{0, 1, 5, 4}, {6, 7, 3, 2}, {4, 6, 2, 0}, {0, 2, 3, 1}, {1, 3, 7, 5}, {5, 7, 6, 4}};
        private static final float[][] NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        private final float[][] corners = new float[8][];
        private final float[][] uvs;

        /**
         * One grow value widens every axis and nothing is mirrored, while Minecraft's Cube takes
         * separate x, y and z growth and a mirror flag that swaps the x sides and their faces.
         */
        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow, float texWidth, float texHeight) {
            for (int i = 0; i < 8; i++) {
                corners[i] = new float[] {
                        ((i & 1) == 0 ? x - grow : x + w + grow) / 16f,
                        ((i & 2) == 0 ? y - grow : y + h + grow) / 16f,
                        ((i & 4) == 0 ? z - grow : z + d + grow) / 16f};
            }
            // u1, v1, u2, v2 per face: down, up, west, north, east, south.
            float[][] raw = {
                    {u + d, v, u + d + w, v + d}, {u + d + w, v, u + d + w + w, v + d},
                    {u, v + d, u + d, v + d + h}, {u + d, v + d, u + d + w, v + d + h},
                    {u + d + w, v + d, u + d + w + d, v + d + h}, {u + d + w + d, v + d, u + 2 * d + 2 * w, v + d + h}};
            uvs = new float[6][];
            for (int f = 0; f < 6; f++) {
                uvs[f] = new float[] {raw[f][0] / texWidth, raw[f][1] / texHeight, raw[f][2] / texWidth, raw[f][3] / texHeight};
            }
        }

        void emit(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
            Matrix4f matrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();
            for (int f = 0; f < 6; f++) {
                Vector3f n = normalMatrix.transform(new Vector3f(NORMALS[f])).normalize();
                float[] uv = uvs[f];
                for (int k = 0; k < 4; k++) {
                    float[] c = corners[FACES[f][k]];
                    Vector4f p = matrix.transform(new Vector4f(c[0], c[1], c[2], 1));
                    float tu = k == 0 || k == 3 ? uv[0] : uv[2];
                    float tv = k < 2 ? uv[1] : uv[3];
                    consumer.m_5954_(p.x, p.y, p.z, r, g, b, a, tu, tv, overlay, light, n.x, n.y, n.z);
                }
            }
        }
    }
}
