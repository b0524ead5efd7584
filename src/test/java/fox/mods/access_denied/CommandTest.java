/*
 * Boots a dedicated server once with Steve, Alex and Guest, raises Alex to permission level 4, and
 * runs the access_denied command tree as the console or as a player, collecting the lines each
 * command shows. Before each test the static reset state in GetValues is cleared, because a
 * request left pending by one test would otherwise confirm or block a request in the next. The
 * tests check that each setValue branch is read back by getValue, and that players below level 4
 * get neither the command nor its suggestions. They also check how suggestions complete arguments,
 * and the two-step reset: a first request only asks, an identical second one resets, and cancel or
 * 1200 ticks drops it.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import fox.mods.access_denied.utils.GetValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 7: /access_denied getValue, setValue and the two-step reset, typed as a console or a player types them. */
class CommandTest {
    /**
     * The full text of a reset request for Steve; sending this same string again is the
     * confirmation, so tests reuse the constant instead of retyping it.
     */
    private static final String RESET = "access_denied setValue resetEverything confirm Steve";
    /**
     * The tests compare only the start of the first reply to a reset request with this text.
     */
    private static final String ASKED = "Reset the values of [these players?]";
    /**
     * The nine counters a reset clears, spelled as getValue takes them; the bounty entries carry
     * the block or mob id, and getValue's blocksBounties differs from setValue's blockBounties.
     */
    private static final String[] NINE = {"jumps", "blocksBroken", "playerKills", "mobKills", "playTime", "deaths",
            "timesFished", "blocksBounties minecraft:stone", "mobBounties minecraft:zombie"};
    /**
     * Shared by every test, so counters keep their values between tests; each test that reads a
     * counter sets it first.
     */
    private static MinecraftServer server;
    private static ServerPlayer steve;
    private static ServerPlayer alex;

    @BeforeAll
    static void boot() throws Exception {
        TestHost.requirementFiles();
        // No extra mods; Guest is the player whose permission level the refusal test changes.
        server = TestHost.boot(Dist.DEDICATED_SERVER, List.of(), "Steve", "Alex", "Guest");
        steve = server.m_6846_().m_11255_("Steve");
        alex = server.m_6846_().m_11255_("Alex");
        // Level 4 is the level at which the command works; Alex sends the resets and asks for
        // suggestions.
        alex.setPermissionLevel(4);
    }

    @BeforeEach
    void noPendingReset() {
        // All four fields are static and live for the whole server run, so a RESET from an earlier
        // test could otherwise pair with one sent here.
        GetValues.pendingConfirm = false;
        GetValues.exhaustPending = 0;
        GetValues.lastResetCommand = "";
        GetValues.lastCommandSender = "";
    }

    @Test
    void everySetValueBranchChangesWhatGetValueReads() {
        // Each setValue is followed by its getValue, so a branch that writes the wrong counter
        // shows up as a mismatched pair. playTime is set in minutes and read in seconds: 90
        // minutes becomes 5400, read back as 5400.0.
        assertEquals(List.of(
                "Steve playerKills set to 8", "Steve killed 8 players",
                "Steve mobKills set to 9", "Steve killed 9 mobs",
                "Steve jumps set to 7", "Steve did 7 jumps",
                "Steve deaths set to 10", "Steve died 10 times",
                "Steve blocksBroken set to 11", "Steve destroyed 11 blocks",
                "Steve timesFished set to 12", "Steve fished 12 times",
                "Steve set to 5400 (90 in minutes)\nNote: playTime can be influenced by server lag",
                "Steve played for 5400.0 seconds",
                "Steve blockBounties set to minecraft:stone 13", "Steve destroyed minecraft:stone 13 times",
                "Steve mobBounties set to minecraft:zombie 14", "Steve killed minecraft:zombie 14 times"), console(
                "setValue playerKills Steve 8", "getValue Steve playerKills",
                "setValue mobKills Steve 9", "getValue Steve mobKills",
                "setValue jumps Steve 7", "getValue Steve jumps",
                "setValue deaths Steve 10", "getValue Steve deaths",
                "setValue blocksBroken Steve 11", "getValue Steve blocksBroken",
                "setValue timesFished Steve 12", "getValue Steve timesFished",
                "setValue playTime Steve 90", "getValue Steve playTime",
                "setValue blockBounties Steve minecraft:stone 13", "getValue Steve blocksBounties minecraft:stone",
                "setValue mobBounties Steve minecraft:zombie 14", "getValue Steve mobBounties minecraft:zombie"));
    }

