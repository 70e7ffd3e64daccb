// Stand-in for the game's class_481 (CreativeModeInventoryScreen).
package net.minecraft;

public class class_481 extends class_465<Object> {

    public class_481(int width, int height) {
        super(195, 136, width, height);
    }

}
