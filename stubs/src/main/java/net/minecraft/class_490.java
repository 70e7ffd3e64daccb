// Stand-in for the game's class_490 (InventoryScreen): the survival inventory.
package net.minecraft;

public class class_490 extends class_465<Object> {

    public class_490(int width, int height) {
        super(176, 166, width, height);
    }

}
