// Stand-in for Minecraft's ClickEvent (stubs/): what clicking chat text does.
package net.minecraft.network.chat;

public record ClickEvent(ClickEvent.Action getAction, String getValue) {
    public enum Action { OPEN_URL, RUN_COMMAND, SUGGEST_COMMAND, COPY_TO_CLIPBOARD }
}
