package fox.mods.access_denied.variables;

import java.util.List;
import java.util.Map;

/**
 * The shape written to a requirement JSON file. Every field stays null unless assigned, and Gson
 * leaves null fields out, so the file only holds the requirements that were set. Field names are
 * the JSON keys read by DimensionRequirement.
 */
public class BuilderSerializableData {

    public String dimension;
    public Boolean disabled;
    public Integer portalAction;
    public Integer blocksBroken;
    public Integer blocksPlaced;
    public Integer xpLevel;
    public Integer playerKills;
    public Integer mobKills;
    public Integer playTime;
    public Map<String, Boolean> itemsKey;
    public Map<String, Integer> effects;
    public Float health;
    public Integer deaths;
    public Integer chance;
    public List<String> advancements;
    public List<String> ftbQuestIds;
    public Integer jumps;
    public Integer timesFished;
    public Map<String, Integer> mobBounties;
    public Map<String, Integer> blockBounties;
    public String locationBiome;
    public String locationDimension;
    public Integer freeSlots;
    public String date;
}
