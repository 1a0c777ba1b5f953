// Stand-in for Minecraft's LevelAccessor (class_1936): only what this mod calls.
package net.minecraft;

public interface class_1936 extends class_4538, class_1924 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
    boolean method_30092(class_2338 pos, class_2680 state, int flags, int recursionLeft);
    boolean method_8650(class_2338 pos, boolean isMoving);
    boolean method_22352(class_2338 pos, boolean drop);
    void method_39279(class_2338 pos, class_2248 block, int delay);
    void method_39281(class_2338 pos, class_3611 fluid, int delay);
    class_5819 method_8409();
    /**
     * Gives every level the same fixed registry access unless overridden, whereas in the game each
     * level gives its own.
     */
    default class_5455 method_30349() { return class_5455.HOST; }
    /** addParticle: drawing only, so nothing happens. */
    default void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) { }
    void method_8396(@org.jspecify.annotations.Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);
    void method_8444(@org.jspecify.annotations.Nullable class_1657 except, int event, class_2338 pos, int data);
    default void method_20290(int event, class_2338 pos, int data) { method_8444(null, event, pos, data); }
    class_6756<class_2248> method_8397();
    void method_43276(class_6880<class_5712> event, class_2338 pos, class_5712.class_7397 context);
    void method_43275(@org.jspecify.annotations.Nullable class_1297 entity, class_6880<class_5712> event, class_243 pos);
    /** getDifficulty */
    class_1267 method_8407();
    /** getCurrentDifficultyAt */
    class_1266 method_8404(class_2338 pos);
    /** gameEvent(event, pos, context): the stand-in has no listeners for game events. */
    default void method_32888(class_6880<class_5712> event, class_243 pos, class_5712.class_7397 context) { }
}
