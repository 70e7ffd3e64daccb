// Stand-in for the game's class_329 (Gui).
package net.minecraft;

public class class_329 {

    /** The effect's icon sprite. */
    public static class_2960 method_71644(class_6880 effect) {
        return new class_2960("mob_effect/" + effect.id());
    }

}
