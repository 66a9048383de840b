package net.sellalio.extravagantdelight.core.registry.effect;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

/**
 * Beneficial effect giving a movement-speed boost only while on sand.
 */
public class RefreshedEffect extends MobEffect {
    /**
     * Fixed UUID lets the same modifier be found and removed later; changing it orphans modifiers
     * already applied.
     */
    private static final UUID SPEED_MODIFIER_UUID = UUID.fromString("3ea298af-a6c7-45ed-b33c-ef433ce8880f");
    private static final int CHECK_INTERVAL = 10; // Ticks between sand checks

    public RefreshedEffect() {
        // Positive effect (blue color)
        super(MobEffectCategory.BENEFICIAL, 0x8FE3FF);
    }

    /**
     * Adds the boost immediately if the effect starts on sand rather than waiting for the next
     * check.
     */
    @Override
    public void m_6385_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        if (isOnSand(entity)) {
            // MULTIPLY_BASE 0.7 adds 70% of base speed, e.g. base 0.1 becomes 0.17.
            entity.m_21051_(Attributes.f_22279_).m_22118_(
                    new AttributeModifier(SPEED_MODIFIER_UUID, "RefreshedSpeedBoost", 0.7, AttributeModifier.Operation.MULTIPLY_BASE));
        }
    }

    /**
     * Always clears the modifier on removal, whether or not it was added.
     */
    @Override
    public void m_6386_(LivingEntity entity, AttributeMap attributeMap, int amplifier) {
        entity.m_21051_(Attributes.f_22279_).m_22120_(SPEED_MODIFIER_UUID);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Check every 10 ticks
        return duration % CHECK_INTERVAL == 0;
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        boolean onSand = isOnSand(entity);
        // Checking first avoids adding a second modifier with the same UUID.
        boolean hasModifier = entity.m_21051_(Attributes.f_22279_)
                .m_22111_(SPEED_MODIFIER_UUID) != null;

        if (onSand && !hasModifier) {
            entity.m_21051_(Attributes.f_22279_).m_22118_(
                    new AttributeModifier(SPEED_MODIFIER_UUID, "RefreshedSpeedBoost", 0.7, AttributeModifier.Operation.MULTIPLY_BASE));
        } else if (!onSand && hasModifier) {
            entity.m_21051_(Attributes.f_22279_).m_22120_(SPEED_MODIFIER_UUID);
        }
    }

    /**
     * Checks if the entity is standing on a sand block, or on a non-full block that rests on sand.
     */
    private boolean isOnSand(LivingEntity entity) {
        Level level = entity.m_9236_();
        BlockPos below = entity.m_20183_().m_7495_();
        BlockState state = level.m_8055_(below);

        // Check if directly on sand
        if (isSandBlock(state)) {
            return true;
        }

        // If the block below isn't a full block, check the block beneath it
        if (!state.m_60838_(level, below)) {
            // Covers slabs, carpets and similar non-full blocks lying on sand.
            BlockState adjacentBelow = level.m_8055_(below.m_7495_());
            return isSandBlock(adjacentBelow);
        }

        return false;
    }

    /**
     * Checks if a block should be considered a sand block for the effect.
     */
    private boolean isSandBlock(BlockState state) {
        return state.m_204336_(Tags.Blocks.SAND);
    }
}
