// Stand-in for Fabric API's Renderer: hands out material finders.
package net.fabricmc.fabric.api.renderer.v1;

import net.fabricmc.fabric.api.renderer.v1.material.MaterialFinder;

public interface Renderer {
    default MaterialFinder materialFinder() {
        return new MaterialFinder();
    }
}
