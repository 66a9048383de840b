/*
 * Registers Cosmopolitan-based treats for the extravagantdelight namespace. Every item field is
 * created through ModItems.registerWithTab, with food values from EDFoodValues; the one exception,
 * apple candy, takes its values from CLCompatFoodValues. This class's own BLOCKS and ITEMS receive
 * entries only through registerItem and registerBlockItem, and register attaches both. Static
 * fields initialize in source order on first use of the class, so the first call to register also
 * runs every registerWithTab call.
 */
package net.sellalio.extravagantdelight.compat.register;

import com.gumillea.cosmopolitan.common.item.DoublePopsicleItem;
import com.gumillea.cosmopolitan.common.item.NeapolitanIceCreamItem;
import com.teamabnormals.neapolitan.common.item.IceCreamItem;

import java.util.function.Supplier;

import net.sellalio.extravagantdelight.compat.food.CLCompatFoodValues;
import net.sellalio.extravagantdelight.core.registry.item.EDFoodValues;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import vectorwing.farmersdelight.common.item.ConsumableItem;

/**
 * Cosmopolitan Ice Cream Compat
 */
public class CLCompatBlocks{

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "extravagantdelight");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "extravagantdelight");

    //!!!<<<请注意<RegistryObject>中的类型！！！尤其是有同名非final属性时！！！>>>
    public static final RegistryObject<Item> APPLE_CANDY = ModItems.registerWithTab(
        "apple_candy",
        () -> new ConsumableItem(ModItems.foodItem(CLCompatFoodValues.APPLE_CANDY), true)
    );

    /**
     * The seven cone fields share one shape: a Neapolitan IceCreamItem built from that cone's
     * EDFoodValues entry, with m_41487_ set to 1. Only the registry name and the food entry
     * differ.
     */
    public static final RegistryObject<Item> GRAPEFRUIT_ICE_CREAM_CONE = ModItems.registerWithTab(
            "grapefruit_ice_cream_cone",
            () -> new IceCreamItem(ModItems.foodItem(EDFoodValues.GRAPEFRUIT_ICE_CREAM_CONE).m_41487_(1))
    );

    public static final RegistryObject<Item> MUSCADINE_ICE_CREAM_CONE = ModItems.registerWithTab(
        "muscadine_ice_cream_cone",
            () -> new IceCreamItem(ModItems.foodItem(EDFoodValues.MUSCADINE_ICE_CREAM_CONE).m_41487_(1))
    );

    public static final RegistryObject<Item> RHUBARB_ICE_CREAM_CONE = ModItems.registerWithTab(
        "rhubarb_ice_cream_cone",
        ()->new IceCreamItem(ModItems.foodItem(EDFoodValues.RHUBARB_ICE_CREAM_CONE).m_41487_(1))
    );

    public static final RegistryObject<Item> MANGO_ICE_CREAM_CONE = ModItems.registerWithTab(
        "mango_ice_cream_cone",
        ()->new IceCreamItem(ModItems.foodItem(EDFoodValues.MANGO_ICE_CREAM_CONE).m_41487_(1))
    );

    public static final RegistryObject<Item> SLOE_BERRY_ICE_CREAM_CONE = ModItems.registerWithTab(
        "sloe_berry_ice_cream_cone",
        ()->new IceCreamItem(ModItems.foodItem(EDFoodValues.SLOE_BERRY_ICE_CREAM_CONE).m_41487_(1))
    );

    public static final RegistryObject<Item> QUINCE_ICE_CREAM_CONE = ModItems.registerWithTab(
        "quince_ice_cream_cone",
            ()->new IceCreamItem(ModItems.foodItem(EDFoodValues.QUINCE_ICE_CREAM_CONE).m_41487_(1))
    );

    public static final RegistryObject<Item> STARFRUIT_ICE_CREAM_CONE = ModItems.registerWithTab(
        "starfruit_ice_cream_cone",
            () -> new IceCreamItem(ModItems.foodItem(EDFoodValues.STARFRUIT_ICE_CREAM_CONE).m_41487_(1))
    );
    
    /**
     * Builds a Cosmopolitan NeapolitanIceCreamItem from the food properties, true and 200;
     * VINTAGE_ICE_CREAM passes the same pair.
     */
    public static final RegistryObject<Item> EXTRAVAGANT_ICE_CREAM = ModItems.registerWithTab(
        "extravagant_ice_cream",
            ()-> new NeapolitanIceCreamItem(
                ModItems.foodItem(EDFoodValues.EXTRAVAGANT_ICE_CREAM),
                true,
                200
            )
    );

    public static final RegistryObject<Item> VINTAGE_ICE_CREAM = ModItems.registerWithTab(
        "vintage_ice_cream",
            ()-> new NeapolitanIceCreamItem(
                ModItems.foodItem(EDFoodValues.VINTAGE_ICE_CREAM),
                true,
                200
            )
    );
    /**
     * Each double popsicle is a Cosmopolitan DoublePopsicleItem with false and 160, plus the
     * matching single popsicle from ModItems. The RegistryObject itself is passed rather than an
     * Item, so no get() call happens on this line.
     */
    public static final RegistryObject<Item> STARFRUIT_POPSICLE_DOUBLE = ModItems.registerWithTab(
        "starfruit_popsicle_double",
            ()-> new DoublePopsicleItem(
                ModItems.foodItem(EDFoodValues.STARFRUIT_POPSICLE_DOUBLE),
                false,
                160,
                ModItems.STARFRUIT_POPSICLE
            )
    );

    /**
     * Mango variant with the same arguments, paired with ModItems.MANGO_POPSICLE.
     */
    public static final RegistryObject<Item> MANGO_POPSICLE_DOUBLE = ModItems.registerWithTab(
        "mango_popsicle_double",
            ()-> new DoublePopsicleItem(
                ModItems.foodItem(EDFoodValues.MANGO_POPSICLE_DOUBLE),
                false,
                160,
                ModItems.MANGO_POPSICLE
            )
    );

    /**
     * Grapefruit variant paired with ModItems.GRAPEFRUIT_POPSICLE.
     */
    public static final RegistryObject<Item> GRAPEFRUIT_POPSICLE_DOUBLE = ModItems.registerWithTab(
        "grapefruit_popsicle_double",
            ()-> new DoublePopsicleItem(
                ModItems.foodItem(EDFoodValues.GRAPEFRUIT_POPSICLE_DOUBLE),
                false,
                160,
                ModItems.GRAPEFRUIT_POPSICLE
            )
    );

    /**
     * Wraps block.get() in a supplier so the block is looked up only when ITEMS fires, after
     * blocks are registered; an eager get() here would throw because the entry is not yet present.
     * The item gets default properties.
     */
    private static RegistryObject<Item> registerBlockItem(String name, RegistryObject<Block> block) {
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Entries must be added before ITEMS is attached and registration begins, since a
     * DeferredRegister rejects new entries after its registry event has fired.
     */
    public static RegistryObject<Item> registerItem(String name, Supplier<Item> item) {
        return ITEMS.register(name, item);
    }

    /**
     * Attaches BLOCKS before ITEMS; both must be attached during mod construction for their
     * entries to be added.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
    }

    /**
     * Returns an unbuilt FoodProperties.Builder with m_38760_ set to hunger and m_38758_ set to
     * saturation, with no range check. For example, createFood(2, 1.5F) gives the base used by the
     * milkshake helpers.
     */
    public static FoodProperties.Builder createFood(int hunger, float saturation) {
        return new FoodProperties.Builder().m_38760_(hunger).m_38758_(saturation);
    }



}
