/*
 * Tests the two machines end to end in the test level. Recipes loaded from the mod's data are
 * parsed, round-tripped through a network buffer and matched. The stomping vat and the sorbet
 * maker are then placed and driven by player uses, crouching, hoppers and ticks. vat() and
 * openMaker() both build at the fixed VAT position with ground below it and leave the player
 * ready, so each test only ticks and asserts. A stomp's result appears on the 200th tick of
 * unbroken crouching, and the grapefruit sorbet is in the output after 200 ticks. Saved NBT, item
 * handlers by side, the menu's client copy and the drawn screen show what other code sees.
 */
package net.sellalio.extravagantdelight;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.SorbetMakerBlock;
import net.sellalio.extravagantdelight.core.registry.block.StompingVatBlock;
import net.sellalio.extravagantdelight.core.registry.block.entity.SorbetMakerBlockEntity;
import net.sellalio.extravagantdelight.core.registry.block.entity.StompingVatBlockEntity;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.core.registry.screen.SorbetMakerMenu;
import net.sellalio.extravagantdelight.recipe.ModRecipes;
import net.sellalio.extravagantdelight.recipe.SorbetMakerRecipe;
import net.sellalio.extravagantdelight.recipe.StompingVatInventory;
import net.sellalio.extravagantdelight.recipe.StompingVatRecipe;
import org.junit.jupiter.api.Test;

/** The machines' recipes from the mod's data, the stomping vat and the sorbet maker. */
class MachinesTest extends TestWorld {
    /**
     * Ground goes one block below this position, and openMaker() uses the same spot for the sorbet
     * maker.
     */
    private static final BlockPos VAT = new BlockPos(0, 1, 0);

    /**
     * Looks up a vanilla item by its path in the minecraft namespace.
     */
    private static Item mc(String name) {
        return BuiltInRegistries.ITEM.m_7745_(new ResourceLocation("minecraft", name));
    }

    /** Writes the recipe, reads it back, writes the copy: both forms must hold the same bytes. */
    private static <T extends Recipe<?>> T roundTrip(RecipeSerializer<T> serializer, T recipe) {
        // The bytes are captured before reading, because reading advances the buffer. The
        // zero-readable check fails a reader that stops before the end of what was written.
        FriendlyByteBuf first = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(first, recipe);
        byte[] written = ByteBufUtil.getBytes(first.unwrap());
        T copy = serializer.m_8005_(recipe.m_6423_(), first);
        assertEquals(0, first.unwrap().readableBytes());
        FriendlyByteBuf again = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(again, copy);
        assertArrayEquals(written, ByteBufUtil.getBytes(again.unwrap()));
        return copy;
    }

    /** A level with ground, a vat placed by a player looking west (so it faces east) and that player crouching on it. */
    private static StompingVatBlockEntity vat(ServerLevel level, ServerPlayer player, Item... inputs) {
        set(level, VAT.m_7495_(), Blocks.f_50493_);
        // The position and yaw set before placing decide the vat's facing, which the jam test
        // reads back.
        player.m_7678_(0.5, 1, 3.5, 90, 0);
        use(player, VAT.m_7495_(), Direction.UP, new ItemStack(ModBlocks.STOMPING_VAT.get()));
        StompingVatBlockEntity vat = (StompingVatBlockEntity) level.m_7702_(VAT);
        // Each input is offered as a stack of two, so the count left in hand shows whether the vat
        // took one. In the jam test the fifth input stays at 2 because the vat already holds four.
        for (Item input : inputs) use(player, VAT, Direction.UP, new ItemStack(input, 2));
        // Crouching is set before the player is added at y 2 on top of the vat.
        player.m_20260_(true);
        add(level, player, 0.5, 2, 0.5);
        return vat;
    }

