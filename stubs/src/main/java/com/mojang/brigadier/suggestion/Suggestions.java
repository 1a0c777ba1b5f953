// Stand-in for Brigadier's Suggestions: the completions offered for the word being typed.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class Suggestions {
    private final int start;
    private final List<Suggestion> list;

    public Suggestions(int start, List<Suggestion> list) {
        this.start = start;
        this.list = List.copyOf(list);
    }

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(0, List.of()));
    }

    /** Joins several providers' suggestions, sorted by text, without repeats. */
    public static Suggestions merge(String command, List<Suggestions> input) {
        // Unlike Brigadier, this stub re-sorts even a single input and drops repeats by text
        // alone, without widening suggestions to one shared range.
        List<Suggestion> all = new ArrayList<>();
        int start = command.length();
        for (Suggestions s : input) {
            for (Suggestion suggestion : s.getList()) {
                if (all.stream().noneMatch(x -> x.getText().equals(suggestion.getText())))
                    all.add(suggestion);
            }
            if (!s.isEmpty())
                start = Math.min(start, s.start);
        }
        all.sort((a, b) -> a.getText().compareToIgnoreCase(b.getText()));
        return new Suggestions(start, all);
    }

    public int getStart() {
        return start;
    }

    public List<Suggestion> getList() {
        return list;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
