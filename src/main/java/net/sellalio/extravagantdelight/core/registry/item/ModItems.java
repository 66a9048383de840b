/*
 * Declares the mod's items on one DeferredRegister, and every field goes through registerWithTab,
 * which registers it and appends it to TAB_ITEMS, so the creative tab order is the order of the
 * fields here. Item constructors sit in suppliers, so blocks and food values are read only when
 * Forge runs them at registration, after register(eventBus) has attached ITEMS to the mod bus. jar
 * and foodItem are shorthands for the twelve preserve jars and for food item properties.
 */
package net.sellalio.extravagantdelight.core.registry.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * ITEMS and TAB_ITEMS must stay above every entry: static fields initialise top to bottom, so
     * an entry declared earlier would call registerWithTab while they are still null and fail with
     * a NullPointerException.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "extravagantdelight");

    /**
     * Every item registered through registerWithTab, in order, for the mod's creative tab.
     */
    public static final List<RegistryObject<Item>> TAB_ITEMS = new ArrayList<>();

    // Seeds and fruits that plant their crop.
    public static final RegistryObject<Item> BARLEY_SEEDS = registerWithTab("barley_seeds", () -> new BlockItem(ModBlocks.BARLEY_CROP.get(), new Item.Properties()));
    /**
     * The crop block is read inside the supplier, at item registration, which Forge runs after
     * blocks are registered; reading it while the field initialises would find it unregistered.
     */
    public static final RegistryObject<Item> RHUBARB_SEEDS = registerWithTab("rhubarb_seeds", () -> new BlockItem(ModBlocks.RHUBARB_CROP.get(), new Item.Properties()));
    public static final RegistryObject<Item> HOPS = registerWithTab("hops", () -> new BlockItem(ModBlocks.HOPS_CROP.get(), new Item.Properties()));
    public static final RegistryObject<Item> STARFRUIT = registerWithTab("starfruit", () -> new BlockItem(ModBlocks.STARFRUIT_CROP.get(), new Item.Properties()));
    public static final RegistryObject<Item> SLOE_BERRIES = registerWithTab("sloe_berries", () -> new BlockItem(ModBlocks.SLOE_BERRIES.get(), new Item.Properties()));
    public static final RegistryObject<Item> MUSCADINE_PIPS = registerWithTab("muscadine_pips", () -> new MuscadinePipsItem(new Item.Properties()));

    /**
     * Plain ingredients with default properties; none carries food values.
     */
    public static final RegistryObject<Item> BARLEY = registerWithTab("barley", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> RHUBARB = registerWithTab("rhubarb", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> QUINCE = registerWithTab("quince", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GREEN_MANGO = registerWithTab("green_mango", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LUSH_MANGO = registerWithTab("lush_mango", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> MUSCADINE_GRAPES = registerWithTab("muscadine_grapes", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> GRAPEFRUIT = registerWithTab("grapefruit", () -> new GrapefruitItem(new Item.Properties()));

    public static final RegistryObject<Item> MUSCADINE_WAFFLE = registerWithTab("muscadine_waffle", () -> new MuscadineWaffleItem(new Item.Properties()));
    public static final RegistryObject<Item> WOODEN_JUG = registerWithTab("wooden_jug", () -> new Item(new Item.Properties()));
    /**
     * Only these two pass a FoodProperties straight to their item's constructor; GRAPEFRUIT_SORBET
     * and the popsicles give it through foodItem.
     */
    public static final RegistryObject<Item> MUSCADINE_WINE = registerWithTab("muscadine_wine", () -> new JugItem(new Item.Properties(), EDFoodValues.MUSCADINE_WINE));
    public static final RegistryObject<Item> STARFRUIT_LOLLIPOP = registerWithTab("starfruit_lollipop", () -> new LollipopItem(new Item.Properties(), EDFoodValues.STARFRUIT_LOLLIPOP, 4));
    public static final RegistryObject<Item> GRAPEFRUIT_SORBET = registerWithTab("grapefruit_sorbet", () -> new SorbetItem(foodItem(EDFoodValues.GRAPEFRUIT_SORBET)));

    // Single popsicles, left over from the compat double popsicles.
    public static final RegistryObject<Item> STARFRUIT_POPSICLE = registerWithTab("starfruit_popsicle", () -> new Item(foodItem(EDFoodValues.STARFRUIT_POPSICLE)));
    /**
     * Like STARFRUIT_POPSICLE above, a plain Item whose properties hold only its food value.
     */
    public static final RegistryObject<Item> MANGO_POPSICLE = registerWithTab("mango_popsicle", () -> new Item(foodItem(EDFoodValues.MANGO_POPSICLE)));
    public static final RegistryObject<Item> GRAPEFRUIT_POPSICLE = registerWithTab("grapefruit_popsicle", () -> new Item(foodItem(EDFoodValues.GRAPEFRUIT_POPSICLE)));

    // Jars that drink as food and, used on a block, place their jam, jelly or pickle block.
    public static final RegistryObject<Item> STARFRUIT_JAM = jar("starfruit_jam", () -> ModBlocks.STARFRUIT_JAM_BLOCK.get());
    /**
     * All twelve jars share EDFoodValues.PRESERVES and the same two false flags; only the name and
     * the placed block differ.
     */
    public static final RegistryObject<Item> MUSCADINE_JAM = jar("muscadine_jam", () -> ModBlocks.MUSCADINE_JAM_BLOCK.get());
    public static final RegistryObject<Item> MANGO_JAM = jar("mango_jam", () -> ModBlocks.MANGO_JAM_BLOCK.get());
    public static final RegistryObject<Item> RHUBARB_JAM = jar("rhubarb_jam", () -> ModBlocks.RHUBARB_JAM_BLOCK.get());
    public static final RegistryObject<Item> GRAPEFRUIT_JAM = jar("grapefruit_jam", () -> ModBlocks.GRAPEFRUIT_JAM_BLOCK.get());
    public static final RegistryObject<Item> QUINCE_JAM = jar("quince_jam", () -> ModBlocks.QUINCE_JAM_BLOCK.get());
    public static final RegistryObject<Item> QUINCE_JELLY = jar("quince_jelly", () -> ModBlocks.QUINCE_JELLY_BLOCK.get());
    public static final RegistryObject<Item> SLOE_BERRY_JELLY = jar("sloe_berry_jelly", () -> ModBlocks.SLOE_BERRY_JELLY_BLOCK.get());
    public static final RegistryObject<Item> PICKLED_MUSCADINE_GRAPES = jar("pickled_muscadine_grapes", () -> ModBlocks.PICKLED_MUSCADINE_GRAPES_BLOCK.get());
    public static final RegistryObject<Item> PICKLED_HOPS = jar("pickled_hops", () -> ModBlocks.PICKLED_HOPS_BLOCK.get());
    public static final RegistryObject<Item> PICKLED_RHUBARB = jar("pickled_rhubarb", () -> ModBlocks.PICKLED_RHUBARB_BLOCK.get());
    public static final RegistryObject<Item> PICKLED_MANGOES = jar("pickled_mangoes", () -> ModBlocks.PICKLED_MANGOES_BLOCK.get());

    /**
     * Registers on ITEMS and lists the item for the mod's creative tab.
     */
    public static RegistryObject<Item> registerWithTab(String name, Supplier<Item> item) {
        // Registration and the tab list happen together, so every entry made here is listed;
        // calling ITEMS.register directly would register an item without listing it.
        RegistryObject<Item> entry = ITEMS.register(name, item);
        TAB_ITEMS.add(entry);
        return entry;
    }

    public static Item.Properties foodItem(FoodProperties food) {
        // A new Properties per call, so items built from it never share one.
        return new Item.Properties().m_41489_(food);
    }

    /**
     * The block is passed as a lambda: ModBlocks may still be initialising (its block items come
     * through registerWithTab), so its fields are read only when the item is built.
     */
    private static RegistryObject<Item> jar(String name, Supplier<Block> block) {
        // The suppliers nest: Forge calls the outer one at item registration, and only then does
        // block.get() read the ModBlocks field.
        return registerWithTab(name, () -> new EDJarItem(block.get(), foodItem(EDFoodValues.PRESERVES), false, false));
    }

    public static void register(IEventBus eventBus) {
        // Must be called once with the mod event bus while the mod is constructed; until then no
        // entry here is registered and every get() fails.
        ITEMS.register(eventBus);
    }
}
