// Stand-in for the game's class_327 (Font): every character is 6 px wide.
package net.minecraft;

public class class_327 {

    public int method_27525(class_5348 text) {
        return 6 * text.toString().length();
    }

}
