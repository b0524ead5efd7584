// Stand-in for Minecraft's HoverEvent (stubs/): what hovering chat text shows.
package net.minecraft.network.chat;

public record HoverEvent(HoverEvent.Action getAction, Object getValue) {
    public static final class Action {
        /** SHOW_TEXT */
        public static final Action f_130831_ = new Action();
    }
}
