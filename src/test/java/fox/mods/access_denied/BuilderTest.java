/*
 * Drives the requirement builder end to end on a booted test server and client. It clicks widgets
 * by coordinate, types into their boxes, and checks which screen is open and which status notes
 * are drawn. One walk-through fills some steps and skips the rest, then checks the JSON written
 * after a server tick, that the loader picks it up, and that Steve can no longer enter the Nether.
 * Other tests cover the disabled shortcut, the input checks on every step, the operator-only
 * write, the packet round trip and the factory's defaults. All tests share one server, and each
 * starts its own client.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import fox.mods.access_denied.builder.CreateRequirementC2SPacket;
import fox.mods.access_denied.client.screen.*;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.builder.RequirementFactory;
import fox.mods.access_denied.variables.BuilderData;

import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 10: the requirement builder, clicked and typed on a 480x270 window (panel at 152, 83). */
class BuilderTest {
    private static final String BLANK = "Please enter a value!", EXISTS = "Already added!",
            INVALID = "Invalid value!", ADDED = "Added!";
    /**
     * Only these strings count as notes, so shows() ignores labels, titles and other rendered
     * text.
     */
    private static final Set<String> NOTES = Set.of(BLANK, EXISTS, INVALID, ADDED);
    // Centres of the widgets, from the screens' offsets to leftPos 152 / topPos 83.
    private static final int[] NEXT = {239, 170}, FINISH = {237, 150}, SKIP_LOW = {277, 170},
            SKIP_ROW = {267, 144}, COUNT = {223, 143}, KEY = {207, 143}, AMOUNT = {272, 143}, ADD = {302, 143};
    /**
     * Booted once and shared by every test in the class.
     */
    private static MinecraftServer server;

    @BeforeAll
    static void boot() throws Exception {
        TestHost.requirementFiles();
        server = TestHost.boot(Dist.CLIENT, List.of(), "Steve", "Alex");
        // Only Steve is raised to level 4 on the server; Alex is left as booted for the
        // non-operator test.
        server.m_6846_().m_11255_("Steve").setPermissionLevel(4);
    }

    private static Minecraft mc() {
        return Minecraft.m_91087_();
    }

    private static void click(int[] at) {
        mc().click(at[0], at[1]);
    }

    private static void click(int x, int y) {
        mc().click(x, y);
    }

    /**
     * Clicks the box to focus it, then types. The text goes after whatever the box already holds,
     * which later steps use to build "0x" and month 13.
     */
    private static void enter(int[] box, String text) {
        click(box);
        mc().type(text);
    }

    private static void on(Class<? extends Screen> step) {
        assertInstanceOf(step, mc().screen());
    }

    /** The open screen is still the given step, and it shows exactly these notes. */
    private static void shows(Screen step, String... notes) {
        assertSame(step, mc().screen(), step.getClass().getSimpleName() + " was left");
        List<String> shown = mc().render().texts().stream().filter(NOTES::contains).toList();
        assertEquals(List.of(notes), shown, step.getClass().getSimpleName());
    }

    /** Types into the day, month, year, hour, minute and second boxes of the date step. */
    private static void typeDate(String... values) {
        // Every date box sits on row y 143; values are typed in the order of xs.
        int[] xs = {167, 190, 223, 259, 282, 305};
        for (int i = 0; i < xs.length; i++) {
            enter(new int[] {xs[i], 143}, values[i]);
        }
    }

    /**
     * Sets the screen directly, skipping the pause menu and earlier steps, so any single step can
     * be tested alone.
     */
    private static Screen open(Screen step) {
        mc().m_91152_(step);
        return step;
    }

    /**
     * Parsing the file makes the comparison ignore spacing and key order.
     */
    private static JsonElement written(String fileName) throws Exception {
        return JsonParser.parseString(Files.readString(TestHost.DIMENSIONS.resolve(fileName)));
    }

