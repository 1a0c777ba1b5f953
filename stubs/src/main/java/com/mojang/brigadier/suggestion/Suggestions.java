// Stand-in for Mojang's brigadier's Suggestions: only what this mod calls.
package com.mojang.brigadier.suggestion;

public class Suggestions {
}
