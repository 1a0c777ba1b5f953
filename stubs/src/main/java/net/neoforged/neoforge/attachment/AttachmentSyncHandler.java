// Stand-in for NeoForge's AttachmentSyncHandler: only what this mod calls.
package net.neoforged.neoforge.attachment;

public class AttachmentSyncHandler {
}
