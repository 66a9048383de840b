// Stand-in for Cosmopolitan's DoublePopsicleItem (not the real class): eating one half leaves the single popsicle.
package com.gumillea.cosmopolitan.common.item;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class DoublePopsicleItem extends NeapolitanIceCreamItem {
    private final Supplier<? extends Item> single;

    public DoublePopsicleItem(Properties properties, boolean inBowl, int freezeTicks, Supplier<? extends Item> single) {
        super(properties, inBowl, freezeTicks);
        this.single = single;
    }

    @Override
    protected ItemStack leftover() {
        return new ItemStack(single.get());
    }
}
