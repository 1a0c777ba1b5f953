// Stand-in for NeoForge's ModelProperty: a typed key of model data.
package net.neoforged.neoforge.client.model.data;

public final class ModelProperty<T> {
    public ModelProperty() {
    }
}
