package fox.mods.access_denied;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLPaths;

import standin.ModLoader;

/**
 * Boots the mod in the stand-in host the way the game does. Surefire gives every test class a JVM
 * of its own, so each class boots once, with the requirement files it wrote beforehand.
 */
public final class TestHost {
    public static final Path DIMENSIONS = FMLPaths.CONFIGDIR.get().resolve("access_denied/dimension");

    private TestHost() {
    }

    /** Empties the requirement folder, then writes name/json pairs into it. */
    public static void requirementFiles(String... nameAndJson) {
        try {
            if (Files.exists(DIMENSIONS)) {
                try (Stream<Path> files = Files.walk(DIMENSIONS)) {
                    files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            Files.createDirectories(DIMENSIONS);
            for (int i = 0; i < nameAndJson.length; i += 2) {
                Files.writeString(DIMENSIONS.resolve(nameAndJson[i]), nameAndJson[i + 1]);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Loads the mod for the side (and the named stand-in mods), then starts a server with the players. */
    public static MinecraftServer boot(Dist side, List<String> otherMods, String... players) throws Exception {
        ModLoader.loadMods(side, otherMods.toArray(String[]::new));
        MinecraftServer server = new MinecraftServer();
        for (String name : players) {
            server.m_6846_().placeNewPlayer(name);
        }
        return server;
    }

    /** Runs a console command and returns what the console printed for it. */
    public static List<String> console(MinecraftServer server, String command) {
        int before = server.consoleLines().size();
        server.getCommands().performPrefixedCommand(CommandSourceStack.console(server), command);
        List<String> lines = server.consoleLines();
        return List.copyOf(lines.subList(before, lines.size()));
    }

    /** Runs a command as the player and returns the messages the player was shown for it. */
    public static List<String> asPlayer(ServerPlayer player, String command) {
        int before = player.messages().size();
        player.f_8924_.getCommands().performPrefixedCommand(CommandSourceStack.of(player), command);
        return List.copyOf(player.messages().subList(before, player.messages().size()));
    }
}
