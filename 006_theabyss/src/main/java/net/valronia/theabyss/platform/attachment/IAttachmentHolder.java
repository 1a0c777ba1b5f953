package net.valronia.theabyss.platform.attachment;

/**
 * Marks an object as capable of carrying attachments.
 */
public interface IAttachmentHolder {
}
