// Stand-in for FTB Quests' TeamData (stubs/): one team's quest progress, the ids of its completed quests.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashSet;
import java.util.Set;

public class TeamData {
    private final Set<Long> completed = new HashSet<>();

    public boolean isCompleted(Quest quest) {
        return completed.contains(quest.id);
    }

    /** Host: marks the quest completed for this team. */
    public void setCompleted(Quest quest) {
        completed.add(quest.id);
    }
}
