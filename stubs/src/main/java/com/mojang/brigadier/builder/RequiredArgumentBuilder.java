// Stand-in for Mojang's brigadier's RequiredArgumentBuilder: only what this mod calls.
package com.mojang.brigadier.builder;

public class RequiredArgumentBuilder {
}
