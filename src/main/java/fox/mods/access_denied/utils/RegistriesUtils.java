package fox.mods.access_denied.utils;

import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class RegistriesUtils {


     /**
      * Null input returns Items.f_41852_, the same value used when the lookup yields null.
      */
     public static Item itemFromRegistryName(String registryName) {

        if (registryName == null) {
            return Items.f_41852_;
        }

        ResourceLocation id = ResourceLocation.m_135820_(registryName);

        Item item = BuiltInRegistries.f_257033_.m_7745_(id).m_5456_();

        if (item == null) {
            return Items.f_41852_;
        }

        return item;
    }

    public static MobEffect effectFromRegistryName(String registryName) {

        // Null falls back to "minecraft:instant_health". Otherwise whatever the registry returns
        // for the id is passed through unchanged.
        if (registryName == null) {
            registryName = "minecraft:instant_health";
        }

        ResourceLocation id = ResourceLocation.m_135820_(registryName);

        return BuiltInRegistries.f_256974_.m_7745_(id);

    }

    public static String getEffectDisplayName(MobEffect effect) {
        // Null effect gives an empty string rather than null.
        if (effect == null) return "";
        Component displayName = effect.m_19482_();
        // getString() resolves the translated text
        return displayName.getString();
    }

    public static String getAdvancementDisplayName(MinecraftServer server, String advancementRegistryId) {

        // Returns an empty string both for a null id and for an id the advancement manager does
        // not know.
        if (advancementRegistryId == null) {
            return "";
        }

        ResourceLocation id = ResourceLocation.m_135820_(advancementRegistryId);
        ServerAdvancementManager mgr = server.m_129889_();
        Advancement holder = mgr.m_136041_(id);
        if (holder == null) {
            return "";
        }
        Component titleComp = holder.m_138330_();
        return titleComp.getString();
    }

    /**
     * Returns null, not an empty string, for a null name or an unknown entity type. Callers must
     * check.
     */
    public static String getMobNameFromRegistryName(String registryName) {
        if (registryName == null) {
            return null;
        }

        // e.g., "minecraft:pig"
        EntityType<?> entityType = EntityType.m_20632_(registryName).orElse(null);
        if (entityType == null) {
            return null;
        }

        // e.g., "entity.minecraft.pig"
        String translationKey = entityType.m_20675_();
        return Component.m_237115_(translationKey).getString();
    }

    /**
     * Null in gives null out. Otherwise the name comes from whatever block the registry returns.
     */
    public static String getBlockNameFromRegistryName(String registryName) {
        if (registryName == null) {
            return null;
        }

        // 1) Turn the string into a ResourceLocation
        ResourceLocation resourceLocation = ResourceLocation.m_135820_(registryName);

        // 2) Look up the actual Block instance, and ask for its description (Component)
        Block block = BuiltInRegistries.f_256975_.m_7745_(resourceLocation);
        return block.m_49954_().getString();
    }

    /**
     * Null or empty gives "Unknown Biome". A biome missing from this level's registry gives an
     * empty string instead. The key is built as "biome.<namespace>.<path>".
     */
    public static String getBiomeDisplayNameFromRegistryName(@Nullable String registryName, Level level) {

        if (registryName == null || registryName.isEmpty()) {
            return "Unknown Biome";
        }

        // 1) Parse the string into a ResourceLocation, e.g. "minecraft:plains"
        ResourceLocation biomeId = ResourceLocation.m_135820_(registryName);
        if (biomeId == null) {
            return "Unknown Biome";
        }

        // 2) Get the current world’s biome registry
        HolderLookup.RegistryLookup<Biome> biomeRegistry = level
                .m_9598_()
                .m_255025_(Registries.f_256952_);

        // 3) Build the specific ResourceKey<Biome> from the ResourceLocation
        ResourceKey<Biome> biomeKey = ResourceKey.m_135785_(Registries.f_256952_, biomeId);

        // 4) Attempt to look up that biome in the registry. This gives us a Holder.Reference<Biome>.
        Optional<Holder.Reference<Biome>> biomeHolderOpt = biomeRegistry.m_254902_(biomeKey);
        String biomeName = "";

        if (biomeHolderOpt.isPresent()) {
            biomeName = Component.m_237115_("biome." + biomeKey.m_135782_().m_135827_() + "." + biomeKey.m_135782_().m_135815_()).getString();
        }

        return biomeName;
    }

    /**
     * No registry lookup is done, so any parseable id gets a name. When the translation comes back
     * equal to the key, the path is title-cased instead.
     */
    public static String getDimensionDisplayNameFromRegistryName(@Nullable String registryName) {
        if (registryName == null || registryName.isEmpty()) {
            return "Unknown Dimension";
        }

        // 1) Parse the given string into a ResourceLocation
        ResourceLocation dimensionId = ResourceLocation.m_135820_(registryName);
        if (dimensionId == null) {
            return "Unknown Dimension";
        }

        // 2) Construct the translation key. Vanilla dimensions are typically of the form:
        //    "dimension.<namespace>.<path>" (e.g. "dimension.minecraft.overworld")
        String translationKey = "dimension." + dimensionId.m_135827_() + "." + dimensionId.m_135815_();

        // 3) Translate via MutableComponent
        Component translatedComponent = Component.m_237115_(translationKey);

        // If no entry exists in lang, getString() often returns the same translationKey.
        // 4) Turn that Component into a plain String
        String translated = translatedComponent.getString();
        if (translated.equals(translationKey)) {
            //  Fallback: transform path → “Title Case” style
            //    e.g. “the_bad_dimension” → “The Bad Dimension”
            String path = dimensionId.m_135815_();
            // Only the path is used, so the namespace is dropped from the fallback name.
            String[] words = path.split("_");
            StringBuilder builder = new StringBuilder();
            for (String word : words) {
                // Consecutive underscores produce empty parts. Skipping them avoids double spaces.
                if (!word.isEmpty()) {
                    builder.append(Character.toUpperCase(word.charAt(0)))
                            .append(word.substring(1))
                            .append(" ");
                }
            }
            // Removes the trailing space left by the last word.
            translated = builder.toString().trim();
        }

        return translated;
    }

    // values must be from highest → lowest (including “IV”, “IX”, “XL”, etc.)
    private static final int[]    ROMAN_NUMERALS_VALUES  = {
            1000, 900, 500, 400,
            100,  90,  50,  40,
            10,   9,   5,   4,
            1
    };

    /**
     * Must stay index-aligned with ROMAN_NUMERALS_VALUES, and both must stay ordered highest to
     * lowest for the greedy loop to work.
     */
    private static final String[] ROMAN_NUMERALS_SYMBOLS = {
            "M",  "CM","D",  "CD",
            "C",  "XC","L",  "XL",
            "X",  "IX","V",  "IV",
            "I"
    };

    /**
     * Converts an integer to its Roman numeral representation.
     *
     * @param number A positive integer (1 ≤ number ≤ 3999).
     * @return The Roman numeral string for the given number.
     * @throws IllegalArgumentException if number is out of range.
     */
    public static String toRoman(int number) {
        // Without a symbol above M, 3999 (MMMCMXCIX) is the largest value handled.
        if (number <= 0 || number > 3999) {
            throw new IllegalArgumentException("Number out of range (1–3999): " + number);
        }

        StringBuilder result = new StringBuilder();

        // Greedy subtraction. For example, 1994 becomes M (1000), CM (900), XC (90), IV (4),
        // giving MCMXCIV.
        for (int i = 0; i < ROMAN_NUMERALS_VALUES.length; i++) {
            // As long as `number` is at least the current bucket, subtract and append its symbol.
            while (number >= ROMAN_NUMERALS_VALUES[i]) {
                number -= ROMAN_NUMERALS_VALUES[i];
                result.append(ROMAN_NUMERALS_SYMBOLS[i]);
            }
        }

        return result.toString();
    }

}
