// Stand-in for Minecraft 1.20.1's ItemUtils (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    /** startUsingInstantly: the player starts using the held item whatever its hunger. */
    public static InteractionResultHolder<ItemStack> m_150959_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /** Host helper (plain name): what eating leaves behind replaces an emptied stack, else goes to the player or is dropped. */
    public static ItemStack handBack(ItemStack result, LivingEntity entity, ItemStack left) {
        if (left.m_41619_()) return result;
        if (result.m_41619_()) return left;
        if (entity instanceof Player player && !player.m_150110_().f_35937_ && !player.m_150109_().m_36054_(left)) {
            player.m_36176_(left, false);
        }
        return result;
    }
}
