// Stand-in for Minecraft's BoatEntity / Boat (class_1690): only what this mod calls.
package net.minecraft;

public class class_1690 extends class_1297 {
    public class_1690(class_1299<? extends class_1690> type, class_1937 world) {
        super(type, world);
    }

    private int damageWobbleTicks;
    private float damageWobbleStrength;
    private int damageWobbleSide = 1;
    private float bubbleWobble;
    private float lastBubbleWobble;

    /** getDamageWobbleTicks */
    public int method_54295() { return damageWobbleTicks; }
    /** getDamageWobbleStrength */
    public float method_54294() { return damageWobbleStrength; }
    /** getDamageWobbleSide */
    public int method_54296() { return damageWobbleSide; }
    /** interpolateBubbleWobble(tickDelta) */
    public float method_7547(float tickDelta) { return class_3532.method_16439(tickDelta, lastBubbleWobble, bubbleWobble); }

    /** getDropItem: the item the boat drops when broken (the stand-in has no vanilla boat items; mod boats name theirs). */
    public class_1792 method_7557() {
        return class_1802.field_8162;
    }

    /** getVariant: which boat this is, here its entity type. */
    public Object method_47885() {
        return method_5864();
    }
}
