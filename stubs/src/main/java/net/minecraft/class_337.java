// Stand-in for Minecraft's BossBarHud / BossHealthOverlay (class_337): only what this mod calls.
package net.minecraft;

public class class_337 {
    private boolean thickenFog;

    public boolean method_1800() {
        return thickenFog;
    }

    public void setThickenFog(boolean thickenFog) {
        this.thickenFog = thickenFog;
    }
}
