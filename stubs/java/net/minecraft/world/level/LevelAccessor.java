// Stand-in for Minecraft 1.20.1's LevelAccessor (not the real interface; LevelWriter and EntityGetter folded in): only what Extravagant Delight calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends LevelReader {
    /** setBlock(pos, state, flags): 1 notifies neighbours, 2 sends to clients, 16 skips shape updates, 64 moved. */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** removeBlock */
    boolean m_7471_(BlockPos pos, boolean isMoving);

    /** destroyBlock */
    boolean m_46961_(BlockPos pos, boolean drop);

    /** addFreshEntity */
    boolean m_7967_(Entity entity);

    /** playSound */
    void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    /** addParticle */
    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);

    /** levelEvent */
    void m_46796_(int type, BlockPos pos, int data);

    /** gameEvent */
    void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos);

    /** getRandom */
    RandomSource m_213780_();

    /** getServer */
    @Nullable
    MinecraftServer m_7654_();

    /** getEntitiesOfClass */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    /** getEntitiesOfClass */
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        // Keeps spectators; Minecraft's two-argument form leaves them out.
        return m_6443_(type, box, e -> true);
    }

    /** getEntities(except, box) */
    default List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        // Keeps spectators, unlike Minecraft, which drops them.
        return m_6443_(Entity.class, box, e -> e != except);
    }
}
