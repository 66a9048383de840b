// Stand-in for Minecraft 1.20.1's DamageSource (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    private final Entity entity;

    public DamageSource(String type, Entity entity) {
        this.type = type;
        this.entity = entity;
    }

    public Entity m_7639_() {
        return entity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
