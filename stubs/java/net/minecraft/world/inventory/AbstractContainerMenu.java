// Stand-in for Minecraft 1.20.1's AbstractContainerMenu (not the real class): only what Extravagant Delight calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<Map.Entry<ContainerData, Integer>> dataSlots = new ArrayList<>();
    /** Host: the client's copy of a menu the server opened (NetworkHooks.openScreen). */
    public AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        return menuType;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** addDataSlots: each of the data's values becomes a data slot, numbered in the order added. */
    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) dataSlots.add(Map.entry(data, i));
    }

    /** setData: the client's copy receives a data slot's value. */
    public void m_7511_(int id, int value) {
        dataSlots.get(id).getKey().m_8050_(dataSlots.get(id).getValue(), value);
    }

    /** broadcastChanges: every data slot's value goes to the client's copy. */
    public void m_38946_() {
        if (clientCopy == null) return;
        for (int id = 0; id < dataSlots.size(); id++) {
            // Every value is sent on every call and slots are not synced, unlike Minecraft, which
            // sends only changes.
            clientCopy.m_7511_(id, dataSlots.get(id).getKey().m_6413_(dataSlots.get(id).getValue()));
        }
    }

    /** moveItemStackTo: merges into matching stacks, then empty slots, in [start, end); true when anything moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && !in.m_41619_() && ItemStack.m_150942_(in, stack)) {
                    int n = Math.min(stack.m_41613_(), slot.m_5866_(in) - in.m_41613_());
                    if (n > 0) {
                        in.m_41769_(n);
                        stack.m_41774_(n);
                        slot.m_5852_(in);
                        moved = true;
                    }
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), slot.m_5866_(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
