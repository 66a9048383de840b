// Stand-in for Minecraft 1.20.1's SimplePreparableReloadListener (not the real class): prepare, then apply.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T m_5944_(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void m_5787_(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);

    @Override
    public void reload(ResourceManager resourceManager) {
        ProfilerFiller profiler = new ProfilerFiller() {
        };
        // Both run here on one thread; the game prepares off-thread.
        m_5787_(m_5944_(resourceManager, profiler), resourceManager, profiler);
    }
}
