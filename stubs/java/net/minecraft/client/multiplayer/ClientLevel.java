// Stand-in for Minecraft 1.20.1's ClientLevel (not the real class): a client-side level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    /** Host: a block update from the server: the block (its block entity made from the state when there is none yet), then its block entity's data. */
    public void handleBlockUpdate(BlockPos pos, BlockState state, ClientboundBlockEntityDataPacket packet) {
        m_7731_(pos, state, 18);
        BlockEntity be = m_7702_(pos);
        if (be != null && packet != null) be.onDataPacket(packet);
    }
}
