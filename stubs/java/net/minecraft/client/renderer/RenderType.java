// Stand-in for Minecraft 1.20.1's RenderType (not the real class): a named render layer, with a texture for entity types.
package net.minecraft.client.renderer;

import java.util.Objects;
import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private static final RenderType CUTOUT = new RenderType("cutout", null);
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);

    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** cutout. */
    public static RenderType m_110463_() {
        return CUTOUT;
    }

    /** translucent. */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    /** entityCutout. */
    public static RenderType m_110452_(ResourceLocation texture) {
        // Each call makes a new object, equal by name and texture, while Minecraft memoizes
        // entityCutout per texture and compares render types by identity.
        return new RenderType("entity_cutout", texture);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType t && t.name.equals(name) && Objects.equals(t.texture, texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
