/*
 * Declares all of the mod's blocks as fields of one deferred register. Each supplier runs only
 * when Forge fires block registration, after register has attached BLOCKS to the mod bus. Fields
 * built through withItem also pass a same-named BlockItem to ModItems.registerWithTab while the
 * class initialises; static initialisers run top to bottom, so those calls happen in field order.
 * The other fields get no item here. Three helpers supply starting properties: plant() copies a
 * vanilla block, while of() and leaves() begin from fresh defaults.
 */
package net.sellalio.extravagantdelight.core.registry.block;

import java.util.function.Supplier;

import net.sellalio.extravagantdelight.block.StarfruitCropBlock;
import net.sellalio.extravagantdelight.core.registry.block.custom_blocks.ModLogBlock;
import net.sellalio.extravagantdelight.core.registry.block.custom_blocks.MuscadineWaffleBlock;
import net.sellalio.extravagantdelight.core.registry.block.custom_blocks.WildBasaltCropBlock;
import net.sellalio.extravagantdelight.core.registry.block.custom_blocks.WildSoulSandCropBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.ClusterGrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.FlourishingGrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.FruitGrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.GrapefruitBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.GrapefruitSeedlingBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.GrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.WildGrapefruitBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.YoungGrapefruitTreeBlock;
import net.sellalio.extravagantdelight.core.registry.block.mango.FlourishingMangoLeavesBlock;
import net.sellalio.extravagantdelight.core.registry.block.mango.MangoLeavesBlock;
import net.sellalio.extravagantdelight.core.registry.block.mango.MangoSaplingBlock;
import net.sellalio.extravagantdelight.core.registry.block.mango.YoungMangoTreeBlock;
import net.sellalio.extravagantdelight.core.registry.block.quince.FruitQuinceLeavesBlock;
import net.sellalio.extravagantdelight.core.registry.block.quince.QuinceLeavesBlock;
import net.sellalio.extravagantdelight.core.registry.block.quince.QuinceSaplingBlock;
import net.sellalio.extravagantdelight.core.registry.block.quince.WildQuinceBlock;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import vectorwing.farmersdelight.common.block.WildCropBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "extravagantdelight");

    // Crops, saplings and vines copy wheat: no collision, random ticks.
    public static final RegistryObject<Block> BARLEY_CROP = BLOCKS.register("barley_crop", () -> new BarleyCropBlock(plant()));
    /**
     * A plain vanilla CropBlock, so hops use the vanilla crop age range and growth rules with no
     * class of their own.
     */
    public static final RegistryObject<Block> HOPS_CROP = BLOCKS.register("hops_crop", () -> new CropBlock(plant()));
    /**
     * A constructor reference with no properties argument, so RhubarbCropBlock supplies its own
     * properties instead of sharing plant().
     */
    public static final RegistryObject<Block> RHUBARB_CROP = BLOCKS.register("rhubarb_crop", RhubarbCropBlock::new);
    public static final RegistryObject<Block> STARFRUIT_CROP = BLOCKS.register("starfruit_crop", () -> new StarfruitCropBlock(plant()));
    public static final RegistryObject<Block> MUSCADINE_CROP = BLOCKS.register("muscadine_crop", () -> new MuscadineCropBlock(plant()));
    public static final RegistryObject<Block> SLOE_BERRIES = BLOCKS.register("sloe_berries", () -> new SloeBerriesBlock(plant()));

    /**
     * Takes the same effect and duration argument 6 as WILD_STARFRUIT, but through
     * SandWildCropBlock rather than the Farmer's Delight WildCropBlock.
     */
    public static final RegistryObject<Block> WILD_BARLEY = BLOCKS.register("wild_barley", () -> new SandWildCropBlock(MobEffects.f_19597_, 6, plant()));
    public static final RegistryObject<Block> WILD_STARFRUIT = BLOCKS.register("wild_starfruit", () -> new WildCropBlock(MobEffects.f_19597_, 6, plant()));
    public static final RegistryObject<Block> WILD_RHUBARB = BLOCKS.register("wild_rhubarb", () -> new WildSoulSandCropBlock(plant()));
    public static final RegistryObject<Block> WILD_MUSCADINE = BLOCKS.register("wild_muscadine", () -> new WildBasaltCropBlock(plant()));
    /**
     * A vanilla TallFlowerBlock, so wild hops, like wild lush mango below, takes up two blocks
     * stacked vertically.
     */
    public static final RegistryObject<Block> WILD_HOPS = BLOCKS.register("wild_hops", () -> new TallFlowerBlock(plant()));
    public static final RegistryObject<Block> WILD_LUSH_MANGO = BLOCKS.register("wild_lush_mango", () -> new TallFlowerBlock(plant()));
    /**
     * The wild plants from WILD_BARLEY to here use BLOCKS.register directly, so no block item is
     * created for them in this class.
     */
    public static final RegistryObject<Block> WILD_GRAPEFRUIT = BLOCKS.register("wild_grapefruit", () -> new WildGrapefruitBlock(plant()));
    /**
     * Unlike the other wild plants, wild quince goes through withItem and so gets a block item in
     * the creative tab.
     */
    public static final RegistryObject<Block> WILD_QUINCE = withItem("wild_quince", () -> new WildQuinceBlock(plant()));

    /**
     * A plain vanilla BushBlock; nothing in this class makes the seedling grow.
     */
    public static final RegistryObject<Block> QUINCE_SEEDLING = withItem("quince_seedling", () -> new BushBlock(plant()));
    public static final RegistryObject<Block> QUINCE_SAPLING = withItem("quince_sapling", () -> new QuinceSaplingBlock(plant()));
    /**
     * Quince leaves come as three blocks: plain, flourishing and fruit. Only the flourishing one
     * is a vanilla LeavesBlock with no custom class.
     */
    public static final RegistryObject<Block> QUINCE_LEAVES = BLOCKS.register("quince_leaves", () -> new QuinceLeavesBlock(leaves()));
    public static final RegistryObject<Block> FLOURISHING_QUINCE_LEAVES = BLOCKS.register("flourishing_quince_leaves", () -> new LeavesBlock(leaves()));
    public static final RegistryObject<Block> FRUIT_QUINCE_LEAVES = BLOCKS.register("fruit_quince_leaves", () -> new FruitQuinceLeavesBlock(leaves()));

    /**
     * Of the mango plant blocks here, only the sapling has an item; the young tree and both leaves
     * are registered bare.
     */
    public static final RegistryObject<Block> MANGO_SAPLING = withItem("mango_sapling", () -> new MangoSaplingBlock(plant()));
    public static final RegistryObject<Block> YOUNG_MANGO_TREE = BLOCKS.register("young_mango_tree", () -> new YoungMangoTreeBlock(plant()));
    public static final RegistryObject<Block> MANGO_LEAVES = BLOCKS.register("mango_leaves", () -> new MangoLeavesBlock(leaves()));
    public static final RegistryObject<Block> FLOURISHING_MANGO_LEAVES = BLOCKS.register("flourishing_mango_leaves", () -> new FlourishingMangoLeavesBlock(leaves()));

    /**
     * Of the grapefruit plant blocks, only the seedling gets an item. The young tree, leaves, vine
     * stages and grapefruit block are registered bare.
     */
    public static final RegistryObject<Block> GRAPEFRUIT_SEEDLING = withItem("grapefruit_seedling", () -> new GrapefruitSeedlingBlock(plant()));
    public static final RegistryObject<Block> YOUNG_GRAPEFRUIT_TREE = BLOCKS.register("young_grapefruit_tree", () -> new YoungGrapefruitTreeBlock(plant()));
    public static final RegistryObject<Block> GRAPEFRUIT_LEAVES = BLOCKS.register("grapefruit_leaves", () -> new LeavesBlock(leaves()));
    /**
     * The vine is split into four separate blocks, each with its own class, rather than one block
     * with a stage property.
     */
    public static final RegistryObject<Block> GRAPEFRUIT_VINE = BLOCKS.register("grapefruit_vine", () -> new GrapefruitVineBlock(plant()));
    public static final RegistryObject<Block> FLOURISHING_GRAPEFRUIT_VINE = BLOCKS.register("flourishing_grapefruit_vine", () -> new FlourishingGrapefruitVineBlock(plant()));
    public static final RegistryObject<Block> FRUIT_GRAPEFRUIT_VINE = BLOCKS.register("fruit_grapefruit_vine", () -> new FruitGrapefruitVineBlock(plant()));
    public static final RegistryObject<Block> CLUSTER_GRAPEFRUIT_VINE = BLOCKS.register("cluster_grapefruit_vine", () -> new ClusterGrapefruitVineBlock(plant()));
    /**
     * A constructor reference with no properties, so GrapefruitBlock chooses its own.
     */
    public static final RegistryObject<Block> GRAPEFRUIT_BLOCK = BLOCKS.register("grapefruit_block", GrapefruitBlock::new);

    // Logs and wood: ModLogBlock's axe map strips each to its stripped entry below.
    public static final RegistryObject<Block> QUINCE_LOG = withItem("quince_log", () -> new ModLogBlock(of()));
    /**
     * Quince has a log, a wood block and stripped versions of both, all with block items.
     */
    public static final RegistryObject<Block> QUINCE_WOOD = withItem("quince_wood", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> STRIPPED_QUINCE_LOG = withItem("stripped_quince_log", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> STRIPPED_QUINCE_WOOD = withItem("stripped_quince_wood", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> MANGO_LOG = withItem("mango_log", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> STRIPPED_WARM_LOG = withItem("stripped_warm_log", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> GRAPEFRUIT_LOG = withItem("grapefruit_log", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> GRAPEFRUIT_WOOD = withItem("grapefruit_wood", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> STRIPPED_COLD_LOG = withItem("stripped_cold_log", () -> new ModLogBlock(of()));
    public static final RegistryObject<Block> STRIPPED_COLD_WOOD = withItem("stripped_cold_wood", () -> new ModLogBlock(of()));

    /**
     * A plain Block with default properties; the stairs below read their base state from it.
     */
    public static final RegistryObject<Block> QUINCE_PLANKS = withItem("quince_planks", () -> new Block(of()));
    /**
     * The base state is passed as a supplier, so QUINCE_PLANKS.get() runs only when the stairs ask
     * for it, after the planks are registered. Calling get() while the static fields initialise
     * would fail because the registry object is not yet filled.
     */
    public static final RegistryObject<Block> QUINCE_STAIRS = withItem("quince_stairs", () -> new StairBlock(() -> QUINCE_PLANKS.get().m_49966_(), of()));
    public static final RegistryObject<Block> QUINCE_SLAB = withItem("quince_slab", () -> new SlabBlock(of()));
    public static final RegistryObject<Block> QUINCE_FENCE = withItem("quince_fence", () -> new FenceBlock(of()));
    /**
     * The gate and the door-like blocks below borrow vanilla WoodType and BlockSetType constants,
     * which set their open, close and press sounds. For doors and trapdoors, the set type also
     * decides whether a hand can open them.
     */
    public static final RegistryObject<Block> QUINCE_FENCE_GATE = withItem("quince_fence_gate", () -> new FenceGateBlock(of(), WoodType.f_61830_));
    public static final RegistryObject<Block> QUINCE_DOOR = withItem("quince_door", () -> new DoorBlock(of(), BlockSetType.f_271198_));
    public static final RegistryObject<Block> QUINCE_TRAPDOOR = withItem("quince_trapdoor", () -> new TrapDoorBlock(of(), BlockSetType.f_271198_));
    /**
     * The warm and cold trapdoors are ordinary TrapDoorBlocks with the same properties and set
     * type as the quince one.
     */
    public static final RegistryObject<Block> WARM_TRAPDOOR = withItem("warm_trapdoor", () -> new TrapDoorBlock(of(), BlockSetType.f_271198_));
    public static final RegistryObject<Block> COLD_TRAPDOOR = withItem("cold_trapdoor", () -> new TrapDoorBlock(of(), BlockSetType.f_271198_));
    /**
     * The button stays pressed for 30 ticks, which is 1.5 seconds at 20 ticks per second, and true
     * lets arrows press it.
     */
    public static final RegistryObject<Block> QUINCE_BUTTON = withItem("quince_button", () -> new ButtonBlock(of(), BlockSetType.f_271198_, 30, true));
    /**
     * EVERYTHING sensitivity means any entity on the plate presses it, not only mobs.
     */
    public static final RegistryObject<Block> QUINCE_PRESSURE_PLATE = withItem("quince_pressure_plate", () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, of(), BlockSetType.f_271198_));
    // No cabinet class in this mod: a plain block.
    public static final RegistryObject<Block> QUINCE_CABINET = withItem("quince_cabinet", () -> new Block(of()));

    /**
     * The crates are plain blocks, each with a block item.
     */
    public static final RegistryObject<Block> QUINCE_CRATE = withItem("quince_crate", () -> new Block(of()));
    public static final RegistryObject<Block> STARFRUIT_CRATE = withItem("starfruit_crate", () -> new Block(of()));
    public static final RegistryObject<Block> SLOE_BERRIES_CRATE = withItem("sloe_berries_crate", () -> new Block(of()));

    /**
     * Both machines have custom classes with default of() properties and block items; their
     * behaviour lives in those classes and their block entities.
     */
    public static final RegistryObject<Block> STOMPING_VAT = withItem("stomping_vat", () -> new StompingVatBlock(of()));
    public static final RegistryObject<Block> SORBET_MAKER = withItem("sorbet_maker", () -> new SorbetMakerBlock(of()));

    /**
     * Registered without an item, unlike the cakes below.
     */
    public static final RegistryObject<Block> MUSCADINE_WAFFLE_BLOCK = BLOCKS.register("muscadine_waffle_block", () -> new MuscadineWaffleBlock(of()));
    /**
     * A vanilla CakeBlock, so both cakes are eaten a slice at a time through its bites state.
     */
    public static final RegistryObject<Block> GRAPEFRUIT_CAKE = withItem("grapefruit_cake", () -> new CakeBlock(of()));
    public static final RegistryObject<Block> STARFRUIT_CHEESECAKE = withItem("starfruit_cheesecake", () -> new CakeBlock(of()));

    // Jam, jelly and pickle blocks are placed by their EDJarItem in ModItems.
    public static final RegistryObject<Block> STARFRUIT_JAM_BLOCK = BLOCKS.register("starfruit_jam_block", () -> new Block(of()));
    /**
     * All of these jam, jelly and pickle blocks are plain blocks that get no block item from this
     * class.
     */
    public static final RegistryObject<Block> MUSCADINE_JAM_BLOCK = BLOCKS.register("muscadine_jam_block", () -> new Block(of()));
    public static final RegistryObject<Block> MANGO_JAM_BLOCK = BLOCKS.register("mango_jam_block", () -> new Block(of()));
    public static final RegistryObject<Block> RHUBARB_JAM_BLOCK = BLOCKS.register("rhubarb_jam_block", () -> new Block(of()));
    public static final RegistryObject<Block> GRAPEFRUIT_JAM_BLOCK = BLOCKS.register("grapefruit_jam_block", () -> new Block(of()));
    public static final RegistryObject<Block> QUINCE_JAM_BLOCK = BLOCKS.register("quince_jam_block", () -> new Block(of()));
    public static final RegistryObject<Block> QUINCE_JELLY_BLOCK = BLOCKS.register("quince_jelly_block", () -> new Block(of()));
    public static final RegistryObject<Block> SLOE_BERRY_JELLY_BLOCK = BLOCKS.register("sloe_berry_jelly_block", () -> new Block(of()));
    public static final RegistryObject<Block> PICKLED_MUSCADINE_GRAPES_BLOCK = BLOCKS.register("pickled_muscadine_grapes_block", () -> new Block(of()));
    public static final RegistryObject<Block> PICKLED_HOPS_BLOCK = BLOCKS.register("pickled_hops_block", () -> new Block(of()));
    public static final RegistryObject<Block> PICKLED_RHUBARB_BLOCK = BLOCKS.register("pickled_rhubarb_block", () -> new Block(of()));
    public static final RegistryObject<Block> PICKLED_MANGOES_BLOCK = BLOCKS.register("pickled_mangoes_block", () -> new Block(of()));

    /**
     * Shared default properties for most non-plant blocks. Each call builds a new Properties
     * object, so no two blocks share one.
     */
    private static BlockBehaviour.Properties of() {
        return BlockBehaviour.Properties.m_284310_();
    }

    /**
     * Copies the settings of an existing vanilla block into a new Properties object for each crop,
     * sapling and vine that calls it.
     */
    private static BlockBehaviour.Properties plant() {
        return BlockBehaviour.Properties.m_60926_(Blocks.f_50092_);
    }

    /**
     * Starts from fresh default properties like of() and adds two settings on top; all six leaves
     * blocks use it.
     */
    private static BlockBehaviour.Properties leaves() {
        return BlockBehaviour.Properties.m_284310_().m_60977_().m_60955_();
    }

    /**
     * Registers the block and a BlockItem of the same name in the mod's creative tab.
     */
    private static RegistryObject<Block> withItem(String name, Supplier<Block> block) {
        // The block is registered first so that entry exists for the item supplier to capture.
        RegistryObject<Block> entry = BLOCKS.register(name, block);
        // entry.get() sits inside the supplier, so it runs only when the item is built, after
        // Forge has registered blocks. Calling it outside the supplier would fail because the
        // block is not yet created.
        ModItems.registerWithTab(name, () -> new BlockItem(entry.get(), new Item.Properties()));
        // Returns only the block entry; the item is reached through ModItems, not from here.
        return entry;
    }

    /**
     * Attaches BLOCKS to the mod bus. This must be called during mod construction, before the
     * registry event, or none of these blocks will exist.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
