// Stand-in for Minecraft 1.20.1's ServerLevel (not the real class): the server-side level tests create, with random ticks and its server.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server = new MinecraftServer();

    public ServerLevel() {
        super(false);
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    /** sendParticles: returns how many players the particles were sent to. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(particle, x, y, z, count));
        return (int) entities().stream().filter(e -> e instanceof ServerPlayer).count();
    }

    /** Host: the level tick, then the server's tasks. */
    @Override
    public void tick() {
        super.tick();
        server.tick();
    }

    /** Random ticks: every stored block that ticks randomly gets one random tick per game tick. */
    @Override
    protected void tickBlocks() {
        for (Map.Entry<BlockPos, BlockState> entry : new ArrayList<>(blocks().entrySet())) {
            BlockState state = entry.getValue();
            if (m_8055_(entry.getKey()) == state && state.m_60734_().m_6724_(state)) {
                state.m_60734_().m_213898_(state, this, entry.getKey(), f_46441_);
            }
        }
    }
}
