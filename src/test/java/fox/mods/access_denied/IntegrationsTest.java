/*
 * Boots a client-side host with Curios and FTB Quests loaded and four players, and registers two
 * quests, one with an empty title. require writes a requirement file and applies it through
 * sync-requirements, and changeDimension then shows whether the gate opens. The tests cover key
 * items worn in Curios slots, quest requirements and the names shown for unfinished quests, and a
 * click-by-click walk through the builder screens to the quest step. Curios slots are reached
 * through slot, which throws if the player has no curios inventory or no slot of the given type.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import fox.mods.access_denied.client.screen.BuilderAdvancementsScreen;
import fox.mods.access_denied.client.screen.BuilderFtbQuestsIdsScreen;
import fox.mods.access_denied.client.screen.BuilderJumpsScreen;
import fox.mods.access_denied.variables.BuilderData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** Curios and FTB Quests loaded by the host (jobs 11, 12); a client boot, so the builder runs too. */
class IntegrationsTest {
    /**
     * A diamond marked true, taken on entry.
     */
    private static final String DIAMOND_KEY = "{\"dimension\": \"minecraft:the_nether\", \"itemsKey\": {\"minecraft:diamond\": true}}";
    private static MinecraftServer server;

    @BeforeAll
    static void boot() throws Exception {
        TestHost.requirementFiles();
        // A client boot, so the builder screens can be opened and clicked.
        server = TestHost.boot(Dist.CLIENT, List.of("curios", "ftbquests"), "Steve", "Alex", "Ringer", "Quester");
        ServerQuestFile.INSTANCE.addQuest(0x1A2B, "Kill the Dragon");
        // No title, so messages name this quest by its hex id.
        ServerQuestFile.INSTANCE.addQuest(0x3C4D, "");
    }

    @Test
    void wornKeyItemOpensTheGateAndIsTakenOnlyWhenNoneIsCarried() {
        require("nether.json", DIAMOND_KEY);
        // The flag is set because Curios was loaded.
        assertTrue(CommonClass.curios);

        ServerPlayer steve = player("Steve");
        // Worn in a ring slot only; Steve carries no diamond.
        wear(steve, "ring", 0, Items.DIAMOND);
        assertNotNull(steve.changeDimension(server.getLevel(Level.NETHER)));
        // The worn diamond is what gets taken.
        assertTrue(slot(steve, "ring").getStackInSlot(0).m_41619_());
        steve.changeDimension(server.overworld());
        // Back in the overworld without a key, the same gate refuses him.
        assertNull(steve.changeDimension(server.getLevel(Level.NETHER)));

        ServerPlayer alex = player("Alex");
        wear(alex, "ring", 0, Items.DIAMOND);
        // Alex carries one diamond and wears another.
        alex.m_150109_().m_36054_(new ItemStack(Items.DIAMOND));
        assertNotNull(alex.changeDimension(server.getLevel(Level.NETHER)));
        // The carried diamond is taken and the worn one stays, so a worn key is used only when
        // none is carried.
        assertFalse(alex.m_150109_().m_36063_(new ItemStack(Items.DIAMOND)));
        assertEquals(Items.DIAMOND, slot(alex, "ring").getStackInSlot(0).m_41720_());
    }

    @Test
    void questRequirementRefusesUntilEveryQuestIsDoneAndNamesTheMissingOnes() {
        // Quest ids are hex text matching 0x1A2B and 0x3C4D.
        require("end.json", "{\"dimension\": \"minecraft:the_end\", \"ftbQuestIds\": [\"1A2B\", \"3C4D\"]}");
        assertTrue(CommonClass.ftbQuests);
        ServerPlayer steve = player("Steve");

        assertNull(steve.changeDimension(server.getLevel(Level.END)));
        // The titled quest is named by its title and the untitled one as "Quest " plus its id.
        assertTrue(lastMessage(steve).contains("Complete these quests: Kill the Dragon, Quest 3C4D\n"), lastMessage(steve));

        complete(steve, 0x1A2B);
        // 100 ticks outlast the refusal cooldown, so the next refusal sends the list again and
        // lastMessage is not stale.
        ticks(100);
        assertNull(steve.changeDimension(server.getLevel(Level.END)));
        assertTrue(lastMessage(steve).contains("Complete these quests: Quest 3C4D\n"), lastMessage(steve));

        complete(steve, 0x3C4D);
        // With both quests done the gate opens.
        assertNotNull(steve.changeDimension(server.getLevel(Level.END)));
    }

