// Stand-in for Mojang's serialization's Codec: only what this mod calls.
package com.mojang.serialization;

public class Codec {
}
