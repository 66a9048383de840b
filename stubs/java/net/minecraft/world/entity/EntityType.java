// Stand-in for Minecraft 1.20.1's EntityType (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Entity> PLAYER = vanilla("player", MobCategory.MISC, 0.6F, 1.8F);
    public static final EntityType<Entity> ITEM = vanilla("item", MobCategory.MISC, 0.25F, 0.25F);
    public static final EntityType<Entity> EXPERIENCE_ORB = vanilla("experience_orb", MobCategory.MISC, 0.5F, 0.5F);

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private final String name;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String name) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static EntityType<Entity> vanilla(String name, MobCategory category, float width, float height) {
        EntityType<Entity> type = new EntityType<>(null, category, width, height, name);
        BuiltInRegistries.ENTITY_TYPE.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    /** create: a new entity of this type in the level (not yet added to it). */
    public T m_20615_(Level level) {
        // Vanilla types here have no factory, so this gives null for them; Minecraft creates the
        // entity.
        return factory == null ? null : factory.create(this, level);
    }

    public MobCategory m_20674_() {
        return category;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    @Override
    public String toString() {
        return "EntityType[" + name + "]";
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange: only the client's view of the entity depends on it. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        /** updateInterval: only the client's view of the entity depends on it. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** Forge: only the client's view of the entity depends on it. */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, width, height, name);
        }
    }
}
