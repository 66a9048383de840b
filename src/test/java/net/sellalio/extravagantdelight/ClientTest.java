/*
 * Drives the mod's event handlers, JEI plugin, client setup, renderers and data generation through
 * the host classes inherited from TestWorld, then checks what each one recorded. The JEI tests
 * start the runtime through jeiWithConnection so that recipes get registered. They then read the
 * slot layouts the categories build and the GuiGraphics calls their draw methods record, by method
 * name. The renderer tests draw into a RecordingBufferSource, or read the item renderer's drawn
 * list, and compare positions with hand-worked values. The last test runs data generation into a
 * temporary directory and parses the tag JSON it writes.
 */
package net.sellalio.extravagantdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.standin.JeiRuntime;
import mezz.jei.standin.RecipeLayout;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.sellalio.extravagantdelight.compat.SorbetMakerCategory;
import net.sellalio.extravagantdelight.compat.StompingVatCategory;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.SorbetMakerBlock;
import net.sellalio.extravagantdelight.core.registry.block.StompingVatBlock;
import net.sellalio.extravagantdelight.core.registry.block.entity.ModBlockEntities;
import net.sellalio.extravagantdelight.core.registry.block.entity.StompingVatBlockEntity;
import net.sellalio.extravagantdelight.core.registry.entity.GrapefruitEntity;
import net.sellalio.extravagantdelight.core.registry.entity.ModEntities;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.core.registry.screen.SorbetMakerScreen;
import net.sellalio.extravagantdelight.recipe.ModRecipes;
import net.sellalio.extravagantdelight.recipe.SorbetMakerRecipe;
import net.sellalio.extravagantdelight.recipe.StompingVatRecipe;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The event handlers, JEI, client setup and renderers, and data generation. */
class ClientTest extends TestWorld {

    /**
     * Starts JEI while Minecraft's connection field holds a fresh ClientPacketListener. The plugin
     * test shows this is what lets recipes register, since an offline start leaves the recipe map
     * empty. The earlier connection is put back in finally, even when start throws, so the offline
     * state that other tests expect survives.
     */
    private static JeiRuntime jeiWithConnection() {
        Minecraft mc = Minecraft.m_91087_();
        ClientPacketListener before = mc.connection;
        mc.connection = new ClientPacketListener();
        try {
            return JeiRuntime.start();
        } finally {
            mc.connection = before;
        }
    }

    @Test
    void fixesRunOnCommonSetupAndReload() {
        // The anonymous event records every runnable passed to enqueueWork and still delegates to
        // the base method. The test then requires exactly one queued task and runs it itself, so
        // the setup work executes inside the test.
        List<Runnable> queued = new ArrayList<>();
        StandInLoader.modBus().post(new FMLCommonSetupEvent() {
            @Override
            public CompletableFuture<Void> enqueueWork(Runnable work) {
                queued.add(work);
                return super.enqueueWork(work);
            }
        });
        assertEquals(1, queued.size());
        queued.get(0).run();
        // Posting AddReloadListenerEvent on the Forge bus must add exactly one listener. That
        // listener is then reloaded against a new ResourceManager to prove the reload completes
        // without throwing.
        AddReloadListenerEvent reload = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(reload);
        assertEquals(1, reload.getListeners().size());
        reload.getListeners().get(0).reload(new ResourceManager());
    }

    @Test
    void jeiPluginRegistersCategoriesInfoAndConnectionRecipes() {
        // With no connection the plugin still registers both categories, with the stomping vat
        // first in the map's iteration order and the sorbet maker second. It also adds nine
        // ingredient info entries but no recipes. Entry 0 is the starfruit description, and entry
        // 8 lists lush mango before green mango.
        JeiRuntime offline = JeiRuntime.start();
        assertEquals(List.of(StompingVatCategory.JEI_TYPE, SorbetMakerCategory.JEI_TYPE), List.copyOf(offline.categories.keySet()));
        assertTrue(offline.recipes.isEmpty());
        assertEquals(9, offline.ingredientInfo.size());
        assertEquals("jei.extravagantdelight.starfruit.desc", offline.ingredientInfo.get(0).lines().get(0).getString());
        List<?> mango = offline.ingredientInfo.get(8).ingredients();
        assertTrue(((ItemStack) mango.get(0)).m_150930_(ModItems.LUSH_MANGO.get()) && ((ItemStack) mango.get(1)).m_150930_(ModItems.GREEN_MANGO.get()));
        // With a connection, each category's list must equal the recipe manager's list for the
        // matching recipe type, order included. These two must be the only recipe lists, and
        // neither may be empty.
        JeiRuntime jei = jeiWithConnection();
        assertEquals(StandInLoader.recipes().m_44013_(ModRecipes.STOMPING_VAT_TYPE.get()), jei.getRecipes(StompingVatCategory.JEI_TYPE));
        assertEquals(StandInLoader.recipes().m_44013_(ModRecipes.SORBET_MAKER_TYPE.get()), jei.getRecipes(SorbetMakerCategory.JEI_TYPE));
        assertTrue(jei.recipes.values().stream().allMatch(list -> !list.isEmpty()) && jei.recipes.size() == 2);
    }

