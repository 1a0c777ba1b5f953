// Stand-in for Minecraft's ClientboundBlockEntityDataPacket (class_2622): only what this mod calls.
package net.minecraft;

/** The update of one block entity sent to clients: its position, type and update tag. */
public class class_2622 implements class_2596<Object> {
    private final class_2338 pos;
    private final class_2591<?> type;
    private final class_2487 tag;

    private class_2622(class_2338 pos, class_2591<?> type, class_2487 tag) {
        this.pos = pos;
        this.type = type;
        this.tag = tag;
    }

    public static class_2622 method_38585(class_2586 blockEntity) {
        class_2487 tag = blockEntity.method_10997() != null ? blockEntity.method_16887(blockEntity.method_10997().method_30349()) : new class_2487();
        return new class_2622(blockEntity.method_11016(), blockEntity.method_11017(), tag);
    }

    public class_2338 method_11293() { return pos; }

    public class_2591<?> method_11291() { return type; }

    public class_2487 method_11290() { return tag; }
}
