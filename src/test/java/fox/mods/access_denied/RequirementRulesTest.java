/*
 * Checks, on live player state, the requirement kinds a nether file can set. Each test writes one
 * nether file through require, which empties the requirement folder, writes the file and reloads
 * the loader. It then sends fresh players from newPlayer through changeDimension: a refusal
 * returns null and leaves START, one line, then END as the player's second message, while a pass
 * returns the same player. The server, the nether level and the players counter are static and
 * shared by every test, and boot must run first because it clears the folder and starts the server
 * once for the class.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 4: the requirement kinds of DimensionRequirementChecker not met in DimensionGateTest, on real
 * player state through changeDimension, and the rules the checks rest on (ftbQuestIds: IntegrationsTest).
 */
class RequirementRulesTest {
    /**
     * Every refusal checked here is START, then the unmet requirement lines, then END; with one
     * unmet requirement exactly one line sits between them.
     */
    private static final String START = "You do not meet the requirements yet:\n";
    private static final String END = "\nMeet these to enter The Nether.";
    private static MinecraftServer server;
    private static ServerLevel nether;
    /**
     * Counts the players made by newPlayer; it names each one (Rules1, Rules2, ...) and lets
     * spot() give each player its own block position.
     */
    private static int players;

    @BeforeAll
    static void boot() throws Exception {
        // Called with no files, this leaves an empty requirement folder, so the server boots with
        // no rule in force until a test calls require.
        TestHost.requirementFiles();
        server = TestHost.boot(Dist.DEDICATED_SERVER, List.of());
        nether = server.getLevel(Level.NETHER);
    }

    @Test
    void eachCountedKindRefusesWhenUnmetAndPassesOnceThePlayerDoesIt() {
        // Each key is a JSON fragment without its opening quote, then '|', then the expected line;
        // each value is an action that meets that requirement. Map.of gives no fixed order, which
        // does no harm because every entry gets its own player and its own file.
        Map<String, Consumer<ServerPlayer>> kinds = Map.of(
                "blocksPlaced\": 1|Place 1 more blocks", p -> p.gameMode.placeBlock(spot(), Blocks.DIRT.m_49966_()),
                "xpLevel\": 3|Reach 3 more experience levels", p -> p.f_36078_ = 3,
                "playerKills\": 1|Kill 1 more players", p -> newPlayer().hurt(new DamageSource(p), Float.MAX_VALUE),
                "mobKills\": 1|Kill 1 more mobs", p -> kill(p, EntityType.PIG),
                "deaths\": 1|Die 1 more times", p -> p.hurt(new DamageSource(null), Float.MAX_VALUE),
                "jumps\": 2|Jump 2 more times", p -> {
                    p.jumpFromGround();
                    p.jumpFromGround();
                },
                "timesFished\": 1|Fish 1 more times", p -> new FishingHook(p).retrieve(new ItemStack(Items.FISHING_ROD)),
                // Three seconds of play are 60 ticks at 20 a second.
                "playTime\": 3|Play 3 more seconds", p -> tick(60));
        kinds.forEach((kindAndLine, meet) -> {
            String[] parts = kindAndLine.split("\\|");
            ServerPlayer player = newPlayer();
            // Puts back the opening quote the key leaves off, which makes a whole key-value pair
            // for require.
            require("\"" + parts[0]);

            // parts[0] is only the assertion message, naming the kind that failed.
            assertNull(player.changeDimension(nether), parts[0]);
            assertEquals(START + parts[1] + END, player.messages().get(1));

            meet.accept(player);
            // Meeting the one requirement is enough: the same player, with nothing else changed,
            // now gets in.
            assertSame(player, player.changeDimension(nether), parts[0]);
        });
    }