    @Test
    void stompingVatCategoryPlacesSlotsAndDrawsRequiredItemWithTooltips() {
        JeiRuntime jei = jeiWithConnection();
        List<StompingVatRecipe> recipes = jei.getRecipes(StompingVatCategory.JEI_TYPE);
        StompingVatRecipe wine = recipe(recipes, "stomping_muscadine_wine");
        // The four inputs form a 2x2 grid filled row by row: x runs 10, 28, 10, 28 and y runs 10,
        // 10, 28, 28. Slot 3 is therefore the bottom-right one at (28, 28), and it holds the
        // grapes. The output sits at (90, 18).
        RecipeLayout layout = jei.layout(StompingVatCategory.JEI_TYPE, wine);
        List<RecipeLayout.Slot> inputs = layout.slots(RecipeIngredientRole.INPUT);
        assertEquals(List.of(10, 28, 10, 28), inputs.stream().map(s -> s.x).toList());
        assertEquals(List.of(10, 10, 28, 28), inputs.stream().map(s -> s.y).toList());
        assertTrue(inputs.get(3).stacks.get(0).m_150930_(ModItems.MUSCADINE_GRAPES.get()));
        RecipeLayout.Slot out = layout.slots(RecipeIngredientRole.OUTPUT).get(0);
        assertTrue(out.x == 90 && out.y == 18 && out.stacks.get(0).m_150930_(ModItems.MUSCADINE_WINE.get()));

        // The required item is drawn above the arrow, its tooltip only under the mouse.
        GuiGraphics onJug = jei.draw(StompingVatCategory.JEI_TYPE, wine, 60, 4);
        // The mouse at (60, 4) lies 6 pixels right of and below the jug's corner at (54, -2), so
        // it falls inside the jug's icon. A tooltip call is recorded whose component is the
        // requires key wrapping the jug's name, while a mouse at (0, 0) records none.
        GuiGraphics.Call jug = onJug.calls("renderItem").get(0);
        assertTrue(((ItemStack) jug.args().get(0)).m_150930_(ModItems.WOODEN_JUG.get()));
        assertEquals(List.of(54, -2), jug.args().subList(1, 3));
        assertEquals("jei.extravagantdelight.stomping_vat.requires[item.extravagantdelight.wooden_jug]",
                onJug.calls("tooltip").get(0).args().get(0).toString());
        assertTrue(jei.draw(StompingVatCategory.JEI_TYPE, wine, 0, 0).calls("tooltip").isEmpty());

        // No required item: only the result is drawn, with its count, and its tooltip under the mouse.
        GuiGraphics onResult = jei.draw(StompingVatCategory.JEI_TYPE, recipe(recipes, "stomping_grapefruit_jam"), 95, 20);
        // Grapefruit jam has no required item, so the only renderItem call is the result, at the
        // output slot (90, 18). The mouse at (95, 20) lies 5 and 2 pixels inside that slot, so the
        // tooltip is the result stack. Its count "2" is drawn through a separate itemCount call.
        GuiGraphics.Call result = onResult.calls("renderItem").get(0);
        assertEquals(1, onResult.calls("renderItem").size());
        assertEquals(List.of(90, 18), result.args().subList(1, 3));
        assertEquals("2", onResult.calls("itemCount").get(0).args().get(0));
        assertTrue(((ItemStack) onResult.calls("tooltip").get(0).args().get(0)).m_150930_(ModItems.GRAPEFRUIT_JAM.get()));
    }

