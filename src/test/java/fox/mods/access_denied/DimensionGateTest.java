/*
 * Boots a dedicated server with Steve and Alex and copies every byte written to System.err into
 * LOG while still printing it, so tests can assert on what the loader and the gate log. Tests
 * write requirement files, load them through sync-requirements or loadRequirements, and call
 * changeDimension. A null result with the player still in the overworld is a refusal; getting the
 * player back is an entry. They check refusal messages, which files the loader keeps or skips, the
 * four portal actions by their effect on nearby blocks and on the player, and the 100-tick
 * cooldown per player and dimension. The server, its levels and LOG are shared, so tests use
 * separate x positions and player names.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.requirements.action.PortalActions;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Jobs 3 to 5: requirement files as a user writes them, loaded by sync-requirements, enforced
 * when a player's changeDimension runs through the mixin, the log cooldown, and the portal action
 * of a refusal.
 */
class DimensionGateTest {
    /**
     * Collects for the whole class and is never cleared, so checks use contains or count
     * occurrences, and a line logged by an earlier test can still match.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    private static MinecraftServer server;
    private static ServerLevel overworld;
    private static ServerLevel nether;

    @BeforeAll
    static void boot() throws Exception {
        // Kept so every byte captured is also forwarded to the real error stream.
        PrintStream err = System.err;
        // Autoflush is on, so a line printed by the server reaches LOG before the next assertion
        // reads it.
        System.setErr(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                LOG.write(b);
                err.write(b);
            }
        }, true));
        TestHost.requirementFiles();
        server = TestHost.boot(Dist.DEDICATED_SERVER, List.of(), "Steve", "Alex");
        overworld = server.overworld();
        nether = server.getLevel(Level.NETHER);
    }

    @Test
    void shortPlayerIsRefusedAndPushedOutOfThePortalThenPassesOnceHeMeetsTheNetherFileWhileTheEndStaysShut() {
        // The nether file asks for everything at once with portal action 3, the end is disabled,
        // and broken.json is cut off mid-object.
        TestHost.requirementFiles(
                "nether.json", """
                        {
                          "dimension": "minecraft:the_nether",
                          "blocksBroken": 5,
                          "itemsKey": {"minecraft:diamond": true},
                          "effects": {"minecraft:speed": 1},
                          "health": 10,
                          "advancements": ["minecraft:story/mine_stone"],
                          "blockBounties": {"minecraft:stone": 2},
                          "mobBounties": {"minecraft:zombie": 1},
                          "portalAction": 3
                        }""",
                "end.json", "{\"dimension\": \"minecraft:the_end\", \"disabled\": true}",
                "broken.json", "{\"dimension\": \"minecraft:overworld\", \"blocksBroken\": 5,");
        // The reply is the same even though one file failed; the failure shows only in the log.
        assertEquals(List.of("Loaded all requirements!"), TestHost.console(server, "access_denied sync-requirements"));
        assertTrue(LOG.toString().contains("Failed to read requirement file: broken.json"));
        // Only the two readable files are kept as requirements, keyed by dimension id.
        assertEquals(Set.of("minecraft:the_nether", "minecraft:the_end"), DimensionRequirementsLoader.getRequirements().keySet());

        ServerPlayer steve = server.m_6846_().m_11255_("Steve");
        // A portal two blocks wide and two high, at x 0 to 1 and y 64 to 65.
        List<BlockPos> portal = List.of(new BlockPos(0, 64, 0), new BlockPos(0, 65, 0), new BlockPos(1, 64, 0), new BlockPos(1, 65, 0));
        set(Blocks.NETHER_PORTAL, portal.toArray(BlockPos[]::new));
        // Health 4 against a required 10 gives "3.0 more hearts": (10 - 4) / 2 = 3.0.
        steve.setHealth(4);

        assertNull(steve.changeDimension(nether));

        assertEquals(Level.OVERWORLD, steve.m_9236_().m_46472_());
        // Each unmet requirement gets its own line, with items, effects and the advancement shown
        // by their display names; the mob bounty is listed before the block bounty although the
        // file gives them the other way round.
        assertEquals(List.of("Access denied!", String.join("\n",
                "You do not meet the requirements yet:",
                "Break 5 more blocks",
                "Carry these items: Diamond",
                "Have these effects: Speed I",
                "Have 3.0 more hearts of health",
                "Complete these advancements: [Stone Age]",
                "Kill 1 more Zombie",
                "Break 2 more minecraft:stone",
                "Meet these to enter The Nether.")), steve.messages());
        assertTrue(LOG.toString().contains("Player Steve denied entry to dimension ServerLevel[minecraft:the_nether] due to unmet requirements."));
        // Action 3 removes all four portal blocks.
        portal.forEach(pos -> assertTrue(overworld.m_8055_(pos).m_60713_(Blocks.AIR), pos + " not broken"));
        // He faced south (+z) into the portal and is set down three blocks behind, on the floor.
        assertEquals(new Vec3(0.5, 64, -2.5).toString(), steve.m_20182_().toString());

        // Five broken blocks meet blocksBroken 5; the entry below shows they also meet the stone
        // bounty of 2.
        for (int x = 0; x < 5; x++) {
            steve.gameMode.destroyBlock(new BlockPos(20 + x, 63, 20));
        }
        // Three diamonds, so the entry can show how many the key takes.
        steve.m_150109_().m_36054_(new ItemStack(Items.DIAMOND, 3));
        // Amplifier 0 is the level shown as Speed I, which the file's value 1 asks for.
        steve.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 0));
        // Exactly 10 meets the health requirement; the check is not strictly greater.
        steve.setHealth(10);
        steve.m_8960_().award(server.m_129889_().m_136041_(new ResourceLocation("story/mine_stone")));
        LivingEntity zombie = EntityType.ZOMBIE.create(overworld);
        overworld.m_7967_(zombie);
        // The damage source names Steve, so the zombie kill counts toward his mob bounty.
        zombie.hurt(new DamageSource(steve), Float.MAX_VALUE);
        // Cleared so the entry below can be shown to send no message.
        steve.messages().clear();

        assertSame(steve, steve.changeDimension(nether));
        assertEquals(Level.NETHER, steve.m_9236_().m_46472_());
        // A key marked true is taken once on entry: three diamonds become two.
        assertEquals(2, steve.m_150109_().f_35974_.get(0).getCount());
        assertEquals(List.of(), steve.messages());

        // The end is disabled: refused to everyone, with the denial alone.
        ServerPlayer alex = server.m_6846_().m_11255_("Alex");
        // Both players are refused the end whatever they have met, and neither is moved.
        for (ServerPlayer player : List.of(steve, alex)) {
            Level from = player.m_9236_();
            assertNull(player.changeDimension(server.getLevel(Level.END)));
            assertSame(from, player.m_9236_());
        }
        // A disabled dimension sends only the denial, with no requirements list.
        assertEquals(List.of("Access denied!"), steve.messages());
        assertEquals(List.of("Access denied!"), alex.messages());
        assertTrue(LOG.toString().contains("Player Alex denied entry to disabled dimension ServerLevel[minecraft:the_end]"));

        // The overworld has no file: open.
        assertSame(steve, steve.changeDimension(overworld));
    }

    @Test
    void loaderKeepsGoodFilesAndLogsAndSkipsEachBrokenOne() {
        TestHost.requirementFiles(
                "nether.json", """
                        {"dimension": "the_nether", "blocksBroken": 3, "health": 12.5, "itemsKey": {"minecraft:diamond": true}}""",
                "nether_again.json", "{\"dimension\": \"minecraft:the_nether\", \"blocksBroken\": 9}",
                "no_dimension.json", "{\"blocksBroken\": 1}",
                "empty.json", "",
                "bad_json.json", "{\"dimension\": \"minecraft:the_end\" \"disabled\": true}",
                "bad_id.json", "{\"dimension\": \"Minecraft:The End\"}",
                "wrong_type.json", "{\"dimension\": \"minecraft:overworld\", \"itemsKey\": [\"minecraft:diamond\"]}",
                "null_dimension.json", "{\"dimension\": null}",
                "object_dimension.json", "{\"dimension\": {}}",
                "array_dimension.json", "{\"dimension\": [\"a:b\", \"c:d\"]}",
                "notes.txt", "{\"dimension\": \"minecraft:the_end\", \"disabled\": true}");

        // The broken files never stop the sync; every failure is only logged.
        assertEquals(List.of("Loaded all requirements!"), TestHost.console(server, "access_denied sync-requirements"));

        String log = LOG.toString();
        // "the_nether" without a namespace is keyed as minecraft:the_nether, so both nether files
        // claim the same dimension.
        DimensionRequirement nether = DimensionRequirementsLoader.getRequirements().get("minecraft:the_nether");
        // The log is the assertion message, so a failure shows why each file was skipped.
        assertEquals(Set.of("minecraft:the_nether"), DimensionRequirementsLoader.getRequirements().keySet(), log);
        // Which nether file the folder lists first is not fixed; the other one is the duplicate.
        String duplicate = nether.blocksBroken() == 3 ? "nether_again.json" : "nether.json";
        assertTrue(log.contains("Duplicate definition for dimension minecraft:the_nether found in file " + duplicate));
        // An empty file gets its own message, an id with capitals and a space is rejected as
        // invalid rather than unreadable, and a null, object or array dimension or a list for
        // itemsKey fails reading.
        for (String line : List.of("File no_dimension.json skipped: missing 'dimension' key", "Bug loading empty.json.",
                "Failed to read requirement file: bad_json.json", "Invalid dimension ID 'Minecraft:The End' in file bad_id.json",
                "Failed to read requirement file: wrong_type.json", "Failed to read requirement file: null_dimension.json",
                "Failed to read requirement file: object_dimension.json", "Failed to read requirement file: array_dimension.json")) {
            assertTrue(log.contains(line), line);
        }
        // Only .json files are read, so notes.txt is neither loaded nor logged and its disabled
        // end never applies.
        assertFalse(log.contains("notes.txt"));
    }

    @Test
    void fromIdFindsTheFourActionsAndFallsBackToNothing() {
        // Ids 0 to 3 map to the four actions in order; 4 is out of range and falls back to
        // DO_NOTHING.
        assertEquals(List.of(PortalActions.DO_NOTHING, PortalActions.BREAK, PortalActions.PUSHBACK, PortalActions.BREAK_AND_PUSHBACK, PortalActions.DO_NOTHING),
                List.of(PortalAction.fromId(0), PortalAction.fromId(1), PortalAction.fromId(2), PortalAction.fromId(3), PortalAction.fromId(4)));
    }

    @Test
    void action0LeavesPortalAndPlayerAlone() {
        // Each action test uses its own x, so blocks and players from other tests stay out of the
        // way.
        ServerPlayer player = playerAt(100);
        set(Blocks.NETHER_PORTAL, new BlockPos(100, 64, 0));

        refuse(player, 0);

        // Action 0 leaves the player where playerAt put him and the portal in place.
        assertEquals(new Vec3(100.5, 64, 0.5).toString(), player.m_20182_().toString());
        assertTrue(overworld.m_8055_(new BlockPos(100, 64, 0)).m_60713_(Blocks.NETHER_PORTAL));
    }

    @Test
    void action1RemovesPortalBlocksWithinFiveAndPopsTheEyeOfAboutHalfTheFilledFrames() {
        ServerPlayer player = playerAt(200);
        BlockPos at = new BlockPos(200, 64, 0);
        set(Blocks.NETHER_PORTAL, at, at.m_7918_(6, 0, 0));
        set(Blocks.END_PORTAL, at.m_7918_(5, 5, 5));
        set(Blocks.END_GATEWAY, at.m_7918_(-5, -5, -5));
        // An end portal frame facing east that already holds an eye.
        BlockState filled = Blocks.f_50258_.m_49966_().m_61124_(EndPortalFrameBlock.f_53042_, Direction.EAST).m_61124_(EndPortalFrameBlock.f_53043_, true);
        List<BlockPos> frames = new ArrayList<>();
        // Twenty-two filled frames at z -3 and z +3 for x -5 to 5, all within five of the portal;
        // a twenty-third at x +6 is placed just outside.
        for (int x = -5; x <= 5; x++) {
            frames.add(at.m_7918_(x, 0, -3));
            frames.add(at.m_7918_(x, 0, 3));
        }
        frames.forEach(pos -> overworld.m_7731_(pos, filled, 3));
        overworld.m_7731_(at.m_7918_(6, 0, 3), filled, 3);

        refuse(player, 1);

        // The nether portal, the end portal at (5, 5, 5) and the gateway at (-5, -5, -5) all go,
        // so the reach is five along each axis, a cube; (5, 5, 5) is about 8.7 away.
        for (BlockPos pos : List.of(at, at.m_7918_(5, 5, 5), at.m_7918_(-5, -5, -5))) {
            assertTrue(overworld.m_8055_(pos).m_60713_(Blocks.AIR), pos + " not broken");
        }
        // A portal block six away on x is outside that cube and stays.
        assertTrue(overworld.m_8055_(at.m_7918_(6, 0, 0)).m_60713_(Blocks.NETHER_PORTAL));
        // The frame at x +6 keeps its eye.
        assertEquals(filled, overworld.m_8055_(at.m_7918_(6, 0, 3)));
        List<String> emptied = new ArrayList<>();
        for (BlockPos pos : frames) {
            BlockState state = overworld.m_8055_(pos);
            // Emptying a frame keeps its facing; only the eye is removed.
            assertEquals(Direction.EAST, state.m_61143_(EndPortalFrameBlock.f_53042_));
            if (!state.m_61143_(EndPortalFrameBlock.f_53043_)) {
                // The expected drop point: the middle of the frame, one block up.
                emptied.add(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5).toString());
            }
        }
        // Each emptied frame drops its eye one block above its middle.
        assertEquals(emptied, overworld.getEntities().stream().filter(e -> e instanceof ItemEntity eye && eye.getItem().m_150930_(Items.f_42545_))
                .map(e -> e.m_20182_().toString()).toList());
        // Some frames but not all of the 22 were emptied.
        assertTrue(emptied.size() > 0 && emptied.size() < frames.size(), emptied.size() + " of " + frames.size());
        // Action 1 only breaks; the player is not moved.
        assertEquals(new Vec3(200.5, 64, 0.5).toString(), player.m_20182_().toString());
    }

    @Test
    void action2PushesBackAgainstTheLookBySpeedTimesTwentyOntoASafeSpotOrNowhereWithoutOne() {
        ServerPlayer runner = playerAt(300);
        runner.setYRot(90); // looking west (-x), running at 0.5 a tick
        // Velocity 0.5 a tick toward -x, matching his look.
        runner.m_20256_(new Vec3(-0.5, 0, 0));
        set(Blocks.NETHER_PORTAL, new BlockPos(300, 64, 0));
        set(Blocks.STONE, new BlockPos(310, 64, 0)); // a step where he would land

        // Push-back is against the look, east, by speed × 20 = 0.5 × 20 = 10 blocks: from x 300.5
        // to 310.5, on top of the stone at y 65.
        refuse(runner, 2);

        assertEquals(new Vec3(310.5, 65, 0.5).toString(), runner.m_20182_().toString());
        // His velocity is cleared so he does not keep running after being moved.
        assertEquals(Vec3.f_82478_.toString(), runner.m_20184_().toString());
        // Action 2 only moves the player; the portal stays.
        assertTrue(overworld.m_8055_(new BlockPos(300, 64, 0)).m_60713_(Blocks.NETHER_PORTAL));

        ServerPlayer flier = playerAt(350);
        // High above the floor, so no landing spot is found within reach.
        flier.setPos(350.5, 100, 0.5); // no floor within reach
        refuse(flier, 2);
        // With nowhere to land he is left where he was.
        assertEquals(new Vec3(350.5, 100, 0.5).toString(), flier.m_20182_().toString());
    }

    @Test
    void action3BreaksThePortalBeforePushingBack() {
        // Facing south from z 0.5, three blocks behind is z -2.5, beside the portal block at z -4.
        ServerPlayer player = playerAt(400);
        // The spot three blocks behind him touches a portal block that only the break clears.
        set(Blocks.NETHER_PORTAL, new BlockPos(400, 64, 0), new BlockPos(400, 65, 0), new BlockPos(400, 64, -4));

        refuse(player, 3);

        // He lands there because the break ran first and removed that block.
        assertEquals(new Vec3(400.5, 64, -2.5).toString(), player.m_20182_().toString());
        assertTrue(overworld.m_8055_(new BlockPos(400, 64, -4)).m_60713_(Blocks.AIR));
    }

    @Test
    void aRefusalLogsAndListsOncePerPlayerAndDimensionEvery100Ticks() {
        TestHost.requirementFiles(
                "nether.json", "{\"dimension\": \"minecraft:the_nether\", \"blocksBroken\": 1}",
                "end.json", "{\"dimension\": \"minecraft:the_end\", \"blocksBroken\": 1}");
        // Loads without the command, so the only console output is from the refusals.
        DimensionRequirementsLoader.loadRequirements();
        // A fresh player has no cooldown entry from earlier tests.
        ServerPlayer player = server.m_6846_().placeNewPlayer("Cooldown");
        String logged = "Player " + player.m_7755_().getString() + " denied entry to dimension ServerLevel[minecraft:the_";

        // Two nether refusals and one end refusal in the same tick: each dimension is logged once,
        // because the cooldown is kept per dimension.
        assertNull(player.changeDimension(nether));
        assertNull(player.changeDimension(nether));
        assertNull(player.changeDimension(server.getLevel(Level.END)));
        // After 99 ticks the nether cooldown still runs, so the refusal at 511 is not logged.
        for (int i = 0; i < 99; i++) {
            server.tickServer();
        }
        assertNull(player.changeDimension(nether));
        assertEquals(1, count(logged + "nether]"));
        assertEquals(1, count(logged + "end]"));
        // The hundredth tick ends the cooldown, so the next nether refusal is logged again.
        server.tickServer();
        assertNull(player.changeDimension(nether));
        assertEquals(2, count(logged + "nether]"));

        String list = "You do not meet the requirements yet:\nBreak 1 more blocks\nMeet these to enter ";
        // Every refusal sends "Access denied!", but the requirements list goes with it only when
        // the refusal is logged.
        assertEquals(List.of("Access denied!", list + "The Nether.", "Access denied!", "Access denied!", list + "The End.",
                "Access denied!", "Access denied!", list + "The Nether."), player.messages());
    }

    /** A new player at x, 64, 0, looking south (+z). */
    private static ServerPlayer playerAt(int x) {
        // Named "P" plus x, so each x gives a distinct player with no cooldown or messages carried
        // over.
        ServerPlayer player = server.m_6846_().placeNewPlayer("P" + x);
        // Half-block offsets put him in the middle of block (x, 64, 0).
        player.setPos(x + 0.5, 64, 0.5);
        return player;
    }

    private static void set(Block block, BlockPos... positions) {
        for (BlockPos pos : positions) {
            overworld.m_7731_(pos, block.m_49966_(), 3);
        }
    }

    /** Requires one broken block for the nether, with the action, and sends the player there. */
    private static void refuse(ServerPlayer player, int action) {
        TestHost.requirementFiles("nether.json",
                "{\"dimension\": \"minecraft:the_nether\", \"blocksBroken\": 1, \"portalAction\": " + action + "}");
        DimensionRequirementsLoader.loadRequirements();
        assertNull(player.changeDimension(nether));
        assertEquals(Level.OVERWORLD, player.m_9236_().m_46472_());
        assertEquals(List.of("Access denied!", "You do not meet the requirements yet:\nBreak 1 more blocks\nMeet these to enter The Nether."),
                player.messages());
    }

    private static int count(String part) {
        // quote makes the brackets in part literal, and limit -1 keeps trailing empty pieces, so n
        // matches always give n + 1 pieces even when the log ends with one.
        return LOG.toString().split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }
}