    @Test
    void builderShowsTheQuestStepAfterAdvancementsAndWarnsOnABlankId() {
        // Player at permission level 4.
        Minecraft minecraft = Minecraft.startClient("Steve", 4);
        BuilderData data = new BuilderData();
        minecraft.m_91152_(new BuilderAdvancementsScreen(data));
        minecraft.click(240, 170); // Next, skip box ticked
        assertInstanceOf(BuilderFtbQuestsIdsScreen.class, minecraft.screen());
        assertTrue(minecraft.render().texts().contains("FTB Quests"));

        minecraft.click(180, 168); // Add with the field empty
        assertTrue(minecraft.render().texts().contains("Please enter a value!"));

        // Focuses the id field before typing.
        minecraft.click(200, 143);
        minecraft.type("1A2B");
        // Add with the id now filled in.
        minecraft.click(180, 168);
        minecraft.click(277, 170); // untick skip
        // Next with skip unticked moves on to the jumps step.
        minecraft.click(240, 170);
        assertInstanceOf(BuilderJumpsScreen.class, minecraft.screen());
        // The id is stored as typed, in hex.
        assertEquals(List.of("1A2B"), data.getFtbQuestIds());
    }

    @Test
    void onlyTheFirstMatchingCurioSlotIsTakenAndAKeyNotConsumedStays() {
        // The emerald marked false is required but never taken.
        require("nether.json", "{\"dimension\": \"minecraft:the_nether\", \"itemsKey\": {\"minecraft:diamond\": true, \"minecraft:emerald\": false}}");
        ServerPlayer ringer = player("Ringer");
        wear(ringer, "ring", 0, Items.DIAMOND);
        // A second diamond in ring slot 1 shows that only the first match, slot 0, is emptied.
        wear(ringer, "ring", 1, Items.DIAMOND);
        wear(ringer, "necklace", 0, Items.EMERALD);

        assertNotNull(ringer.changeDimension(server.getLevel(Level.NETHER)));
        assertTrue(slot(ringer, "ring").getStackInSlot(0).m_41619_());
        assertEquals(Items.DIAMOND, slot(ringer, "ring").getStackInSlot(1).m_41720_());
        assertEquals(Items.EMERALD, slot(ringer, "necklace").getStackInSlot(0).m_41720_());
    }

    @Test
    void aQuestIdNotFoundRefusesAndIsNamedInTheMessage() {
        require("end.json", "{\"dimension\": \"minecraft:the_end\", \"ftbQuestIds\": [\"FFFF\"]}");
        ServerPlayer quester = player("Quester");
        assertNull(quester.changeDimension(server.getLevel(Level.END)));
        // 0xFFFF is 65535; an unknown id is shown in decimal.
        assertTrue(lastMessage(quester).contains("Complete these quests: Quest not found (ID: 65535)"), lastMessage(quester));
    }

    private static void require(String name, String json) {
        TestHost.requirementFiles(name, json);
        TestHost.console(server, "access_denied sync-requirements");
    }

    private static ServerPlayer player(String name) {
        return server.m_6846_().m_11255_(name);
    }

    private static IDynamicStackHandler slot(ServerPlayer player, String type) {
        // orElseThrow fails the test if the player has no curios inventory or no slot of that
        // type.
        return CuriosApi.getCuriosInventory(player).orElseThrow().getStacksHandler(type).orElseThrow().getStacks();
    }

    private static void wear(ServerPlayer player, String type, int index, Item item) {
        slot(player, type).setStackInSlot(index, new ItemStack(item));
    }

    private static void complete(ServerPlayer player, long quest) {
        // Completion is recorded on the player's team data, created if it does not exist.
        ServerQuestFile.INSTANCE.getOrCreateTeamData(player).setCompleted(ServerQuestFile.INSTANCE.getQuest(quest));
    }

    private static void ticks(int n) {
        for (int i = 0; i < n; i++) server.tickServer();
    }

    private static String lastMessage(ServerPlayer player) {
        List<String> messages = player.messages();
        // An empty string when nothing was sent, so contains fails as an assertion rather than
        // throwing.
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
    }
}
