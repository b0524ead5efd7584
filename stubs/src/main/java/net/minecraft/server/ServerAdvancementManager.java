// Stand-in for Minecraft's ServerAdvancementManager (stubs/): a few vanilla advancements by id.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() {
        // Only these five ids exist, while the game loads every advancement from data packs, so
        // other vanilla ids give null here.
        for (String id : new String[]{"story/root", "story/mine_stone", "story/enter_the_nether", "story/enter_the_end", "nether/root"}) {
            ResourceLocation location = new ResourceLocation(id);
            advancements.put(location, new Advancement(location, Component.m_237115_("advancements." + id.replace('/', '.') + ".title")));
        }
    }

    /** getAdvancement: null when unknown */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
