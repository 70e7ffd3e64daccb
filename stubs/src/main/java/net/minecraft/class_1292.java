// Stand-in for the game's class_1292 (MobEffectUtil).
package net.minecraft;

public class class_1292 {

    /** The effect's time left, as m:ss. */
    public static class_2561 method_5577(class_1293 effect, float multiplier, float tickRate) {
        int seconds = (int) (effect.duration() * multiplier / tickRate);
        return new class_2561(String.format("%d:%02d", seconds / 60, seconds % 60));
    }

}
