// Stand-in for Fabric's EnchantingContext: only what this mod calls.
package net.fabricmc.fabric.api.item.v1;

public class EnchantingContext {
}
