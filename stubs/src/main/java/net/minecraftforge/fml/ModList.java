// Stand-in for Forge's ModList (stubs/): the loaded mods, by id, with their versions.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModFileInfo> mods = new LinkedHashMap<>();

    public record ModFileInfo(String modId, String versionString) {
    }

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * Forge's ModList has no add method; the loader fills it.
     */
    public void add(String modId, String version) {
        mods.put(modId, new ModFileInfo(modId, version));
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public ModFileInfo getModFileById(String modId) {
        return mods.get(modId);
    }
}