    @Test
    void keyItemsMarkedTrueAreTakenOnEntryAndOthersKept() {
        // Both items must be carried; only the one marked true is removed when the player enters.
        require("\"itemsKey\": {\"minecraft:diamond\": true, \"minecraft:emerald\": false}");
        ServerPlayer last = newPlayer();
        last.m_150109_().f_35974_.set(7, new ItemStack(Items.DIAMOND, 1));
        last.m_150109_().f_35974_.set(8, new ItemStack(Items.EMERALD, 1));
        assertSame(last, last.changeDimension(nether));
        assertTrue(last.m_150109_().f_35974_.get(7).m_41619_());
        // The emerald, marked false, stays at count 1.
        assertEquals(1, last.m_150109_().f_35974_.get(8).getCount());

        // A refused player keeps them: short of another key item, or of another requirement.
        ServerPlayer noEmerald = newPlayer();
        noEmerald.m_150109_().f_35974_.set(7, new ItemStack(Items.DIAMOND, 1));
        // The diamond is present, so the refusal lists only the missing emerald.
        assertNull(noEmerald.changeDimension(nether));
        assertEquals(START + "Carry these items: Emerald" + END, noEmerald.messages().get(1));
        // The diamond is carried but one broken block is missing, so entry is refused and the key
        // diamond must not be taken.
        require("\"blocksBroken\": 1, \"itemsKey\": {\"minecraft:diamond\": true}");
        ServerPlayer noBreak = newPlayer();
        noBreak.m_150109_().f_35974_.set(7, new ItemStack(Items.DIAMOND, 1));
        assertNull(noBreak.changeDimension(nether));
        assertEquals(1, noBreak.m_150109_().f_35974_.get(7).getCount());
        // With disabled set, this same player is still refused, and again the diamond is left in
        // place.
        require("\"disabled\": true, \"itemsKey\": {\"minecraft:diamond\": true}");
        assertNull(noBreak.changeDimension(nether));
        assertEquals(1, noBreak.m_150109_().f_35974_.get(7).getCount());
    }

