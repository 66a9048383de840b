/*
 * Builds a ServerLevel or ClientLevel, adds players and minimal mobs, gives one of the mod's
 * effects, and advances the level tick by tick. It then checks position, health, fire, effects and
 * attributes, plus the particles and sounds each level records. Mob is a bare LivingEntity, and
 * type builds entity types on the spot, so zombies and pigs differ only in MobCategory and size.
 * Client-side effects are checked either on a ClientLevel or through Minecraft.renderFrame and the
 * camera values it leaves.
 */
package net.sellalio.extravagantdelight;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.entity.projectile.ThrownEgg;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.sellalio.extravagantdelight.client.renderer.DrunkVisionRenderer;
import net.sellalio.extravagantdelight.core.registry.ModParticles;
import net.sellalio.extravagantdelight.core.registry.effect.EDModEffects;
import net.sellalio.extravagantdelight.core.registry.sound.ModSounds;
import org.junit.jupiter.api.Test;

/** Each effect on an entity in a level, ticked by the host, with the Forge events the host posts. */
class EffectsTest extends TestWorld {
    /**
     * A concrete LivingEntity, so that tests can build a living entity of any type directly.
     */
    static class Mob extends LivingEntity {
        Mob(EntityType<?> type, Level level) {
            super(type, level);
        }
    }

    /**
     * The two types differ in MobCategory, MONSTER against CREATURE, which is the difference the
     * hotspot and glow tests rely on.
     */
    private static final EntityType<Mob> ZOMBIE = type("zombie", MobCategory.MONSTER, 0.6F, 1.95F);
    private static final EntityType<Mob> PIG = type("pig", MobCategory.CREATURE, 0.9F, 0.9F);

    /**
     * Passes null as the builder's factory, since tests construct every entity themselves and
     * never go through the type.
     */
    private static <T extends Entity> EntityType<T> type(String name, MobCategory category, float width, float height) {
        return EntityType.Builder.<T>m_20704_(null, category).m_20699_(width, height).m_20712_(name);
    }

    private static void give(LivingEntity entity, MobEffect effect, int duration, int amplifier) {
        entity.m_7292_(new MobEffectInstance(effect, duration, amplifier));
    }

    /**
     * Counts both particle and sound records whose type matches, so one helper serves both kinds
     * of assertion.
     */
    private static long count(Level level, Object type) {
        return level.particles.stream().filter(p -> p.type() == type).count()
                + level.sounds.stream().filter(s -> s.sound() == type).count();
    }

