// Stand-in for Minecraft's FoodData (class_1702): only what this mod calls.
package net.minecraft;

/** A player's hunger: food level (0-20) and saturation (at most the food level). */
public class class_1702 {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** Eats nutrition and saturation, capped as the game caps them. */
    public void method_7585(int nutrition, float saturation) {
        foodLevel = Math.max(0, Math.min(20, foodLevel + nutrition));
        saturationLevel = Math.max(0.0F, Math.min(saturationLevel + saturation, foodLevel));
    }

    public void method_61150(class_4174 food) {
        method_7585(food.comp_2491(), food.comp_2492());
    }

    public int method_7586() {
        return foodLevel;
    }

    public void method_7580(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float method_7589() {
        return saturationLevel;
    }

    public void method_7581(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public boolean method_7587() {
        return foodLevel < 20;
    }
}
