package fox.mods.access_denied;

import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

public class CommonClass {

    /**
     * Set by the loader entry point when the matching mod is present.
     */
    public static boolean ftbQuests = false;
    public static boolean curios = false;
    public static boolean trinkets = false;

    /**
     * The only start-up call: loads the requirement files already in the config folder.
     */
    public static void init() {
        DimensionRequirementsLoader.loadRequirements();
    }
}
