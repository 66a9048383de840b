// Stand-in for Minecraft 1.20.1's Items (not the real class): the vanilla items Extravagant Delight names, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    /**
     * No durability here, unlike Minecraft's iron axe.
     */
    public static final Item f_42386_ = register("iron_axe", new AxeItem(new Item.Properties().m_41487_(1)));

    // Plain vanilla items that the mod's recipe data names.
    static {
        for (String name : new String[]{"sugar", "ice", "snowball", "stick", "glass"}) {
            register(name, new Item(new Item.Properties()));
        }
    }

    public static void bootstrap() {
    }

    private static Item register(String name, Item item) {
        BuiltInRegistries.ITEM.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
