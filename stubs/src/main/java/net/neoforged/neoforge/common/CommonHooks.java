// Stand-in for NeoForge's CommonHooks: the hooks this mod calls (crop growth, totem use).
package net.neoforged.neoforge.common;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;
import net.neoforged.neoforge.event.entity.living.LivingUseTotemEvent;

public final class CommonHooks {
    private CommonHooks() {
    }

    /** Posts CropGrowEvent.Pre; a listener's result replaces the vanilla outcome. */
    public static boolean canCropGrow(class_1937 level, class_2338 pos, class_2680 state, boolean def) {
        CropGrowEvent.Pre event = NeoForge.EVENT_BUS.post(new CropGrowEvent.Pre(level, pos, state));
        return event.getResult() == CropGrowEvent.Pre.Result.GROW
                || (event.getResult() == CropGrowEvent.Pre.Result.DEFAULT && def);
    }

    public static void fireCropGrowPost(class_1937 level, class_2338 pos, class_2680 state) {
        NeoForge.EVENT_BUS.post(new CropGrowEvent.Post(level, pos, state, level.method_8320(pos)));
    }

    /** Posts LivingUseTotemEvent; true when no listener cancelled it (the totem is used). */
    public static boolean onLivingUseTotem(class_1309 entity, class_1282 damageSource, class_1799 totem, class_1268 hand) {
        return !NeoForge.EVENT_BUS.post(new LivingUseTotemEvent(entity, damageSource, totem, hand)).isCanceled();
    }
}
