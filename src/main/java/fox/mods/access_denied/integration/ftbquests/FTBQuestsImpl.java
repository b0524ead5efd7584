/*
 * Answers quest checks for the requirement system through the FTB Quests API. Each method turns
 * the hex id text into a long and looks it up in the server quest file. isQuestCompleted gives a
 * yes or no for the player's team and treats the integration being off as met. getQuestTitle
 * builds the text to show, with a fallback message when the quest or its title is missing. Text
 * that is not valid hex makes Long.parseLong throw NumberFormatException.
 */
package fox.mods.access_denied.integration.ftbquests;

import dev.ftb.mods.ftbquests.api.FTBQuestsAPI;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;

import fox.mods.access_denied.CommonClass;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class FTBQuestsImpl {
    /**
     * An unknown id and a missing team record both end in false, so the requirement stays unmet
     * rather than failing.
     */
    public static boolean isQuestCompleted(ServerPlayer player, String stringQuestId) {
        // With quests off the requirement counts as met.
        if (!CommonClass.ftbQuests) return true;

        // Ids are hex text, e.g. "1A2B" is 6699.
        long questId = Long.parseLong(stringQuestId, 16);

        BaseQuestFile baseFile = FTBQuestsAPI.api().getQuestFile(false);

        // Any quest file other than the server one reports not completed.
        if (baseFile instanceof ServerQuestFile serverFile) {
            Quest quest = serverFile.getQuest(questId);

            if (quest == null) return false;

            TeamData data = serverFile.getOrCreateTeamData(player);

            if (data == null) return false;

            return data.isCompleted(quest);
        }

        return false;
    }

    /**
     * Does not read CommonClass.ftbQuests, so it goes to the FTB Quests API whenever it is called.
     */
    public static Component getQuestTitle(String stringQuestId) {
        long questId = Long.parseLong(stringQuestId, 16);
        BaseQuestFile baseFile = FTBQuestsAPI.api().getQuestFile(false);

        if (baseFile instanceof ServerQuestFile serverFile) {
            Quest quest = serverFile.getQuest(questId);

            // Prints the decimal id, so "1A2B" shows as 6699.
            if (quest == null) return Component.m_237113_("Quest not found (ID: " + questId + ")");

            String rawTitle = quest.getRawTitle();

            // An empty or missing title falls back to the hex text exactly as given, not the
            // decimal id.
            if (rawTitle == null || rawTitle.isEmpty()) {
                return Component.m_237113_("Quest " + stringQuestId);
            }

            return Component.m_237113_(rawTitle);
        }

        return Component.m_237113_("Unknown Quest");
    }
}
