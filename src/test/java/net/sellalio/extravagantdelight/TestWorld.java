/*
 * Static helpers shared by the mod's tests. They place blocks and entities in a level, drive
 * ticks, and simulate a main-hand right-click. They also tally item entities, orbs, container
 * slots, or a recipe found by path. None of them keep state: each works on the level, player or
 * container the calling test builds.
 */
package net.sellalio.extravagantdelight;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;

/** What the tests share. Test classes extend it, so the mod boots (once per JVM) before their first test. */
abstract class TestWorld {
    static {
        StandInLoader.boot(Dist.CLIENT);
    }

    static void set(Level level, BlockPos pos, BlockState state) {
        // Both set overloads end here with the same flag 3, so every placement the tests make goes
        // through this one call.
        level.m_7731_(pos, state, 3);
    }

    static void set(Level level, BlockPos pos, Block block) {
        set(level, pos, block.m_49966_());
    }

    /**
     * The entity is positioned before it is added and the same instance is returned, so a test can
     * create, place and keep it in one expression.
     */
    static <T extends Entity> T add(Level level, T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Right-click on a block's face with what the main hand holds: the block's use hook, then the item's. */
    static InteractionResult use(ServerPlayer player, BlockPos pos, Direction face) {
        return player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82528_(pos), face, pos, false));
    }

    /**
     * Whatever the main hand held is replaced by held. The stack stays in the hand afterwards, so
     * later plain use calls click with what is left of it.
     */
    static InteractionResult use(ServerPlayer player, BlockPos pos, Direction face, ItemStack held) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return use(player, pos, face);
    }

    static void tick(Level level, int times) {
        for (int i = 0; i < times; i++) level.tick();
    }

    static void tickUntil(Level level, BooleanSupplier done) {
        // At most 5000 ticks, stopping as soon as done holds. done is asked once more for the
        // assertion, so a condition reached on the last allowed tick still passes.
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) level.tick();
        assertTrue(done.getAsBoolean(), "never reached");
    }

    /** How many of the item lie on the ground as item entities. */
    static int dropped(Level level, Item item) {
        // Each matching item entity adds its m_41613_ value and every other entity adds 0, so two
        // matching entities carrying 1 and 2 give 3.
        return level.entities().stream().mapToInt(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(item) ? i.m_32055_().m_41613_() : 0).sum();
    }

    static int xp(Level level) {
        return level.entities().stream().mapToInt(e -> e instanceof ExperienceOrb orb ? orb.m_20801_() : 0).sum();
    }

    static int count(Container inv, Item item) {
        int n = 0;
        // Every slot index below m_6643_ is visited and only matching slots add to n, so an empty
        // container gives 0.
        for (int i = 0; i < inv.m_6643_(); i++) if (inv.m_8020_(i).m_150930_(item)) n += inv.m_8020_(i).m_41613_();
        return n;
    }

    static <T extends Recipe<?>> T recipe(List<T> all, String path) {
        // Only the path part of each recipe id is compared, so the first match in list order wins;
        // with no match orElseThrow throws NoSuchElementException.
        return all.stream().filter(r -> r.m_6423_().m_135815_().equals(path)).findFirst().orElseThrow();
    }
}
