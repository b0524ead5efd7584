// Stand-in for Minecraft's Commands (stubs/): the server's command dispatcher (no vanilla commands; the
// server fills it through RegisterCommandsEvent) and the running of a typed line.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a typed line (a leading '/' is dropped); errors go to the source in red and give 0. */
    public int performPrefixedCommand(CommandSourceStack source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            // Unlike Forge's Commands, no CommandEvent is posted first, so event handlers cannot
            // cancel or change the command.
            return dispatcher.execute(dispatcher.parse(line, source));
        } catch (CommandSyntaxException e) {
            source.sendFailure(Component.m_237113_(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int at = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent context = Component.m_237119_();
                if (at > CommandSyntaxException.CONTEXT_AMOUNT) context.m_130946_("...");
                context.m_130946_(e.getInput().substring(Math.max(0, at - CommandSyntaxException.CONTEXT_AMOUNT), at));
                // This text is added plain, while the game underlines it in red.
                if (at < e.getInput().length()) context.m_130946_(e.getInput().substring(at));
                context.m_130946_("<--[HERE]");
                source.sendFailure(context);
            }
        } catch (Exception e) {
            // The game shows the exception's message on hover, but here that message is dropped.
            source.sendFailure(Component.m_237113_("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }
}
