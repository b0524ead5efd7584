// Stand-in for Minecraft's Advancement (stubs/): an advancement with its title.
package net.minecraft.advancements;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final Component title;

    public Advancement(ResourceLocation id, Component title) {
        this.id = id;
        this.title = title;
    }

    public ResourceLocation getId() {
        return id;
    }

    /** getChatComponent: the title in square brackets */
    public Component m_138330_() {
        return Component.m_237113_("[").m_7220_(title).m_130946_("]");
    }
}