    /**
     * Every step starts with its skip box ticked. Clicking SKIP_ROW or SKIP_LOW unticks it so the
     * value is used, and steps left ticked add nothing to the file.
     */
    @Test
    void walkThroughEveryStepWritesTheFileAndTheNetherIsThenGuarded() throws Exception {
        Minecraft.startClient("Steve", 4).pauseGame(false);
        click(356, 175);                                   // the builder button of the pause menu
        on(BuilderStartScreen.class);
        click(FINISH);                                     // Start sits where Finish does
        on(BuilderDimensionScreen.class);
        Screen dimension = mc().screen();
        // Next with an empty dimension box keeps the same screen.
        click(NEXT);
        shows(dimension, BLANK);
        enter(new int[] {240, 143}, "minecraft:the_nether");
        click(NEXT);
        on(BuilderDisabledScreen.class);
        click(NEXT);                                       // left unticked: not disabled
        on(BuilderPortalActionScreen.class);
        click(257, 140);                                   // push back
        click(NEXT);
        on(BuilderBlocksBrokenScreen.class);
        click(SKIP_ROW);
        enter(COUNT, "5");
        click(NEXT);
        on(BuilderBlocksPlacedScreen.class);
        click(NEXT);
        on(BuilderXpLevelScreen.class);
        click(SKIP_ROW);
        enter(COUNT, "3");
        click(NEXT);
        for (Class<? extends Screen> skipped : List.of(BuilderPlayerKillsScreen.class, BuilderMobKillsScreen.class,
                BuilderPlaytimeScreen.class)) {
            on(skipped);
            click(NEXT);
        }
        Screen items = mc().screen();
        assertInstanceOf(BuilderItemsKeyScreen.class, items);
        enter(KEY, "minecraft:diamond");                   // "consume" starts ticked
        click(ADD);
        shows(items, ADDED);
        enter(KEY, "minecraft:diamond");
        click(ADD);
        shows(items, EXISTS);
        // The item was added while skip was still ticked; unticking before Next is what keeps it.
        click(SKIP_LOW);
        click(NEXT);
        Screen effects = mc().screen();
        assertInstanceOf(BuilderEffectsScreen.class, effects);
        enter(KEY, "minecraft:speed");
        enter(AMOUNT, "x");
        click(ADD);
        shows(effects, INVALID);
        // The backspace erases the rejected "x" before the 1 is typed.
        enter(AMOUNT, "\b1");
        click(ADD);
        shows(effects, ADDED);
        click(SKIP_LOW);
        click(NEXT);
        on(BuilderHealthScreen.class);
        click(SKIP_ROW);
        enter(COUNT, "10");
        click(NEXT);
        // After Advancements the walk lands on Jumps, so no quest-id step appears here.
        for (Class<? extends Screen> skipped : List.of(BuilderDeathsScreen.class, BuilderChanceScreen.class,
                BuilderAdvancementsScreen.class, BuilderJumpsScreen.class, BuilderTimesFishedScreen.class,
                BuilderMobBountiesScreen.class, BuilderBlockBountiesScreen.class, BuilderLocationBiomeScreen.class,
                BuilderLocationDimensionScreen.class, BuilderFreeSlotsScreen.class)) {
            on(skipped);
            click(NEXT);
        }
        on(BuilderDateScreen.class);
        click(SKIP_LOW);
        // Single digits come out padded, giving "07/03/2030-09/05/00" in the file.
        typeDate("7", "3", "2030", "9", "05", "00");
        click(NEXT);
        on(BuilderEndScreen.class);
        click(FINISH);
        assertNull(mc().screen());
        assertEquals(List.of("Requirements Created!"), mc().f_91074_.messages());

        // The file is only checked after this tick.
        server.tickServer();                               // the server runs the packet's queued work
        assertEquals(JsonParser.parseString("""
                {"dimension": "minecraft:the_nether", "portalAction": 2, "blocksBroken": 5, "xpLevel": 3,
                 "itemsKey": {"minecraft:diamond": true}, "effects": {"minecraft:speed": 1}, "health": 10.0,
                 "date": "07/03/2030-09/05/00"}"""), written("minecraft_the_nether.json"));
        // The new requirement is readable from the loader straight after the write, with no
        // restart.
        DimensionRequirement loaded = DimensionRequirementsLoader.getRequirements().get("minecraft:the_nether");
        assertNotNull(loaded, "the written requirement is not loaded");
        assertEquals(5, loaded.blocksBroken());
        ServerPlayer steve = server.m_6846_().m_11255_("Steve");
        // A fresh player meets none of the counts, so the Nether transfer returns null and Steve
        // stays in the Overworld.
        assertNull(steve.changeDimension(server.getLevel(Level.NETHER)));
        assertEquals(Level.OVERWORLD, steve.m_9236_().m_46472_());
    }

