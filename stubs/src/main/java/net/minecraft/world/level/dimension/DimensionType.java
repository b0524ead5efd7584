// Stand-in for Minecraft's DimensionType (stubs/): the vanilla dimension types, caves included.
package net.minecraft.world.level.dimension;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

public class DimensionType {
    /**
     * Entries carry none of the game's height or light settings.
     */
    public static final Registry<DimensionType> REGISTRY = new Registry<>(Registries.f_256787_, null);

    public static final DimensionType OVERWORLD = REGISTRY.register("overworld", new DimensionType());
    public static final DimensionType OVERWORLD_CAVES = REGISTRY.register("overworld_caves", new DimensionType());
    public static final DimensionType THE_NETHER = REGISTRY.register("the_nether", new DimensionType());
    public static final DimensionType THE_END = REGISTRY.register("the_end", new DimensionType());
}