    @Test
    void recipesParseFromDataAndRoundTrip() {
        ServerLevel level = new ServerLevel();
        // The mod's data holds three stomping recipes.
        List<StompingVatRecipe> stomping = level.m_7465_().m_44013_(ModRecipes.STOMPING_VAT_TYPE.get());
        assertEquals(3, stomping.size());
        StompingVatRecipe wine = roundTrip(ModRecipes.STOMPING_VAT_SERIALIZER.get(), recipe(stomping, "stomping_muscadine_wine"));
        assertEquals(new ResourceLocation("extravagantdelight", "muscadine_jam_block"), wine.getParticleBlock());
        assertTrue(wine.getRequiredItem().test(new ItemStack(ModItems.WOODEN_JUG.get())));
        assertEquals(ModItems.MUSCADINE_WINE.get(), wine.getResult().m_41720_());
        // The first string read back from a fresh write is the group, wine, so the group is the
        // first field written.
        FriendlyByteBuf groupFirst = new FriendlyByteBuf(Unpooled.buffer());
        ModRecipes.STOMPING_VAT_SERIALIZER.get().m_6178_(groupFirst, wine);
        assertEquals("wine", groupFirst.m_130277_());
        // The manager finds the vat's recipe by type and contents; another mix finds nothing.
        Item grapes = ModItems.MUSCADINE_GRAPES.get();
        // Four grapes match the wine recipe. Replacing the fourth with sugar matches nothing, so
        // three grapes and another item is not enough.
        List<ItemStack> mix = new ArrayList<>(List.of(new ItemStack(grapes), new ItemStack(grapes), new ItemStack(grapes), new ItemStack(grapes)));
        assertEquals(wine.m_6423_(), level.m_7465_().m_44015_(ModRecipes.STOMPING_VAT_TYPE.get(), new StompingVatInventory(mix), level).orElseThrow().m_6423_());
        mix.set(3, new ItemStack(mc("sugar")));
        assertTrue(level.m_7465_().m_44015_(ModRecipes.STOMPING_VAT_TYPE.get(), new StompingVatInventory(mix), level).isEmpty());

        SorbetMakerRecipe sorbet = roundTrip(ModRecipes.SORBET_MAKER_SERIALIZER.get(),
                recipe(level.m_7465_().m_44013_(ModRecipes.SORBET_MAKER_TYPE.get()), "sorbet_maker_grapefruit_sorbet"));
        // The counted ingredients, in order, want 2, 1 and 2. The first is grapefruit and the
        // container is a bowl.
        assertEquals(List.of(2, 1, 2), sorbet.getCountedIngredients().stream().map(c -> c.count).toList());
        assertTrue(sorbet.getCountedIngredients().get(0).ingredient.test(new ItemStack(ModItems.GRAPEFRUIT.get())));
        assertTrue(sorbet.getContainer().test(new ItemStack(Items.f_42399_)));
        assertEquals(ModItems.GRAPEFRUIT_SORBET.get(), sorbet.m_8043_(level.m_9598_()).m_41720_());
    }