    @Test
    void sorbetMakerCategoryShowsCountsAndContainerSlotOnlyWhenNeeded() {
        JeiRuntime jei = jeiWithConnection();
        SorbetMakerRecipe sorbet = recipe(jei.getRecipes(SorbetMakerCategory.JEI_TYPE), "sorbet_maker_grapefruit_sorbet");
        RecipeLayout layout = jei.layout(SorbetMakerCategory.JEI_TYPE, sorbet);
        List<RecipeLayout.Slot> inputs = layout.slots(RecipeIngredientRole.INPUT);
        // For grapefruit sorbet the three ingredient slots sit at x 10, 28 and 46 with counts 2, 1
        // and 2. A fourth input slot at (70, 18) holds Items.f_42399_, and the output sits at
        // (120, 18).
        assertEquals(List.of(10, 28, 46, 70), inputs.stream().map(s -> s.x).toList());
        assertEquals(List.of(2, 1, 2, 1), inputs.stream().map(s -> s.stacks.get(0).m_41613_()).toList());
        assertTrue(inputs.get(3).y == 18 && inputs.get(3).stacks.get(0).m_150930_(Items.f_42399_));
        assertEquals(List.of(120, 18), List.of(layout.slots(RecipeIngredientRole.OUTPUT).get(0).x, layout.slots(RecipeIngredientRole.OUTPUT).get(0).y));
        // Count labels only above 1, right-aligned in the slot.
        List<GuiGraphics.Call> labels = jei.draw(SorbetMakerCategory.JEI_TYPE, sorbet, 0, 0).calls("drawString");
        // Only the two count-2 slots get a label, each placed 10 pixels right of its slot's x:
        // slot x 10 gives 20 and slot x 46 gives 56, both at y 18. The count-1 slot at x 28 gets
        // no label.
        assertEquals(List.of(List.of("2", 20, 18), List.of("2", 56, 18)), labels.stream().map(c -> c.args().subList(0, 3)).toList());

        // The popsicle recipe is looked up in the recipe manager directly, and its layout has a
        // single input slot, so no extra slot is added for it.
        SorbetMakerRecipe plain = recipe(StandInLoader.recipes().m_44013_(ModRecipes.SORBET_MAKER_TYPE.get()), "sorbet_maker_starfruit_popsicle");
        assertEquals(1, jei.layout(SorbetMakerCategory.JEI_TYPE, plain).slots(RecipeIngredientRole.INPUT).size());
    }

