// Stand-in for Minecraft 1.20.1's ServerPlayer (not the real class): only what Extravagant Delight calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The concrete player: a test makes one in a ServerLevel and drives it through the host methods below. */
public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** tick: the player's tick, then its open menu sends its changes to the client, as the game does each tick. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36096_ != null) f_36096_.m_38946_();
    }

    /** Host: right-click with the item in a hand (the item's use hook); the hand takes the returned stack. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41682_(m_9236_(), this, hand);
        m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /** Host: right-click on a block: the block's use hook first (skipped when sneaking with something in hand), then the item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.m_82425_();
        BlockState state = m_9236_().m_8055_(pos);
        ItemStack stack = m_21120_(hand);
        boolean skipBlock = m_6144_() && (!m_21205_().m_41619_() || !m_21206_().m_41619_());
        // No Forge RightClickBlock event or onItemUseFirst, unlike the game.
        if (!skipBlock) {
            InteractionResult result = state.m_60734_().m_6227_(state, m_9236_(), pos, this, hand, hit);
            if (result.m_19077_()) {
                return result;
            }
        }
        if (stack.m_41619_() || m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        return stack.m_41661_(new UseOnContext(this, hand, hit));
    }

    /** Host: the player breaks a block: the block's m_5707_, the removal, then m_6240_ with the held tool. */
    public boolean breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        BlockEntity blockEntity = m_9236_().m_7702_(pos);
        state.m_60734_().m_5707_(m_9236_(), pos, state, this);
        boolean removed = m_9236_().m_7471_(pos, false);
        // Runs whatever the tool; the game needs a harvestable block and posts BreakEvent first.
        if (removed) {
            state.m_60734_().m_6240_(m_9236_(), this, pos, state, blockEntity, m_21205_().m_41777_());
        }
        return removed;
    }

    /** Host: bone meal on a block, as the game does it: valid target, success roll, perform; one bone meal used. */
    public boolean applyBoneMeal(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (!(state.m_60734_() instanceof BonemealableBlock block) || !block.m_7370_(m_9236_(), pos, state, false)) {
            return false;
        }
        ServerLevel level = (ServerLevel) m_9236_();
        if (block.m_214167_(level, level.f_46441_, pos, state)) {
            block.m_214148_(level, level.f_46441_, pos, state);
        }
        // Takes no bone meal from the hand, unlike the game.
        return true;
    }

    /** Host: the player leaves the server: Forge's logged-out event on the game bus, then the player leaves its level. */
    public void disconnect() {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(this));
        m_146870_();
    }
}
