// Stand-in for Minecraft's GameRenderer (class_757): the camera, the held-item renderer and the shader programs
// (Minecraft's own are not loaded in the stand-in, so the program getters give null; the mods' load from their files).
package net.minecraft;

public class class_757 {
    private static class_5944 positionProgram;
    private static class_5944 positionColorProgram;
    private static class_5944 positionTexProgram;
    private static class_5944 particleProgram;
    private final class_310 client;
    private final class_4184 camera = new class_4184();
    public final class_759 field_4012 = new class_759();
    private class_1799 floatingItem;

    public class_757(class_310 client) {
        this.client = client;
    }

    public class_4184 method_19418() {
        return camera;
    }

    public void method_3189(class_1799 stack) {
        this.floatingItem = stack;
    }

    public class_1799 floatingItem() {
        return floatingItem;
    }

    public float method_3193() {
        return client.field_1690.method_38521() * 16.0F;
    }

    public float method_32796() {
        return Math.max(method_3193() * 4.0F, client.field_1690.method_38521() * 16.0F);
    }

    public static class_5944 method_34535() {
        return positionProgram;
    }

    public static class_5944 method_34539() {
        return positionColorProgram;
    }

    public static class_5944 method_34540() {
        return positionColorProgram;
    }

    public static class_5944 method_34542() {
        return positionTexProgram;
    }

    public static class_5944 method_34546() {
        return particleProgram;
    }

    /**
     * loadPrograms: loads the shaders mods register, through Fabric's CoreShaderRegistrationCallback and NeoForge's
     * RegisterShadersEvent (on every mod's bus); a shader that fails to load fails the reload, as the game's does.
     */
    public void method_34538(class_5912 factory) {
        try {
            net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback.EVENT.invoker()
                    .registerShaders((id, format, onLoaded) -> onLoaded.accept(new class_5944(factory, id, format)));
        } catch (java.io.IOException e) {
            throw new RuntimeException("could not reload shaders", e);
        }
        var event = new net.neoforged.neoforge.client.event.RegisterShadersEvent(factory);
        net.neoforged.fml.ModList.get().forEachModContainer((modId, container) -> {
            if (container.getEventBus() != null) container.getEventBus().post(event);
        });
    }

}