    /**
     * Ticking disabled makes the end screen follow the portal action step directly, and Next does
     * nothing until an action is picked.
     */
    @Test
    void disabledRequirementGoesFromPortalActionStraightToEnd() throws Exception {
        Minecraft.startClient("Steve", 4);
        open(new BuilderDimensionScreen());
        enter(new int[] {240, 143}, "minecraft:the_end");
        click(NEXT);
        click(238, 144);                                   // tick "disabled"
        click(NEXT);
        Screen action = mc().screen();
        click(NEXT);                                       // no action chosen yet: Next does nothing
        shows(action);
        click(219, 140);                                   // break the portal
        click(NEXT);
        on(BuilderEndScreen.class);
        click(FINISH);
        server.tickServer();
        assertEquals(JsonParser.parseString("{\"dimension\": \"minecraft:the_end\", \"disabled\": true, \"portalAction\": 1}"),
                written("minecraft_the_end.json"));
    }

    @Test
    void eachStepWarnsAndStaysOnBadInput() {
        Minecraft.startClient("Steve", 4);
        // Number steps: blank, zero, a non-number (skip box beside the input, unticked first).
        Map<Function<BuilderData, Screen>, String> numbers = new LinkedHashMap<>();
        numbers.put(BuilderBlocksBrokenScreen::new, BLANK);
        numbers.put(BuilderBlocksPlacedScreen::new, BLANK);
        numbers.put(BuilderXpLevelScreen::new, BLANK);
        numbers.put(BuilderPlayerKillsScreen::new, BLANK);
        numbers.put(BuilderMobKillsScreen::new, BLANK);
        numbers.put(BuilderPlaytimeScreen::new, INVALID);
        numbers.put(BuilderHealthScreen::new, BLANK);
        numbers.put(BuilderDeathsScreen::new, BLANK);
        numbers.put(BuilderChanceScreen::new, BLANK);
        numbers.put(BuilderJumpsScreen::new, BLANK);
        numbers.put(BuilderTimesFishedScreen::new, BLANK);
        numbers.put(BuilderFreeSlotsScreen::new, BLANK);
        numbers.forEach((step, nonNumber) -> {
            for (String[] input : new String[][] {{"", BLANK}, {"0", INVALID}, {"ten", nonNumber}}) {
                Screen screen = open(step.apply(new BuilderData()));
                click(SKIP_ROW);
                enter(COUNT, input[0]);
                click(NEXT);
                shows(screen, input[1]);
            }
        });
        Screen chance = open(new BuilderChanceScreen(new BuilderData()));
        click(SKIP_ROW);
        enter(COUNT, "100");
        click(NEXT);
        shows(chance, INVALID);

        // Location steps: blank only.
        for (Screen screen : List.of(new BuilderLocationBiomeScreen(new BuilderData()),
                new BuilderLocationDimensionScreen(new BuilderData()))) {
            open(screen);
            // Unticks the location step's skip box, which sits further right than SKIP_ROW.
            click(287, 144);
            click(NEXT);
            shows(screen, BLANK);
        }

        // List steps: Next with nothing added stays; blank, added, already added; then the amount.
        record ListStep(Function<BuilderData, Screen> step, int[] key, int[] amount, int[] add) {
        }
        // amount is null for steps that take only a key. Advancements, quest ids and block
        // bounties place their boxes at other coordinates.
        int[] longKey = {237, 143}, lowAdd = {180, 169};
        for (ListStep list : List.of(new ListStep(BuilderItemsKeyScreen::new, KEY, null, ADD),
                new ListStep(BuilderEffectsScreen::new, KEY, AMOUNT, ADD),
                new ListStep(BuilderAdvancementsScreen::new, longKey, null, lowAdd),
                new ListStep(BuilderFtbQuestsIdsScreen::new, longKey, null, lowAdd),
                new ListStep(BuilderMobBountiesScreen::new, KEY, AMOUNT, ADD),
                new ListStep(BuilderBlockBountiesScreen::new, new int[] {199, 143}, new int[] {254, 143}, new int[] {287, 143}))) {
            Screen screen = open(list.step().apply(new BuilderData()));
            // With skip unticked and nothing added, Next stays on the step and shows no note.
            click(SKIP_LOW);
            click(NEXT);
            shows(screen);
            click(list.add());
            shows(screen, BLANK);
            // The same key twice: the first Add reports added and the second reports already
            // added.
            for (String note : new String[] {ADDED, EXISTS}) {
                enter(list.key(), "a:b");
                if (list.amount() != null) enter(list.amount(), "2");
                click(list.add());
                shows(screen, note);
            }
            // Amount steps also need a number. A key with an empty amount gives blank, "0" gives
            // invalid, and typing "x" after it gives "0x", also invalid.
            if (list.amount() != null) {
                screen = open(list.step().apply(new BuilderData()));
                enter(list.key(), "a:c");
                click(list.add());
                shows(screen, BLANK);
                for (String amount : new String[] {"0", "x"}) {   // zero, then "0x"
                    enter(list.amount(), amount);
                    click(list.add());
                    shows(screen, INVALID);
                }
            }
        }

        // Date: one box left empty.
        Screen date = open(new BuilderDateScreen(new BuilderData()));
        click(SKIP_LOW);
        // Leaving the last box empty is enough to refuse the date.
        typeDate("1", "1", "2030", "1", "1", "");
        click(NEXT);
        shows(date, BLANK);
        // Typing after the existing "1" makes month 13 while the second box now holds 0, so the
        // rejection comes from the month.
        enter(new int[] {190, 143}, "3");                  // month 13
        enter(new int[] {305, 143}, "0");
        click(NEXT);
        shows(date, INVALID);
    }

