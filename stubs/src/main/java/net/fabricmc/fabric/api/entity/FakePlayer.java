// Stand-in for Fabric's FakePlayer: only what this mod calls.
package net.fabricmc.fabric.api.entity;

public class FakePlayer {
}
