// Stand-in for Minecraft 1.20.1's CachedOutput (not the real interface): where providers write their files.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

public interface CachedOutput {
    /**
     * Minecraft's version also takes the content hash.
     */
    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