    @Test
    void stompingVatMakesJamFromPlacementToResult() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        Item grapefruit = ModItems.GRAPEFRUIT.get();
        // Five inputs are offered: four fill the vat, and the second sugar stays in hand.
        StompingVatBlockEntity vat = vat(level, player, grapefruit, grapefruit, grapefruit, mc("sugar"), mc("sugar"));
        assertEquals(Direction.EAST, level.m_8055_(VAT).m_61143_(StompingVatBlock.FACING));
        assertEquals(4, vat.getItems().size());
        assertEquals(2, player.m_21205_().m_41613_()); // the fifth use added nothing
        // After 199 crouched ticks there is still no result; the 200th tick gives two jams and
        // clears the inputs.
        tick(level, 199);
        assertTrue(vat.getResult().m_41619_());
        tick(level, 1);
        assertEquals(2, vat.getResult().m_41613_());
        assertTrue(vat.getItems().isEmpty());
        // Uncrouched, an empty-hand use collects both jams into the inventory.
        player.m_20260_(false);
        use(player, VAT, Direction.UP, ItemStack.f_41583_);
        assertEquals(2, count(player.m_150109_(), ModItems.GRAPEFRUIT_JAM.get()));
        // Grapefruit and then sugar go in, and an empty-hand use takes back the sugar, the last
        // one added, leaving only the grapefruit.
        use(player, VAT, Direction.UP, new ItemStack(grapefruit));
        use(player, VAT, Direction.UP, new ItemStack(mc("sugar")));
        use(player, VAT, Direction.UP, ItemStack.f_41583_);
        assertEquals(1, count(player.m_150109_(), mc("sugar")));
        assertEquals(List.of(grapefruit), vat.getItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void stompingNeedsUnbrokenCrouchingAndTheHeldRequiredItemAndKeepsGlass() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        Item grapes = ModItems.MUSCADINE_GRAPES.get();
        StompingVatBlockEntity vat = vat(level, player, grapes, grapes, grapes, grapes);
        tick(level, 200); // no wooden jug in hand
        // Without the required item, 200 crouched ticks leave the stand ticks at 0.
        assertEquals(0, vat.getStandTicks());
        // The jug is accepted from the off hand.
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(ModItems.WOODEN_JUG.get(), 2));
        tick(level, 100);
        // One uncrouched tick resets the count. The 100 ticks before it do not carry over: 199
        // more give nothing, and the 200th gives wine.
        player.m_20260_(false);
        tick(level, 1);
        player.m_20260_(true);
        tick(level, 199);
        assertTrue(vat.getResult().m_41619_());
        tick(level, 1);
        assertEquals(ModItems.MUSCADINE_WINE.get(), vat.getResult().m_41720_());
        // One jug of the two is used up making the wine.
        assertEquals(1, player.m_21206_().m_41613_());

        ServerLevel jamLevel = new ServerLevel();
        Item starfruit = ModItems.STARFRUIT.get();
        // Glass among the inputs stays in the vat after the starfruit jam is made, while the other
        // inputs are used up.
        StompingVatBlockEntity jam = vat(jamLevel, new ServerPlayer(jamLevel), starfruit, mc("glass"), starfruit, mc("sugar"));
        tick(jamLevel, 200);
        assertEquals(ModItems.STARFRUIT_JAM.get(), jam.getResult().m_41720_());
        assertEquals(List.of(mc("glass")), jam.getItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void hopperBelowStompsWithTheRequiredItemFromASideContainer() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        Item grapes = ModItems.MUSCADINE_GRAPES.get();
        StompingVatBlockEntity vat = vat(level, player, grapes, grapes, grapes, grapes);
        player.m_20260_(false);
        // With a hopper below and no one crouching, 200 ticks give nothing while no jug is
        // available beside the vat.
        level.setBlockEntity(new HopperBlockEntity(VAT.m_7495_(), Blocks.f_50016_.m_49966_()));
        tick(level, 200); // no jug beside the vat
        assertTrue(vat.getResult().m_41619_());
        // A second hopper beside the vat holds two jugs in slot 3. The next 200 ticks make wine
        // and take one jug from that slot.
        HopperBlockEntity side = new HopperBlockEntity(VAT.m_122012_(), Blocks.f_50016_.m_49966_());
        level.setBlockEntity(side);
        side.m_6836_(3, new ItemStack(ModItems.WOODEN_JUG.get(), 2));
        tick(level, 200);
        assertEquals(ModItems.MUSCADINE_WINE.get(), vat.getResult().m_41720_());
        assertEquals(1, side.m_8020_(3).m_41613_());
    }

    @Test
    void vatSavesAndLoadsAndOffersItsHandlersBySide() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        Item grapefruit = ModItems.GRAPEFRUIT.get();
        Item[] jam = {grapefruit, grapefruit, grapefruit, mc("sugar")};
        // The first batch leaves two jams in the result. The same four inputs are then refilled
        // uncrouched and stomped for 50 ticks, so the saved tag holds a result, inputs and partial
        // progress together.
        StompingVatBlockEntity vat = vat(level, player, jam);
        tick(level, 200);
        player.m_20260_(false);
        for (Item input : jam) use(player, VAT, Direction.UP, new ItemStack(input));
        player.m_20260_(true);
        tick(level, 50);
        CompoundTag saved = vat.saveWithoutMetadata();

