// Stand-in for Minecraft's SharedSuggestionProvider (class_2172): completion helpers for command sources.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    /** Suggests each candidate that starts with what is typed (also after a namespace colon or an underscore). */
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemainingLowerCase();
        for (String candidate : candidates) {
            if (method_27136(typed, candidate.toLowerCase(Locale.ROOT)))
                builder.suggest(candidate);
        }
        return builder.buildFuture();
    }

    /** Whether {@code candidate} starts with {@code typed}, or any of its parts after ':', '_' or '/' does. */
    static boolean method_27136(String typed, String candidate) {
        for (int i = 0; !candidate.startsWith(typed, i); i++) {
            int next = -1;
            for (char c : new char[] {':', '_', '/'}) {
                int at = candidate.indexOf(c, i);
                if (at >= 0 && (next < 0 || at < next))
                    next = at;
            }
            if (next < 0)
                return false;
            i = next;
        }
        return true;
    }
}
