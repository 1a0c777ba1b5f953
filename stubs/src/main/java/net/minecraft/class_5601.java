// Stand-in for Minecraft's EntityModelLayer / ModelLayerLocation (class_5601): only what this mod calls.
package net.minecraft;

public final class class_5601 {
    private final class_2960 id;
    private final String name;

    public class_5601(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    public class_2960 method_35743() {
        return id;
    }

    public String method_35744() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5601 l && l.id.equals(id) && l.name.equals(name);
    }

    @Override
    public int hashCode() {
        return 31 * id.hashCode() + name.hashCode();
    }

    @Override
    public String toString() {
        return id + "#" + name;
    }
}
