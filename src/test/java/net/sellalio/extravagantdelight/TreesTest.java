/*
 * Drives the mod's tree, fruit and wild-plant blocks through levels built block by block. Each
 * test lays ground with ground or layer, then places a seedling, vine, pile or feature. It
 * advances it by ticks, bone meal, clicks or a direct projectile hook, and checks the resulting
 * block states, dropped items, orbs and entities. The counting helpers scan the level's whole
 * block map or entity list, so they see whatever growth or a feature has set anywhere.
 * heldLeavesStay is the shared check that a grown canopy has consistent leaf distances and
 * survives a tick. Every test builds fresh levels; only the POS constant is shared.
 */
package net.sellalio.extravagantdelight;

import static net.sellalio.extravagantdelight.core.registry.block.ModBlocks.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.TallFlowerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.ClusterGrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.FlourishingGrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.FruitGrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.GrapefruitBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.GrapefruitSeedlingBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.GrapefruitVineBlock;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.WildGrapefruitBlock;
import net.sellalio.extravagantdelight.core.registry.block.mango.FlourishingMangoLeavesBlock;
import net.sellalio.extravagantdelight.core.registry.entity.GrapefruitEntity;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.core.registry.sound.ModSounds;
import net.sellalio.extravagantdelight.world.ModConfiguredFeatures;
import net.sellalio.extravagantdelight.world.feature.ModFeatures;
import org.junit.jupiter.api.Test;

/** Grapefruit, mango and quince trees, thrown grapefruit and piles, world features. */
class TreesTest extends TestWorld {
    /**
     * ground lays its layer at y 63, one below this spot, so POS is the first free position above
     * the floor.
     */
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private static BlockState st(RegistryObject<Block> block) {
        return block.get().m_49966_();
    }

    private static boolean is(ServerLevel level, BlockPos pos, RegistryObject<Block> block) {
        return level.m_8055_(pos).m_60713_(block.get());
    }

    /**
     * r is a radius and the square holds (2r+1)² blocks: r = 0 gives a single block under POS, r =
     * 12 a 25 by 25 floor.
     */
    private static ServerLevel ground(Block block, int r) {
        return layer(new ServerLevel(), block, r, 63);
    }

