// Stand-in for Mojang's brigadier's ParseResults: only what this mod calls.
package com.mojang.brigadier;

public class ParseResults {
}
