package net.valronia.theabyss.mixin.platform;

import net.minecraft.class_1297;
import net.valronia.theabyss.platform.attachment.IAttachmentHolder;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Adds the attachment-holder interface to every entity; the interface's default methods supply the
 * implementation.
 */
@Mixin(class_1297.class)
public abstract class AttachmentHolderMixin implements IAttachmentHolder {
}
