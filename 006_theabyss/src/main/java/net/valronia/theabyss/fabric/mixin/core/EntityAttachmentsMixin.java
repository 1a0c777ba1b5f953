/*
 * Gives every class_1297 instance its own map of attachment values keyed by AttachmentType,
 * exposed through AttachmentStorage. It also hooks the class's save and load methods so
 * FabricAttachments writes that map into the same class_2487 tag and reads it back. Both hooks run
 * at RETURN, after the vanilla data has been written or read, and wrap the tag together with the
 * instance's method_56673() result.
 */
package net.valronia.theabyss.fabric.mixin.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.valronia.theabyss.compat.ValueInput;
import net.valronia.theabyss.compat.ValueOutput;
import net.valronia.theabyss.fabric.core.AttachmentStorage;
import net.valronia.theabyss.fabric.core.FabricAttachments;
import net.valronia.theabyss.platform.attachment.AttachmentType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityAttachmentsMixin implements AttachmentStorage {
    /**
     * A ConcurrentHashMap, so reads and writes from different threads need no outside locking; it
     * rejects null keys and null values.
     */
    @Unique
    private final Map<AttachmentType<?>, Object> theabyss$attachmentMap = new ConcurrentHashMap<>();

    @Override
    public Map<AttachmentType<?>, Object> theabyss$attachments() {
        return this.theabyss$attachmentMap;
    }

    /**
     * The tag is written at RETURN, so attachment data sits alongside whatever the original method
     * already put in it.
     */
    @Inject(method = "method_5647(Lnet/minecraft/class_2487;)Lnet/minecraft/class_2487;", at = @At("RETURN"))
    private void theabyss$saveAttachments(class_2487 tag, CallbackInfoReturnable<class_2487> cir) {
        class_1297 entity = (class_1297) (Object) this;
        FabricAttachments.save(entity, ValueOutput.of(tag, entity.method_56673()));
    }

    @Inject(method = "method_5651(Lnet/minecraft/class_2487;)V", at = @At("RETURN"))
    private void theabyss$loadAttachments(class_2487 tag, CallbackInfo ci) {
        class_1297 entity = (class_1297) (Object) this;
        FabricAttachments.load(entity, ValueInput.of(tag, entity.method_56673()));
    }
}
