// Stand-in for the game's class_8921 (TickRateManager).
package net.minecraft;

public class class_8921 {

    public float method_54748() {
        return 20.0f;
    }

}
