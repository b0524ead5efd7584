// Stand-in for FTB Quests' ServerQuestFile (stubs/): the server's quest file (one per run) and the
// progress of each team, one team per player.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

public class ServerQuestFile extends BaseQuestFile {
    /** The server's quest file. */
    public static final ServerQuestFile INSTANCE = new ServerQuestFile();

    private final Map<UUID, TeamData> teams = new HashMap<>();

    /** The progress of the player's team (the player alone here), made on first use. */
    public synchronized TeamData getOrCreateTeamData(Entity player) {
        return teams.computeIfAbsent(player.m_20148_(), uuid -> new TeamData());
    }
}
