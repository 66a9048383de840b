// Stand-in for Minecraft 1.20.1's ServerLevel (not the real class): the server-side level tests create, with random ticks, its server and the client watching it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.registries.ForgeRegistries;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server = new MinecraftServer();
    /** Host: the level of the client watching this one, which the block updates reach. */
    public final ClientLevel client = new ClientLevel();

    public ServerLevel() {
        super(false);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** sendBlockUpdated: the client takes the block and its block entity's update packet. */
    @Override
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity be = m_7702_(pos);
        client.handleBlockUpdate(pos, newState, be != null && be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet ? packet : null);
    }

    /** sendParticles: returns how many players the particles were sent to. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(particle, x, y, z, count));
        // Counts every player in the level, with no 32-block range check like Minecraft's.
        return (int) entities().stream().filter(e -> e instanceof ServerPlayer).count();
    }

    /** Host: the level tick, then the server's tasks. */
    @Override
    public void tick() {
        super.tick();
        server.tick();
    }

    /** Host: world generation's decoration of a chunk: the placed features of each biome modifier whose biomes hold the biome, from the chunk's corner. */
    public void generateChunk(int chunkX, int chunkZ) {
        BlockPos corner = new BlockPos(chunkX * 16, 0, chunkZ * 16);
        for (BiomeModifier modifier : BuiltInRegistries.registry(ForgeRegistries.Keys.BIOME_MODIFIERS)) {
            if (modifier.holds(m_204166_(corner))) modifier.features().forEach(feature -> feature.place(this, f_46441_, corner));
        }
    }

    /** Host: a column's floors from the top down, the y above each non-air block with air over it; the first is the heightmap. */
    public List<Integer> floors(int x, int z) {
        return blocks().keySet().stream().filter(p -> p.m_123341_() == x && p.m_123343_() == z && m_46859_(p.m_7494_()))
                .map(p -> p.m_123342_() + 1).sorted(Comparator.reverseOrder()).toList();
    }

    /** Random ticks: every stored block that ticks randomly gets one random tick per game tick. */
    @Override
    protected void tickBlocks() {
        for (Map.Entry<BlockPos, BlockState> entry : new ArrayList<>(blocks().entrySet())) {
            BlockState state = entry.getValue();
            // Minecraft instead picks randomTickSpeed random blocks, 3 by default, per chunk
            // section.
            if (m_8055_(entry.getKey()) == state && state.m_60734_().m_6724_(state)) {
                state.m_60734_().m_213898_(state, this, entry.getKey(), f_46441_);
            }
        }
    }
}
