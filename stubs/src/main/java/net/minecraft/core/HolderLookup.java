// Stand-in for Minecraft's HolderLookup (stubs/): looks registry entries up by key.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup {
    interface RegistryLookup<T> {
        /** get */
        Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key);

        /** listElements */
        Stream<Holder.Reference<T>> m_214062_();
    }
}
