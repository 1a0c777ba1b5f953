/*
 * Adds one speed rule to the tool component that vanilla builds for shears. The rule covers a
 * block tag defined under the mod's namespace. The rule is added to the returned value after
 * vanilla creates it, so the vanilla rules themselves stay as they were.
 */
package net.valronia.theabyss.mixin.blocks;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1820;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9424;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/** Gives vanilla shears a minor breaking speed against blocks in the abyss shears tag. */
@Mixin(class_1820.class)
public abstract class ShearsItemToolMixin {
	/**
	 * The tag key is created once when the class loads and refers to the block registry; which
	 * blocks it holds comes from loaded tag data.
	 */
	@Unique
	private static final class_6862<class_2248> THEABYSS$MINOR_SPEED = class_6862.method_40092(class_7924.field_41254, class_2960.method_60655("theabyss", "shears_minor_breaking_speed"));

	/** Appends a speed rule of 2.0 for the tag to the shears' tool rules. */
	@ModifyReturnValue(method = "method_58416", at = @At("RETURN"))
	private static class_9424 theabyss$abyssShearRules(class_9424 original) {
		// The rules are copied into a new list so the original component's list is never changed.
		List<class_9424.class_9425> rules = new ArrayList<>(original.comp_2498());
		// The rule goes after every vanilla rule, so it is last in the list and breaks blocks in
		// the tag at speed 2.0.
		rules.add(class_9424.class_9425.method_58433(THEABYSS$MINOR_SPEED, 2.0F));
		// The other two component values are carried over unchanged, and only the rule list is
		// different.
		return new class_9424(rules, original.comp_2499(), original.comp_2500());
	}
}
