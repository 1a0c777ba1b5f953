// Stand-in for Fabric API's EnchantingContext: whether an enchantment is applied at a table (primary) or an anvil.
package net.fabricmc.fabric.api.item.v1;

public enum EnchantingContext {
    PRIMARY,
    ACCEPTABLE
}
