/*
 * Mutable holder that is passed into each builder screen's constructor and then sent to the
 * server. The tests show CreateRequirementC2SPacket carrying it whole, and RequirementFactory
 * turning it into the JSON shape while dropping values still at their defaults. Getters hand out
 * the stored collections themselves and setters keep the reference they are given. A caller that
 * changes a returned map therefore changes this object, and a map set from Map.of cannot be added
 * to afterwards.
 */
package fox.mods.access_denied.variables;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the requirement builder screens collect, step by step. Counts left at 0 and empty
 * collections mean the step was skipped.
 */
public class BuilderData {

    /**
     * Id of the dimension the requirement guards, such as "minecraft:the_nether". The test's
     * written file takes this name with the colon turned into an underscore.
     */
    private String dimension;
    private boolean disabled;
    /**
     * Portal action id, where 0 is the do-nothing action; in the builder test "break the portal"
     * stores 1 and "push back" stores 2.
     */
    private int portalAction;
    private int blocksBroken;
    private int blocksPlaced;
    private int xpLevel;
    private int playerKills;
    private int mobKills;
    private int playTime;
    /**
     * Item id mapped to a flag; the test's diamond, added with "consume" ticked, is stored as
     * true.
     */
    private Map<String, Boolean> itemsKey = new HashMap<>();
    /**
     * Effect id mapped to the number typed in the amount box; the builder refuses 0 there.
     */
    private Map<String, Integer> effects = new HashMap<>();
    /**
     * Kept as a float, so 10 typed in the builder is written as 10.0.
     */
    private float health;
    private int deaths;
    /**
     * The builder refuses 0 and 100 here, and the factory leaves a value of 100 out of the file.
     */
    private int chance;
    private List<String> advancements = new ArrayList<>();
    /**
     * Quest ids as hex text, the form FTBQuestsImpl parses.
     */
    private List<String> ftbQuestIds = new ArrayList<>();
    private int jumps;
    private int timesFished;
    /**
     * Id mapped to a count, as in blockBounties; the builder refuses a count of 0.
     */
    private Map<String, Integer> mobBounties = new HashMap<>();
    private Map<String, Integer> blockBounties = new HashMap<>();
    private String locationBiome;
    private String locationDimension;
    private int freeSlots;
    /**
     * Date and time as "dd/MM/yyyy-HH/mm/ss": 7, 3, 2030, 9, 05, 00 becomes "07/03/2030-09/05/00".
     * The factory drops an empty value.
     */
    private String date;

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public int getPortalAction() {
        return portalAction;
    }

    public void setPortalAction(int portalAction) {
        this.portalAction = portalAction;
    }

    public int getBlocksBroken() {
        return blocksBroken;
    }

    public void setBlocksBroken(int blocksBroken) {
        this.blocksBroken = blocksBroken;
    }

    public int getBlocksPlaced() {
        return blocksPlaced;
    }

    public void setBlocksPlaced(int blocksPlaced) {
        this.blocksPlaced = blocksPlaced;
    }

    public int getXpLevel() {
        return xpLevel;
    }

    public void setXpLevel(int xpLevel) {
        this.xpLevel = xpLevel;
    }

    public int getPlayerKills() {
        return playerKills;
    }

    public void setPlayerKills(int playerKills) {
        this.playerKills = playerKills;
    }

    public int getMobKills() {
        return mobKills;
    }

    public void setMobKills(int mobKills) {
        this.mobKills = mobKills;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * Returns the stored map itself, so puts through it land in this object.
     */
    public Map<String, Boolean> getItemsKey() {
        return itemsKey;
    }

    /**
     * Keeps the caller's map rather than a copy.
     */
    public void setItemsKey(Map<String, Boolean> itemsKey) {
        this.itemsKey = itemsKey;
    }

    public Map<String, Integer> getEffects() {
        return effects;
    }

    public void setEffects(Map<String, Integer> effects) {
        this.effects = effects;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getChance() {
        return chance;
    }

    public void setChance(int chance) {
        this.chance = chance;
    }

    public List<String> getAdvancements() {
        return advancements;
    }

    public void setAdvancements(List<String> advancements) {
        this.advancements = advancements;
    }

    public List<String> getFtbQuestIds() {
        return ftbQuestIds;
    }

    public void setFtbQuestIds(List<String> ftbQuestIds) {
        this.ftbQuestIds = ftbQuestIds;
    }

    public int getJumps() {
        return jumps;
    }

    public void setJumps(int jumps) {
        this.jumps = jumps;
    }

    public int getTimesFished() {
        return timesFished;
    }

    public void setTimesFished(int timesFished) {
        this.timesFished = timesFished;
    }

    public Map<String, Integer> getMobBounties() {
        return mobBounties;
    }

    public void setMobBounties(Map<String, Integer> mobBounties) {
        this.mobBounties = mobBounties;
    }

    public Map<String, Integer> getBlockBounties() {
        return blockBounties;
    }

    public void setBlockBounties(Map<String, Integer> blockBounties) {
        this.blockBounties = blockBounties;
    }

    public String getLocationBiome() {
        return locationBiome;
    }

    public void setLocationBiome(String locationBiome) {
        this.locationBiome = locationBiome;
    }

    public String getLocationDimension() {
        return locationDimension;
    }

    public void setLocationDimension(String locationDimension) {
        this.locationDimension = locationDimension;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public void setFreeSlots(int freeSlots) {
        this.freeSlots = freeSlots;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
