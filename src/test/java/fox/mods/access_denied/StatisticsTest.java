/*
 * Drives players through breaking, placing, jumping, killing, fishing, playing and dying, then
 * reads each counter back through the getValue console command. One boot is shared by all three
 * tests, which use different player names so their counters stay apart. answers runs the commands
 * in order and joins the console lines each one printed.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 2: the counters the event subscribers keep, as the stand-in world raises the events. */
class StatisticsTest {
    private static MinecraftServer server;

    @BeforeAll
    static void boot() throws Exception {
        TestHost.requirementFiles();
        server = TestHost.boot(Dist.DEDICATED_SERVER, List.of(), "Steve", "Alex");
    }

    @Test
    void countsWhatThePlayerDoesAndGetValueAnswersIt() {
        ServerPlayer steve = server.m_6846_().m_11255_("Steve");
        ServerPlayer alex = server.m_6846_().m_11255_("Alex");
        // Three breaks at y 63, which the results show are stone here: 3 of the 4 broken blocks
        // and the stone bounty of 3.
        for (int x = 1; x <= 3; x++) steve.gameMode.destroyBlock(new BlockPos(x, 63, 0));
        // A dirt block is set first so that breaking it gives the fourth broken block and the
        // single dirt entry.
        server.overworld().m_7731_(new BlockPos(4, 64, 0), Blocks.DIRT.m_49966_(), 3);
        steve.gameMode.destroyBlock(new BlockPos(4, 64, 0));
        // Two placements, dirt and stone, give blocksPlaced 2.
        steve.gameMode.placeBlock(new BlockPos(5, 64, 0), Blocks.DIRT.m_49966_());
        steve.gameMode.placeBlock(new BlockPos(6, 64, 0), Blocks.STONE.m_49966_());
        for (int i = 0; i < 4; i++) steve.jumpFromGround();
        // Two zombies killed by Steve give 2 mob kills and a zombie bounty of 2.
        zombie().hurt(new DamageSource(steve), Float.MAX_VALUE);
        zombie().hurt(new DamageSource(steve), Float.MAX_VALUE);
        new FishingHook(steve).retrieve(new ItemStack(Items.FISHING_ROD));
        new FishingHook(steve).retrieve(new ItemStack(Items.FISHING_ROD));
        // 100 ticks before anyone dies: the stand-in takes a dead player out of the level for good.
        for (int i = 0; i < 100; i++) server.tickServer();
        // Alex dies to Steve: one death for Alex, one player kill for Steve, none for Alex.
        alex.hurt(new DamageSource(steve), Float.MAX_VALUE);
        // With a null source Steve's death counts, but no one is credited with a kill.
        steve.hurt(new DamageSource(null), Float.MAX_VALUE);

        // 5.0 seconds is the 100 ticks at 20 a second; lines come back in the order of the
        // commands.
        assertEquals(List.of(
                "Steve did 4 jumps",
                "Steve destroyed 4 blocks",
                "Steve placed 2 blocks",
                "Steve killed 1 players",
                "Steve killed 2 mobs",
                "Steve played for 5.0 seconds",
                "Steve died 1 times",
                "Steve fished 2 times",
                "Steve destroyed minecraft:stone 3 times",
                "Steve destroyed minecraft:dirt 1 times",
                "Steve killed minecraft:zombie 2 times",
                "Alex died 1 times",
                "Alex killed 0 players"), answers(
                "getValue Steve jumps", "getValue Steve blocksBroken", "getValue Steve blocksPlaced",
                "getValue Steve playerKills", "getValue Steve mobKills", "getValue Steve playTime",
                "getValue Steve deaths", "getValue Steve timesFished",
                "getValue Steve blocksBounties minecraft:stone", "getValue Steve blocksBounties minecraft:dirt",
                "getValue Steve mobBounties minecraft:zombie", "getValue Alex deaths", "getValue Alex playerKills"));
    }

    @Test
    void aJumpWhileClimbingIsNotCounted() {
        ServerPlayer climber = server.m_6846_().placeNewPlayer("Climber");
        BlockPos feet = climber.m_20183_();
        // A ladder at the player's feet: the jump is made while climbing and must not count.
        server.overworld().m_7731_(feet, Blocks.LADDER.m_49966_(), 3);
        climber.jumpFromGround();
        assertEquals(List.of("Climber did 0 jumps"), answers("getValue Climber jumps"));

        // With the ladder gone, the same jump counts, giving 1.
        server.overworld().m_7731_(feet, Blocks.AIR.m_49966_(), 3);
        climber.jumpFromGround();
        assertEquals(List.of("Climber did 1 jumps"), answers("getValue Climber jumps"));
    }

    @Test
    void killsWithoutAPlayerKillerCountOnlyTheDeath() {
        ServerPlayer victim = server.m_6846_().placeNewPlayer("Victim");
        ServerPlayer hunter = server.m_6846_().placeNewPlayer("Hunter");
        LivingEntity zombie = zombie();

        // The victim dies to a zombie: a death, but no kill for any player.
        victim.hurt(new DamageSource(zombie), Float.MAX_VALUE);
        // A mob killed by a mob, and one killed by nothing at all (a fall, the void).
        zombie().hurt(new DamageSource(zombie), Float.MAX_VALUE);
        zombie().hurt(new DamageSource(null), Float.MAX_VALUE);

        // Hunter did nothing, so his zeros show these kills were credited to no player at all.
        assertEquals(List.of("Victim died 1 times", "Victim killed 0 players", "Victim killed 0 mobs",
                        "Hunter killed 0 players", "Hunter killed 0 mobs", "Hunter killed minecraft:zombie 0 times"),
                answers("getValue Victim deaths", "getValue Victim playerKills", "getValue Victim mobKills",
                        "getValue Hunter playerKills", "getValue Hunter mobKills", "getValue Hunter mobBounties minecraft:zombie"));
    }

    private static LivingEntity zombie() {
        LivingEntity zombie = EntityType.ZOMBIE.create(server.overworld());
        // Every zombie appears at the same spot in the overworld.
        zombie.setPos(2.5, 64, 0.5);
        server.overworld().m_7967_(zombie);
        return zombie;
    }

    /** What the console shows for each "/access_denied ..." command, in order. */
    private static List<String> answers(String... commands) {
        List<String> lines = new ArrayList<>();
        // Each command is run from the console with the access_denied prefix added.
        for (String command : commands) lines.addAll(TestHost.console(server, "access_denied " + command));
        return lines;
    }
}
