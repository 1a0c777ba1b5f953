// Stand-in for NeoForge's PartEntity: an entity that is one part of a larger parent entity (same type and level).
package net.neoforged.neoforge.entity;

import net.minecraft.class_1297;

public abstract class PartEntity<T extends class_1297> extends class_1297 {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.method_5864(), parent.method_37908());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }
}
