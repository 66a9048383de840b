// Stand-in for Minecraft 1.20.1's ResourceManager (not the real interface): reads the data pack from the classpath.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    /** Every classpath copy of the named resource (folders or jar entries) as a Path. */
    public static List<Path> classpathPaths(String name) {
        List<Path> paths = new ArrayList<>();
        try {
            for (URL url : Collections.list(ResourceManager.class.getClassLoader().getResources(name))) {
                URI uri = url.toURI();
                if ("jar".equals(uri.getScheme())) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // already open
                    }
                }
                paths.add(Path.of(uri));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return paths;
    }

    /**
     * All data/&lt;ns&gt;/&lt;folder&gt;/**.json files, keyed by ns:relative path without ".json",
     * in a stable order; every copy of one id is listed (tags merge them).
     */
    public Map<ResourceLocation, List<JsonElement>> listJson(String folder) {
        Map<ResourceLocation, List<JsonElement>> found = new LinkedHashMap<>();
        // Only classpath data folders are read, in class loader order, with no pack list or pack
        // priority as the game has.
        for (Path data : classpathPaths("data")) {
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.sorted().toList()) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                            String rel = dir.relativize(file).toString().replace('\\', '/');
                            ResourceLocation id = new ResourceLocation(ns.getFileName().toString().replace("/", ""),
                                    rel.substring(0, rel.length() - 5));
                            try (Reader reader = Files.newBufferedReader(file)) {
                                found.computeIfAbsent(id, k -> new ArrayList<>()).add(JsonParser.parseReader(reader));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
