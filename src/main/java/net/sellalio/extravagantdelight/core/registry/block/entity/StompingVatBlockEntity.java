/*
 * Holds up to four single-item inputs and one result for a vat that turns its inputs into a recipe
 * output after 200 ticks of being stood on. The two ItemStackHandlers hold the real contents, and
 * the items list and result field are copies rebuilt in their onContentsChanged hooks. The items
 * list feeds recipe matching, saving and getItems. tickServer, when called on the server, finds a
 * matching recipe and counts ticks while a qualifying player or a hopper below is present, then
 * replaces the inputs with the output. Clients receive the state through the update tag, which is
 * the full save data read back by the same load method.
 */
package net.sellalio.extravagantdelight.core.registry.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.sellalio.extravagantdelight.recipe.ModRecipes;
import net.sellalio.extravagantdelight.recipe.StompingVatInventory;
import net.sellalio.extravagantdelight.recipe.StompingVatRecipe;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.Tags;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class StompingVatBlockEntity extends BlockEntity {

    /**
     * One entry per filled input slot, in slot order, each a copy with count one, so there are at
     * most four entries. Only the input handler's hook rebuilds it, so slot changes made any other
     * way leave it out of step.
     */
    private final List<ItemStack> items = new ArrayList<>();
    /**
     * Copy of the result slot, used by saving and extractItem; empty when nothing is waiting.
     */
    private ItemStack result = ItemStack.f_41583_;
    /**
     * Consecutive ticks with both a recipe and a valid stomper; any missing condition resets it to
     * 0, so progress does not carry over a pause.
     */
    private int standTicks = 0;
    /**
     * 200 ticks is ten seconds at the game's 20 ticks per second; sound and particles pulse every
     * 20 ticks, which gives ten pulses per craft.
     */
    public static final int REQUIRED_TICKS = 200;

    /**
     * Four input slots, each capped at one item and accepting anything; recipe matching decides
     * what is useful, not the slot.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(4) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            m_6596_();
            // The list is rebuilt after every change, skipping empty slots. Example: slots [apple,
            // empty, grape, empty] give the list [apple, grape].
            items.clear();
            for (int i = 0; i < getSlots(); i++) {
                ItemStack stack = getStackInSlot(i);
                if (!stack.m_41619_()) {
                    ItemStack single = stack.m_41777_();
                    single.m_41764_(1);
                    items.add(single);
                }
            }

            // Only the server sends the block update.
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            }
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return true;
        }

        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }
    };

    /**
     * Returned for the top face and the back face, and invalidated together with the output
     * optional.
     */
    private final LazyOptional<IItemHandler> inputOptional = LazyOptional.of(() -> itemHandler);

    /**
     * Single output slot; its hook mirrors the slot into result, so removals by automation are
     * seen by extractItem and by saving.
     */
    private final ItemStackHandler resultHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            m_6596_();
            result = getStackInSlot(0).m_41777_();
        }
    };

    /**
     * Returned for the bottom face, so a block below can pull out the result.
     */
    private final LazyOptional<IItemHandler> outputOptional = LazyOptional.of(() -> resultHandler);

    public StompingVatBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STOMPING_VAT.get(), pos, state);
    }

    /**
     * Returns false on null, empty, or a full vat. The item goes into the first free slot, which
     * may lie before a filled one once automation has taken an input out.
     */
    public boolean addItem(ItemStack stack) {
        // The vat counts as full when the list has four entries, which equals the number of filled
        // slots while the two are in step; this also keeps the free-slot scan below from running
        // past slot 3.
        if (stack == null || stack.m_41619_() || items.size() >= 4) return false;
        // Only one item is split off the caller's stack; the rest stays with the caller.
        ItemStack single = stack.m_41620_(1);
        int freeSlot = 0;
        while (!itemHandler.getStackInSlot(freeSlot).m_41619_()) freeSlot++;
        // Inserting through the handler fires its hook, which adds the item to the list and sends
        // the block update.
        itemHandler.insertItem(freeSlot, single.m_41777_(), false);
        return true;
    }

    /**
     * Hands back the waiting result first, otherwise the input in the highest filled slot, one
     * item per call. Whatever the player's inventory cannot take is dropped by the player. Returns
     * an empty stack when the vat holds nothing.
     */
    public ItemStack extractItem(Player player) {
        if (!result.m_41619_()) {
            ItemStack toReturn = result.m_41777_();
            result = ItemStack.f_41583_;
            // Clearing the slot fires the result handler's hook, which keeps result empty as well.
            resultHandler.setStackInSlot(0, ItemStack.f_41583_);
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
            if (!player.m_150109_().m_36054_(toReturn)) {
                player.m_36176_(toReturn, false);
            }
            return toReturn;
        }

        if (!items.isEmpty()) {
            // The last list entry is the item in the last filled slot, gaps before it included.
            int lastSlot = itemHandler.getSlots() - 1;
            while (itemHandler.getStackInSlot(lastSlot).m_41619_()) lastSlot--;
            ItemStack removed = items.remove(items.size() - 1);
            // Clearing the slot fires the hook, which rebuilds the list from the slots, so the
            // list matches the slots again after the removal above.
            itemHandler.setStackInSlot(lastSlot, ItemStack.f_41583_);
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
            }
            if (!player.m_150109_().m_36054_(removed.m_41777_())) {
                player.m_36176_(removed.m_41777_(), false);
            }
            // A fresh copy is returned, separate from the stack given to the player.
            return removed.m_41777_();
        }

        return ItemStack.f_41583_;
    }


    /**
     * Advances one tick of stomping and does nothing off the server. Each early return resets the
     * counter through setStandTicks.
     */
    public void tickServer() {
        if (!(f_58857_ instanceof ServerLevel server)) return;

        if (items.isEmpty()) {
            setStandTicks(0);
            return;
        }

        Optional<StompingVatRecipe> recipeOpt = getMatchingRecipe();
        if (recipeOpt.isEmpty()) {
            setStandTicks(0);
            return;
        }

        StompingVatRecipe recipe = recipeOpt.get();

        // The box is the block's cell grown by 0.5 sideways and 1.0 up and down, so it includes
        // players standing on top.
        List<Player> players = server.m_45976_(Player.class, new AABB(f_58858_).m_82377_(0.5, 1.0, 0.5));

        // A player qualifies only if m_6047_ holds for them and, when the recipe sets a required
        // item, they hold that item.
        boolean canProcess = players.stream().anyMatch(p -> {
            if (!p.m_6047_()) return false;
            // the required item, if any, must be held in either hand
            if (!recipe.getRequiredItem().m_43947_()) {
                ItemStack main = p.m_21205_();
                ItemStack off = p.m_21206_();
                if (!recipe.getRequiredItem().test(main) && !recipe.getRequiredItem().test(off)) {
                    return false;
                }
            }
            return true;
        });

        BlockEntity below = f_58857_.m_7702_(f_58858_.m_7495_());
        boolean hopperBelow = below instanceof HopperBlockEntity;

        // A hopper below counts as a stomper on its own, even with no player present, when the
        // recipe needs no item or a container on one of the four sides holds that item.
        if (hopperBelow && (recipe.getRequiredItem().m_43947_() || hasRequiredItemInSideHopper(recipe))) {
            canProcess = true;
        }

        if (!canProcess) {
            setStandTicks(0);
            return;
        }

        // While processing goes on, every increment goes through setStandTicks and sends a block
        // update, so clients follow the progress.
        setStandTicks(standTicks + 1);

        // On every 20th tick the vat plays a sound and shows ten particles of the recipe's block;
        // a missing or air block gives no particles.
        if (standTicks % 20 == 0) {
            server.m_5594_(null, f_58858_, SoundEvents.f_11969_, SoundSource.BLOCKS, 1.0F, 1.0F);
            Block particleBlock = BuiltInRegistries.f_256975_.m_7745_(recipe.getParticleBlock());
            if (particleBlock != null && particleBlock != Blocks.f_50016_) {
                server.m_8767_(
                        new BlockParticleOption(ParticleTypes.f_123794_, particleBlock.m_49966_()),
                        f_58858_.m_123341_() + 0.5,
                        f_58858_.m_123342_() + 0.0625,
                        f_58858_.m_123343_() + 0.5,
                        10,
                        0.25,
                        0.25,
                        0.25,
                        0.02
                );
            }
        }

        if (standTicks >= REQUIRED_TICKS) {
            // The output is built from the current inputs before they are cleared below.
            ItemStack output = recipe.m_5874_(new StompingVatInventory(items), server.m_9598_());

            // glass items stay in the vat after processing
            List<ItemStack> preserved = new ArrayList<>();
            for (ItemStack stack : items) {
                if (stack.m_204117_(Tags.Items.GLASS)) {
                    preserved.add(stack.m_41777_());
                }
            }
            items.clear();

            // Clearing each slot fires the hook. The glass copies are then inserted again through
            // addItem, which fills slots from 0 upward.
            for (int i = 0; i < itemHandler.getSlots(); i++) {
                itemHandler.setStackInSlot(i, ItemStack.f_41583_);
            }

            for (ItemStack s : preserved) {
                addItem(s);
            }

            // Each craft uses one required item. The first qualifying player pays from the main
            // hand, else the off hand. A side container pays only when no player paid and a hopper
            // is below.
            if (!recipe.getRequiredItem().m_43947_()) {
                boolean consumed = false;

                for (Player p : players) {
                    if (!p.m_6047_()) continue;
                    ItemStack main = p.m_21205_();
                    ItemStack off = p.m_21206_();
                    if (recipe.getRequiredItem().test(main)) {
                        main.m_41774_(1);
                        consumed = true;
                        break;
                    } else if (recipe.getRequiredItem().test(off)) {
                        off.m_41774_(1);
                        consumed = true;
                        break;
                    }
                }

                if (!consumed && hopperBelow) {
                    consumeFromSideHopper(recipe);
                }
            }

            // Whatever the result slot cannot hold drops one block above the vat's cell. This
            // happens when a different item is already waiting or the slot overflows.
            ItemStack remainder = resultHandler.insertItem(0, output, false);
            if (!remainder.m_41619_()) {
                Containers.m_18992_(server, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 1.0, f_58858_.m_123343_() + 0.5, remainder);
            }

            Block particleBlock = BuiltInRegistries.f_256975_.m_7745_(recipe.getParticleBlock());
            if (particleBlock != null && particleBlock != Blocks.f_50016_) {
                server.m_8767_(
                        new BlockParticleOption(ParticleTypes.f_123794_, particleBlock.m_49966_()),
                        f_58858_.m_123341_() + 0.5,
                        f_58858_.m_123342_() + 0.0625,
                        f_58858_.m_123343_() + 0.5,
                        20,
                        0.25,
                        0.25,
                        0.25,
                        0.05
                );
            }

            server.m_5594_(null, f_58858_, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0F, 1.0F);
            // The counter is reset directly here, without setStandTicks; the block update sent at
            // the end carries the new value.
            standTicks = 0;

            result = resultHandler.getStackInSlot(0).m_41777_();
            m_6596_();
            server.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    /** Sends a block update when the stand ticks change, so the client's copy sinks its items while stomped. */
    private void setStandTicks(int ticks) {
        if (ticks == standTicks) return;
        standTicks = ticks;
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
    }

    /**
     * Checks every slot of any Container on the four horizontal sides, hoppers or not, and stops
     * at the first stack the required ingredient accepts.
     */
    private boolean hasRequiredItemInSideHopper(StompingVatRecipe recipe) {
        for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
            BlockEntity be = f_58857_.m_7702_(f_58858_.m_121945_(dir));
            if (be instanceof Container container) {
                for (int i = 0; i < container.m_6643_(); i++) {
                    if (recipe.getRequiredItem().test(container.m_8020_(i))) return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same north, south, east, west order and shrinks only the first matching stack by
     * one. The stack is written back so the container registers the change.
     */
    private void consumeFromSideHopper(StompingVatRecipe recipe) {
        for (Direction dir : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
            BlockEntity be = f_58857_.m_7702_(f_58858_.m_121945_(dir));
            if (be instanceof Container container) {
                for (int i = 0; i < container.m_6643_(); i++) {
                    ItemStack stack = container.m_8020_(i);
                    if (recipe.getRequiredItem().test(stack)) {
                        stack.m_41774_(1);
                        container.m_6836_(i, stack);
                        return;
                    }
                }
            }
        }
    }

    /**
     * With no level or no inputs, it returns empty without querying the recipe manager. Otherwise
     * it asks for a recipe of the vat type that matches the current list.
     */
    private Optional<StompingVatRecipe> getMatchingRecipe() {
        if (f_58857_ == null || items.isEmpty()) return Optional.empty();
        return f_58857_.m_7465_().m_44015_(ModRecipes.STOMPING_VAT_TYPE.get(), new StompingVatInventory(items), f_58857_);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        items.clear();
        // Tag type 10 reads compound entries, one per saved item.
        ListTag list = nbt.m_128437_("Items", 10);
        List<ItemStack> loaded = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            loaded.add(ItemStack.m_41712_(list.m_128728_(i)));
        }
        items.addAll(loaded);
        // keep the input handler in step with the loaded items
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            // Saved items fill slots 0 upward in order, so any gaps from before saving close up.
            // Setting each slot fires the hook, which rebuilds the list.
            itemHandler.setStackInSlot(i, i < loaded.size() ? loaded.get(i).m_41777_() : ItemStack.f_41583_);
        }
        // The list is then set back to exactly the loaded entries.
        items.clear();
        items.addAll(loaded);
        // A missing tag reads as 0.
        standTicks = nbt.m_128451_("StandTicks");
        result = ItemStack.m_41712_(nbt.m_128469_("Result"));
        // Writing the result slot fires its hook, which refreshes result from the slot.
        resultHandler.setStackInSlot(0, result.m_41777_());
    }

    /**
     * Writes the list rather than the slots, so saved items come out in slot order with no gaps.
     */
    @Override
    public void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        ListTag list = new ListTag();
        for (ItemStack stack : items) {
            CompoundTag itemTag = new CompoundTag();
            stack.m_41739_(itemTag);
            list.add(itemTag);
        }
        nbt.m_128365_("Items", list);
        nbt.m_128405_("StandTicks", standTicks);
        nbt.m_128365_("Result", result.m_41739_(new CompoundTag()));
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the full save data, so a client gets the items, ticks and result
        // in one tag, which handleUpdateTag reads with the load method.
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        // The packet is built from this block entity's update tag and goes out on the block
        // updates sent throughout the class.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // For item handlers, the top face and the face opposite the block's facing reach the
        // inputs, and the bottom face reaches the result. A null side and the remaining faces fall
        // through to the default. Example: if the block faces north, the south face inserts.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (side == Direction.UP) return inputOptional.cast();

            BlockState state = m_58900_();
            if (state.m_61138_(HorizontalDirectionalBlock.f_54117_)) {
                Direction facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
                if (side == facing.m_122424_()) return inputOptional.cast();
            }

            if (side == Direction.DOWN) return outputOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Both optionals are invalidated, so holders stop using the handlers once this block
        // entity's capabilities are invalidated.
        inputOptional.invalidate();
        outputOptional.invalidate();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ItemStack> getItems() { return items; }
    public int getStandTicks() { return standTicks; }
    public ItemStack getResult() { return result; }
}
