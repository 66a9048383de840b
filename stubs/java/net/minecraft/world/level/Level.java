// Stand-in for Minecraft 1.20.1's Level (not the real class): the host level storing blocks, block entities and entities, and ticking them.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fml.loading.StandInLoader;

public abstract class Level implements LevelAccessor {
    private static final RegistryAccess REGISTRIES = new RegistryAccess();
    private static final Direction[] NEIGHBOUR_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private static final Direction[] SHAPE_ORDER = {Direction.WEST, Direction.EAST, Direction.NORTH, Direction.SOUTH, Direction.DOWN, Direction.UP};

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public RandomSource f_46441_ = RandomSource.m_216327_();
    /** Host: the light level of every position, and the biome everywhere. */
    public int light = 15;
    public ResourceKey<Biome> biome = Biomes.f_48202_;
    /** Host: what was played, shown and signalled, for tests to read. */
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Event> events = new ArrayList<>();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private long gameTime;

    public record Sound(SoundEvent sound, double x, double y, double z) {
    }

    public record Particle(ParticleOptions type, double x, double y, double z, int count) {
    }

    /** A level event (type is its Integer id) or a game event (type is the GameEvent). */
    public record Event(Object type, BlockPos pos) {
    }

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Host: puts a block entity into the level at its own position. */
    public void setBlockEntity(BlockEntity be) {
        // This stub stores the block entity whatever block stands at the position, where vanilla's
        // chunk keeps one only where the block state has a block entity.
        BlockEntity old = blockEntities.put(be.m_58899_().m_7949_(), be);
        if (old != null && old != be) old.m_7651_();
        be.setLevel(this);
    }

    private void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** Host: every stored non-air position. */
    public Map<BlockPos, BlockState> blocks() {
        return blocks;
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    private boolean setBlock(BlockPos pos, BlockState state, int flags, int depth) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else blocks.put(pos, state);
        Block block = state.m_60734_();
        boolean moved = (flags & 64) != 0;
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, moved);
        if (old.m_60734_() != block) removeBlockEntity(pos);
        if (m_8055_(pos).m_60734_() != block) return false;
        if (!f_46443_) block.m_6807_(state, this, pos, old, moved);
        if (block instanceof EntityBlock entityBlock) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null) be.setBlockState(state);
            else if ((be = entityBlock.m_142194_(pos, state)) != null) setBlockEntity(be);
        }
        if (m_8055_(pos) != state) return true;
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        // Only the neighbours' neighborChanged runs in this stub, where a vanilla server level
        // also updates comparators around a block with an analog output signal.
        if ((flags & 1) != 0) {
            for (Direction d : NEIGHBOUR_ORDER) {
                BlockPos at = pos.m_121945_(d);
                BlockState neighbour = m_8055_(at);
                neighbour.m_60734_().m_6861_(neighbour, this, at, old.m_60734_(), pos, false);
            }
        }
        // Only the direct neighbours' shapes update in this stub, where vanilla also runs indirect
        // neighbour shape updates for the old and new states.
        if ((flags & 16) == 0 && depth > 0) {
            int next = flags & ~33;
            for (Direction d : SHAPE_ORDER) {
                BlockPos at = pos.m_121945_(d);
                BlockState neighbour = m_8055_(at);
                BlockState updated = neighbour.m_60734_().m_7417_(neighbour, d.m_122424_(), state, this, at, pos);
                if (updated == neighbour) continue;
                if (!updated.m_60795_()) setBlock(at, updated, next, depth - 1);
                else if (!f_46443_) destroyBlock(at, depth - 1);
            }
        }
        return true;
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // Fluids are not modelled, so this always leaves air, where vanilla leaves the block of
        // the fluid that was there.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        // This stub ignores the drop flag and records no break level event or block-destroy game
        // event, where vanilla sends both.
        return destroyBlock(pos, 512);
    }

    /** The mod ships no loot tables, so a destroyed block drops nothing: only the mod's own code drops items. */
    private boolean destroyBlock(BlockPos pos, int depth) {
        if (m_8055_(pos).m_60795_()) return false;
        // This stub always puts air, where vanilla puts back the fluid's block.
        return setBlock(pos, Blocks.f_50016_.m_49966_(), 3, depth);
    }

    /** sendBlockUpdated: a server level sends it to its client; a client level sends nothing. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public boolean m_7967_(Entity entity) {
        // This stub returns true even for an entity already present, where a vanilla server level
        // returns false for an entity it already holds or one that is removed.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** Host: the entities in the level that are not removed. */
    public List<Entity> entities() {
        return entities.stream().filter(e -> !e.m_213877_()).toList();
    }

    @Override
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** playSound at a point */
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(particle, x, y, z, 1));
    }

    @Override
    public void m_46796_(int type, BlockPos pos, int data) {
        events.add(new Event(type, pos.m_7949_()));
    }

    @Override
    public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
        events.add(new Event(event, pos.m_7949_()));
    }

    @Override
    public RandomSource m_213780_() {
        return f_46441_;
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        // This stub gives null on both sides, where a vanilla server level returns its server.
        return null;
    }

    @Override
    public int m_45524_(BlockPos pos, int darkening) {
        return Math.max(0, light - darkening);
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        return new Holder.Reference<>(biome, new Biome());
    }

    @Override
    public RegistryAccess m_9598_() {
        return REGISTRIES;
    }

    /** getRecipeManager: the recipes of the loaded data pack. */
    public RecipeManager m_7465_() {
        return StandInLoader.recipes();
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** Host: one game tick: time, block ticks, entities (their tick runs their effects), then block entity tickers. */
    public void tick() {
        gameTime++;
        tickBlocks();
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockPos pos = be.m_58899_();
            if (blockEntities.get(pos) != be) continue;
            BlockState state = m_8055_(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                @SuppressWarnings("unchecked")
                BlockEntityTicker<BlockEntity> ticker = (BlockEntityTicker<BlockEntity>) entityBlock.m_142354_(this, state, be.getType());
                if (ticker != null) ticker.m_155252_(this, pos, state, be);
            }
        }
    }

    /** Host: block ticks that only a server level runs. */
    protected void tickBlocks() {
    }
}
