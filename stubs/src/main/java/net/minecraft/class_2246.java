// Stand-in for Minecraft's Blocks (class_2246): only what this mod calls.
package net.minecraft;

/** The vanilla blocks the mod names, registered in the block registry when this class loads. */
public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(p().method_26250().method_9634().method_51371().method_42327()));
    public static final class_2248 field_10340 = register("stone", new class_2248(p().method_9629(1.5F, 6.0F).method_29292()));
    /**
     * This is a plain block here, while Minecraft registers a grass block class, so it never
     * spreads or takes bone meal in this stub.
     */
    public static final class_2248 field_10219 = register("grass_block", new class_2248(p().method_9632(0.6F).method_9626(class_2498.field_11535).method_9640()));
    public static final class_2248 field_10566 = register("dirt", new class_2248(p().method_9632(0.5F).method_9626(class_2498.field_11529)));
    public static final class_2248 field_10194 = register("dirt_path", new class_2248(p().method_9632(0.65F).method_9626(class_2498.field_11535)));
    /**
     * This is a plain block here, while Minecraft's sand is a falling block, so sand never falls
     * in this stub.
     */
    public static final class_2248 field_10102 = register("sand", new class_2248(p().method_9632(0.5F)));
    public static final class_2248 field_10460 = register("clay", new class_2248(p().method_9632(0.6F).method_9626(class_2498.field_11529)));
    public static final class_2248 field_37576 = register("mud", new class_2248(p().method_9632(0.5F)));
    public static final class_2248 field_9987 = register("bedrock", new class_2248(p().method_9629(-1.0F, 3600000.0F).method_42327()));
    public static final class_2248 field_10382 = register("water", new class_2404(class_3612.field_15910, p().method_9632(100.0F).method_42327()));
    public static final class_2248 field_10164 = register("lava", new class_2404(class_3612.field_15908, p().method_9632(100.0F).method_9631(s -> 15).method_42327()));
    /**
     * This is a plain block here, so it never hurts entities standing on it the way Minecraft's
     * magma block does.
     */
    public static final class_2248 field_10092 = register("magma_block", new class_2248(p().method_9632(0.5F).method_9631(s -> 3)));
    public static final class_2248 field_10491 = register("snow_block", new class_2248(p().method_9632(0.2F).method_9626(class_2498.field_11548)));
    /**
     * This is a plain block here, unlike Minecraft's powder snow class, so entities never sink
     * into it.
     */
    public static final class_2248 field_27879 = register("powder_snow", new class_2248(p().method_9632(0.25F).method_9626(class_2498.field_11548)));
    public static final class_2248 field_10471 = register("end_stone", new class_2248(p().method_9629(3.0F, 9.0F)));
    public static final class_2248 field_22113 = register("warped_nylium", new class_2248(p().method_9632(0.4F).method_9626(class_2498.field_22153)));
    public static final class_2248 field_22120 = register("crimson_nylium", new class_2248(p().method_9632(0.4F).method_9626(class_2498.field_22153)));
    /**
     * This is a plain block without random ticks, so it never melts near light as Minecraft's ice
     * does.
     */
    public static final class_2248 field_10295 = register("ice", new class_2248(p().method_9632(0.5F).method_9628(0.98F).method_22488()));
    public static final class_2248 field_10225 = register("packed_ice", new class_2248(p().method_9632(0.5F).method_9628(0.98F)));
    public static final class_2248 field_10384 = register("blue_ice", new class_2248(p().method_9632(2.8F).method_9628(0.989F)));
    public static final class_2248 field_10110 = register("frosted_ice", new class_2248(p().method_9629(0.5F, 0.5F)));
    public static final class_2248 field_10376 = register("seagrass", new class_2248(p().method_51371().method_9634().method_9618()));
    public static final class_2248 field_10182 = register("block_10182", new class_2248(p()));
    public static final class_2248 field_10449 = register("block_10449", new class_2248(p()));
    public static final class_2248 field_10554 = register("block_10554", new class_2248(p()));
    public static final class_2248 field_10573 = register("block_10573", new class_2248(p()));
    public static final class_2248 field_9995 = register("block_9995", new class_2248(p()));
    public static final class_2248 field_27159 = register("dripstone_block", new class_2248(p().method_9629(1.5F, 1.0F).method_9626(class_2498.field_28060)));
    public static final class_2248 field_10431 = register("oak_log", new class_2465(p().method_9632(2.0F).method_9626(class_2498.field_11547)));
    public static final class_2248 field_10511 = register("birch_log", new class_2465(p().method_9632(2.0F).method_9626(class_2498.field_11547)));
    public static final class_2248 field_10503 = register("oak_leaves", new class_2397(p().method_9632(0.2F).method_9640().method_22488()));
    public static final class_2248 field_10539 = register("birch_leaves", new class_2397(p().method_9632(0.2F).method_9640().method_22488()));
    public static final class_2248 field_10479 = register("short_grass", new class_2248(p().method_51371().method_9634().method_9618().method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657)));
    public static final class_2248 field_10214 = register("tall_grass", new class_2320(p().method_51371().method_9634().method_9618().method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657)));
    public static final class_2248 field_10583 = register("large_fern", new class_2320(p().method_51371().method_9634().method_9618().method_9626(class_2498.field_11535).method_49229(class_4970.class_2250.field_10657)));
    public static final class_2248 field_10588 = register("lily_pad", new class_2248(p().method_9618().method_22488()));

    private static class_4970.class_2251 p() {
        return class_4970.class_2251.method_9637();
    }

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10226(class_7923.field_41175, id, block);
    }
}
