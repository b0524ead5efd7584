/*
 * Boots a dedicated server with one nether file that needs 5 broken blocks and checks the mod is
 * set up from the start: version, packet count, command node, the loaded requirement, a refused
 * first trip and a working console command.
 */
package fox.mods.access_denied;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import fox.mods.access_denied.network.ModNetworking;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void bootRegistersPacketAndCommandAndEnforcesRequirementFilesFromTheStart() throws Exception {
        // Written before boot, so the rule is in force with no sync command run.
        TestHost.requirementFiles("nether.json", "{\"dimension\": \"minecraft:the_nether\", \"blocksBroken\": 5}");

        MinecraftServer server = TestHost.boot(Dist.DEDICATED_SERVER, List.of(), "Steve");

        assertEquals("1.0.0", AccessDenied.version);
        assertEquals(1, ModNetworking.packetNumber);
        assertNotNull(server.getCommands().getDispatcher().getRoot().getChild("access_denied"));
        assertEquals(5, DimensionRequirementsLoader.getRequirements().get("minecraft:the_nether").blocksBroken());

        ServerPlayer steve = server.m_6846_().m_11255_("Steve");
        assertNull(steve.changeDimension(server.getLevel(Level.NETHER)));
        // The refused player stays in the overworld.
        assertEquals(Level.OVERWORLD, steve.m_9236_().m_46472_());

        assertEquals(List.of("Loaded all requirements!"), TestHost.console(server, "access_denied sync-requirements"));
        // sync-requirement is no subcommand: access_denied parses but the rest does not, so the
        // error names an argument, not the command.
        assertEquals("Incorrect argument for command", TestHost.console(server, "access_denied sync-requirement").get(0));
    }
}