    @Test
    void clientSetupSetsRenderLayersAndSorbetMakerScreen() {
        // The render layers set during client setup are read back through ItemBlockRenderTypes,
        // one for the stomping vat and one for the starfruit crop.
        assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.STOMPING_VAT.get()));
        assertEquals(RenderType.m_110463_(), ItemBlockRenderTypes.getRenderLayer(ModBlocks.STARFRUIT_CROP.get()));
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        set(level, pos, ModBlocks.SORBET_MAKER.get().m_49966_().m_61124_(SorbetMakerBlock.OPEN, true));
        // The current screen field is cleared first. That way the instanceOf check proves the
        // screen was opened by using the OPEN sorbet maker from above with ItemStack.f_41583_.
        Minecraft.m_91087_().f_91080_ = null;
        use(new ServerPlayer(level), pos, Direction.UP, ItemStack.f_41583_);
        assertInstanceOf(SorbetMakerScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void grapefruitRendererBakesItsLayerAndDrawsWithItsTexture() {
        GrapefruitEntity fruit = ModEntities.GRAPEFRUIT.get().m_20615_(new ServerLevel());
        var renderer = Minecraft.m_91087_().entityRenderer(ModEntities.GRAPEFRUIT.get());
        RecordingBufferSource buffer = new RecordingBufferSource();
        PoseStack pose = new PoseStack();
        // Renders once with packed light 15 into a recording buffer, keyed by render type.
        renderer.m_7392_(fruit, 0, 0, pose, buffer, 15);
        ResourceLocation texture = new ResourceLocation("extravagantdelight", "textures/entity/grapefruit.png");
        assertEquals(texture, renderer.m_5478_(fruit));
        var vertices = buffer.vertices.get(RenderType.m_110452_(texture));
        // Twenty-four vertices means six faces of four vertices each, all in the buffer for the
        // render type built from the grapefruit texture.
        assertEquals(24, vertices.size());
        // The 8-pixel cube, halved and raised by 0.25.
        assertEquals(0.125f, (float) vertices.stream().mapToDouble(v -> v.y()).min().orElseThrow(), 1e-6);
        assertEquals(0.375f, (float) vertices.stream().mapToDouble(v -> v.y()).max().orElseThrow(), 1e-6);
        assertTrue(pose.m_85851_());
    }

    @Test
    void stompingVatRendererLowersItemsAsStandTicksRiseAndTurnsWithFacing() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 64, 0);
        set(level, pos, ModBlocks.STOMPING_VAT.get().m_49966_().m_61124_(StompingVatBlock.FACING, Direction.SOUTH));
        // The player stands at y 65, directly over the vat at y 64. Four uses place three
        // grapefruits and one sugar item from the registry, one in each resting corner: x and z of
        // 0.35 or 0.65, at height 0.1.
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 65, 0.5);
        for (var item : List.of(ModItems.GRAPEFRUIT.get(), ModItems.GRAPEFRUIT.get(), ModItems.GRAPEFRUIT.get(), ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:sugar")))) {
            use(player, pos, Direction.UP, new ItemStack(item));
        }
        // The client's copy of the vat, which only the server's block updates reach.
        StompingVatBlockEntity vat = (StompingVatBlockEntity) level.client.m_7702_(pos);
        List<Vector3f> rest = List.of(new Vector3f(0.35f, 0.1f, 0.35f), new Vector3f(0.65f, 0.1f, 0.35f), new Vector3f(0.35f, 0.1f, 0.65f),
                new Vector3f(0.65f, 0.1f, 0.65f));
        assertEquals(rest, render(vat));
        // After 100 ticks in this state the first item has sunk from y 0.1 to 0.
        player.m_20260_(true);
        tick(level, 100);
        assertEquals(new Vector3f(0.35f, 0, 0.35f), render(vat).get(0));
        set(level, pos, level.m_8055_(pos).m_61124_(StompingVatBlock.FACING, Direction.EAST));
        // Turning FACING from SOUTH to EAST moves the first item from (0.35, 0.35) to (0.35, 0.65)
        // in x and z. Its offset from the block centre goes from (-0.15, -0.15) to (-0.15, 0.15),
        // a quarter turn about the centre.
        assertEquals(new Vector3f(0.35f, 0, 0.65f), render(vat).get(0));
        set(level, pos, level.m_8055_(pos).m_61124_(StompingVatBlock.FACING, Direction.SOUTH));
        player.m_6034_(3, 65, 3); // steps off
        // One tick after the player moves to (3, 65, 3), all four items are back at their resting
        // height.
        tick(level, 1);
        assertEquals(rest, render(vat));
    }

    /**
     * Renders the vat once through its registered block entity renderer with a fresh pose stack,
     * then returns the translation of every item the ItemRenderer recorded. The drawn list is
     * cleared first so that only this frame's items come back. Each coordinate is rounded to three
     * decimals, so 0.34999 becomes 0.35, which lets exact Vector3f equality survive float error.
     */
    private static List<Vector3f> render(StompingVatBlockEntity vat) {
        ItemRenderer items = Minecraft.m_91087_().itemRenderer;
        items.drawn.clear();
        Minecraft.m_91087_().blockEntityRenderer(ModBlockEntities.STOMPING_VAT.get()).m_6922_(vat, 0, new PoseStack(), new RecordingBufferSource(), 15, 0);
        return items.drawn.stream().map(d -> d.pose().getTranslation(new Vector3f()))
                .map(v -> new Vector3f(Math.round(v.x * 1000) / 1000f, Math.round(v.y * 1000) / 1000f, Math.round(v.z * 1000) / 1000f)).toList();
    }

    @Test
    void dataGenerationWritesAxeMineableTag() throws Exception {
        // Data generation into a fresh temporary directory must write exactly one file, the axe
        // mineable block tag. Its values array holds 17 ids, from stripped_quince_wood first to
        // quince_pressure_plate last.
        Path out = Files.createTempDirectory("datagen");
        assertEquals(List.of(out.resolve("data/minecraft/tags/blocks/mineable/axe.json")), StandInLoader.runData(out));
        JsonArray values = JsonParser.parseString(Files.readString(out.resolve("data/minecraft/tags/blocks/mineable/axe.json")))
                .getAsJsonObject().getAsJsonArray("values");
        assertEquals(17, values.size());
        assertEquals("extravagantdelight:stripped_quince_wood", values.get(0).getAsString());
        assertEquals("extravagantdelight:quince_pressure_plate", values.get(16).getAsString());
    }
}
