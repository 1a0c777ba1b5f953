// Stand-in for Mojang's serialization's JsonOps: only what this mod calls.
package com.mojang.serialization;

public class JsonOps {
}