    @Test
    void anEffectsFigureIsItsLevelSoItNeedsAmplifierFigureMinusOneOrMore() {
        // A figure names the effect level, one above the amplifier: Speed 2 needs amplifier 1 or
        // more, Strength 1 needs amplifier 0 or more.
        require("\"effects\": {\"minecraft:speed\": 2, \"minecraft:strength\": 1}");
        ServerPlayer player = newPlayer();
        // Speed at amplifier 0 is Speed I, short of 2, while Strength at amplifier 3 meets 1, so
        // only Speed II is listed below.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 0));
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 600, 3));

        assertNull(player.changeDimension(nether));
        assertEquals(START + "Have these effects: Speed II" + END, player.messages().get(1));

        // A stronger Speed at amplifier 1 gives Speed II, so both effects are now met.
        player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 600, 1));
        assertSame(player, player.changeDimension(nether));
    }

    @Test
    void chanceZeroAndHundredAlwaysLetInWhileOnePercentRefusesWithBadLuck() {
        // Both 0 and 100 must let a player in on each of 50 tries; the trip back to the overworld
        // makes every try a fresh entry from there.
        for (String chance : List.of("0", "100")) {
            require("\"chance\": " + chance);
            ServerPlayer player = newPlayer();
            for (int i = 0; i < 50; i++) {
                assertSame(player, player.changeDimension(nether), "chance " + chance);
                player.changeDimension(server.overworld());
            }
        }
        // A try here is refused about 99 times in 100 and then shows the bad-luck line about 99
        // times in 100, so roughly 0.98 of tries set badLuck, and 20 tries all missing is about
        // 0.02 to the 20th power.
        require("\"chance\": 1");
        boolean badLuck = false;
        // The message rolls again, so a refusal shows the line 99 times in 100.
        for (int i = 0; i < 20 && !badLuck; i++) {
            ServerPlayer player = newPlayer();
            badLuck = player.changeDimension(nether) == null
                    && player.messages().get(1).equals(START + "Bad luck: only a 1 percent chance to get in. Try again" + END);
        }
        assertTrue(badLuck);
    }

    @Test
    void aPastDateIsOpenAndAFutureOneShutWithTheTimeLeftOrTheDate() {
        // The pattern the date key is written in; times are taken in UTC, as now below is.
        DateTimeFormatter file = DateTimeFormatter.ofPattern("dd/MM/yyyy-HH/mm/ss");
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        // Five minutes in the past: the date has passed, so the player gets in.
        require("\"date\": \"" + now.minusMinutes(5).format(file) + "\"");
        ServerPlayer early = newPlayer();
        assertSame(early, early.changeDimension(nether));

        LocalDateTime far = now.plusDays(30);
        // Three future dates and the line each must give: 2 hours 30 seconds ahead shows whole
        // hours, 3 days 1 hour ahead shows whole days, and 30 days ahead shows the opening date
        // itself as dd/MM/yyyy HH:mm UTC.
        Map<LocalDateTime, String> lines = Map.of(
                now.plusHours(2).plusSeconds(30), "Opens in 2 hours",
                now.plusDays(3).plusHours(1), "Opens in 3 days",
                far, "Open from " + far.format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")) + " UTC");
        lines.forEach((date, line) -> {
            require("\"date\": \"" + date.format(file) + "\"");
            ServerPlayer player = newPlayer();
            assertNull(player.changeDimension(nether), line);
            assertEquals(START + line + END, player.messages().get(1));
        });
    }

    @Test
    void biomeAndDimensionAreWhereThePlayerStandsNow() {
        require("\"locationBiome\": \"minecraft:desert\"");
        ServerPlayer player = newPlayer();
        // A new player stands at spawn in the overworld, which is not desert yet, so the first
        // attempt is refused.
        assertNull(player.changeDimension(nether));
        assertEquals(START + "Stand in this biome: Desert" + END, player.messages().get(1));
        server.overworld().setBiome(Biome.holder("desert"));
        try {
            assertSame(player, player.changeDimension(nether));
        } finally {
            server.overworld().setBiome(Biome.holder("plains"));
        }

        // This key is checked against the dimension the player leaves, not the one entered.
        require("\"locationDimension\": \"minecraft:the_end\"");
        ServerPlayer traveller = newPlayer();
        assertNull(traveller.changeDimension(nether));
        assertEquals(START + "Enter from this dimension: The End" + END, traveller.messages().get(1));
        // Going to the End first is allowed, since only the nether file exists, and from there the
        // nether lets the same player in.
        assertSame(traveller, traveller.changeDimension(server.getLevel(Level.END)));
        assertSame(traveller, traveller.changeDimension(nether));
    }

    @Test
    void freeSlotsCountTheMainInventoryTheOffhandAndTheArmour() {
        // 41 is every slot empty: 36 main, 4 armour and 1 offhand.
        require("\"freeSlots\": 41");
        ServerPlayer empty = newPlayer();
        assertSame(empty, empty.changeDimension(nether));

        ServerPlayer shield = newPlayer();
        // One item at index 0 of f_35976_ leaves 40 free, one short.
        shield.m_150109_().f_35976_.set(0, new ItemStack(Items.DIRT));
        assertNull(shield.changeDimension(nether));
        assertEquals(START + "Have at least 41 free inventory slots" + END, shield.messages().get(1));

        ServerPlayer helmet = newPlayer();
        helmet.m_150109_().f_35975_.set(3, new ItemStack(Items.DIRT));
        assertNull(helmet.changeDimension(nether));
        // Putting ItemStack.f_41583_ back at index 3 lets the same player in, so the refusal came
        // only from that slot.
        helmet.m_150109_().f_35975_.set(3, ItemStack.f_41583_);
        assertSame(helmet, helmet.changeDimension(nether));
    }

    /** A new player at spawn: no statistics and no log cooldown yet. */
    private static ServerPlayer newPlayer() {
        // Pre-increment: the first player is Rules1, and players then holds this player's number
        // for spot().
        return server.m_6846_().placeNewPlayer("Rules" + ++players);
    }

    /** Writes a nether file with the given keys and reloads, as sync-requirements does. */
    private static void require(String keys) {
        // Replaces the whole folder with this one nether file; keys follows a comma, so it must
        // hold at least one JSON pair.
        TestHost.requirementFiles("nether.json", "{\"dimension\": \"minecraft:the_nether\", " + keys + "}");
        // Reloads at once so the next changeDimension sees the new rules.
        DimensionRequirementsLoader.loadRequirements();
    }

    /** A spot no other player uses. */
    private static BlockPos spot() {
        // Spots step 10 blocks along x per player; called after newPlayer, it gives that player's
        // spot.
        return new BlockPos(1000 + 10 * players, 64, 1000);
    }

    private static void breakBlock(ServerPlayer player, Block block) {
        player.m_9236_().m_7731_(spot(), block.m_49966_(), 3);
        player.gameMode.destroyBlock(spot());
    }

    private static void kill(ServerPlayer player, EntityType<LivingEntity> type) {
        // The mob is added to the player's level before it is killed, and the player is the damage
        // source, so the kill counts for them.
        LivingEntity mob = type.create(player.m_9236_());
        player.m_9236_().m_7967_(mob);
        mob.hurt(new DamageSource(player), Float.MAX_VALUE);
    }

    private static void tick(int ticks) {
        // One call is one server tick; at 20 ticks a second, tick(60) is three seconds of play.
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }
}
