// Stand-in for the game's class_2561 (Component): a line of text.
package net.minecraft;

public record class_2561(String text) implements class_5348 {

    @Override
    public String toString() {
        return this.text;
    }

}
