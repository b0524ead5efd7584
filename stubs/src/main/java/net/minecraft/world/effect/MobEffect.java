// Stand-in for Minecraft's MobEffect (stubs/): an effect type with its translated name.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    /** getDisplayName */
    public Component m_19482_() {
        ResourceLocation id = MobEffects.REGISTRY.m_7981_(this);
        return Component.m_237115_("effect." + id.m_135827_() + "." + id.m_135815_());
    }
}