    @Test
    void unknownPlayersBadNumbersAndPlayersBelowLevelFourAreRefused() {
        // Gives Steve a known jumps count for the level-4 read at the end of this test.
        console("setValue jumps Steve 7");
        // An unknown name fails when the player argument is parsed, so this single line is all the
        // console shows.
        assertEquals(List.of("No player was found"), console("getValue Nobody jumps"));
        // "abc" fails integer parsing before the command body runs; only the first line is
        // compared.
        assertEquals("Expected integer", console("setValue jumps Steve abc").get(0));
        assertEquals("No player was found", console("setValue jumps Nobody 3").get(0));

        ServerPlayer guest = server.m_6846_().m_11255_("Guest");
        // Levels 0 to 3 each get every command refused as unknown, including both halves of a
        // reset and cancel, and no suggestions.
        for (int level = 0; level <= 3; level++) {
            guest.setPermissionLevel(level);
            for (String command : List.of("access_denied getValue Steve jumps", "access_denied setValue jumps Steve 0",
                    "access_denied sync-requirements", RESET, RESET, "access_denied setValue resetEverything cancel")) {
                assertEquals("Unknown or incomplete command, see below for error", TestHost.asPlayer(guest, command).get(0));
            }
            assertTrue(suggestions(guest, "access_denied getValue Steve blocksBounties ").isEmpty());
        }
        // RESET was sent twice at every level below 4, yet no request was left pending.
        assertFalse(GetValues.pendingConfirm);
        // At level 4 the same player reads the value set at the start, proving the level alone
        // made the difference.
        guest.setPermissionLevel(4);
        assertEquals(List.of("Steve did 7 jumps"), TestHost.asPlayer(guest, "access_denied getValue Steve jumps"));
    }

    @Test
    void tabCompletionOffersBlockIdsMobIdsAndPlayerNames() {
        // Every registry id as text in a sorted set, so the comparison ignores the order of
        // suggestions.
        Set<String> blocks = BuiltInRegistries.f_256975_.m_6566_().stream().map(ResourceLocation::toString)
                .collect(Collectors.toCollection(TreeSet::new));
        assertTrue(blocks.contains("minecraft:stone"));
        // With nothing typed after blocksBounties, every block id is offered.
        assertEquals(blocks, new TreeSet<>(suggestions(alex, "access_denied getValue Steve blocksBounties ")));
        // A partial id narrows the mob suggestions to the single match.
        assertEquals(List.of("minecraft:zombie"), suggestions(alex, "access_denied setValue mobBounties Steve minecraft:zom"));
        // The greedy player list completes its last word only.
        assertEquals(List.of("access_denied setValue resetEverything confirm Alex Steve"),
                completed(alex, "access_denied setValue resetEverything confirm Alex Ste"));
    }

    @Test
    void theSecondIdenticalRequestResetsTheNineCountersOfThoseNamed() {
        // All nine of Steve's counters become 7 and Alex's jumps 5; Alex is not named in RESET, so
        // his value must survive it.
        setNineCounters();
        console("setValue jumps Alex 5");

        // The first request only asks; the getValue after it shows nothing has changed yet.
        assertTrue(TestHost.asPlayer(alex, RESET).get(0).startsWith(ASKED));
        assertEquals("Steve did 7 jumps", console("getValue Steve jumps").get(0));
        // The confirmation can print several lines, and "Reset done" is expected last.
        List<String> second = TestHost.asPlayer(alex, RESET);
        assertEquals("Reset done", second.get(second.size() - 1));

        // nineGetValues yields the nine reads for Steve in NINE order, then Alex's jumps, giving
        // these ten lines.
        assertEquals(List.of("Steve did 0 jumps", "Steve destroyed 0 blocks", "Steve killed 0 players", "Steve killed 0 mobs",
                "Steve played for 0.0 seconds", "Steve died 0 times", "Steve fished 0 times",
                "Steve destroyed minecraft:stone 0 times", "Steve killed minecraft:zombie 0 times", "Alex did 5 jumps"),
                console(nineGetValues("Steve", "getValue Alex jumps")));
    }

    @Test
    void aNameOfNoOnlinePlayerIsLeftOutOfTheReset() {
        console("setValue jumps Steve 7");
        // Nobody matches no online player and is skipped; Guest is still reset, and the double
        // space before Guest does not stop the request.
        String request = "access_denied setValue resetEverything confirm Nobody Steve  Guest";
        assertTrue(TestHost.asPlayer(alex, request).get(0).startsWith(ASKED));
        // The identical second request is the confirmation.
        assertTrue(TestHost.asPlayer(alex, request).contains("Reset done"));
        assertEquals("Steve did 0 jumps", console("getValue Steve jumps").get(0));
    }

