// Stand-in for Minecraft's Channel / ChannelAccess (class_4235): only what this mod calls.
package net.minecraft;

import java.util.function.Consumer;

public class class_4235 {
    /** One playing sound's source handle; the stand-in has no audio source, so tasks get nothing to run on. */
    public static class class_4236 {
        public void method_19735(Consumer<class_4224> task) {
        }
    }
}
