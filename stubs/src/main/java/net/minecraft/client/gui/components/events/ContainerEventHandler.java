// Stand-in for Minecraft's ContainerEventHandler (stubs/): passes input on to its children as the
// game does: a click goes to the first child that takes it, which becomes focused (and dragged,
// for the left button); keys, typed characters and drags go to the focused child.
package net.minecraft.client.gui.components.events;

import java.util.List;
import java.util.Optional;

public interface ContainerEventHandler extends GuiEventListener {
    /** children */
    List<? extends GuiEventListener> m_6702_();

    /** getFocused */
    GuiEventListener m_7222_();

    void setFocused(GuiEventListener focused);

    /** isDragging */
    boolean m_7282_();

    void setDragging(boolean dragging);

    default Optional<GuiEventListener> getChildAt(double mouseX, double mouseY) {
        for (GuiEventListener child : m_6702_()) {
            if (child.isMouseOver(mouseX, mouseY)) return Optional.of(child);
        }
        return Optional.empty();
    }

    @Override
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : m_6702_()) {
            if (child.mouseClicked(mouseX, mouseY, button)) {
                setFocused(child);
                if (button == 0) setDragging(true);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean mouseReleased(double mouseX, double mouseY, int button) {
        setDragging(false);
        return getChildAt(mouseX, mouseY).filter(child -> child.mouseReleased(mouseX, mouseY, button)).isPresent();
    }

    @Override
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return m_7222_() != null && m_7282_() && button == 0 && m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return m_7222_() != null && m_7222_().keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean charTyped(char character, int modifiers) {
        return m_7222_() != null && m_7222_().charTyped(character, modifiers);
    }

    @Override
    default void setFocused(boolean focused) {
        if (!focused) setFocused((GuiEventListener) null);
    }

    @Override
    default boolean isFocused() {
        return m_7222_() != null;
    }
}
