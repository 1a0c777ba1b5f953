/*
 * Declares the accessor through which an attachment holder exposes its mutable map of attachment
 * values.
 */
package net.valronia.theabyss.fabric.core;

import java.util.Map;

import net.valronia.theabyss.platform.attachment.AttachmentType;

/**
 * Accessor for the attachment map carried by every attachment holder entity.
 */
public interface AttachmentStorage {
	Map<AttachmentType<?>, Object> theabyss$attachments();
}
