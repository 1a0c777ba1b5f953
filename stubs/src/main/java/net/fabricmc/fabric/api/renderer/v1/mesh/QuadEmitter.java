// Stand-in for Fabric API's QuadEmitter: takes quads one by one; emit hands the current quad to the output.
package net.fabricmc.fabric.api.renderer.v1.mesh;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.renderer.v1.material.RenderMaterial;
import net.minecraft.class_2350;
import net.minecraft.class_777;

public final class QuadEmitter {
    private final Consumer<Quad> output;
    private Quad current;

    public QuadEmitter(Consumer<Quad> output) {
        this.output = output;
    }

    public QuadEmitter fromVanilla(class_777 quad, RenderMaterial material, class_2350 cullFace) {
        current = new Quad(quad, material, cullFace);
        return this;
    }

    public QuadEmitter emit() {
        if (current != null) output.accept(current);
        current = null;
        return this;
    }

    public record Quad(class_777 quad, RenderMaterial material, class_2350 cullFace) {
    }
}
