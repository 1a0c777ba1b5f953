// Stand-in for NeoForge's MobEffectEvent: only what this mod calls.
package net.neoforged.neoforge.event.entity.living;

public class MobEffectEvent {
    public static class Added {
    }
    public static class Applicable {
        public static class Result {
        }
    }
    public static class Expired {
    }
    public static class Remove {
    }
}
