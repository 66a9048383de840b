// Stand-in for Minecraft 1.20.1's MeshDefinition (not the real class): the root part of a model's mesh.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(new CubeListBuilder(), PartPose.f_171404_);

    /** getRoot. */
    public PartDefinition m_171576_() {
        return root;
    }
}
