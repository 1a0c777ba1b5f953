/*
 * Wraps two mob checks, method_5979 and method_5957, wherever they are called in class_1948's
 * method_24932 and method_8661, passing each to FabricSpawnChecks along with the original
 * operation. Both wrappers declare the same @Share key, so within one run of the spawner method
 * they share a single LocalRef and a PositionCheck.Result stored by one check can be read by the
 * other.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import net.minecraft.class_1308;
import net.minecraft.class_1936;
import net.minecraft.class_1948;
import net.minecraft.class_3730;
import net.minecraft.class_4538;
import net.valronia.theabyss.fabric.entity.FabricSpawnChecks;
import net.valronia.theabyss.platform.event.entity.living.MobSpawnEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Routes the natural spawner's position checks through {@code MobSpawnEvent.PositionCheck}. */
@Mixin(class_1948.class)
public abstract class NaturalSpawnerPositionCheckMixin {

	/**
	 * Arguments and the original operation are handed over unchanged; the boolean
	 * FabricSpawnChecks.checkSpawnRules returns takes the place of method_5979's result at this
	 * call site.
	 */
	@WrapOperation(method = {"method_24932", "method_8661"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5979(Lnet/minecraft/class_1936;Lnet/minecraft/class_3730;)Z"))
	private static boolean theabyss$positionCheckRules(
			class_1308 mob, class_1936 level, class_3730 spawnType, Operation<Boolean> original, @Share("theabyssPositionCheck") LocalRef<MobSpawnEvent.PositionCheck.Result> shared) {
		return FabricSpawnChecks.checkSpawnRules(mob, level, spawnType, original, shared);
	}

	/**
	 * Uses the same shared key as the rules wrapper above, which is what lets the two checks see
	 * one PositionCheck.Result.
	 */
	@WrapOperation(method = {"method_24932", "method_8661"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5957(Lnet/minecraft/class_4538;)Z"))
	private static boolean theabyss$positionCheckObstruction(
			class_1308 mob, class_4538 level, Operation<Boolean> original, @Share("theabyssPositionCheck") LocalRef<MobSpawnEvent.PositionCheck.Result> shared) {
		return FabricSpawnChecks.checkSpawnObstruction(mob, level, original, shared);
	}
}
