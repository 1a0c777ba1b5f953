// Stand-in for Minecraft's DataComponents (class_9334): only what this mod calls.
package net.minecraft;

public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("minecraft:custom_data", class_9279.theabyss$CODEC);
    /**
     * This type and the others here made with only a name have no codec, so a stack saved through
     * class_9331 drops them, though Minecraft saves each of these.
     */
    public static final class_9331<Integer> field_50071 = new class_9331<>("minecraft:max_stack_size");
    public static final class_9331<Integer> field_50072 = new class_9331<>("minecraft:max_damage", com.mojang.serialization.Codec.intRange(1, Integer.MAX_VALUE));
    public static final class_9331<Integer> field_49629 = new class_9331<>("minecraft:damage", com.mojang.serialization.Codec.intRange(0, Integer.MAX_VALUE));
    public static final class_9331<class_2561> field_49631 = new class_9331<>("minecraft:custom_name");
    public static final class_9331<class_1814> field_50073 = new class_9331<>("minecraft:rarity");
    public static final class_9331<class_9304> field_49633 = new class_9331<>("minecraft:enchantments");
    public static final class_9331<class_9285> field_49636 = new class_9331<>("minecraft:attribute_modifiers");
    public static final class_9331<Boolean> field_49641 = new class_9331<>("minecraft:enchantment_glint_override");
    public static final class_9331<Boolean> field_50076 = new class_9331<>("minecraft:fire_resistant");
    public static final class_9331<class_4174> field_50075 = new class_9331<>("minecraft:food");
    public static final class_9331<class_9304> field_49643 = new class_9331<>("minecraft:stored_enchantments");
    public static final class_9331<class_9288> field_49622 = new class_9331<>("minecraft:container", class_9288.theabyss$CODEC);
    public static final class_9331<class_9278> field_49298 = new class_9331<>("minecraft:charged_projectiles");
}
