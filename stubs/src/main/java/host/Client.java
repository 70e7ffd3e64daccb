// Stand-in for the game's client: one frame of a screen with the given effects, drawn once.
package host;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1293;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_485;
import net.minecraft.class_490;
import net.minecraft.class_638;
import net.minecraft.class_6880;
import net.minecraft.class_746;

public class Client {

    /**
     * Args: creative|inventory WIDTH HEIGHT MOUSE_X MOUSE_Y [EFFECT:TICKS[:ambient] ...]; prints
     * each draw on a line.
     */
    public static void main(String[] args) throws Exception {
        Loader.run(args).forEach(System.out::println);
    }

    /** Runs in the loader's copy of this class, against the game's classes as Mixin made them. */
    public static List<String> draws(String[] args) {
        int width = Integer.parseInt(args[1]);
        int height = Integer.parseInt(args[2]);
        class_465<?> screen = args[0].equals("creative") ? new class_481(width, height) : new class_490(width, height);
        List<class_1293> effects = new ArrayList<>();
        for (int i = 5; i < args.length; i++) {
            String[] effect = args[i].split(":");
            effects.add(new class_1293(new class_6880(effect[0]), Integer.parseInt(effect[1]), effect.length > 2));
        }
        class_310 client = new class_310();
        client.field_1724 = new class_746(effects);
        client.field_1687 = new class_638();
        class_332 graphics = new class_332();
        new class_485(screen, client).method_75368(graphics, Integer.parseInt(args[3]), Integer.parseInt(args[4]));
        return graphics.draws;
    }

}
