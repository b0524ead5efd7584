// Stand-in for Minecraft's GuiEventListener (stubs/): receives mouse and keyboard input; by
// default it takes none.
package net.minecraft.client.gui.components.events;

/**
 * Unlike Minecraft's interface, this stub has no mouseMoved, mouseScrolled or keyReleased, so it
 * cannot deliver those inputs.
 */
public interface GuiEventListener {
    default boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean mouseReleased(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged */
    default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    default boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean charTyped(char character, int modifiers) {
        return false;
    }

    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    default void setFocused(boolean focused) {
    }

    default boolean isFocused() {
        return false;
    }
}
