// Stand-in for NeoForge's IAttachmentSerializer: saves and loads one attachment as an NBT tag.
package net.neoforged.neoforge.attachment;

import net.minecraft.class_2520;
import net.minecraft.class_7225;

public interface IAttachmentSerializer<S extends class_2520, T> {
    T read(IAttachmentHolder holder, S tag, class_7225.class_7874 provider);

    S write(T attachment, class_7225.class_7874 provider);
}
