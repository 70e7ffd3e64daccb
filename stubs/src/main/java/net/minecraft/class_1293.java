// Stand-in for the game's class_1293 (MobEffectInstance): an active effect, ordered by name.
package net.minecraft;

public record class_1293(class_6880 effect, int duration, boolean ambient) implements Comparable<class_1293> {

    public class_6880 method_5579() {
        return this.effect;
    }

    public boolean method_5591() {
        return this.ambient;
    }

    @Override
    public int compareTo(class_1293 other) {
        return this.effect.id().compareTo(other.effect.id());
    }

}
