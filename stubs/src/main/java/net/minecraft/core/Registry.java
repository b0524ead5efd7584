// Stand-in for Minecraft's Registry (stubs/): values by id, in registration order. A registry made
// with a default value returns it for an unknown id, as the game's defaulted registries do.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final ResourceLocation defaultId;

    public Registry(ResourceKey<? extends Registry<T>> key, String defaultId) {
        this.key = key;
        this.defaultId = defaultId == null ? null : new ResourceLocation(defaultId);
    }

    /**
     * The game freezes its registries after loading and then refuses new entries, but this stub
     * never closes registration.
     */
    public <V extends T> V register(String id, V value) {
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.m_135785_(key, new ResourceLocation(id)), value);
        byId.put(holder.m_205785_().m_135782_(), holder);
        byValue.put(value, holder);
        return value;
    }

    /** get */
    public T m_7745_(ResourceLocation id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(id);
        if (holder == null && defaultId != null) holder = byId.get(defaultId);
        return holder == null ? null : holder.m_203334_();
    }

    /** getKey */
    public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? defaultId : holder.m_205785_().m_135782_();
    }

    /** keySet */
    public Set<ResourceLocation> m_6566_() {
        return byId.keySet();
    }

    /** wrapAsHolder */
    public Holder<T> m_263177_(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : new Holder.Direct<>(value);
    }

    @Override
    public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key) {
        return Optional.ofNullable(byId.get(key.m_135782_()));
    }

    @Override
    public Stream<Holder.Reference<T>> m_214062_() {
        return byId.values().stream();
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }
}
