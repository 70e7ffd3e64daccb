// Stand-in for the game's class_485 (EffectsInInventory): draws a screen's active effects.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_485 {

    private final class_465<?> field_54477;

    private final class_310 field_54478;

    public class_485(class_465<?> screen, class_310 client) {
        this.field_54477 = screen;
        this.field_54478 = client;
    }

    /** The game's own layout: 120 px entries one under another, right of the inventory. */
    public void method_75368(class_332 graphics, int mouseX, int mouseY) {
        if (this.field_54478.field_1724 == null) {
            return;
        }
        List<class_1293> effects = new ArrayList<>(this.field_54478.field_1724.method_6026());
        Collections.sort(effects);
        class_327 font = this.field_54477.method_64506();
        int x = this.field_54477.field_2776 + this.field_54477.field_2792 + 2;
        int y = this.field_54477.field_2800;
        float tickRate = this.field_54478.field_1687.method_54719().method_54748();
        for (class_1293 effect : effects) {
            class_2561 name = method_38933(effect);
            class_2561 duration = class_1292.method_5577(effect, 1.0f, tickRate);
            int width = method_18642(graphics, font, name, duration, x, y, effect.method_5591(), 120);
            method_75369(graphics, name, duration, font, x, y, width, 33, mouseX, mouseY);
            graphics.method_52706(class_10799.field_56883, class_329.method_71644(effect.method_5579()), x + 7, y + 7, 18, 18);
            y += 33;
        }
    }

    /** Draws the entry's box, and its texts when it is wider than the icon; returns the width drawn. */
    private int method_18642(class_332 graphics, class_327 font, class_2561 name, class_2561 duration, int x, int y, boolean ambient, int width) {
        graphics.draws.add("box " + x + " " + y + " " + width + (ambient ? " ambient" : ""));
        if (width > 32) {
            graphics.draws.add("text " + name + " " + (x + 32) + " " + (y + 6));
            graphics.draws.add("text " + duration + " " + (x + 32) + " " + (y + 16));
        }
        return width;
    }

    /** Draws the tooltip when the mouse is on the entry. */
    private void method_75369(class_332 graphics, class_2561 name, class_2561 duration, class_327 font, int x, int y, int width, int verticalSpacing, int mouseX, int mouseY) {
        if (mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + verticalSpacing) {
            graphics.draws.add("tooltip " + name + " " + duration);
        }
    }

    private class_2561 method_38933(class_1293 effect) {
        return new class_2561(effect.method_5579().id());
    }

}
