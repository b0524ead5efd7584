// Stand-in for FTB Quests' FTBQuestsAPI (stubs/): the API object that hands out the quest file.
package dev.ftb.mods.ftbquests.api;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import net.minecraftforge.server.ServerLifecycleHooks;

public class FTBQuestsAPI {
    private static final API INSTANCE = new API();

    public static API api() {
        return INSTANCE;
    }

    public static class API {
        /** The running server's quest file (null when no server runs); this host has no client quest file. */
        public BaseQuestFile getQuestFile(boolean isClient) {
            if (isClient) {
                throw new IllegalStateException("This host has no client quest file");
            }
            return ServerLifecycleHooks.getCurrentServer() == null ? null : ServerQuestFile.INSTANCE;
        }
    }
}
