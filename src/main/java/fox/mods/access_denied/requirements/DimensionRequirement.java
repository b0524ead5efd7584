package fox.mods.access_denied.requirements;

import java.util.List;
import java.util.Map;

/**
 * One requirement file, filled by Gson. Keys missing from the file stay at 0, false or null.
 */
public record DimensionRequirement(
        String dimension,
        boolean disabled,
        int portalAction,
        int blocksBroken,
        int blocksPlaced,
        int xpLevel,
        int playerKills,
        int mobKills,
        int playTime,
        Map<String, Boolean> itemsKey,
        Map<String, Integer> effects,
        float health,
        int deaths,
        int chance,
        List<String> advancements,
        List<String> ftbQuestIds,
        int jumps,
        int timesFished,
        Map<String, Integer> mobBounties,
        Map<String, Integer> blockBounties,
        String locationBiome,
        String locationDimension,
        int freeSlots,
        String date
) {
}
