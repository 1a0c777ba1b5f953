// Stand-in for Mojang's serialization's MapCodec: only what this mod calls.
package com.mojang.serialization;

public class MapCodec {
}
