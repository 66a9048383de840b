// Stand-in for Minecraft 1.20.1's DataGenerator (not the real class): runs providers that write JSON to a folder.
package net.minecraft.data;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Host: runs every added provider, writing files under the output folder; returns the paths written. */
    public List<Path> run() {
        List<Path> written = new ArrayList<>();
        // Writes every file each run; Minecraft skips unchanged ones.
        CachedOutput output = (path, data) -> {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
            written.add(path);
        };
        for (DataProvider provider : providers) provider.m_213708_(output).join();
        return written;
    }
}
