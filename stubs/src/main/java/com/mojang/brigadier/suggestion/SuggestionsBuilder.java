// Stand-in for Mojang's brigadier's SuggestionsBuilder: only what this mod calls.
package com.mojang.brigadier.suggestion;

public class SuggestionsBuilder {
}
