/*
 * Plants or places one of the mod's crops, the muscadine waffle, a wild crop or a log in a fresh
 * ServerLevel. Each is then driven with the player's use, bone meal and break helpers and with
 * host ticks. Outcomes are read from block state properties, and from the item drops and
 * experience that the TestWorld helpers count. Random yields are checked against inclusive ranges
 * with between rather than exact numbers. SOIL, CROP and TOP are used as a column: the crop stands
 * at CROP, and a two-block crop's upper half at TOP.
 */
package net.sellalio.extravagantdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.sellalio.extravagantdelight.block.StarfruitCropBlock;
import net.sellalio.extravagantdelight.core.registry.block.BarleyCropBlock;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.MuscadineCropBlock;
import net.sellalio.extravagantdelight.core.registry.block.RhubarbCropBlock;
import net.sellalio.extravagantdelight.core.registry.block.SloeBerriesBlock;
import net.sellalio.extravagantdelight.core.registry.block.custom_blocks.MuscadineWaffleBlock;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The crops, the muscadine waffle, the wild crops and the logs, driven through the host. */
class CropsTest extends TestWorld {
    private static final BlockPos SOIL = new BlockPos(0, 63, 0);
    private static final BlockPos CROP = SOIL.m_7494_();
    private static final BlockPos TOP = CROP.m_7494_();

    private ServerLevel level;
    private ServerPlayer player;

    /**
     * Each test gets a new level, with the player added at (0.5, 70, 3.5), away from the crop
     * column at x 0, z 0.
     */
    @BeforeEach
    void setUp() {
        level = new ServerLevel();
        player = add(level, new ServerPlayer(level), 0.5, 70, 3.5);
    }

    private Block block(BlockPos pos) {
        return level.m_8055_(pos).m_60734_();
    }

    /**
     * Removes every entity except players, including whatever earlier steps dropped. A later
     * dropped count then sees only what came after.
     */
    private void clearDrops() {
        level.entities().stream().filter(e -> !(e instanceof ServerPlayer)).forEach(Entity::m_146870_);
    }

    /**
     * Inclusive on both ends, and the failure message carries the label and the actual value.
     */
    private static void between(int lo, int hi, int value, String what) {
        assertTrue(value >= lo && value <= hi, what + ": " + value);
    }

