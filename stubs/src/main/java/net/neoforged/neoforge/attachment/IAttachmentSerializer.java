// Stand-in for NeoForge's IAttachmentSerializer: only what this mod calls.
package net.neoforged.neoforge.attachment;

public class IAttachmentSerializer {
}
