// Stand-in for Minecraft's SharedSuggestionProvider (stubs/): a source that knows the online player
// names, and the prefix matching used for tab completion.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    Collection<String> getOnlinePlayerNames();

    /** suggest: every candidate the remaining text starts, at its start or after a ':' or '_' (ignoring case). */
    static CompletableFuture<Suggestions> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        candidates.filter(c -> matchesSubStr(typed, c.toLowerCase(Locale.ROOT))).forEach(builder::suggest);
        return builder.buildFuture();
    }

    private static boolean matchesSubStr(String typed, String candidate) {
        for (int i = 0; !candidate.startsWith(typed, i); i++) {
            int colon = candidate.indexOf(':', i), underscore = candidate.indexOf('_', i);
            i = colon < 0 ? underscore : underscore < 0 ? colon : Math.min(colon, underscore);
            if (i < 0) return false;
        }
        return true;
    }
}
