// Stand-in for the game's class_332 (GuiGraphics): records each draw as a line.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import java.util.ArrayList;
import java.util.List;

public class class_332 {

    public final List<String> draws = new ArrayList<>();

    public void method_52706(RenderPipeline pipeline, class_2960 sprite, int x, int y, int width, int height) {
        this.draws.add("sprite " + sprite.path() + " " + x + " " + y + " " + width + " " + height);
    }

}
