// Stand-in for Minecraft's ClientboundSetPassengersPacket (class_2752): only what this mod calls.
package net.minecraft;

public class class_2752 implements class_2596<class_2602> {
    private final int vehicle;
    private final int[] passengers;

    public class_2752(class_1297 vehicle) {
        this.vehicle = vehicle.method_5628();
        this.passengers = vehicle.method_5685().stream().mapToInt(class_1297::method_5628).toArray();
    }

    public int method_11842() { return vehicle; }
    /**
     * Returns a copy, where the game's returns its own array.
     */
    public int[] method_11841() { return passengers.clone(); }
}
