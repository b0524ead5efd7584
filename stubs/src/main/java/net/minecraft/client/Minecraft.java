// Stand-in for Minecraft's Minecraft (stubs/): the client. It holds the local player, the client
// level, the open screen and the window's size in GUI units (480 x 270), and it takes
// the mouse and keyboard input a run gives it: click, type, render.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class Minecraft {
    private static final int KEY_BACKSPACE = 259;
    private static final int GUI_WIDTH = 480;
    private static final int GUI_HEIGHT = 270;
    private static Minecraft instance = new Minecraft();

    public final Font font = new Font();
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    private Screen screen;

    /** getInstance */
    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Starts a fresh client that has joined a world: the overworld as its ClientLevel and a local
     * player of that name and permission level in it. It becomes the instance.
     */
    public static Minecraft startClient(String playerName, int permissionLevel) {
        Minecraft minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel(Level.OVERWORLD, Biome.holder("plains"));
        minecraft.f_91074_ = new LocalPlayer(minecraft, minecraft.f_91073_, playerName);
        minecraft.f_91074_.setPermissionLevel(permissionLevel);
        instance = minecraft;
        return minecraft;
    }

    /** setScreen: the new screen replaces the old one and is initialised at the window size; null closes. */
    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** The open screen, or null. */
    public Screen screen() {
        return screen;
    }

    /** pauseGame: opens the game menu, as Escape does in a world. */
    public void pauseGame(boolean pauseOnly) {
        if (screen == null) m_91152_(new PauseScreen(!pauseOnly));
    }

    /**
     * Moves the mouse to (x, y), where a frame is drawn, then presses and releases the left button
     * there; the screen open at each moment gets the event. Nothing happens without a screen.
     */
    public void click(double x, double y) {
        if (screen == null) return;
        screen.m_88315_(new GuiGraphics(), (int) x, (int) y, 0.0F);
        screen.mouseClicked(x, y, 0);
        if (screen != null) screen.mouseReleased(x, y, 0);
    }

    /** Types the text into the open screen, a character at a time; '\b' presses backspace. */
    public void type(String text) {
        for (char character : text.toCharArray()) {
            if (screen == null) return;
            if (character == '\b') {
                screen.keyPressed(KEY_BACKSPACE, 0, 0);
            } else {
                screen.charTyped(character, 0);
            }
        }
    }

    /** Draws a frame of the open screen with the mouse away from it; returns what was drawn. */
    public GuiGraphics render() {
        return render(-1, -1);
    }

    /** Draws a frame of the open screen with the mouse at (mouseX, mouseY); returns what was drawn. */
    public GuiGraphics render(int mouseX, int mouseY) {
        GuiGraphics guiGraphics = new GuiGraphics();
        if (screen != null) screen.m_88315_(guiGraphics, mouseX, mouseY, 0.0F);
        return guiGraphics;
    }
}
