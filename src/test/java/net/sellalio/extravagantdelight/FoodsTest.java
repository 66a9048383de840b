/*
 * Drives the mod's foods through a test server level. player() builds a fresh level with one
 * player holding a stack. use() right-clicks and ticks through the item's use time, checking that
 * the same stack stays in hand until the final tick. Each test then checks what finishing left
 * behind: the item in hand, the value seeded at 10, effects, sounds recorded by the level, and
 * crafting remainders. The shared level field is replaced by each player() call, so use() ticks
 * the level of the most recently made player. The last test reads fluid registrations by
 * reflection and collects client textures through textures().
 */
package net.sellalio.extravagantdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gumillea.cosmopolitan.core.reg.CosmoEffects;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.RegistryObject;
import net.sellalio.extravagantdelight.compat.fluid.brewinandchewin.BrewFluidType;
import net.sellalio.extravagantdelight.compat.fluid.cosmopolitan.CLCompatFluids;
import net.sellalio.extravagantdelight.compat.fluid.hearthandharvest.WineFluidType;
import net.sellalio.extravagantdelight.compat.register.BNCompatBlocks;
import net.sellalio.extravagantdelight.compat.register.CLCompatBlocks;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import org.junit.jupiter.api.Test;

/** The mod's foods used as the game uses them (start, finish after the use time, remainders, use on a block). */
class FoodsTest extends TestWorld {
    /**
     * Set by player() and read by use() and the assertions. A player made before the latest
     * player() call is no longer ticked by use().
     */
    private ServerLevel level;

