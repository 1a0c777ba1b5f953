// Stand-in for NeoForge's IAttachmentHolder: only what this mod calls.
package net.neoforged.neoforge.attachment;

public class IAttachmentHolder {
}
