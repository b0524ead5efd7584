// Stand-in for Forge's IForgeRegistry (stubs/): a view of a game registry.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Registry<T> registry;

    IForgeRegistry(Registry<T> registry) {
        this.registry = registry;
    }

    public ResourceLocation getKey(T value) {
        return registry.m_7981_(value);
    }

    public T getValue(ResourceLocation id) {
        return registry.m_7745_(id);
    }
}
