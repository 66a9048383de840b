// Stand-in for Minecraft 1.20.1's Shapes (not the real class): building and joining VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {
    }

    /** empty */
    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    /** block: the full cube. */
    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    /** box, in block units */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Reversed bounds give an empty shape here, but the game throws IllegalArgumentException
        // and gives empty only for flat boxes.
        if (x1 >= x2 || y1 >= y2 || z1 >= z2) return EMPTY;
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    /** or: the union of two shapes. */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        if (a.m_83281_()) return b;
        if (b.m_83281_()) return a;
        List<AABB> all = new ArrayList<>(a.m_83299_());
        all.addAll(b.m_83299_());
        return new VoxelShape(all);
    }

    /** Host: whether a shape fills the whole cube. */
    public static boolean isFullBlock(VoxelShape shape) {
        for (int i = 0; i < 16; i++) {
            if (!coversLayer(shape, Direction.Axis.Y, (i + 0.5) / 16)) return false;
        }
        return true;
    }

    /** Host: whether a shape covers the whole of one face of the cube. */
    public static boolean coversFace(VoxelShape shape, Direction face) {
        double depth = face.m_122430_() + face.m_122429_() + face.m_122431_() > 0 ? 31 / 32.0 : 1 / 32.0;
        return coversLayer(shape, face.m_122434_(), depth);
    }

    /** Every 1/16 cell centre of the plane at the given depth along an axis lies inside some part. */
    private static boolean coversLayer(VoxelShape shape, Direction.Axis axis, double depth) {
        for (int a = 0; a < 16; a++) {
            for (int b = 0; b < 16; b++) {
                double u = (a + 0.5) / 16;
                double v = (b + 0.5) / 16;
                Vec3 p = switch (axis) {
                    case X -> new Vec3(depth, u, v);
                    case Y -> new Vec3(u, depth, v);
                    case Z -> new Vec3(u, v, depth);
                };
                if (shape.m_83299_().stream().noneMatch(box -> box.m_82390_(p))) return false;
            }
        }
        return true;
    }
}
