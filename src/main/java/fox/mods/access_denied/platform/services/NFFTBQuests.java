/*
 * Forge FTB Quests service that forwards to FTBQuestsImpl when the ftbquests mod is loaded and
 * falls back to fixed answers otherwise.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.integration.ftbquests.FTBQuestsImpl;
import fox.mods.access_denied.platform.Services;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class NFFTBQuests implements IPlatformFTBQuests {
    @Override
    public boolean isModLoaded() {
        return Services.PLATFORM.isModLoaded("ftbquests");
    }

    @Override
    public boolean isQuestCompleted(ServerPlayer player, String stringQuestId) {
        // Without FTB Quests every quest id counts as completed.
        if (!isModLoaded()) return true;

        return FTBQuestsImpl.isQuestCompleted(player, stringQuestId);
    }

    @Override
    public Component getQuestTitle(String stringQuestId) {
        // Without the mod a literal placeholder title is returned instead.
        if (!isModLoaded()) return Component.m_237113_("Unknown Quest");
        return FTBQuestsImpl.getQuestTitle(stringQuestId);
    }
}
