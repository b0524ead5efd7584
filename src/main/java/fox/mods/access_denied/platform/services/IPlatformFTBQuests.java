/*
 * Contract for asking whether a player completed an FTB Quests quest by id and for fetching a
 * quest's title.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public interface IPlatformFTBQuests {
    boolean isModLoaded();
    boolean isQuestCompleted(ServerPlayer player, String stringQuestId);
    Component getQuestTitle(String stringQuestId);
}