    /**
     * Each call makes a new level and places one player at the origin. The value later checked by
     * the food assertions is seeded at 10, and count of held goes in the main hand. Tests that
     * call it again, as the compat test does for each food, start with no sounds or effects
     * carried over.
     */
    private ServerPlayer player(Item held, int count) {
        level = new ServerLevel();
        ServerPlayer player = add(level, new ServerPlayer(level), 0, 0, 0);
        player.m_36324_().m_38705_(10);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(held, count));
        return player;
    }

    /** Right-click with the main hand, then tick until the item's use time is over; returns the ticks it took. */
    private int use(ServerPlayer player) {
        // The use time is read before the use starts, because finishing can replace the stack in
        // hand. For a 32-tick drink the loop runs ticks 1 to 31, checking that the same stack
        // object is still held, and the 32nd tick after the loop finishes it.
        int useTime = player.m_21205_().m_41779_();
        // CONSUME is what starting a timed use must return here; the lollipop test shows PASS
        // during its cooldown.
        assertEquals(InteractionResult.CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        ItemStack before = player.m_21205_();
        for (int i = 1; i < useTime; i++) {
            level.tick();
            assertSame(before, player.m_21205_(), "finished early");
        }
        level.tick();
        return useTime;
    }

    /**
     * Fails unless the item declares a crafting remainder, then returns that remainder so the
     * tests can compare it with what eating left in hand.
     */
    private static ItemStack remainder(Item item) {
        ItemStack stack = new ItemStack(item);
        assertTrue(item.hasCraftingRemainingItem(stack));
        return item.getCraftingRemainingItem(stack);
    }

    @Test
    void jugDrinkGivesFoodAndEffectsAndLeavesAJug() {
        ServerPlayer player = player(ModItems.MUSCADINE_WINE.get(), 1);
        // Thirty-two ticks of use end with a jug in hand, the same item the crafting remainder
        // gives at the end.
        assertEquals(32, use(player));
        assertTrue(player.m_21205_().m_150930_(ModItems.WOODEN_JUG.get()));
        // Seeded at 10 by player(), so the wine adds 2.
        assertEquals(12, player.m_36324_().m_38702_());
        assertTrue(player.m_21023_(EDModEffects.DRUNK_VISION.get()));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11911_));
        assertTrue(remainder(ModItems.MUSCADINE_WINE.get()).m_150930_(ModItems.WOODEN_JUG.get()));
    }

    @Test
    void lollipopCountsBitesShowsThemOnTheBarSlowsAndCoolsDown() {
        ServerPlayer player = player(ModItems.STARFRUIT_LOLLIPOP.get(), 1);
        ItemStack lollipop = player.m_21205_();
        Item item = lollipop.m_41720_();
        // The bar check is false before any bite.
        assertFalse(item.m_142522_(lollipop));
        // The same stack object stays in hand through three uses, and each use writes the running
        // bite count under the Bites tag.
        for (int bite = 1; bite <= 3; bite++) {
            use(player);
            assertSame(lollipop, player.m_21205_());
            assertEquals(bite, lollipop.m_41783_().m_128451_("Bites"));
        }
        // Three bites raise the seeded 10 to 13; the bar now shows, and its value is 3, the bite
        // count.
        assertEquals(13, player.m_36324_().m_38702_());
        assertTrue(item.m_142522_(lollipop));
        assertEquals(3, item.m_142158_(lollipop));
        // The fourth use eats the last bite and empties the hand.
        use(player);
        assertTrue(player.m_21205_().m_41619_(), "gone at its last bite");

        // A fresh lollipop in hand hits a second player: the target's value drops from 20 to 19,
        // and the effect the test name calls slowing runs for 60 ticks.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item));
        ServerPlayer target = add(level, new ServerPlayer(level), 0, 0, 0);
        player.m_5706_(target);
        assertEquals(19.0F, target.m_21223_());
        assertEquals(60, target.m_21124_(MobEffects.f_19597_).m_19557_());
        // A second hit and a use straight after both fall inside the cooldown, so there is no
        // damage and use returns PASS. Ten ticks later the hit lands, taking 19 to 18.
        player.m_5706_(target);
        assertEquals(19.0F, target.m_21223_(), "a left-click during the cooldown does not attack");
        assertEquals(InteractionResult.PASS, player.useItem(InteractionHand.MAIN_HAND));
        tick(level, 10);
        player.m_5706_(target);
        assertEquals(18.0F, target.m_21223_());
    }

    @Test
    void sorbetFreezesUntilTheServerTaskClearsItAndHandsBackABowl() {
        // Two sorbets in hand, so the first leaves one in hand and its bowl goes into the
        // inventory instead.
        ServerPlayer player = player(ModItems.GRAPEFRUIT_SORBET.get(), 2);
        use(player);
        // 140 right after finishing, with the value moving from 10 to 14. It stays at 140 until a
        // task run 60 server ticks later resets it to 0.
        assertEquals(140, player.m_146888_());
        assertEquals(14, player.m_36324_().m_38702_());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_144205_));
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(1, count(player.m_150109_(), Items.f_42399_), "a bowl beside the sorbet left in hand");
        tick(level, 58); // the server counted the finishing tick: 59 counted
        assertEquals(140, player.m_146888_());
        // The 60th counted tick runs the task.
        level.tick();
        assertEquals(0, player.m_146888_(), "the task 60 server ticks later clears it");

        // With one sorbet left, finishing turns the hand stack into a bowl, so count sees both the
        // earlier bowl and this one.
        use(player);
        assertTrue(player.m_21205_().m_150930_(Items.f_42399_), "the last sorbet turns into a bowl");
        assertEquals(2, count(player.m_150109_(), Items.f_42399_));
    }

    @Test
    void jamJarPlacesItsBlockOnTheClickedFaceAndDrinksToABottle() {
        // Two jars: the survival placement uses one, and the creative placement keeps the count at
        // 1, leaving one to drink.
        ServerPlayer player = player(ModItems.QUINCE_JELLY.get(), 2);
        BlockPos ground = new BlockPos(0, 64, 0);
        set(level, ground, Blocks.f_50493_);
        set(level, ground.m_7494_(), Blocks.f_50493_);
        // Clicking the east face of the ground block places the jelly block on that neighbour, not
        // above the clicked block.
        assertEquals(InteractionResult.SUCCESS, use(player, ground, Direction.EAST));
        assertSame(ModBlocks.QUINCE_JELLY_BLOCK.get(), level.m_8055_(ground.m_122029_()).m_60734_());
        assertEquals(1, player.m_21205_().m_41613_());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11986_));
        // The abilities flag is set only for the creative placement the message names, and cleared
        // before drinking.
        player.m_150110_().f_35937_ = true;
        // Clicking the top of the block stacked on the ground puts the jelly two above the ground.
        assertEquals(InteractionResult.SUCCESS, use(player, ground.m_7494_(), Direction.UP));
        assertSame(ModBlocks.QUINCE_JELLY_BLOCK.get(), level.m_8055_(ground.m_6630_(2)).m_60734_());
        assertEquals(1, player.m_21205_().m_41613_(), "a creative player keeps the jar");
        player.m_150110_().f_35937_ = false;

        // Drinking the remaining jar takes 32 ticks, leaves a bottle that matches its crafting
        // remainder, and moves the value from 10 to 13.
        assertEquals(32, use(player));
        assertTrue(player.m_21205_().m_150930_(Items.f_42590_));
        assertEquals(13, player.m_36324_().m_38702_());
        assertTrue(remainder(ModItems.QUINCE_JELLY.get()).m_150930_(Items.f_42590_));
    }

    @Test
    void compatFoodsEatAsTheirClassesSay() {
        // Each compat food gets its own player() call, so no sound, effect or value carries over
        // from the food before it.
        ServerPlayer player = player(BNCompatBlocks.BEER_MILKSHAKE.get(), 1);
        // The milkshake takes 40 ticks, not 32, and leaves a bottle.
        assertEquals(40, use(player));
        assertTrue(player.m_21205_().m_150930_(Items.f_42590_));
        assertEquals(12, player.m_36324_().m_38702_());
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11970_));

        // One eat of the double popsicle leaves the single popsicle in hand and sets the frozen
        // value to 160.
        player = player(CLCompatBlocks.GRAPEFRUIT_POPSICLE_DOUBLE.get(), 1);
        use(player);
        assertTrue(player.m_21205_().m_150930_(ModItems.GRAPEFRUIT_POPSICLE.get()), "half eaten: the single popsicle");
        assertEquals(160, player.m_146888_());

        // The ice cream leaves a bowl, sets 200 and takes the value from 10 to 18.
        player = player(CLCompatBlocks.VINTAGE_ICE_CREAM.get(), 1);
        use(player);
        assertTrue(player.m_21205_().m_150930_(Items.f_42399_));
        assertEquals(200, player.m_146888_());
        assertEquals(18, player.m_36324_().m_38702_());

        // One candy of two is eaten, taking the value to 13 and giving the Cosmopolitan effect.
        player = player(CLCompatBlocks.APPLE_CANDY.get(), 2);
        use(player);
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(13, player.m_36324_().m_38702_());
        assertTrue(player.m_21023_(CosmoEffects.EXUBERANT.get()));
    }

    @Test
    void iceCreamFluidsPairSourceAndFlowingAndFluidTypesGiveTheirTextures() throws Exception {
        int flavours = 0;
        // Walks every public field of CLCompatFluids and picks out those whose names end in _TYPE.
        for (Field field : CLCompatFluids.class.getFields()) {
            if (!field.getName().endsWith("_TYPE")) continue;
            RegistryObject<?> type = (RegistryObject<?>) field.get(null);
            // "_TYPE" is 5 characters, so a field named X_TYPE gives base X and looks up X and
            // FLOWING_X. A missing field makes getField throw, which fails the test.
            String base = field.getName().substring(0, field.getName().length() - 5);
            Object source = ((RegistryObject<?>) CLCompatFluids.class.getField(base).get(null)).get();
            Object flowing = ((RegistryObject<?>) CLCompatFluids.class.getField("FLOWING_" + base).get(null)).get();
            ForgeFlowingFluid src = assertInstanceOf(ForgeFlowingFluid.Source.class, source);
            ForgeFlowingFluid flow = assertInstanceOf(ForgeFlowingFluid.Flowing.class, flowing);
            for (ForgeFlowingFluid fluid : List.of(src, flow)) {
                assertSame(type.get(), fluid.getFluidType());
                // Each fluid of a pair must share the type and return the same source and flowing
                // objects, so the two point at each other.
                assertSame(src, fluid.m_5615_());
                assertSame(flow, fluid.m_5613_());
            }
            // Still and flowing textures must both be the one path block/cosmopolitan/ followed by
            // the type's registry path.
            ResourceLocation texture = new ResourceLocation("extravagantdelight", "block/cosmopolitan/" + type.getId().m_135815_());
            assertEquals(List.of(texture, texture), textures((FluidType) type.get()));
            flavours++;
        }
        // Eight _TYPE fields are expected, so adding or removing a flavour changes this count.
        assertEquals(8, flavours);
        // The brew and wine types instead build separate _still and _flow paths from the name
        // passed in; for example, beer gives beer_still and beer_flow under brewinandchewin.
        assertEquals(List.of(new ResourceLocation("extravagantdelight", "block/brewinandchewin/beer_still"),
                new ResourceLocation("extravagantdelight", "block/brewinandchewin/beer_flow")), textures(new BrewFluidType("beer")));
        assertEquals(List.of(new ResourceLocation("extravagantdelight", "block/hearthandharvest/red_wine_still"),
                new ResourceLocation("extravagantdelight", "block/hearthandharvest/red_wine_flow")), textures(new WineFluidType("red")));
    }

    /** What the client reads from a fluid type's client extension. */
    private static List<ResourceLocation> textures(FluidType type) {
        // Runs the type's client initializer with a collecting consumer. Each extension passed
        // adds its still texture, then its flowing one, so a type that passes one extension yields
        // two entries.
        List<ResourceLocation> textures = new ArrayList<>();
        type.initializeClient(ext -> {
            textures.add(ext.getStillTexture());
            textures.add(ext.getFlowingTexture());
        });
        return textures;
    }
}
