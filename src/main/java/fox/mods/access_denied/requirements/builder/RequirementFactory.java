/*
 * Turns builder state into a requirement JSON file in the platform config folder. from copies a
 * BuilderData into a BuilderSerializableData and skips fields holding zero, false, empty or blank
 * values, so those keep whatever BuilderSerializableData starts them at. create then names the
 * file after the dimension, checks that the path stays inside the folder, and writes the
 * pretty-printed JSON.
 */
package fox.mods.access_denied.requirements.builder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import fox.mods.access_denied.platform.Services;
import fox.mods.access_denied.variables.BuilderData;
import fox.mods.access_denied.variables.BuilderSerializableData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class RequirementFactory {

    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Creates a {@link BuilderSerializableData} object from the given {@link BuilderData}.
     * <p>
     * Only non-empty or non-default values are copied to the serializable representation.
     *
     * @param data input builder data
     * @return a serializable representation of the requirement
     */
    public static BuilderSerializableData from(BuilderData data) {
        BuilderSerializableData serializableData = new BuilderSerializableData();

        // The dimension and the portal action are always copied, whatever their values; create
        // needs the dimension to build the file name.
        serializableData.dimension = data.getDimension();
        // The disabled flag is copied only when true, so a false flag leaves the field at its
        // starting value.
        if (data.isDisabled())
            serializableData.disabled = data.isDisabled();
        serializableData.portalAction = data.getPortalAction();

        if (data.getBlocksBroken() != 0)
            serializableData.blocksBroken = data.getBlocksBroken();
        if (data.getBlocksPlaced() != 0)
            serializableData.blocksPlaced = data.getBlocksPlaced();
        if (data.getXpLevel() != 0)
            serializableData.xpLevel = data.getXpLevel();
        if (data.getPlayerKills() != 0)
            serializableData.playerKills = data.getPlayerKills();
        if (data.getMobKills() != 0)
            serializableData.mobKills = data.getMobKills();
        if (data.getPlayTime() != 0)
            serializableData.playTime = data.getPlayTime();
        // These maps and lists are called isEmpty on directly, so a null from their getters throws
        // a NullPointerException; only the quest IDs, the location strings and the date are
        // null-checked.
        if (!data.getItemsKey().isEmpty())
            serializableData.itemsKey = data.getItemsKey();
        if (!data.getEffects().isEmpty())
            serializableData.effects = data.getEffects();
        // Health is compared against 0f exactly, so any nonzero float, including a negative one,
        // is kept.
        if (data.getHealth() != 0f)
            serializableData.health = data.getHealth();
        if (data.getDeaths() != 0)
            serializableData.deaths = data.getDeaths();
        // Both 0 and 100 are left out: a chance of 50 is copied, while 100 is not.
        if (data.getChance() != 0 && data.getChance() != 100)
            serializableData.chance = data.getChance();
        if (!data.getAdvancements().isEmpty())
            serializableData.advancements = data.getAdvancements();
        if (data.getFtbQuestIds() != null && !data.getFtbQuestIds().isEmpty())
            serializableData.ftbQuestIds = data.getFtbQuestIds();
        if (data.getJumps() != 0)
            serializableData.jumps = data.getJumps();
        if (data.getTimesFished() != 0)
            serializableData.timesFished = data.getTimesFished();
        if (!data.getMobBounties().isEmpty())
            serializableData.mobBounties = data.getMobBounties();
        if (!data.getBlockBounties().isEmpty())
            serializableData.blockBounties = data.getBlockBounties();
        // isBlank also drops whitespace-only strings, so a biome of "  " is not copied.
        if (data.getLocationBiome() != null && !data.getLocationBiome().isBlank())
            serializableData.locationBiome = data.getLocationBiome();
        if (data.getLocationDimension() != null && !data.getLocationDimension().isBlank())
            serializableData.locationDimension = data.getLocationDimension();
        if (data.getFreeSlots() != 0)
            serializableData.freeSlots = data.getFreeSlots();
        if (data.getDate() != null && !data.getDate().isBlank())
            serializableData.date = data.getDate();

        return serializableData;
    }

    public static void create(BuilderData builderData) {
        BuilderSerializableData data = from(builderData);

        Path targetDir = Services.PLATFORM.configDirPath();

        try {
            // createDirectories does nothing if the folder already exists; an IOException from it,
            // or from the write, is rethrown as an unchecked RuntimeException.
            Files.createDirectories(targetDir);

            // For example, "minecraft:the_nether" becomes "minecraft_the_nether.json"; the slashes
            // of a path such as "mod:sky/islands" are replaced too, keeping the file in the folder
            // the loader reads. A null dimension fails here.
            String fileName = data.dimension.replace(':', '_').replace('/', '_') + ".json";

            // Both paths are normalized before the check, so a name that resolves outside the
            // folder is rejected.
            Path baseDir = targetDir.toAbsolutePath().normalize();
            Path file = baseDir.resolve(fileName).normalize();
            // The IllegalArgumentException is not an IOException, so it skips the catch below and
            // reaches the caller unchanged.
            if (!file.startsWith(baseDir) || file.equals(baseDir)) {
                throw new IllegalArgumentException("Invalid requirement file name: " + fileName);
            }

            // CREATE with TRUNCATE_EXISTING makes a new file or overwrites an existing one.
            // Dimensions that map to the same name, such as "minecraft:the_nether" and
            // "minecraft_the_nether", both write minecraft_the_nether.json, and the later call
            // wins.
            Files.writeString(file, GSON.toJson(data), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            throw new RuntimeException("Failed to write requirement file", e);
        }
    }
}
