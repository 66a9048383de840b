// Stand-in for Farmer's Delight's DrinkableItem (not the real class): a ConsumableItem drunk over 32 ticks.
package vectorwing.farmersdelight.common.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.level.Level;

public class DrinkableItem extends ConsumableItem {
    public DrinkableItem(Properties properties, boolean hasFoodEffectTooltip, boolean hasCustomTooltip) {
        super(properties, hasFoodEffectTooltip, hasCustomTooltip);
    }

    /**
     * Farmer's Delight's class also sets the drink animation.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return 32;
    }

    /** use: starts drinking at once. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }
}