        ServerLevel loadedLevel = new ServerLevel();
        set(loadedLevel, VAT, level.m_8055_(VAT));
        // A second level gets a block with the same state, and loading the tag into its block
        // entity must restore all three.
        StompingVatBlockEntity loaded = (StompingVatBlockEntity) loadedLevel.m_7702_(VAT);
        loaded.m_142466_(saved);
        assertEquals(50, loaded.getStandTicks());
        assertEquals(2, loaded.getResult().m_41613_());
        assertEquals(List.of(grapefruit, grapefruit, grapefruit, mc("sugar")), loaded.getItems().stream().map(ItemStack::m_41720_).toList());

        // UP and WEST return the same input handler, EAST returns none, and slot 3 of the input
        // handler holds the sugar.
        IItemHandler up = loaded.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.UP).resolve().orElseThrow();
        assertEquals(up, loaded.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.WEST).resolve().orElseThrow());
        assertEquals(mc("sugar"), up.getStackInSlot(3).m_41720_());
        assertFalse(loaded.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.EAST).isPresent());
        IItemHandler down = loaded.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN).resolve().orElseThrow();
        // Extracting 2 from slot 0 of the DOWN handler empties the vat's result.
        assertEquals(2, down.extractItem(0, 2, false).m_41613_());
        assertTrue(loaded.getResult().m_41619_());

        // Automation takes the first input out: an empty hand still takes the last slot's item, and a use fills the gap.
        assertEquals(grapefruit, up.extractItem(0, 1, false).m_41720_());
        // With slot 0 now empty, another player's empty-hand use still takes the sugar from slot
        // 3, leaving air in slots 0 and 3.
        ServerPlayer other = new ServerPlayer(loadedLevel);
        use(other, VAT, Direction.UP, ItemStack.f_41583_);
        assertEquals(1, count(other.m_150109_(), mc("sugar")));
        assertEquals(List.of(Items.f_41852_, grapefruit, grapefruit, Items.f_41852_), IntStream.range(0, 4).mapToObj(i -> up.getStackInSlot(i).m_41720_()).toList());
        // The starfruit fills slot 0, and getItems lists it first and leaves out the empty slot,
        // giving three items.
        use(other, VAT, Direction.UP, new ItemStack(ModItems.STARFRUIT.get()));
        assertEquals(List.of(ModItems.STARFRUIT.get(), grapefruit, grapefruit), loaded.getItems().stream().map(ItemStack::m_41720_).toList());
    }

    /** Places a sorbet maker, sneak-uses it open and opens its menu with a plain use. */
    private static SorbetMakerMenu openMaker(ServerLevel level, ServerPlayer player) {
        set(level, VAT.m_7495_(), Blocks.f_50493_);
        // Stands at z 2.5 with yaw 0 before placing.
        player.m_7678_(0.5, 1, 2.5, 0, 0);
        use(player, VAT.m_7495_(), Direction.UP, new ItemStack(ModBlocks.SORBET_MAKER.get()));
        // A plain use on the closed maker opens no menu. A sneak-use opens the block, and only
        // then does a plain use open the menu.
        use(player, VAT, Direction.UP, ItemStack.f_41583_);
        assertNull(player.f_36096_); // closed: no menu
        player.m_20260_(true);
        use(player, VAT, Direction.UP, ItemStack.f_41583_);
        player.m_20260_(false);
        use(player, VAT, Direction.UP, ItemStack.f_41583_);
        return (SorbetMakerMenu) player.f_36096_;
    }

    @Test
    void sorbetMakerOpensAndMakesSorbetOverItsProgress() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        SorbetMakerMenu menu = openMaker(level, player);
        SorbetMakerBlockEntity maker = (SorbetMakerBlockEntity) level.m_7702_(VAT);
        // Opening shows in the OPEN state, the last recorded sound and eight particles.
        assertTrue(level.m_8055_(VAT).m_61143_(SorbetMakerBlock.OPEN));
        assertEquals(SoundEvents.f_12012_, level.sounds.get(level.sounds.size() - 1).sound());
        assertEquals(8, level.particles.size());
        menu.m_38853_(0).m_5852_(new ItemStack(mc("snowball"), 2));
        menu.m_38853_(4).m_5852_(new ItemStack(ModItems.GRAPEFRUIT.get(), 3));
        menu.m_38853_(5).m_5852_(new ItemStack(mc("sugar")));
        menu.m_38853_(SorbetMakerBlockEntity.CONTAINER_SLOT).m_5852_(new ItemStack(Items.f_42399_, 2));
        // The player joins the level so its tick runs with the others.
        level.m_7967_(player);
        // The player's tick sends the menu's data before the block entities tick: the client is a tick behind.
        tick(level, 101);
        SorbetMakerMenu client = (SorbetMakerMenu) menu.clientCopy;
        // After 101 server ticks, the client copy reads 100.
        assertEquals(100, client.getProgress());

        // The screen draws into a recording graphics. The second blit call must carry 176, 14, 12
        // and 17 at client progress 100.
        Screen screen = Minecraft.m_91087_().f_91080_; // opened on the client by the use
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        GuiGraphics.Call arrow = graphics.calls("blit").get(1);
        assertEquals(List.of(176, 14, 12, 17), List.of(arrow.intArg(3), arrow.intArg(4), arrow.intArg(5), arrow.intArg(6)));

        // Ninety-nine more ticks make 200 in all: the sorbet is in the output slot and progress is
        // back to 0.
        tick(level, 99);
        assertEquals(ModItems.GRAPEFRUIT_SORBET.get(), maker.m_8020_(SorbetMakerBlockEntity.OUTPUT_SLOT).m_41720_());
        assertEquals(0, menu.getProgress());
        // Slots 0, 4, 5 and the container slot held 2, 3, 1 and 2, and end with 0, 1, 0 and 1. Two
        // snowballs, two grapefruit, the sugar and one bowl are used.
        assertEquals(List.of(0, 1, 0, 1), IntStream.of(0, 4, 5, SorbetMakerBlockEntity.CONTAINER_SLOT)
                .map(i -> maker.m_8020_(i).m_41613_()).boxed().toList());
    }

    @Test
    void makerWaitsForCountsAndWhileClosedAndBreakingSpillsEverySlot() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        SorbetMakerMenu menu = openMaker(level, player);
        SorbetMakerBlockEntity maker = (SorbetMakerBlockEntity) level.m_7702_(VAT);
        menu.m_38853_(0).m_5852_(new ItemStack(ModItems.LUSH_MANGO.get()));
        menu.m_38853_(1).m_5852_(new ItemStack(mc("ice")));
        menu.m_38853_(SorbetMakerBlockEntity.CONTAINER_SLOT).m_5852_(new ItemStack(mc("stick")));
        // One mango against the two the recipe needs, so progress stays at 0.
        tick(level, 5); // one mango of two
        assertEquals(0, menu.getProgress());
        // With two mangoes it advances for 5 ticks. A sneak-use then closes the maker, and the 5
        // ticks while closed add nothing, leaving 5.
        menu.m_38853_(0).m_5852_(new ItemStack(ModItems.LUSH_MANGO.get(), 2));
        tick(level, 5);
        player.m_20260_(true);
        use(player, VAT, Direction.UP, ItemStack.f_41583_);
        assertFalse(level.m_8055_(VAT).m_61143_(SorbetMakerBlock.OPEN));
        assertEquals(SoundEvents.f_12011_, level.sounds.get(level.sounds.size() - 1).sound());
        tick(level, 5);
        assertEquals(5, menu.getProgress());

        // Breaking the maker drops each slot's stack as an item entity: the two mangoes, the ice
        // and the stick.
        player.breakBlock(VAT);
        assertEquals(List.of("lush_mango 2", "ice 1", "stick 1"), level.entities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_())
                .map(stack -> BuiltInRegistries.ITEM.m_7981_(stack.m_41720_()).m_135815_() + " " + stack.m_41613_()).toList());
    }
}