    /**
     * Returns the same level, so calls can nest, as the basalt and cave setups below do to stack
     * several layers.
     */
    private static ServerLevel layer(ServerLevel level, Block block, int r, int y) {
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) set(level, new BlockPos(x, y, z), block);
        }
        return level;
    }

    /**
     * The stack goes into the main hand at once, so later bone meal and use calls act with it.
     */
    private static ServerPlayer player(ServerLevel level, ItemStack held) {
        ServerPlayer player = new ServerPlayer(level);
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return player;
    }

    private static long count(ServerLevel level, RegistryObject<Block> block) {
        // The whole block map is scanned rather than a region, so matches are counted wherever
        // growth or a feature put them.
        return level.blocks().values().stream().filter(s -> s.m_60713_(block.get())).count();
    }

    /**
     * isInstance matches by runtime class, so subclasses of type are counted too.
     */
    private static long entities(ServerLevel level, Class<? extends Entity> type) {
        return level.entities().stream().filter(type::isInstance).count();
    }

    /**
     * Each leaf's distance is one more than its nearest neighbour's (a log counts 0), as growth must leave it; the leaves
     * a log holds (distance below 7; there must be some) are all still there after a tick, whatever else decays. Returns how many.
     */
    private static int heldLeavesStay(ServerLevel level, Block... kinds) {
        level.blocks().forEach((pos, state) -> {
            if (!(state.m_60734_() instanceof LeavesBlock)) return;
            // 7 is the ceiling. A leaf with no log or leaf among its six neighbours must report 7,
            // and a neighbour leaf at 7 yields 8, which the min keeps at 7.
            int nearest = 7;
            for (Direction d : Direction.values()) {
                BlockState next = level.m_8055_(pos.m_121945_(d));
                // A log neighbour gives 1, a leaf neighbour its own distance plus 1, anything else
                // 7. A leaf touching only a leaf of distance 2 must itself be 3.
                nearest = Math.min(nearest, next.m_204336_(BlockTags.LOGS) ? 1 : next.m_60734_() instanceof LeavesBlock ? next.m_61143_(LeavesBlock.f_54418_) + 1 : 7);
            }
            assertEquals(nearest, state.m_61143_(LeavesBlock.f_54418_), "distance at " + pos);
        });
        // The distance rule above was checked for every leaf in the level, but only leaves of the
        // given kinds count as held here.
        List<BlockPos> held = level.blocks().entrySet().stream().filter(e -> List.of(kinds).contains(e.getValue().m_60734_())
                && e.getValue().m_61143_(LeavesBlock.f_54418_) < 7).map(Map.Entry::getKey).toList();
        assertFalse(held.isEmpty(), "no leaf is held by a log");
        // held is fixed before this single tick, so every position is judged by what it was before
        // the tick ran.
        level.tick();
        held.forEach(pos -> assertFalse(level.m_8055_(pos).m_60795_(), "decayed at " + pos));
        return held.size();
    }

    @Test
    void grapefruitSeedlingGrowsIntoTreeWithVines() {
        // Radius 0 gives only the block under the seedling, so nothing around it can block growth.
        ServerLevel level = ground(Blocks.f_50440_, 0);
        set(level, POS, st(GRAPEFRUIT_SEEDLING));
        // Two waits: the seedling first becomes a young tree, then the young tree turns its spot
        // into wood. Each wait fails after 5000 ticks.
        tickUntil(level, () -> is(level, POS, YOUNG_GRAPEFRUIT_TREE));
        tickUntil(level, () -> is(level, POS, GRAPEFRUIT_WOOD));
        assertTrue(is(level, POS.m_122019_().m_122029_(), GRAPEFRUIT_WOOD) && is(level, POS.m_7494_(), GRAPEFRUIT_LOG));
        assertTrue(count(level, GRAPEFRUIT_LEAVES) > 10);
        assertTrue(count(level, GRAPEFRUIT_VINE) > 0);
        // Every vine must have a grapefruit leaf on the side its FACING names, so no vine is left
        // hanging from anything else.
        level.blocks().forEach((pos, state) -> assertTrue(!state.m_60713_(GRAPEFRUIT_VINE.get())
                || is(level, pos.m_121945_(state.m_61143_(GrapefruitVineBlock.FACING)), GRAPEFRUIT_LEAVES)));
        // The logs hold the canopy (minecraft:logs).
        heldLeavesStay(level, GRAPEFRUIT_LEAVES.get());

        // A second, untouched level checks that the configured tree feature alone puts wood at POS
        // and more than 10 leaves.
        ServerLevel world = ground(Blocks.f_50440_, 0);
        assertTrue(ModConfiguredFeatures.get(world, ModConfiguredFeatures.GRAPEFRUIT_TREE_KEY).m_203334_().place(world, world.f_46441_, POS));
        assertTrue(is(world, POS, GRAPEFRUIT_WOOD));
        assertTrue(count(world, GRAPEFRUIT_LEAVES) > 10);
    }

    @Test
    void grapefruitSeedlingNeedsLightAndRoomBoneMealForcesIt() {
        ServerLevel level = ground(Blocks.f_50440_, 0);
        set(level, POS, st(GRAPEFRUIT_SEEDLING));
        // The stage must stay 0 for 200 ticks at light 8 and advance at light 9, so the growth
        // threshold lies between the two.
        level.light = 8;
        tick(level, 200);
        assertEquals(0, level.m_8055_(POS).m_61143_(GrapefruitSeedlingBlock.STAGE));
        level.light = 9;
        tickUntil(level, () -> level.m_8055_(POS).m_61143_(GrapefruitSeedlingBlock.STAGE) == 1);

        ServerPlayer player = player(level, ItemStack.f_41583_);
        // One bone meal from stage 1, then another with the block above filled: the second still
        // reports true, but the stage stops at 2.
        assertTrue(player.applyBoneMeal(POS));
        set(level, POS.m_7494_(), Blocks.f_50493_);
        assertTrue(player.applyBoneMeal(POS));
        assertEquals(2, level.m_8055_(POS).m_61143_(GrapefruitSeedlingBlock.STAGE), "no room above");
        set(level, POS.m_7494_(), Blocks.f_50016_);
        // With the space above cleared, each further bone meal moves one step, from stage 2 to
        // young tree and from young tree to wood.
        assertTrue(player.applyBoneMeal(POS));
        assertTrue(is(level, POS, YOUNG_GRAPEFRUIT_TREE));
        assertTrue(player.applyBoneMeal(POS));
        assertTrue(is(level, POS, GRAPEFRUIT_WOOD));
    }

    @Test
    void grapefruitVineRipensAndIsHarvestedByHandOrArrow() {
        ServerLevel level = new ServerLevel();
        // The leaf sits at y 70 in an otherwise empty level, so the vine has nothing to rest on
        // but the leaf it faces.
        BlockPos leaf = POS.m_6630_(6);
        BlockPos vine = leaf.m_122012_();
        set(level, leaf, st(GRAPEFRUIT_LEAVES).m_61124_(LeavesBlock.f_54419_, true));
        set(level, vine, st(GRAPEFRUIT_VINE).m_61124_(GrapefruitVineBlock.FACING, Direction.SOUTH));
        ServerPlayer player = player(level, ItemStack.f_41583_);
        // Natural ripening may end in either fruit or cluster, so both are accepted. The vine is
        // then reset to flourishing, so the bone meal step starts from a known state.
        tickUntil(level, () -> is(level, vine, FRUIT_GRAPEFRUIT_VINE) || is(level, vine, CLUSTER_GRAPEFRUIT_VINE));
        BlockState flourishing = st(FLOURISHING_GRAPEFRUIT_VINE).m_61124_(FlourishingGrapefruitVineBlock.FACING, Direction.SOUTH);
        set(level, vine, flourishing);
        assertTrue(player.applyBoneMeal(vine));
        assertTrue(is(level, vine, FRUIT_GRAPEFRUIT_VINE));

        // A hand pick yields one thrown fruit entity and 1 to 3 experience, and the vine returns
        // to its plain form with its facing kept.
        assertEquals(InteractionResult.CONSUME, use(player, vine, Direction.UP));
        assertEquals(1, entities(level, GrapefruitEntity.class));
        assertTrue(xp(level) >= 1 && xp(level) <= 3);
        assertEquals(st(GRAPEFRUIT_VINE).m_61124_(GrapefruitVineBlock.FACING, Direction.SOUTH), level.m_8055_(vine));

        set(level, vine, st(CLUSTER_GRAPEFRUIT_VINE).m_61124_(ClusterGrapefruitVineBlock.FACING, Direction.SOUTH));
        BlockState cluster = level.m_8055_(vine);
        BlockHitResult hit = new BlockHitResult(new Vec3(0.5, 70.5, 0), Direction.NORTH, vine, false);
        // The hook is first called with a snowball. assertSame then shows that a non-arrow
        // projectile leaves the very same state in place.
        cluster.m_60734_().m_5581_(level, cluster, hit, EntityType.Builder.<Snowball>m_20704_(Snowball::new, MobCategory.MISC).m_20712_("snowball").m_20615_(level));
        assertSame(cluster, level.m_8055_(vine), "only arrows pick fruit");
        // The stand-in arrow does not fly: the block's projectile hook is called as the game does on impact.
        cluster.m_60734_().m_5581_(level, cluster, hit, EntityType.Builder.<AbstractArrow>m_20704_((t, l) -> new AbstractArrow(t, l) { },
                MobCategory.MISC).m_20712_("arrow").m_20615_(level));
        // The cluster adds three fruit entities to the one from the hand pick. Its 3 to 7
        // experience on top of the earlier 1 to 3 gives the 4 to 10 range. Unlike a hand-picked
        // fruit vine, it falls back to flourishing, not to plain.
        assertEquals(4, entities(level, GrapefruitEntity.class));
        assertTrue(xp(level) >= 1 + 3 && xp(level) <= 3 + 7);
        assertEquals(flourishing, level.m_8055_(vine));

        set(level, leaf, Blocks.f_50016_);
        // No tick runs between replacing the leaf and this check, so the vine must react to losing
        // its leaf at once.
        assertTrue(level.m_8055_(vine).m_60795_());

        // Placed by hand against a leaf's side or bottom, each vine hangs from that leaf (a stone beside it as the second support).
        set(level, leaf, st(GRAPEFRUIT_LEAVES).m_61124_(LeavesBlock.f_54419_, true));
        // Map.of has no fixed iteration order, but each pass clears the block it placed, so the
        // order does not matter. The block set beside each spot stays.
        Map.of(FLOURISHING_GRAPEFRUIT_VINE, FlourishingGrapefruitVineBlock.FACING, FRUIT_GRAPEFRUIT_VINE, FruitGrapefruitVineBlock.FACING,
                CLUSTER_GRAPEFRUIT_VINE, ClusterGrapefruitVineBlock.FACING).forEach((kind, facing) -> {
            for (Direction face : List.of(Direction.SOUTH, Direction.DOWN)) {
                BlockPos at = leaf.m_121945_(face);
                set(level, at.m_122029_(), Blocks.f_50069_);
                // A fresh BlockItem wraps each vine kind, so the block's own placement logic
                // decides the state when the leaf face is clicked.
                use(player, leaf, face, new ItemStack(new BlockItem(kind.get(), new Item.Properties())));
                assertTrue(is(level, at, kind), kind.getId() + " on " + face);
                // The placed vine faces back toward the clicked leaf, the opposite of the clicked
                // face.
                assertEquals(face.m_122424_(), level.m_8055_(at).m_61143_(facing));
                set(level, at, Blocks.f_50016_);
            }
        });
    }

    @Test
    void thrownGrapefruitDropsAfterGraceOnLandingOrHit() {
        // Radius 3 gives a 7 by 7 floor, wide enough for the three drop spots at x 0.5, 2.5 and
        // -1.5.
        ServerLevel level = ground(Blocks.f_50493_, 3);
        GrapefruitEntity fruit = GrapefruitEntity.create(level, 0.5, 64, 0.5);
        level.m_7967_(fruit);
        // Nine ticks leave the fruit in place and the tenth removes it, so the grace lasts exactly
        // nine ticks for a fruit starting at y 64.
        tick(level, 9);
        assertFalse(fruit.m_213877_(), "grace ticks");
        level.tick();
        assertTrue(fruit.m_213877_());
        assertEquals(1, dropped(level, ModItems.GRAPEFRUIT.get()));

        // The player stands at (2.5, 64, 0.5) and the fruit starts at y 67 right above it.
        // m_21223_ must read exactly 18 once the fruit is gone.
        ServerPlayer target = add(level, new ServerPlayer(level), 2.5, 64, 0.5);
        GrapefruitEntity falling = GrapefruitEntity.create(level, 2.5, 67, 0.5);
        level.m_7967_(falling);
        tickUntil(level, falling::m_213877_);
        assertEquals(18.0F, target.m_21223_());
        // Drop counts are cumulative, since earlier item entities stay in the level, so each case
        // adds one.
        assertEquals(2, dropped(level, ModItems.GRAPEFRUIT.get()));

        set(level, new BlockPos(-2, 64, 0), st(QUINCE_SLAB)); // a block lower than a full one
        // Dropped from y 66 beside the slab at x -2, the fruit must still be removed and drop,
        // bringing the total to 3.
        GrapefruitEntity onSlab = GrapefruitEntity.create(level, -1.5, 66, 0.5);
        level.m_7967_(onSlab);
        tickUntil(level, onSlab::m_213877_);
        assertEquals(3, dropped(level, ModItems.GRAPEFRUIT.get()));
    }

    @Test
    void grapefruitPileIsPlacedFilledBurstAndSquashed() {
        ServerLevel level = ground(Blocks.f_50493_, 1);
        // Five fruit in hand: one places the pile and two fill it, leaving 2 in the stack.
        ServerPlayer player = player(level, new ItemStack(ModItems.GRAPEFRUIT.get(), 5));
        assertEquals(InteractionResult.CONSUME, use(player, POS.m_7495_(), Direction.UP));
        assertTrue(is(level, POS, GRAPEFRUIT_BLOCK));
        use(player, POS, Direction.UP);
        use(player, POS, Direction.UP);
        // GRAPES counts from 0, so 2 here means three fruit are in the pile.
        assertEquals(2, level.m_8055_(POS).m_61143_(GrapefruitBlock.GRAPES));
        assertEquals(2, player.m_21205_().m_41613_());
        assertEquals(InteractionResult.FAIL, use(player, POS, Direction.UP), "full, and no pile on a pile");

        // Breaking returns one item per fruit, three for GRAPES 2.
        player.breakBlock(POS);
        assertEquals(3, dropped(level, ModItems.GRAPEFRUIT.get()));

        set(level, POS, st(GRAPEFRUIT_BLOCK).m_61124_(GrapefruitBlock.GRAPES, 1));
        set(level, POS.m_7495_(), Blocks.f_50016_);
        // A pile of GRAPES 1 holds two fruit. Changing the block under it bursts it at once into
        // two thrown fruit entities, with no tick in between.
        assertTrue(level.m_8055_(POS).m_60795_());
        assertEquals(2, entities(level, GrapefruitEntity.class));

        BlockPos other = new BlockPos(1, 64, 1);
        set(level, other, st(GRAPEFRUIT_BLOCK));
        // The player is placed at y 64.375, inside the pile's block space. Within two ticks the
        // pile is squashed, as the block check, the effect check and the squish sound in
        // level.sounds all show.
        add(level, player, 1.5, 64.375, 1.5);
        level.tick();
        level.tick();
        assertTrue(level.m_8055_(other).m_60795_());
        assertTrue(player.m_21023_(MobEffects.f_19610_));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == ModSounds.GRAPEFRUIT_SQUISH.get()));
    }

    @Test
    void mangoSaplingToTreeWhoseFlourishingLeavesGiveMangoes() {
        ServerLevel level = ground(Blocks.f_50440_, 0);
        set(level, POS, st(MANGO_SAPLING));
        // The young mango tree takes two blocks: POS holds the lower half and the block above it
        // the upper half.
        tickUntil(level, () -> is(level, POS, YOUNG_MANGO_TREE));
        assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(POS.m_7494_()).m_61143_(TallFlowerBlock.f_52858_));
        ServerPlayer player = player(level, ItemStack.f_41583_);
        // Bone meal works only through the lower half, and one application there turns POS into a
        // log.
        assertFalse(player.applyBoneMeal(POS.m_7494_()), "the upper half takes no bone meal");
        assertTrue(player.applyBoneMeal(POS));
        assertTrue(is(level, POS, MANGO_LOG));
        // Three more by bone meal only: no tick passes before the count.
        for (BlockPos at : List.of(new BlockPos(32, 64, 0), new BlockPos(0, 64, 32), new BlockPos(32, 64, 32))) {
            set(level, at.m_7495_(), Blocks.f_50440_);
            set(level, at, st(MANGO_SAPLING));
            // Two bone meals per sapling: the first makes the young tree, the second the log. The
            // && chain stops at the first false, which fails the assertion.
            assertTrue(player.applyBoneMeal(at) && player.applyBoneMeal(at) && is(level, at, MANGO_LOG));
        }
        long flourishing = count(level, FLOURISHING_MANGO_LEAVES);
        // Four trees with at least five flourishing leaves each make at least 20. On the next
        // line, doubling the held count and comparing it with this total demands that more than
        // half are held.
        assertTrue(flourishing >= 4 * 5);
        // They keep the distance of the mango leaves they replaced, so most of them are held.
        assertTrue(heldLeavesStay(level, FLOURISHING_MANGO_LEAVES.get()) * 2 > flourishing);

        // Any flourishing leaf will do; findFirst takes whichever the block map yields first, and
        // its STAGE is reset to 0.
        BlockPos leaf = level.blocks().entrySet().stream().filter(e -> e.getValue().m_60713_(FLOURISHING_MANGO_LEAVES.get()))
                .findFirst().get().getKey();
        set(level, leaf, level.m_8055_(leaf).m_61124_(FlourishingMangoLeavesBlock.STAGE, 0));
        // At stage 0 a click passes. One bone meal makes the leaf pickable, for one green mango
        // and 1 to 2 experience.
        assertEquals(InteractionResult.PASS, use(player, leaf, Direction.UP));
        assertTrue(player.applyBoneMeal(leaf));
        assertEquals(InteractionResult.SUCCESS, use(player, leaf, Direction.UP));
        assertEquals(1, dropped(level, ModItems.GREEN_MANGO.get()));
        assertTrue(xp(level) >= 1 && xp(level) <= 2);
        // Two more bone meals after the pick reach the stage where a third is refused. Picking
        // then gives one lush mango and resets STAGE to 0.
        player.applyBoneMeal(leaf);
        player.applyBoneMeal(leaf);
        assertFalse(player.applyBoneMeal(leaf), "ripe");
        use(player, leaf, Direction.UP);
        assertEquals(1, dropped(level, ModItems.LUSH_MANGO.get()));
        assertEquals(0, level.m_8055_(leaf).m_61143_(FlourishingMangoLeavesBlock.STAGE));
    }

    @Test
    void quinceTreeFruitLeavesAndWildQuince() {
        // Radius 12 gives a 25 by 25 floor, which includes the wild quince spots at x and z ±5.
        ServerLevel level = ground(Blocks.f_50440_, 12);
        set(level, POS, st(QUINCE_SAPLING));
        ServerPlayer player = player(level, ItemStack.f_41583_);
        assertTrue(player.applyBoneMeal(POS));
        assertTrue(is(level, POS, QUINCE_LOG) && is(level, POS.m_7494_(), QUINCE_LOG));
        assertTrue(count(level, QUINCE_LEAVES) + count(level, FLOURISHING_QUINCE_LEAVES) > 5);
        heldLeavesStay(level, QUINCE_LEAVES.get(), FLOURISHING_QUINCE_LEAVES.get());

        // A fruit leaf with distance 1 rests on a log. Picking it gives one quince and 1 to 3
        // experience, and leaves a flourishing leaf that keeps distance 1.
        BlockPos fruit = new BlockPos(8, 70, 8);
        set(level, fruit.m_7495_(), st(QUINCE_LOG));
        set(level, fruit, st(FRUIT_QUINCE_LEAVES).m_61124_(LeavesBlock.f_54418_, 1));
        assertEquals(InteractionResult.SUCCESS, use(player, fruit, Direction.UP));
        assertEquals(1, dropped(level, ModItems.QUINCE.get()));
        assertTrue(xp(level) >= 1 && xp(level) <= 3);
        assertEquals(st(FLOURISHING_QUINCE_LEAVES).m_61124_(LeavesBlock.f_54418_, 1), level.m_8055_(fruit));

        // Fruit leaves far from logs decay unless another quince leaf is next to them.
        BlockPos lone = new BlockPos(-8, 70, -8);
        // Both fruit leaves are set in their default state far from any log; only paired gets an
        // extra quince leaf placed nearby before the tick.
        BlockPos paired = new BlockPos(-8, 70, 8);
        set(level, lone, st(FRUIT_QUINCE_LEAVES));
        set(level, paired, st(FRUIT_QUINCE_LEAVES));
        set(level, paired.m_7494_().m_122029_(), st(QUINCE_LEAVES).m_61124_(LeavesBlock.f_54419_, true));
        level.tick();
        // A single tick is enough for the lone leaf to go.
        assertTrue(level.m_8055_(lone).m_60795_());
        assertTrue(is(level, paired, FRUIT_QUINCE_LEAVES));

        Item wild = WILD_QUINCE.get().m_5456_();
        // Two wild quince items, one for each placement in the loop below.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(wild, 2));
        // Only breaking the lower half drops the item; either break clears both halves.
        for (BlockPos broken : List.of(new BlockPos(5, 64, -5), new BlockPos(-5, 65, 5))) {
            // lower is always at y 64, whichever half broken names, so each placement starts from
            // the same height.
            BlockPos lower = new BlockPos(broken.m_123341_(), 64, broken.m_123343_());
            assertEquals(InteractionResult.CONSUME, use(player, lower.m_7495_(), Direction.UP));
            assertEquals(DoubleBlockHalf.UPPER, level.m_8055_(lower.m_7494_()).m_61143_(TallFlowerBlock.f_52858_));
            // Bone meal is refused on the placed wild quince.
            assertFalse(player.applyBoneMeal(lower));
            int before = dropped(level, wild);
            player.breakBlock(broken);
            assertTrue(level.m_8055_(lower).m_60795_() && level.m_8055_(lower.m_7494_()).m_60795_());
            // Breaking (5, 64, -5) adds one dropped item; breaking (-5, 65, 5) adds none.
            assertEquals(before + (broken.m_123342_() == 64 ? 1 : 0), dropped(level, wild), "broken at " + broken);
        }
    }

    @Test
    void treesGrowAroundTheBlocksInTheirWay() {
        // Stone where a young grapefruit's base and first log go, in a mango's trunk and in a quince's.
        Map<RegistryObject<Block>, List<BlockPos>> stones = Map.of(YOUNG_GRAPEFRUIT_TREE, List.of(POS.m_122029_(), POS.m_7494_()),
                MANGO_SAPLING, List.of(POS.m_6630_(3)), QUINCE_SAPLING, List.of(POS.m_7494_()));
        // Each kind gets a fresh level with a 3 by 3 floor, and the stones go into the positions
        // listed for it before any growth.
        stones.forEach((young, in) -> {
            ServerLevel level = ground(Blocks.f_50440_, 1);
            set(level, POS, st(young));
            in.forEach(at -> set(level, at, Blocks.f_50069_));
            // Bone meal is applied until POS carries the logs tag, and each application must
            // succeed. Afterwards every stone must be where it was.
            ServerPlayer player = player(level, ItemStack.f_41583_);
            while (!level.m_8055_(POS).m_204336_(BlockTags.LOGS)) assertTrue(player.applyBoneMeal(POS));
            in.forEach(at -> assertTrue(level.m_8055_(at).m_60713_(Blocks.f_50069_), young.getId() + " replaced " + at));
        });
    }

    private static boolean place(RegistryObject<Feature<NoneFeatureConfiguration>> feature, ServerLevel level) {
        // The feature is placed at POS with the level's own random source and no configuration.
        return feature.get().m_142674_(new FeaturePlaceContext<>(level, level.f_46441_, POS));
    }

    @Test
    void worldFeaturesPlaceOnTheirGroundOnly() {
        // Each feature is tried on levels made of one ground block, named by the variable, and
        // must succeed only where it belongs.
        ServerLevel sand = ground(Blocks.f_49992_, 4);
        assertTrue(place(ModFeatures.WILD_BARLEY, sand));
        assertTrue(count(sand, WILD_BARLEY) > 0);
        assertFalse(place(ModFeatures.WILD_HOPS, sand));
        assertFalse(place(ModFeatures.WILD_MUSCADINE, sand));

        ServerLevel grass = ground(Blocks.f_50440_, 4);
        assertTrue(place(ModFeatures.WILD_HOPS, grass));
        // Wild hops stand two blocks tall, so an even block count shows no half was left alone.
        assertEquals(0, count(grass, WILD_HOPS) % 2, "two halves each");
        assertFalse(place(ModFeatures.WILD_LUSH_MANGO, grass));
        assertFalse(place(ModFeatures.WILD_GRAPEFRUIT, grass));

        // Three layers of radius 7, at y 60, 63 and 66, give floor and ceiling around the
        // placement spot.
        ServerLevel basalt = layer(layer(ground(Blocks.f_50137_, 7), Blocks.f_50137_, 7, 60), Blocks.f_50137_, 7, 66);
        assertTrue(place(ModFeatures.WILD_MUSCADINE, basalt));
        assertTrue(count(basalt, WILD_MUSCADINE) > 0);

        ServerLevel moss = ground(Blocks.f_152544_, 8);
        // Placement on moss fails until the level's biome is set; then exactly two wild lush mango
        // blocks appear.
        assertFalse(place(ModFeatures.WILD_LUSH_MANGO, moss), "lush caves only");
        moss.biome = Biomes.f_151785_;
        assertTrue(place(ModFeatures.WILD_LUSH_MANGO, moss));
        assertEquals(2, count(moss, WILD_LUSH_MANGO));

        ServerLevel wart = new ServerLevel();
        // Walls at x -4, -2, 0, 2 and 4, spanning y 61 to 66 and z -5 to 5, with one-block gaps
        // between them.
        for (int x = -4; x <= 4; x += 2) {
            for (int y = 61; y <= 66; y++) {
                for (int z = -5; z <= 5; z++) set(wart, new BlockPos(x, y, z), Blocks.f_50692_);
            }
        }
        assertTrue(place(ModFeatures.WILD_GRAPEFRUIT, wart));
        // Each wild grapefruit must have a wall block on the side opposite its FACING.
        wart.blocks().forEach((pos, state) -> assertTrue(!state.m_60713_(WILD_GRAPEFRUIT.get())
                || wart.m_8055_(pos.m_121945_(state.m_61143_(WildGrapefruitBlock.FACING).m_122424_())).m_60713_(Blocks.f_50692_)));

        // An empty level has no ground, so both features report failure.
        assertFalse(place(ModFeatures.GRAPEFRUIT_TREE, new ServerLevel()), "no ground");
        assertFalse(place(ModFeatures.WILD_BARLEY, new ServerLevel()));
    }

    /** World generation of the 8 by 8 chunks over x and z -64..63, from the mod's placed features and biome modifiers. */
    private static ServerLevel generate(ServerLevel level) {
        // The bound 4 is exclusive, so chunk indices run -4 to 3 on each axis.
        for (int x = -4; x < 4; x++) {
            for (int z = -4; z < 4; z++) level.generateChunk(x, z);
        }
        return level;
    }

    @Test
    void worldGenerationPlacesWildCropsInTheirBiomes() {
        // Two full layers of radius 64, at y 63 and y 64, so wild crops can only stand from y 65
        // up.
        ServerLevel grass = layer(ground(Blocks.f_50493_, 64), Blocks.f_50440_, 64, 64);
        grass.biome = Biomes.NETHER_WASTES;
        // generate is the left operand and runs first, so the second count already sees the
        // generated blocks.
        assertEquals(0, count(generate(grass), WILD_BARLEY) + count(grass, WILD_HOPS), "overworld crops only");
        // The same level is generated again under the new biome. Since the first run placed
        // nothing, any count now comes from this run.
        grass.biome = Biomes.f_48202_;
        assertTrue(count(generate(grass), WILD_BARLEY) + count(grass, WILD_HOPS) > 0);
        // Every barley or hops block must be at y 65, or be a hops block at y 66 with hops below
        // it, the upper half.
        grass.blocks().forEach((pos, state) -> assertTrue(!(state.m_60713_(WILD_BARLEY.get()) || state.m_60713_(WILD_HOPS.get()))
                || pos.m_123342_() == 65 || pos.m_123342_() == 66 && is(grass, pos.m_7495_(), WILD_HOPS)));

        // A closed cave at the heights the placed feature draws from: moss on stone, two blocks of air, stone above.
        ServerLevel cave = layer(layer(layer(new ServerLevel(), Blocks.f_50069_, 64, -21), Blocks.f_152544_, 64, -20), Blocks.f_50069_, 64, -17);
        // Layers at y -21, -20 and -17 leave y -19 and -18 open, and every wild lush mango must
        // sit at one of those two heights.
        cave.biome = Biomes.f_151785_;
        assertTrue(count(generate(cave), WILD_LUSH_MANGO) > 0);
        cave.blocks().forEach((pos, state) -> assertTrue(!state.m_60713_(WILD_LUSH_MANGO.get()) || pos.m_123342_() == -19 || pos.m_123342_() == -18));
    }
}
