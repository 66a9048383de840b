package net.sellalio.extravagantdelight.core.registry.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.TickTask;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "extravagantdelight")
public class SorbetItem extends Item {
    /** The server's tasks that wait for their tick, each with the tick it is due. */
    private static final Map<TickTask, Integer> WAITING = new HashMap<>();

    public SorbetItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pEntityLiving) {
        // The super call runs first and may change the stack. The emptiness check below sees its
        // result.
        super.m_5922_(pStack, pLevel, pEntityLiving);
        if (pEntityLiving instanceof Player player) {
            applyFreezingEffect(player, pLevel);
            pEntityLiving.m_5496_(SoundEvents.f_144205_, 0.5F, 1.0F);
            // An empty stack is replaced by the bowl. Otherwise a non-creative player gets a bowl
            // through m_36054_, or through m_36176_ if that returns false.
            if (pStack.m_41619_()) {
                return new ItemStack(Items.f_42399_);
            } else {
                // 如果不是创造模式，给予空碗
                if (!player.m_150110_().f_35937_) {
                    ItemStack bowlStack = new ItemStack(Items.f_42399_);
                    if (!player.m_150109_().m_36054_(bowlStack)) {
                        player.m_36176_(bowlStack, false);
                    }
                }
                return pStack;
            }
        } else {
            return pStack;
        }
    }

    /**
     * m_146917_ gets 140 on both sides. Only the server schedules the follow-up task, 60 ticks
     * later: the server runs a task as soon as it has time, whatever tick the task names, so the
     * task waits in WAITING until the server's tick count reaches it.
     */
    private void applyFreezingEffect(Player pPlayer, Level pLevel) {
        pPlayer.m_146917_(140);
        if (!pLevel.m_5776_()) {
            int due = pLevel.m_7654_().m_129921_() + 60;
            WAITING.put(
                    new TickTask(due, () -> {
                        // Resets to 0 only if m_146888_ is still at least 140 when the task runs.
                        if (pPlayer.m_146888_() >= 140) {
                            pPlayer.m_146917_(0);
                        }
                    }), due
            );
        }
    }

    /** Hands each waiting task to the server at the end of the tick it is due. */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        int now = event.getServer().m_129921_();
        WAITING.entrySet().removeIf(waiting -> {
            if (waiting.getValue() > now) return false;
            event.getServer().m_6937_(waiting.getKey());
            return true;
        });
    }

    @Override
    public SoundEvent m_6061_() {
        return SoundEvents.f_11970_;
    }
}
