// Stand-in for Minecraft 1.20.1's CreativeModeTab (not the real class): the builder Extravagant Delight calls, and the host's build of the items a tab lists.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(DisplayItemsGenerator displayItems) {
        this.displayItems = displayItems;
    }

    /** builder */
    public static Builder m_257815_() {
        return new Builder();
    }

    /** Host: the stacks the tab lists, built as the creative inventory does when it shows the tab. */
    public List<ItemStack> buildContents() {
        List<ItemStack> stacks = new ArrayList<>();
        // A repeated item is listed twice here; Minecraft throws when a tab adds the same stack
        // twice.
        displayItems.m_257865_(new ItemDisplayParameters(), item -> stacks.add(new ItemStack(item)));
        return stacks;
    }

    /** Title and icon are taken but not kept: nothing in the host shows a tab. */
    public static class Builder {
        private DisplayItemsGenerator displayItems;

        /** title */
        public Builder m_257941_(Component title) {
            return this;
        }

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(displayItems);
        }
    }

    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    /** What the game hands the generator (enabled features, permissions); nothing the mod reads. */
    public static class ItemDisplayParameters {
    }

    public interface Output {
        /** accept */
        void m_246326_(ItemLike item);
    }
}