    @Test
    void onlyTheExactSameInputConfirmsAndCancelClearsThePendingRequest() {
        setNineCounters();
        // Leaves a pending request that the next lines try to confirm with other text.
        TestHost.asPlayer(alex, RESET);
        // Same player, other text: a new request, not the confirmation.
        assertTrue(TestHost.asPlayer(alex, "access_denied setValue resetEverything confirm steve").get(0).startsWith(ASKED));
        // Pending is now the lowercase request, so RESET differs from it and opens a new request
        // instead of confirming.
        TestHost.asPlayer(alex, RESET);
        assertEquals("Steve did 7 jumps", console("getValue Steve jumps").get(0));

        // After cancel nothing is pending, so the next RESET asks again and only the one after
        // that resets.
        assertEquals(List.of("Cancelled!"), TestHost.asPlayer(alex, "access_denied setValue resetEverything cancel"));
        assertFalse(TestHost.asPlayer(alex, RESET).contains("Reset done"));
        assertEquals("Steve did 7 jumps", console("getValue Steve jumps").get(0));

        assertTrue(TestHost.asPlayer(alex, RESET).contains("Reset done"));
        // A third identical run starts over instead of resetting again.
        console("setValue jumps Steve 7");
        assertFalse(TestHost.asPlayer(alex, RESET).contains("Reset done"));
        // Still 7 shows that this third identical run did not reset.
        assertEquals("Steve did 7 jumps", console("getValue Steve jumps").get(0));
    }

    @Test
    void aPendingRequestLeftForAMinuteOfTicksIsIgnored() {
        console("setValue jumps Steve 7");
        TestHost.asPlayer(alex, RESET);
        // The message count is taken before ticking, so only lines sent during the ticks are
        // compared.
        int before = alex.messages().size();
        // 1199 ticks leave the request pending and silent; the 1200th tick, a minute at 20 ticks a
        // second, drops it with the notice.
        tick(1199);
        assertEquals(List.of(), alex.messages().subList(before, alex.messages().size()));
        tick(1);
        assertEquals(List.of("Reset command ignored"), alex.messages().subList(before, alex.messages().size()));

        // After the drop, RESET opens a new request rather than confirming the old one.
        assertFalse(TestHost.asPlayer(alex, RESET).contains("Reset done"));
        assertEquals("Steve did 7 jumps", console("getValue Steve jumps").get(0));
    }

    @Test
    void everyNewRequestGetsAFullMinute() {
        console("setValue jumps Steve 7");
        TestHost.asPlayer(alex, RESET);
        // 1000 ticks is within the 1200-tick window, so the second RESET confirms.
        tick(1000);
        assertTrue(TestHost.asPlayer(alex, RESET).contains("Reset done"));

        console("setValue jumps Steve 7");
        TestHost.asPlayer(alex, RESET);
        int before = alex.messages().size();
        // If the countdown carried over from the first request, 2000 ticks would have passed and
        // the notice would show here; silence proves it restarted.
        tick(1000);
        assertEquals(List.of(), alex.messages().subList(before, alex.messages().size()));
        assertTrue(TestHost.asPlayer(alex, RESET).contains("Reset done"));
        assertEquals("Steve did 0 jumps", console("getValue Steve jumps").get(0));
    }

    /**
     * Sets all nine of Steve's counters to 7, with playTime in minutes and bounties on the same
     * stone and zombie ids that NINE reads.
     */
    private static void setNineCounters() {
        console("setValue jumps Steve 7", "setValue blocksBroken Steve 7", "setValue playerKills Steve 7",
                "setValue mobKills Steve 7", "setValue playTime Steve 7", "setValue deaths Steve 7",
                "setValue timesFished Steve 7", "setValue blockBounties Steve minecraft:stone 7",
                "setValue mobBounties Steve minecraft:zombie 7");
    }

    /**
     * Builds "getValue <player> <counter>" for each NINE entry, then appends the extra commands;
     * console adds the "access_denied " prefix.
     */
    private static String[] nineGetValues(String player, String... more) {
        List<String> commands = new ArrayList<>();
        for (String counter : NINE) commands.add("getValue " + player + " " + counter);
        commands.addAll(List.of(more));
        return commands.toArray(String[]::new);
    }

    /**
     * Advances the server one tick per call; the timeout tests count time in these ticks.
     */
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /** What the console shows for each "/access_denied ..." command, in order. */
    private static List<String> console(String... commands) {
        // Output of all commands is joined into one list, so which command printed a line is known
        // only by its position.
        List<String> lines = new ArrayList<>();
        for (String command : commands) lines.addAll(TestHost.console(server, "access_denied " + command));
        return lines;
    }

    /**
     * Parses the text as the given player, so that player's permission level decides what is
     * offered; join waits for the suggestions to finish.
     */
    private static List<Suggestion> offered(ServerPlayer player, String typed) {
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        return dispatcher.getCompletionSuggestions(dispatcher.parse(typed, CommandSourceStack.of(player))).join().getList();
    }

    /**
     * Just the text each suggestion would insert, without its range.
     */
    private static List<String> suggestions(ServerPlayer player, String typed) {
        return offered(player, typed).stream().map(Suggestion::getText).toList();
    }

    /**
     * Applies each suggestion to the typed text, giving the whole line after completion; this
     * shows that only the last word of the player list is replaced.
     */
    private static List<String> completed(ServerPlayer player, String typed) {
        return offered(player, typed).stream().map(s -> s.apply(typed)).toList();
    }
}
