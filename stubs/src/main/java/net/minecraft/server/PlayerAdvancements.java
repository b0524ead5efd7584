// Stand-in for Minecraft's PlayerAdvancements (stubs/): one player's progress on each advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    /** getOrStartProgress */
    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, a -> new AdvancementProgress());
    }

    public boolean award(Advancement advancement) {
        m_135996_(advancement).grant();
        // Always true, even when already granted, while the game reports whether a criterion was
        // newly granted.
        return true;
    }
}
