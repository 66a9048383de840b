package net.sellalio.extravagantdelight;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.sellalio.extravagantdelight.core.registry.block.ModBlocks;
import net.sellalio.extravagantdelight.core.registry.block.grapefruit.*;
import net.sellalio.extravagantdelight.core.registry.item.ModItems;
import net.sellalio.extravagantdelight.core.registry.entity.*;
import org.junit.jupiter.api.*;

class TreesScratchTest {
    @BeforeAll static void boot() { StandInLoader.boot(Dist.CLIENT); }

    static Map<String,Integer> census(ServerLevel l) {
        Map<String,Integer> m = new TreeMap<>();
        for (BlockState s : l.blocks().values()) m.merge(s.m_60734_().toString(), 1, Integer::sum);
        return m;
    }
    static String ents(ServerLevel l) { StringBuilder b = new StringBuilder(); for (Entity e : l.entities()) b.append(e.getClass().getSimpleName()).append(e instanceof ItemEntity ie ? ie.m_32055_().toString() : "").append(" "); return b.toString(); }

    @Test void vines() {
        ServerLevel level = new ServerLevel();
        BlockPos leaf = new BlockPos(0, 70, 0);
        level.m_7731_(leaf.m_7495_(), ModBlocks.GRAPEFRUIT_LOG.get().m_49966_(), 3);
        level.m_7731_(leaf, ModBlocks.GRAPEFRUIT_LEAVES.get().m_49966_(), 3);
        System.out.println(level.m_8055_(leaf));
        BlockPos vine = leaf.m_122012_(); // north of leaf; facing SOUTH points to leaf
        level.m_7731_(vine, ModBlocks.GRAPEFRUIT_VINE.get().m_49966_().m_61124_(GrapefruitVineBlock.FACING, Direction.SOUTH), 3);
        ServerPlayer p = new ServerPlayer(level); level.m_7967_(p);
        p.applyBoneMeal(vine); System.out.println(level.m_8055_(vine));
        p.applyBoneMeal(vine); System.out.println(level.m_8055_(vine));
        System.out.println(p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(vine.m_123341_()+0.5, vine.m_123342_()+0.5, vine.m_123343_()+0.5), Direction.NORTH, vine, false)));
        System.out.println(level.m_8055_(vine) + " " + ents(level) + level.sounds);
        for (int i = 0; i < 40; i++) level.tick();
        System.out.println(ents(level));
        level.m_7731_(vine, ModBlocks.CLUSTER_GRAPEFRUIT_VINE.get().m_49966_().m_61124_(ClusterGrapefruitVineBlock.FACING, Direction.SOUTH), 3);
        AbstractArrow arrow = new AbstractArrow(EntityType.ITEM == null ? null : (EntityType) EntityType.ITEM, level) {};
        BlockState st = level.m_8055_(vine);
        st.m_60734_().m_5581_(level, st, new BlockHitResult(new Vec3(vine.m_123341_()+0.5, vine.m_123342_()+0.5, vine.m_123343_()+0.5), Direction.NORTH, vine, false), arrow);
        System.out.println(level.m_8055_(vine) + " " + ents(level));
        level.m_7731_(leaf, Blocks.f_50016_.m_49966_(), 3);
        System.out.println(level.m_8055_(vine) + " " + ents(level));
    }

    @Test void entityAndPile() {
        ServerLevel level = new ServerLevel();
        for (int x=-3;x<=3;x++) for (int z=-3;z<=3;z++) level.m_7731_(new BlockPos(x,63,z), Blocks.f_50493_.m_49966_(), 3);
        GrapefruitEntity g = GrapefruitEntity.create(level, 0.5, 64.0, 0.5);
        level.m_7967_(g);
        for (int i=0;i<12;i++) { level.tick(); System.out.println(i+" "+g.m_20186_()+" "+g.m_213877_()+" "+ents(level)); }
        ServerPlayer p = new ServerPlayer(level); p.m_6034_(2.5, 64, 0.5); level.m_7967_(p);
        GrapefruitEntity g2 = GrapefruitEntity.create(level, 2.5, 67.0, 0.5); level.m_7967_(g2);
        for (int i=0;i<30 && !g2.m_213877_();i++) { level.tick(); System.out.println(i+" "+g2.m_20186_()+" hp "+p.m_21223_()); }
        System.out.println(ents(level));
        // pile
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRAPEFRUIT.get(), 5));
        BlockPos ground = new BlockPos(-2,63,-2);
        System.out.println(p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(-1.5,64,-1.5), Direction.UP, ground, false)) + " " + level.m_8055_(ground.m_7494_()) + p.m_21205_());
        BlockPos pile = ground.m_7494_();
        for (int i=0;i<3;i++) System.out.println(p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(-1.5,64.3,-1.5), Direction.UP, pile, false)) + " " + level.m_8055_(pile) + p.m_21205_());
        System.out.println(p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(-1.5,64.3,-1.5), Direction.UP, pile, false)) + " " + level.m_8055_(pile.m_7494_()) + p.m_21205_());
        level.m_7731_(ground, Blocks.f_50016_.m_49966_(), 3);
        System.out.println(level.m_8055_(pile) + " " + ents(level));
    }

    @Test void stepAndBreak() {
        ServerLevel level = new ServerLevel();
        BlockPos ground = new BlockPos(0,63,0);
        level.m_7731_(ground, Blocks.f_50493_.m_49966_(), 3);
        BlockPos pile = ground.m_7494_();
        level.m_7731_(pile, ModBlocks.GRAPEFRUIT_BLOCK.get().m_49966_().m_61124_(GrapefruitBlock.GRAPES, 2), 3);
        ServerPlayer p = new ServerPlayer(level); level.m_7967_(p);
        p.breakBlock(pile);
        System.out.println(level.m_8055_(pile) + " " + ents(level));
        level.m_7731_(pile, ModBlocks.GRAPEFRUIT_BLOCK.get().m_49966_(), 3);
        p.m_6034_(0.5, 64.375, 0.5);
        level.tick();level.tick();
        System.out.println(level.m_8055_(pile) + " " + p.m_21023_(net.minecraft.world.effect.MobEffects.f_19610_) + " " + level.sounds);
    }

    @Test void mango() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0,64,0);
        level.m_7731_(pos.m_7495_(), Blocks.f_50440_.m_49966_(), 3);
        level.m_7731_(pos, ModBlocks.MANGO_SAPLING.get().m_49966_(), 3);
        int t=0; while (level.m_8055_(pos).m_60713_(ModBlocks.MANGO_SAPLING.get()) && t<500) { level.tick(); t++; }
        System.out.println(t+" "+level.m_8055_(pos)+" "+level.m_8055_(pos.m_7494_()));
        t=0; while (level.m_8055_(pos).m_60713_(ModBlocks.YOUNG_MANGO_TREE.get()) && t<500) { level.tick(); t++; }
        System.out.println(t+" "+census(level));
        level.tick();
        System.out.println(census(level));
        BlockPos fl = null;
        for (var e : level.blocks().entrySet()) if (e.getValue().m_60713_(ModBlocks.FLOURISHING_MANGO_LEAVES.get())) { fl = e.getKey(); System.out.println(e.getValue()); }
        ServerPlayer p = new ServerPlayer(level); level.m_7967_(p);
        p.applyBoneMeal(fl); p.applyBoneMeal(fl); System.out.println(p.applyBoneMeal(fl)+" "+level.m_8055_(fl));
        System.out.println(p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(fl.m_123341_(),fl.m_123342_(),fl.m_123343_()), Direction.UP, fl, false))+" "+level.m_8055_(fl)+" "+ents(level));
    }
    @Test void quince() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0,64,0);
        level.m_7731_(pos.m_7495_(), Blocks.f_50440_.m_49966_(), 3);
        level.m_7731_(pos, ModBlocks.QUINCE_SAPLING.get().m_49966_(), 3);
        ServerPlayer p = new ServerPlayer(level); level.m_7967_(p);
        p.applyBoneMeal(pos);
        System.out.println(census(level));
        level.tick();
        System.out.println(census(level));
        for (var e : level.blocks().entrySet()) if (e.getValue().m_60734_() instanceof net.minecraft.world.level.block.LeavesBlock) System.out.println(e);
        BlockPos w = new BlockPos(10,64,10);
        level.m_7731_(w.m_7495_(), Blocks.f_50440_.m_49966_(), 3);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.WILD_QUINCE.get()));
        System.out.println(p.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(10.5,64,10.5), Direction.UP, w.m_7495_(), false))+" "+level.m_8055_(w)+level.m_8055_(w.m_7494_()));
        System.out.println(p.applyBoneMeal(w)+" "+ents(level));
        p.breakBlock(w);
        System.out.println(level.m_8055_(w)+" "+level.m_8055_(w.m_7494_())+" "+ents(level));
    }

    static void floor(ServerLevel l, Block b, int r) { for (int x=-r;x<=r;x++) for (int z=-r;z<=r;z++) l.m_7731_(new BlockPos(x,63,z), b.m_49966_(), 3); }
    @Test void features() {
        for (var f : List.of(net.sellalio.extravagantdelight.world.feature.ModFeatures.WILD_BARLEY, net.sellalio.extravagantdelight.world.feature.ModFeatures.WILD_HOPS, net.sellalio.extravagantdelight.world.feature.ModFeatures.WILD_MUSCADINE, net.sellalio.extravagantdelight.world.feature.ModFeatures.WILD_LUSH_MANGO, net.sellalio.extravagantdelight.world.feature.ModFeatures.WILD_GRAPEFRUIT, net.sellalio.extravagantdelight.world.feature.ModFeatures.GRAPEFRUIT_TREE)) {
            for (Block b : List.of(Blocks.f_49992_, Blocks.f_50440_, Blocks.f_50137_, Blocks.f_152544_, Blocks.f_50692_)) {
                ServerLevel l = new ServerLevel();
                l.biome = net.minecraft.world.level.biome.Biomes.f_151785_;
                floor(l, b, 9);
                if (b == Blocks.f_50692_) for (int y=64;y<67;y++) l.m_7731_(new BlockPos(0,y,0), b.m_49966_(), 3);
                boolean r = new net.minecraft.world.level.levelgen.feature.ConfiguredFeature<>((net.minecraft.world.level.levelgen.feature.Feature) f.get(), net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration.f_67816_).place(l, l.f_46441_, new BlockPos(0,64,0));
                Map<String,Integer> c = census(l); c.remove(b.toString());
                System.out.println(f.getId()+" on "+b+": "+r+" "+c);
            }
        }
    }
}