    @Test
    void aRequirementSentByAPlayerWhoIsNoOperatorIsNotWritten() {
        // Alex's client has level 0 and reaches the end screen directly; after the server tick no
        // file may exist.
        Minecraft.startClient("Alex", 0);                  // the builder reached without the pause menu's button
        BuilderData data = new BuilderData();
        data.setDimension("minecraft:overworld");
        open(new BuilderEndScreen(data));
        click(FINISH);
        server.tickServer();
        assertFalse(Files.exists(TestHost.DIMENSIONS.resolve("minecraft_overworld.json")));
    }

    @Test
    void packetCarriesEveryFieldToTheServer() {
        BuilderData data = new BuilderData();
        data.setDimension("minecraft:the_end");
        data.setDisabled(true);
        data.setPortalAction(3);
        data.setBlocksBroken(1);
        data.setBlocksPlaced(2);
        data.setXpLevel(3);
        data.setPlayerKills(4);
        data.setMobKills(5);
        data.setPlayTime(6);
        data.setItemsKey(Map.of("minecraft:diamond", true, "minecraft:stick", false));
        data.setEffects(Map.of("minecraft:speed", 2, "minecraft:haste", 1));
        data.setHealth(7.5f);
        data.setDeaths(8);
        data.setChance(9);
        data.setAdvancements(List.of("minecraft:story/mine_stone", "minecraft:story/smelt_iron"));
        data.setFtbQuestIds(List.of("45DA6327FB2ED56F"));
        data.setJumps(10);
        data.setTimesFished(11);
        data.setMobBounties(Map.of("minecraft:zombie", 12));
        data.setBlockBounties(Map.of("minecraft:stone", 13, "minecraft:dirt", 14));
        data.setLocationBiome("minecraft:desert");
        data.setLocationDimension("minecraft:overworld");
        data.setFreeSlots(15);
        data.setDate("07/03/2030-09/05/00");

        FriendlyByteBuf out = new FriendlyByteBuf();
        CreateRequirementC2SPacket.encode(new CreateRequirementC2SPacket(data), out);
        FriendlyByteBuf in = new FriendlyByteBuf(out.array());
        BuilderData received = CreateRequirementC2SPacket.decode(in).data();
        Gson gson = new Gson();
        assertEquals(gson.toJsonTree(data), gson.toJsonTree(received));
        assertEquals(0, in.readableBytes());
    }

    @Test
    void factoryLeavesDefaultsOut() {
        BuilderData data = new BuilderData();
        data.setDimension("minecraft:the_end");
        data.setChance(100);
        data.setLocationBiome(" ");
        data.setDate("");
        assertEquals(JsonParser.parseString("{\"dimension\": \"minecraft:the_end\", \"portalAction\": 0}"),
                JsonParser.parseString(RequirementFactory.GSON.toJson(RequirementFactory.from(data))));
        data.setChance(50);
        assertTrue(RequirementFactory.GSON.toJson(RequirementFactory.from(data)).contains("\"chance\": 50"));
    }
}
