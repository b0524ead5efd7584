// Stand-in for Minecraft's Biome (stubs/): a biome type; the registry holds a few vanilla ones.
package net.minecraft.world.level.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    /**
     * Only four biomes, as plain objects without the game's climate or generation settings.
     */
    public static final Registry<Biome> REGISTRY = new Registry<>(Registries.f_256952_, null);

    public static final Biome PLAINS = REGISTRY.register("plains", new Biome());
    public static final Biome DESERT = REGISTRY.register("desert", new Biome());
    public static final Biome NETHER_WASTES = REGISTRY.register("nether_wastes", new Biome());
    public static final Biome THE_END = REGISTRY.register("the_end", new Biome());

    public static Holder<Biome> holder(String id) {
        return REGISTRY.m_254902_(ResourceKey.m_135785_(Registries.f_256952_, new ResourceLocation(id))).orElseThrow();
    }
}
