/*
 * Gives every class_1297 an extra class_2487 tag reachable through FabricPersistentDataHolder,
 * created only when first asked for. Writing and reading that tag are delegated to
 * FabricPersistentData, which is called from inside method_5647 and method_5651 just before each
 * invokes method_5652 or method_5749 on the same tag passed in.
 */
package net.valronia.theabyss.fabric.mixin.entity;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.valronia.theabyss.fabric.entity.FabricPersistentData;
import net.valronia.theabyss.fabric.entity.FabricPersistentDataHolder;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Stores persistent data on every {@link class_1297}. The data is written into the entity's
 * NBT on save and restored on load.
 */
@Mixin(class_1297.class)
public abstract class EntityPersistentDataMixin implements FabricPersistentDataHolder {

	/**
	 * Stays null until a caller requests or sets the tag, so entities that never use it carry no
	 * extra tag.
	 */
	@Unique private @Nullable class_2487 theabyss$persistentData;

	@Override
	public @Nullable class_2487 theabyss$persistentDataOrNull() {
		return this.theabyss$persistentData;
	}

	@Override
	public class_2487 theabyss$persistentData() {
		// Creates an empty tag on first use and keeps it, so later calls return the same instance;
		// the OrNull accessor above reads without allocating.
		if (this.theabyss$persistentData == null) this.theabyss$persistentData = new class_2487();
		return this.theabyss$persistentData;
	}

	@Override
	public void theabyss$setPersistentData(class_2487 data) {
		this.theabyss$persistentData = data;
	}

	/**
	 * The hook fires right before method_5652 is invoked on the tag, so FabricPersistentData
	 * writes into the same tag that method_5647 is building.
	 */
	@Inject(method = "method_5647", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5652(Lnet/minecraft/class_2487;)V"))
	private void theabyss$savePersistentData(class_2487 tag, CallbackInfoReturnable<class_2487> cir) {
		FabricPersistentData.save((class_1297) (Object) this, tag);
	}

	/**
	 * Fires right before method_5749 runs on the incoming tag, handing FabricPersistentData the
	 * same tag that method_5651 is reading from.
	 */
	@Inject(method = "method_5651", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5749(Lnet/minecraft/class_2487;)V"))
	private void theabyss$loadPersistentData(class_2487 tag, CallbackInfo ci) {
		FabricPersistentData.load((class_1297) (Object) this, tag);
	}
}