    @Test
    void barleyGrowsIntoTwoBlocksAndDropsWhenRipe() {
        set(level, SOIL, Blocks.f_50493_);
        // Seeds placed on Blocks.f_50493_ return FAIL; on Blocks.f_50093_ the barley crop appears
        // at CROP.
        assertEquals(InteractionResult.FAIL, use(player, SOIL, Direction.UP, new ItemStack(ModItems.BARLEY_SEEDS.get())));
        set(level, SOIL, Blocks.f_50093_);
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.BARLEY_SEEDS.get()));
        assertEquals(ModBlocks.BARLEY_CROP.get(), block(CROP));
        // Natural growth to AGE 4 must already have made the upper half at TOP, with HEIGHT 2 and
        // the same age.
        tickUntil(level, () -> level.m_8055_(CROP).m_61143_(BarleyCropBlock.AGE) == 4);
        BlockState top = level.m_8055_(TOP);
        assertEquals(2, top.m_61143_(BarleyCropBlock.HEIGHT));
        assertEquals(4, top.m_61143_(BarleyCropBlock.AGE));
        // The loop runs until applyBoneMeal returns false. Bone meal on the top ripens both halves
        // together to AGE 7.
        while (player.applyBoneMeal(TOP)) { }
        assertEquals(7, level.m_8055_(CROP).m_61143_(BarleyCropBlock.AGE));
        assertEquals(7, level.m_8055_(TOP).m_61143_(BarleyCropBlock.AGE));
        // Breaking the bottom half also removes the top. The drops must be 1–3 barley, 1–2 seeds
        // and 1–3 experience.
        assertTrue(player.breakBlock(CROP));
        assertTrue(level.m_8055_(TOP).m_60795_());
        between(1, 3, dropped(level, ModItems.BARLEY.get()), "barley");
        between(1, 2, dropped(level, ModItems.BARLEY_SEEDS.get()), "seeds");
        between(1, 3, xp(level), "xp");
    }

    @Test
    void barleyHalvesFollowEachOther() {
        // Breaking a ripe top harvests at the bottom; losing the farmland breaks both halves.
        set(level, SOIL, Blocks.f_50093_);
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.BARLEY_SEEDS.get()));
        // Ripened from the bottom, then harvested by breaking the top, which must also clear CROP
        // and drop 1–3 barley.
        while (player.applyBoneMeal(CROP)) { }
        player.breakBlock(TOP);
        assertTrue(level.m_8055_(CROP).m_60795_());
        between(1, 3, dropped(level, ModItems.BARLEY.get()), "barley");
        // Replanted and grown until the upper half exists, so that swapping the soil below has two
        // halves to remove.
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.BARLEY_SEEDS.get()));
        tickUntil(level, () -> block(TOP) == ModBlocks.BARLEY_CROP.get());
        set(level, SOIL, Blocks.f_50493_);
        assertTrue(level.m_8055_(CROP).m_60795_());
        assertTrue(level.m_8055_(TOP).m_60795_());
    }

    @Test
    void starfruitGrowsInLightAndGivesFruit() {
        set(level, SOIL, Blocks.f_49992_);
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.STARFRUIT.get()));
        assertInstanceOf(StarfruitCropBlock.class, block(CROP));
        // At light 8 the starfruit stays at AGE 0 for 200 ticks. At 9 it grows, and reaching AGE 1
        // already places the UPPER half at TOP.
        level.light = 8;
        tick(level, 200);
        assertEquals(0, level.m_8055_(CROP).m_61143_(StarfruitCropBlock.AGE));
        level.light = 9;
        tickUntil(level, () -> level.m_8055_(CROP).m_61143_(StarfruitCropBlock.AGE) == 1);
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(TOP).m_61143_(StarfruitCropBlock.HALF));
        // Bone meal on the top brings it to AGE 4. Using the top with ItemStack.f_41583_ returns
        // SUCCESS, picks 2–5 starfruit, and sets both halves back to AGE 3. Breaking the top then
        // removes the bottom as well.
        while (player.applyBoneMeal(TOP)) { }
        assertEquals(4, level.m_8055_(TOP).m_61143_(StarfruitCropBlock.AGE));
        assertEquals(InteractionResult.SUCCESS, use(player, TOP, Direction.NORTH, ItemStack.f_41583_));
        between(2, 5, dropped(level, ModItems.STARFRUIT.get()), "starfruit");
        assertEquals(3, level.m_8055_(CROP).m_61143_(StarfruitCropBlock.AGE));
        assertEquals(3, level.m_8055_(TOP).m_61143_(StarfruitCropBlock.AGE));
        player.breakBlock(TOP);
        assertTrue(level.m_8055_(CROP).m_60795_());
    }

    @Test
    void barleyAndStarfruitGrowNoUpperHalfIntoABlockAbove() {
        BlockPos starfruit = CROP.m_122029_().m_122029_();
        set(level, SOIL, Blocks.f_50093_);
        set(level, starfruit.m_7495_(), Blocks.f_49992_);
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.BARLEY_SEEDS.get()));
        use(player, starfruit.m_7495_(), Direction.UP, new ItemStack(ModItems.STARFRUIT.get()));
        set(level, TOP, Blocks.f_50069_);
        set(level, starfruit.m_7494_(), Blocks.f_50069_);
        // A block placed above each crop after planting blocks the upper half. Five bone meals
        // leave barley at AGE 3, one short of the AGE 4 at which the barley test saw its upper
        // half. Starfruit refuses bone meal outright, since its first step, AGE 1, already needs
        // the upper half.
        for (int i = 0; i < 5; i++) player.applyBoneMeal(CROP);
        assertFalse(player.applyBoneMeal(starfruit));
        // Even 500 ticks change neither crop, and both blocking blocks stay in place.
        tick(level, 500);
        assertEquals(3, level.m_8055_(CROP).m_61143_(BarleyCropBlock.AGE));
        assertEquals(0, level.m_8055_(starfruit).m_61143_(StarfruitCropBlock.AGE));
        assertEquals(Blocks.f_50069_, block(TOP));
        assertEquals(Blocks.f_50069_, block(starfruit.m_7494_()));
    }

    @Test
    void rhubarbGrowsDropsAndRefusesBadSoil() {
        set(level, SOIL, Blocks.f_50093_);
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.RHUBARB_SEEDS.get()));
        // Rhubarb is grown to AGE 1, then bone-mealed to its top AGE of 3. Breaking it drops 1–4
        // rhubarb, 1–3 seeds and 1–3 experience.
        tickUntil(level, () -> level.m_8055_(CROP).m_61143_(RhubarbCropBlock.AGE) == 1);
        while (player.applyBoneMeal(CROP)) { }
        assertEquals(3, level.m_8055_(CROP).m_61143_(RhubarbCropBlock.AGE));
        player.breakBlock(CROP);
        between(1, 4, dropped(level, ModItems.RHUBARB.get()), "rhubarb");
        between(1, 3, dropped(level, ModItems.RHUBARB_SEEDS.get()), "seeds");
        between(1, 3, xp(level), "xp");
        set(level, SOIL, Blocks.f_50493_);
        set(level, CROP, ModBlocks.RHUBARB_CROP.get());
        // Placing the crop straight over Blocks.f_50493_ does not leave it standing.
        assertTrue(level.m_8055_(CROP).m_60795_());
        set(level, SOIL, Blocks.f_50093_);
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.RHUBARB_SEEDS.get()));
        assertEquals(ModBlocks.RHUBARB_CROP.get(), block(CROP));
        set(level, SOIL, Blocks.f_50493_); // the soil is changed under the planted crop
        // A crop planted on good soil is also removed when the soil under it changes.
        assertTrue(level.m_8055_(CROP).m_60795_());
    }

    @Test
    void sloeBerriesRipenArePickedAndSlowWhoIsInside() {
        set(level, SOIL, Blocks.f_50493_);
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.SLOE_BERRIES.get()));
        assertInstanceOf(SloeBerriesBlock.class, block(CROP));
        tickUntil(level, () -> level.m_8055_(CROP).m_61143_(SloeBerriesBlock.AGE) == 1);
        // From AGE 1 a single bone meal jumps straight to 3, and at 3 bone meal is refused.
        assertTrue(player.applyBoneMeal(CROP));
        assertEquals(3, level.m_8055_(CROP).m_61143_(SloeBerriesBlock.AGE));
        assertFalse(player.applyBoneMeal(CROP));
        // Picking with ItemStack.f_41583_ yields 1–2 berries and drops the bush back to AGE 1.
        use(player, CROP, Direction.NORTH, ItemStack.f_41583_);
        between(1, 2, dropped(level, ModItems.SLOE_BERRIES.get()), "picked");
        assertEquals(1, level.m_8055_(CROP).m_61143_(SloeBerriesBlock.AGE));
        // The player is moved into the bush. At AGE 1 a player tick gives no MobEffects.f_19597_,
        // but after another bone meal and one level tick it does.
        player.m_6034_(0.5, CROP.m_123342_(), 0.5);
        player.m_8119_();
        assertFalse(player.m_21023_(MobEffects.f_19597_));
        player.applyBoneMeal(CROP);
        level.tick();
        assertTrue(player.m_21023_(MobEffects.f_19597_));
        // The berries picked earlier are cleared, so the break count holds only the 1–2 berries
        // from breaking.
        clearDrops();
        player.breakBlock(CROP);
        between(1, 2, dropped(level, ModItems.SLOE_BERRIES.get()), "broken");
    }

    /**
     * Puts the mod's fence to the west and fences on the spot and to the east, then uses muscadine
     * pips on the spot.
     */
    private void plantPips(BlockPos at) {
        set(level, at.m_122024_(), ModBlocks.QUINCE_FENCE.get()); // the mod's fence joins vanilla's in #minecraft:fences
        for (BlockPos p : new BlockPos[]{at, at.m_122029_()}) set(level, p, Blocks.f_50132_);
        use(player, at, Direction.UP, new ItemStack(ModItems.MUSCADINE_PIPS.get()));
    }

    @Test
    void muscadineVineOnFences() {
        BlockPos west = CROP.m_122024_(), east = CROP.m_122029_();
        // The vine that takes the spot has WEST and EAST set, matching the fences beside it, and
        // NORTH unset where there is none.
        plantPips(CROP);
        BlockState vine = level.m_8055_(CROP);
        assertInstanceOf(MuscadineCropBlock.class, vine.m_60734_());
        assertTrue(vine.m_61143_(MuscadineCropBlock.WEST) && vine.m_61143_(MuscadineCropBlock.EAST));
        assertFalse(vine.m_61143_(MuscadineCropBlock.NORTH));
        // Breaking the west fence clears only WEST. Breaking the east one as well leaves nothing
        // to join, and the vine is removed.
        player.breakBlock(west);
        assertFalse(level.m_8055_(CROP).m_61143_(MuscadineCropBlock.WEST));
        assertTrue(level.m_8055_(CROP).m_61143_(MuscadineCropBlock.EAST));
        player.breakBlock(east);
        assertTrue(level.m_8055_(CROP).m_60795_());

        plantPips(CROP);
        tickUntil(level, () -> level.m_8055_(CROP).m_61143_(MuscadineCropBlock.AGE) == 1);
        while (player.applyBoneMeal(CROP)) { }
        // A ripe vine picked with ItemStack.f_41583_ returns SUCCESS, gives 1–2 grapes and 1–2
        // experience, and drops to AGE 3.
        assertEquals(InteractionResult.SUCCESS, use(player, CROP, Direction.NORTH, ItemStack.f_41583_));
        between(1, 2, dropped(level, ModItems.MUSCADINE_GRAPES.get()), "grapes");
        between(1, 2, xp(level), "xp");
        assertEquals(3, level.m_8055_(CROP).m_61143_(MuscadineCropBlock.AGE));
        while (player.applyBoneMeal(CROP)) { }
        // Ripened again, the vine must in time spread into the fence block to the east or west, or
        // the test never ends.
        tickUntil(level, () -> block(east) instanceof MuscadineCropBlock || block(west) instanceof MuscadineCropBlock);
    }

    @Test
    void waffleStacksUpAndIsTakenDown() {
        set(level, SOIL, Blocks.f_50493_);
        // Placing the waffle takes one from the stack of 7.
        use(player, SOIL, Direction.UP, new ItemStack(ModItems.MUSCADINE_WAFFLE.get(), 7));
        assertInstanceOf(MuscadineWaffleBlock.class, block(CROP));
        // Six more uses raise STAGE to 5 but leave 1 in hand. Only 5 pieces were spent, so one of
        // the six uses consumed nothing.
        for (int i = 0; i < 6; i++) use(player, CROP, Direction.UP);
        assertEquals(5, level.m_8055_(CROP).m_61143_(MuscadineWaffleBlock.STAGE));
        assertEquals(1, player.m_21205_().m_41613_());
        player.m_150109_().f_35977_ = 8;
        player.m_20260_(true);
        use(player, CROP, Direction.UP, ItemStack.f_41583_);
        assertEquals(4, level.m_8055_(CROP).m_61143_(MuscadineWaffleBlock.STAGE));
        // Each use with ItemStack.f_41583_ takes the waffle down one STAGE: the first goes from 5
        // to 4, and five more remove the block.
        for (int i = 0; i < 5; i++) use(player, CROP, Direction.UP, ItemStack.f_41583_);
        assertTrue(level.m_8055_(CROP).m_60795_());
        // Slot 0 ends with 7: the one left in hand plus the six pieces taken back.
        assertEquals(7, player.m_150109_().m_8020_(0).m_41613_());
    }

    @Test
    void wildCropsKeepToTheirGround() {
        // Each row lists a wild crop, the soil it is placed on, a soil it must survive on, and a
        // soil that must remove it.
        Object[][] cases = {
                {ModBlocks.WILD_BARLEY.get(), Blocks.f_49992_, Blocks.f_50493_, Blocks.f_50093_},
                {ModBlocks.WILD_STARFRUIT.get(), Blocks.f_50493_, Blocks.f_49992_, Blocks.f_50093_},
                {ModBlocks.WILD_RHUBARB.get(), Blocks.f_50135_, Blocks.f_50136_, Blocks.f_50493_},
                {ModBlocks.WILD_MUSCADINE.get(), Blocks.f_50137_, Blocks.f_50450_, Blocks.f_49992_},
        };
        // The crop is placed on c[1]. The soil is then swapped to c[2], where the crop must
        // remain, and to c[3], where it must be gone.
        for (Object[] c : cases) {
            set(level, SOIL, (Block) c[1]);
            set(level, CROP, (Block) c[0]);
            set(level, SOIL, (Block) c[2]);
            assertEquals(c[0], block(CROP), c[0] + " on " + c[2]);
            set(level, SOIL, (Block) c[3]);
            assertTrue(level.m_8055_(CROP).m_60795_(), c[0] + " on " + c[3]);
        }
    }

    @Test
    void axeStripsLogsKeepingTheAxis() {
        Block[][] pairs = {
                {ModBlocks.QUINCE_LOG.get(), ModBlocks.STRIPPED_QUINCE_LOG.get()},
                {ModBlocks.QUINCE_WOOD.get(), ModBlocks.STRIPPED_QUINCE_WOOD.get()},
                {ModBlocks.MANGO_LOG.get(), ModBlocks.STRIPPED_WARM_LOG.get()},
                {ModBlocks.GRAPEFRUIT_LOG.get(), ModBlocks.STRIPPED_COLD_LOG.get()},
                {ModBlocks.GRAPEFRUIT_WOOD.get(), ModBlocks.STRIPPED_COLD_WOOD.get()},
        };
        BlockPos log = SOIL.m_122029_();
        set(level, SOIL, Blocks.f_50493_);
        for (Block[] pair : pairs) {
            set(level, log, Blocks.f_50016_);
            // Each log is placed by using the EAST face of SOIL, which gives it axis X. An axe on
            // its top returns CONSUME, swaps it for the paired stripped block, and keeps axis X.
            // Mango and grapefruit strip to the warm and cold variants.
            use(player, SOIL, Direction.EAST, new ItemStack(pair[0]));
            assertEquals(Direction.Axis.X, level.m_8055_(log).m_61143_(RotatedPillarBlock.f_55923_));
            assertEquals(InteractionResult.CONSUME, use(player, log, Direction.UP, new ItemStack(Items.f_42386_)));
            BlockState stripped = level.m_8055_(log);
            assertEquals(pair[1], stripped.m_60734_());
            assertEquals(Direction.Axis.X, stripped.m_61143_(RotatedPillarBlock.f_55923_));
        }
        // The logs burn, and an axe leaves a stripped one as it is.
        BlockState stripped = level.m_8055_(log);
        // The block left at the end is stripped cold wood. Through GRAPEFRUIT_WOOD's methods it
        // counts as flammable with spread speed 5, and a second axe use returns PASS.
        assertTrue(ModBlocks.GRAPEFRUIT_WOOD.get().isFlammable(stripped, level, log, Direction.UP));
        assertEquals(5, ModBlocks.GRAPEFRUIT_WOOD.get().getFireSpreadSpeed(stripped, level, log, Direction.UP));
        assertEquals(InteractionResult.PASS, use(player, log, Direction.UP, new ItemStack(Items.f_42386_)));
    }
}
