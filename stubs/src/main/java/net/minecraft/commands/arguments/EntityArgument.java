// Stand-in for Minecraft's EntityArgument (stubs/): only the single-player kind; it reads a player
// name (or @s, the source's own player) and finds that player online when the command runs.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    private static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType("No player was found");
    private static final SimpleCommandExceptionType INVALID_NAME = new SimpleCommandExceptionType("Invalid name or UUID");

    private EntityArgument() {
    }

    /** player */
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    /** getPlayer */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        // Unlike the game, @s skips the permission level 2 check that selectors need, and the game
        // would also accept a UUID here.
        ServerPlayer player = target.equals("@s") ? source.m_230896_() : source.m_81377_().m_6846_().m_11255_(target);
        if (player == null) throw NO_PLAYERS_FOUND.create();
        return player;
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String selector = "@" + reader.readUnquotedString();
            if (selector.equals("@s")) return selector;
            reader.setCursor(start);
            throw new CommandSyntaxException(Set.of("@p", "@r", "@a", "@e").contains(selector)
                    ? "Selector " + selector + " is not supported by the stand-in host, type a player name"
                    : "Unknown selector type '" + selector + "'", reader.getString(), start);
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty() || name.length() > 16) {
            reader.setCursor(start);
            throw INVALID_NAME.createWithContext(reader);
        }
        return name;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        if (!(context.getSource() instanceof SharedSuggestionProvider source)) return Suggestions.empty();
        return SharedSuggestionProvider.m_82981_(Stream.concat(Stream.of("@s"), source.getOnlinePlayerNames().stream()), builder);
    }
}
