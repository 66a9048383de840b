// Stand-in for Minecraft 1.20.1's DataProvider (not the real interface): one data generator step.
package net.minecraft.data;

import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> m_213708_(CachedOutput output);
}
