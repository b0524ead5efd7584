// Stand-in for FTB Quests' BaseQuestFile (stubs/): the quests by id.
package dev.ftb.mods.ftbquests.quest;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseQuestFile {
    private final Map<Long, Quest> quests = new LinkedHashMap<>();

    /** The quest with this id, or null. */
    public Quest getQuest(long id) {
        return quests.get(id);
    }

    /** Host: adds a quest (ids are shown to players as hex, e.g. 0x1A2B is "1A2B"). */
    public Quest addQuest(long id, String rawTitle) {
        Quest quest = new Quest(id, rawTitle);
        quests.put(id, quest);
        return quest;
    }
}
