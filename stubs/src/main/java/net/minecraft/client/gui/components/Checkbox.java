// Stand-in for Minecraft's Checkbox (stubs/): a box that a click toggles; it draws its label to
// the right of the box when showLabel is set (no box texture).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractButton {
    private boolean selected;
    private final boolean showLabel;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        this(x, y, width, height, message, selected, true);
    }

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected, boolean showLabel) {
        super(x, y, width, height, message);
        this.selected = selected;
        this.showLabel = showLabel;
    }

    @Override
    public void onPress() {
        selected = !selected;
    }

    /** selected */
    public boolean m_93840_() {
        return selected;
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (showLabel) {
            guiGraphics.m_280614_(Minecraft.m_91087_().font, getMessage(), m_252754_() + 24, m_252907_() + (m_93694_() - 8) / 2, 0xE0E0E0, true);
        }
    }
}
