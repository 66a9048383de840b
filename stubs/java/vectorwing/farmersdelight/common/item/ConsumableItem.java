// Stand-in for Farmer's Delight's ConsumableItem (not the real class): food that hands back its container when eaten.
package vectorwing.farmersdelight.common.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.Level;

public class ConsumableItem extends Item {
    public ConsumableItem(Properties properties, boolean hasFoodEffectTooltip) {
        this(properties, hasFoodEffectTooltip, false);
    }

    /** The tooltip flags only choose tooltip lines, which nothing here shows. */
    public ConsumableItem(Properties properties, boolean hasFoodEffectTooltip, boolean hasCustomTooltip) {
        super(properties);
    }

    /** finishUsingItem: eats (food and effects), then the crafting remainder replaces an emptied stack or goes to the player. */
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack container = getCraftingRemainingItem(stack);
        return ItemUtils.handBack(super.m_5922_(stack, level, entity), entity, container);
    }
}
