// Stand-in for Forge's ModList (not the real class): the ids of the loaded mods.
package net.minecraftforge.fml;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ModList {
    private static ModList current = new ModList(Set.of());
    private final Set<String> ids;

    public ModList(Set<String> ids) {
        this.ids = Collections.unmodifiableSet(new LinkedHashSet<>(ids));
    }

    public static ModList get() {
        return current;
    }

    public static void set(ModList list) {
        current = list;
    }

    public boolean isLoaded(String modId) {
        return ids.contains(modId);
    }

    public Set<String> ids() {
        return ids;
    }
}
