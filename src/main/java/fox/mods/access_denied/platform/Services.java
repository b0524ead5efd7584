/*
 * Resolves one implementation for each platform service through Java's ServiceLoader, so common
 * code reaches the loader-specific side through these six fields. They are filled in declaration
 * order when the class is first initialized. A missing provider throws during that initialization,
 * which leaves Services unusable for the rest of the run.
 */
package fox.mods.access_denied.platform;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.platform.services.IPlatformCurios;
import fox.mods.access_denied.platform.services.IPlatformFTBQuests;
import fox.mods.access_denied.platform.services.IPlatformHelper;
import fox.mods.access_denied.platform.services.IPlatformPacket;
import fox.mods.access_denied.platform.services.IPlatformTrinkets;
import fox.mods.access_denied.platform.services.IPlatformVariables;

import java.util.ServiceLoader;

/**
 * Loader-specific services, found through the files in META-INF/services.
 */
public class Services {

    public static final IPlatformHelper PLATFORM = load(IPlatformHelper.class);
    public static final IPlatformFTBQuests QUESTS = load(IPlatformFTBQuests.class);
    public static final IPlatformCurios CURIOS = load(IPlatformCurios.class);
    public static final IPlatformTrinkets TRINKETS = load(IPlatformTrinkets.class);
    public static final IPlatformVariables VARIABLES = load(IPlatformVariables.class);
    public static final IPlatformPacket PACKETS = load(IPlatformPacket.class);

    /**
     * Returns the first provider listed for the service, or throws when none is listed.
     */
    public static <T> T load(Class<T> clazz) {
        // Searching with this class's own loader finds providers listed in the same mod jar. When
        // several are listed, findFirst keeps whichever the loader's iteration yields first.
        final T loadedService = ServiceLoader.load(clazz, Services.class.getClassLoader())
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No provider for " + clazz.getName() + " listed in META-INF/services"));
        Constants.LOG.debug("Loaded {} for service {}", loadedService, clazz);
        return loadedService;
    }
}
