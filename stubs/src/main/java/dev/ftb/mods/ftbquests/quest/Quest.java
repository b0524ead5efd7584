// Stand-in for FTB Quests' Quest (stubs/): a quest's id and its title as typed.
package dev.ftb.mods.ftbquests.quest;

public class Quest {
    public final long id;
    private final String rawTitle;

    public Quest(long id, String rawTitle) {
        this.id = id;
        this.rawTitle = rawTitle;
    }

    public String getRawTitle() {
        return rawTitle;
    }
}
