// Stand-in for Minecraft's EditBox (stubs/): a one-line text field. A click inside it focuses it
// and puts the cursor under the mouse; typed characters go in at the cursor up to the max length
// (32 unless set); backspace deletes before the cursor. It draws its value, or its hint when
// empty and unfocused.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private static final int KEY_BACKSPACE = 259;

    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /** setMaxLength: a longer value is cut to the new length. */
    public void m_94199_(int length) {
        maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            cursorPos = Math.min(cursorPos, length);
        }
    }

    /** setHint */
    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    /** setValue: cut to the max length; the cursor goes to the end. */
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        cursorPos = value.length();
    }

    public void insertText(String text) {
        int room = maxLength - value.length();
        if (text.length() > room) text = text.substring(0, Math.max(0, room));
        value = value.substring(0, cursorPos) + text + value.substring(cursorPos);
        cursorPos += text.length();
    }

    private boolean canConsumeInput() {
        return visible && isFocused();
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        if (!canConsumeInput()) return false;
        // The game's allowed chat characters: no section sign, no control characters.
        if (character == '\u00a7' || character < ' ' || character == 127) return false;
        insertText(Character.toString(character));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) return false;
        if (keyCode == KEY_BACKSPACE) {
            if (cursorPos > 0) {
                value = value.substring(0, cursorPos - 1) + value.substring(cursorPos);
                cursorPos--;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        int offset = (int) Math.floor(mouseX) - m_252754_() - 4;
        cursorPos = font.plainSubstrByWidth(value, offset).length();
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        int textX = m_252754_() + 4;
        int textY = m_252907_() + (m_93694_() - 8) / 2;
        if (!value.isEmpty()) {
            guiGraphics.m_280614_(font, Component.m_237113_(value), textX, textY, 0xE0E0E0, true);
        } else if (hint != null && !isFocused()) {
            guiGraphics.m_280614_(font, hint, textX, textY, 0xE0E0E0, true);
        }
    }
}
