// Stand-in for Fabric API's RendererAccess: the active renderer, if the host registered one.
package net.fabricmc.fabric.api.renderer.v1;

public final class RendererAccess {
    public static final RendererAccess INSTANCE = new RendererAccess();
    private Renderer renderer;

    private RendererAccess() {
    }

    public void registerRenderer(Renderer renderer) {
        if (this.renderer != null) throw new UnsupportedOperationException("A renderer is already registered");
        this.renderer = renderer;
    }

    public boolean hasRenderer() {
        return renderer != null;
    }

    public Renderer getRenderer() {
        return renderer;
    }
}
