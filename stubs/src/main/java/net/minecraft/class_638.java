// Stand-in for the game's class_638 (ClientLevel).
package net.minecraft;

public class class_638 {

    private final class_8921 tickRateManager = new class_8921();

    public class_8921 method_54719() {
        return this.tickRateManager;
    }

}
