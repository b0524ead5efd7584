// Stand-in for Minecraft's ServerPlayer (stubs/): a player on the server, with its game mode,
// advancements and chat; what it is shown is also printed on the server console.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** server */
    public final MinecraftServer f_8924_;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.f_8924_ = server;
    }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        m_240418_(message, false);
    }

    /** sendSystemMessage(message, overlay) */
    public void m_240418_(Component message, boolean overlay) {
        super.m_5661_(message, overlay);
        f_8924_.log("[" + (overlay ? "action bar" : "chat") + " of " + m_7755_().getString() + "] " + message.getString());
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        m_240418_(message, actionBar);
    }

    /** Tells the client the player has moved; nothing to send in the stand-in. */
    public void m_9243_() {
    }
}