    @Test
    void hotspotSetsOthersInItsCubeOnFireEveryTwentyTicks() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 0, 0.5);
        Mob near = add(level, new Mob(ZOMBIE, level), 2, 0, 0.5);
        Mob far = add(level, new Mob(ZOMBIE, level), 5, 0, 0.5);
        Mob ally = add(level, new Mob(PIG, level) {
            @Override
            public boolean m_7307_(Entity other) {
                return other == player;
            }
        }, 0.5, 0, 1.5);
        // With 21 ticks given, the first tick sets nothing alight and the second sets near on
        // fire. Near is 1.5 blocks away. Far, 4.5 blocks out, is outside the cube. The ally is
        // skipped because its override returns true for this player, and the player itself never
        // burns.
        give(player, EDModEffects.HOTSPOT.get(), 21, 0);
        level.tick();
        assertEquals(0, near.m_20094_());
        level.tick();
        assertTrue(near.m_20094_() > 0);
        assertEquals(0, far.m_20094_());
        assertEquals(0, ally.m_20094_());
        assertEquals(0, player.m_20094_());
    }

    @Test
    void sweetStealDrainsHealthIntoTheAttacker() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = add(level, new ServerPlayer(level), 0, 0, 0);
        Mob target = add(level, new Mob(ZOMBIE, level), 1, 0, 0);
        // Worked through: the target starts at 20. A hit at level 1 drains 2 and the punch deals
        // 1, so the target falls to 17 and the player rises from 10 to 12.
        player.m_21153_(10);
        give(player, EDModEffects.SWEET_STEAL.get(), 200, 0);
        player.m_5706_(target);
        assertEquals(17, target.m_21223_()); // 2 drained, 1 from the punch
        assertEquals(12, player.m_21223_());
        give(player, EDModEffects.SWEET_STEAL.get(), 200, 3); // past level 3 the drain goes on by 2 a level
        player.m_21153_(4);
        // At amplifier 3 the drain is 8, so the target falls from 17 to 8 (8 drained plus the
        // punch) and the player rises from 4 to 12.
        player.m_5706_(target);
        assertEquals(8, target.m_21223_());
        assertEquals(12, player.m_21223_());
        target.m_6469_(target.m_269291_().m_268989_(), 1); // no attacking player: nothing drained
        assertEquals(7, target.m_21223_());
        assertEquals(12, player.m_21223_());
    }

    @Test
    void drunkVisionMakesHostilesInItsRadiusGlow() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 0, 0.5);
        Mob zombie = add(level, new Mob(ZOMBIE, level), 5, 0, 0.5);
        Mob pig = add(level, new Mob(PIG, level), 3, 0, 0.5);
        Mob farZombie = add(level, new Mob(ZOMBIE, level), 10, 0, 0.5);
        // The zombie 4.5 blocks away gains MobEffects.f_19619_. The pig 2.5 away does not, being
        // no monster, and the zombie 9.5 away is out of range.
        give(player, EDModEffects.DRUNK_VISION.get(), 200, 0);
        level.tick();
        assertTrue(zombie.m_21023_(MobEffects.f_19619_));
        assertFalse(pig.m_21023_(MobEffects.f_19619_));
        assertFalse(farZombie.m_21023_(MobEffects.f_19619_));
    }

    @Test
    void drunkVisionWobblesTheCameraPulsesTheFovAndDodgeTiltRolls() {
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = new ClientLevel();
        LocalPlayer player = add(level, new LocalPlayer(level), 0.5, 0, 0.5);
        mc.f_91073_ = level;
        mc.f_91074_ = player;
        mc.partialTick = 0;
        // 51 ticks are given so that, after one level tick, 50 remain at game time 1.
        give(player, EDModEffects.DRUNK_VISION.get(), 51, 0);
        level.tick(); // game time 1, 50 ticks left: intensity 0.3
        mc.renderFrame();
        // At game time 1 the expected yaw is sin(0.8) times 0.6, the pitch is cos(0.6) times 0.45,
        // and the fov is 70 scaled by sin(0.4) times intensity 0.3 times 0.07. Roll stays 0 while
        // no dodge tilt runs.
        assertEquals(Math.sin(0.8) * 0.6, mc.cameraYaw, 1e-4);
        assertEquals(Math.cos(0.6) * 0.45, mc.cameraPitch, 1e-4);
        assertEquals(70 * (1 + Math.sin(0.4) * 0.3 * 0.07), mc.fov, 1e-4);
        assertEquals(0, mc.cameraRoll);

        player.m_21195_(EDModEffects.DRUNK_VISION.get());
        player.f_108618_.f_108566_ = 1; // strafing left tilts the roll positive
        DrunkVisionRenderer.triggerDodgeTilt();
        // The effect is removed first, so this checks that the dodge tilt runs without it. Roll
        // reaches 15 after five frames, and yaw stays 0.
        for (int frame = 1; frame <= 5; frame++) mc.renderFrame();
        assertEquals(15, mc.cameraRoll, 1e-4);
        assertEquals(0, mc.cameraYaw);
        // By frame 11 the roll has returned to 0.
        for (int frame = 6; frame <= 11; frame++) mc.renderFrame();
        assertEquals(0, mc.cameraRoll);
    }

    @Test
    void cannonHopLaunchesAlongTheLookOnTheServerAndSmokesOnTheClient() {
        ServerLevel level = new ServerLevel();
        set(level, new BlockPos(0, 0, 0), Blocks.f_50493_);
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 1, 0.5); // facing south (+z)
        give(player, EDModEffects.CANNON_HOP.get(), 1000, 0);
        // At amplifier 0 nothing happens for 139 ticks.
        tick(level, 139);
        assertEquals(0, count(level, ModSounds.HOP_CANNON.get()));
        assertEquals(1, player.m_20186_(), 1e-9);
        // The 140th tick plays HOP_CANNON once and moves the player from y 1 to 2.5 and from z 0.5
        // to 1.5, along its southward look.
        level.tick();
        assertEquals(1, count(level, ModSounds.HOP_CANNON.get()));
        assertEquals(2.5, player.m_20186_(), 1e-9);
        assertEquals(1.5, player.m_20189_(), 1e-9);

        ClientLevel client = new ClientLevel();
        set(client, new BlockPos(0, 0, 0), Blocks.f_50493_);
        LocalPlayer local = add(client, new LocalPlayer(client), 0.5, 1, 0.5);
        // On a client level the hop only smokes: at amplifier 2 the 100th tick records 25
        // ParticleTypes.f_123759_ particles and leaves y unchanged.
        give(local, EDModEffects.CANNON_HOP.get(), 1000, 2); // level 3: every 100 ticks
        tick(client, 99);
        assertEquals(0, count(client, ParticleTypes.f_123759_));
        client.tick();
        assertEquals(25, count(client, ParticleTypes.f_123759_));
        assertEquals(1, local.m_20186_(), 1e-9); // the client does not move it
    }

    @Test
    void acidArmamentRemovesTheFourProjectileKindsAhead() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 0, 0.5); // looking south: cube x -1..2, z 0..3
        Entity snowball = add(level, new Snowball(type("snowball", MobCategory.MISC, 0.25F, 0.25F), level), 0.5, 1, 2.5);
        Entity egg = add(level, new ThrownEgg(type("egg", MobCategory.MISC, 0.25F, 0.25F), level), 1.5, 1, 2);
        Entity arrow = add(level, new AbstractArrow(type("arrow", MobCategory.MISC, 0.5F, 0.5F), level) { }, 0, 1, 1.5);
        Entity fireball = add(level, new Fireball(type("fireball", MobCategory.MISC, 1, 1), level) { }, 0.5, 0.5, 2);
        Entity item = add(level, new ItemEntity(level, 0.5, 1, 2, new ItemStack(Items.f_42399_)), 0.5, 1, 2);
        Entity behind = add(level, new Snowball(type("snowball", MobCategory.MISC, 0.25F, 0.25F), level), 0.5, 1, -2.5);
        Snowball own = add(level, new Snowball(type("snowball", MobCategory.MISC, 0.25F, 0.25F), level), 0.5, 1.5, 1);
        // The owner is set to this player, and the test requires that the snowball survive.
        own.m_5602_(player); // the player's own throw, just leaving its hand
        give(player, EDModEffects.ACID_ARMAMENT.get(), 100, 0);
        level.tick();
        // Only the four projectiles inside the cube go. The item entity stays, as does the
        // snowball 3 blocks behind at z -2.5.
        for (Entity gone : new Entity[]{snowball, egg, arrow, fireball}) assertTrue(gone.m_213877_());
        assertFalse(item.m_213877_());
        assertFalse(behind.m_213877_());
        assertFalse(own.m_213877_());
        // Each removed projectile records one ACID_DISSOLVE sound and one ACID_PROTECT particle,
        // four of each.
        assertEquals(4, count(level, ModSounds.ACID_DISSOLVE.get()));
        assertEquals(4, count(level, ModParticles.ACID_PROTECT.get()));
    }

    @Test
    void mangoBreezeHoldsTheJumpsTopForSixtyTicksAndLogoutClearsIt() {
        ServerLevel level = new ServerLevel();
        set(level, new BlockPos(0, 0, 0), Blocks.f_50493_);
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 1, 0.5);
        give(player, EDModEffects.MANGO_BREEZE.get(), 1000, 0);
        // Two ticks first, so the jump starts from settled ground at y 1.
        tick(level, 2);
        player.m_20334_(0, 0.42, 0); // jump
        // held counts ticks whose height equals the highest reached so far: the 60 ticks the
        // jump's top is held, before the fall back to y 1.
        double top = 0;
        int held = 0;
        for (int i = 0; i < 100; i++) {
            level.tick();
            double y = player.m_20186_();
            if (y > top) top = y;
            else if (y == top) held++;
        }
        assertEquals(60, held);
        assertEquals(1, player.m_20186_(), 1e-9);

        player.m_20334_(0, 0.42, 0);
        tick(level, 10); // gliding at the top
        top = player.m_20186_();
        level.tick();
        assertEquals(top, player.m_20186_());
        // After disconnecting, the player is saved and reloaded into a new entity. That entity
        // starts falling on its first tick, so the hover state held mid-glide is not carried over.
        player.disconnect();
        ServerPlayer back = new ServerPlayer(level); // the same player joins again from its save
        back.m_20258_(player.m_20240_(new CompoundTag()));
        level.m_7967_(back);
        level.tick();
        assertTrue(back.m_20186_() < top);

        // The client's copy of the same player glides on its own state, ticked in turn with the server's.
        ServerLevel server = new ServerLevel();
        ClientLevel client = new ClientLevel();
        set(server, new BlockPos(0, 0, 0), Blocks.f_50493_);
        set(client, new BlockPos(0, 0, 0), Blocks.f_50493_);
        ServerPlayer onServer = add(server, new ServerPlayer(server), 0.5, 1, 0.5);
        LocalPlayer onClient = new LocalPlayer(client);
        onClient.m_20258_(onServer.m_20240_(new CompoundTag()));
        add(client, onClient, 0.5, 1, 0.5);
        // Index 0 is the server copy and index 1 the client copy, each with its own top and held
        // count.
        int[] heldBy = new int[2];
        double[] tops = new double[2];
        List<LivingEntity> copies = List.of(onServer, onClient);
        copies.forEach(copy -> give(copy, EDModEffects.MANGO_BREEZE.get(), 1000, 0));
        // 102 iterations: two at rest, then 100 from the jump made at i == 2.
        for (int i = 0; i < 102; i++) {
            if (i == 2) copies.forEach(copy -> copy.m_20334_(0, 0.42, 0));
            server.tick();
            client.tick();
            for (int side = 0; side < 2; side++) {
                double y = copies.get(side).m_20186_();
                // i > 2 skips the rest ticks, where y equals the top of 1 before the jump. Both
                // copies must then hold the top for 60 ticks.
                if (y > tops[side]) tops[side] = y;
                else if (y == tops[side] && i > 2) heldBy[side]++;
            }
        }
        assertEquals(60, heldBy[0]);
        assertEquals(60, heldBy[1]);
    }

    @Test
    void stickyHoldCapsTheFallAndDampsSpeedAgainstAWall() {
        ServerLevel level = new ServerLevel();
        set(level, new BlockPos(1, 5, 0), Blocks.f_50493_);
        ServerPlayer stuck = add(level, new ServerPlayer(level), 0.7, 5, 0.5); // 0.3 from the wall to the east
        ServerPlayer free = add(level, new ServerPlayer(level), 10.5, 5, 0.5);
        for (ServerPlayer p : new ServerPlayer[]{stuck, free}) {
            give(p, EDModEffects.STICKY_HOLD.get(), 100, 0);
            // Both players start with velocity (0, -0.5, 0.3) and fall distance 10.
            p.m_20334_(0, -0.5, 0.3);
            p.f_19789_ = 10;
        }
        level.tick();
        // Free falls the full 0.5 to y 4.5 and adds 0.5 to its fall distance, making 10.5. Stuck,
        // with the wall to the east, falls only 0.05 to 4.95. Its z movement is damped from 0.3 to
        // 0.03 (0.5 to 0.53), and its fall distance is reset to 0.05.
        assertEquals(4.95, stuck.m_20186_(), 1e-9);
        assertEquals(0.53, stuck.m_20189_(), 1e-9);
        assertEquals(0.05, stuck.f_19789_, 1e-6);
        assertEquals(4.5, free.m_20186_(), 1e-9);
        assertEquals(10.5, free.f_19789_, 1e-6);
    }

    @Test
    void refreshedSpeedsUpOnSandOnly() {
        ServerLevel level = new ServerLevel();
        set(level, new BlockPos(0, 0, 0), Blocks.f_49992_);
        ServerPlayer player = add(level, new ServerPlayer(level), 0.5, 1, 0.5);
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        give(player, EDModEffects.REFRESHED.get(), 25, 0);
        // The speed of 0.17 is applied as soon as the effect is added while the player stands on
        // Blocks.f_49992_, against the 0.1 seen without it.
        assertEquals(0.17, speed.m_22135_(), 1e-9); // on adding
        set(level, new BlockPos(0, 0, 0), Blocks.f_50493_);
        // With the ground swapped, the check with 20 ticks left drops the speed to 0.1.
        tick(level, 6); // checked at 20 ticks left
        assertEquals(0.1, speed.m_22135_(), 1e-9);
        set(level, new BlockPos(0, -1, 0), Blocks.f_49992_);
        set(level, new BlockPos(0, 0, 0), Blocks.f_50132_); // standing on a fence on sand
        // A fence on that block still counts, so the check with 10 ticks left restores 0.17.
        tick(level, 10); // checked at 10 ticks left
        assertEquals(0.17, speed.m_22135_(), 1e-9);
        // After nine more ticks the effect has ended and the speed is back at 0.1.
        tick(level, 9); // the effect ends
        assertFalse(player.m_21023_(EDModEffects.REFRESHED.get()));
        assertEquals(0.1, speed.m_22135_(), 1e-9);
    }
}
