// Stand-in for Minecraft's ChatFormatting (stubs/): colour and format codes of chat text.
package net.minecraft;

public enum ChatFormatting {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED,
    LIGHT_PURPLE, YELLOW, WHITE, OBFUSCATED(true), BOLD(true), STRIKETHROUGH(true), UNDERLINE(true), ITALIC(true), RESET;

    private final boolean format;

    ChatFormatting() {
        this(false);
    }

    ChatFormatting(boolean format) {
        this.format = format;
    }

    public boolean isFormat() {
        return format;
    }
}
