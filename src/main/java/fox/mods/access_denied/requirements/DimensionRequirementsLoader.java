package fox.mods.access_denied.requirements;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.platform.Services;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public class DimensionRequirementsLoader {

    private static final Logger LOGGER = Constants.LOG;
    private static final Gson GSON = new Gson();
    private static final File CONFIG_DIR = Services.PLATFORM.configDir();
    /**
     * Keyed by the ResourceLocation string form of each file's 'dimension' value, not by file
     * name.
     */
    private static final Map<String, DimensionRequirement> DIMENSION_REQUIREMENTS = new HashMap<>();

    /**
     * Returns the live map rather than a copy, so callers see it cleared and refilled by the next
     * loadRequirements call.
     */
    public static Map<String, DimensionRequirement> getRequirements() {
        return DIMENSION_REQUIREMENTS;
    }

    /**
     * Loads all dimension requirement files from the config folder.
     * <p>
     * Any previously loaded entries are cleared before reading.
     * Errors while loading individual files are logged but do not stop the process.
     */
    public static void loadRequirements() {
        // Clearing first means a reload drops dimensions whose files were deleted. Until the loop
        // ends, the map holds only the files read so far.
        DIMENSION_REQUIREMENTS.clear();

        // Create config folder if it doesn't exist
        if (!CONFIG_DIR.exists() && CONFIG_DIR.mkdirs()) {
            LOGGER.info("Created config folder: {}", CONFIG_DIR.getAbsolutePath());
        }

        // Get all JSON files in the config folder
        File[] files  = CONFIG_DIR.listFiles((dir, name) -> name.endsWith(".json"));
        // listFiles returns null only when the folder is missing or unreadable. An empty folder
        // gives an empty array and logs nothing.
        if (files == null) {
            LOGGER.warn("No requirement files found in {}", CONFIG_DIR.getAbsolutePath());
            return;
        }

        // listFiles has no fixed order, so when two files name the same dimension, which one is
        // kept can vary.
        for (File file : files) {
            try (FileReader reader = new FileReader(file)) {
                JsonObject fullObject = GSON.fromJson(reader, JsonObject.class);
                // Gson returns null for an empty file instead of throwing.
                if (fullObject == null) {
                    Constants.LOG.error("Bug loading {}. Test if the requirements are working. It's possible there is a typo dimension registry name.", file.getName());
                    continue;
                }

                // The dimension field is required
                if (!fullObject.has("dimension")) {
                    LOGGER.warn("File {} skipped: missing 'dimension' key", file.getName());
                    continue;
                }

                String dimensionKey = fullObject.get("dimension").getAsString();
                ResourceLocation dimensionId = ResourceLocation.m_135820_(dimensionKey);
                if (dimensionId == null) {
                    LOGGER.error("Invalid dimension ID '{}' in file {}", dimensionKey, file.getName());
                    continue;
                }

                // Duplicates are compared on this string form, not on the raw text from the file.
                String dimension = dimensionId.toString();

                // Prevent duplicate dimension entries
                if (DIMENSION_REQUIREMENTS.containsKey(dimension)) {
                    // The first file read for a dimension keeps the entry.
                    LOGGER.warn("Duplicate definition for dimension {} found in file {} — skipping!", dimension, file.getName());
                    continue;
                }

                // The whole object, including the 'dimension' key, is mapped onto
                // DimensionRequirement.
                DimensionRequirement requirement = GSON.fromJson(fullObject, DimensionRequirement.class);
                DIMENSION_REQUIREMENTS.put(dimension, requirement);
                LOGGER.info("Loaded requirements for dimension {} from file {}", dimension, file.getName());

            } catch (IOException | JsonSyntaxException | UnsupportedOperationException | IllegalStateException e) {
                // The last two come from a 'dimension' value that is null, an object or an array.
                LOGGER.error("Failed to read requirement file: {}", file.getName(), e);
            }
        }
    }
}
