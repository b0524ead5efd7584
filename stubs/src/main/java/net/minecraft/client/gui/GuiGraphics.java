// Stand-in for Minecraft's GuiGraphics (stubs/): nothing is rendered; every text drawn (as plain
// text) and every texture blitted are recorded, in order, so a run can read what a frame showed.
// A blitted texture must exist as a resource (assets/<ns>/<path>) on the class path.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final List<String> texts = new ArrayList<>();
    private final List<ResourceLocation> textures = new ArrayList<>();

    /** blit: draws a region of a texture; the texture must be a resource on the class path. */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        String path = "assets/" + texture.m_135827_() + "/" + texture.m_135815_();
        if (GuiGraphics.class.getClassLoader().getResource(path) == null) {
            throw new IllegalStateException("Missing texture " + texture + ": no resource " + path + " on the class path");
        }
        textures.add(texture);
    }

    /** drawString: returns the x where the text ends. */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        String plain = text.getString();
        if (!plain.isEmpty()) texts.add(plain);
        return x + font.width(plain);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280614_(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    /** renderTooltip */
    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        m_280614_(font, text, mouseX + 12, mouseY - 12, 0xFFFFFF, true);
    }

    /** Every non-empty text drawn on this frame, as plain text, in drawing order. */
    public List<String> texts() {
        return texts;
    }

    /** Every texture blitted on this frame, in drawing order. */
    public List<ResourceLocation> textures() {
        return textures;
    }
}
