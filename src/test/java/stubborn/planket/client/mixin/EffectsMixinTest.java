package stubborn.planket.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Loader;
import java.util.List;
import org.junit.jupiter.api.Test;

/**
 * Runs the stand-in client through the stand-in loader, so both mixins apply as in the game. A
 * creative screen W x H puts the effects at x = (W - 195) / 2 + 197, y = (H - 136) / 2 + 139.
 */
class EffectsMixinTest {

    private static List<String> draw(String args) throws Exception {
        return Loader.run(args.split(" "));
    }

    private static List<String> boxes(String args) throws Exception {
        return draw(args).stream().filter(line -> line.startsWith("box")).toList();
    }

    @Test
    void loadsTheModAndDrawsSortedFullEntriesInRows() throws Exception {
        assertEquals(List.of(
                "box 399 221 69 ambient", "text haste 431 227", "text 1:00 431 237",
                "sprite mob_effect/haste 406 228 18 18",
                "box 470 221 69", "text speed 502 227", "text 0:30 502 237",
                "sprite mob_effect/speed 477 228 18 18",
                "box 399 255 120", "text water_breathing 431 261", "text 0:05 431 271",
                "tooltip water_breathing 0:05", "sprite mob_effect/water_breathing 406 262 18 18"
        ), draw("creative 600 300 450 260 water_breathing:100 speed:600 haste:1200:ambient"));
    }

    @Test
    void placesAnEntryWiderThanTheWidthLeftAtTheRowStart() throws Exception {
        assertEquals(List.of("box 299 221 120"), boxes("creative 400 300 0 0 water_breathing:100"));
    }

    @Test
    void drawsIconOnlyRowsWhenFullRowsDoNotFit() throws Exception {
        assertEquals(List.of("box 309 221 32", "box 343 221 32", "box 377 221 32", "box 309 255 32"),
                boxes("creative 420 300 0 0 a:1 b:1 c:1 d:1"));
    }

    @Test
    void sharesOneOverlappingRowOverTheWidthLeft() throws Exception {
        assertEquals(List.of("box 299 211 32", "box 316 211 32", "box 333 211 32", "box 350 211 32", "box 367 211 32"),
                boxes("creative 399 280 0 0 a:1 b:1 c:1 d:1 e:1"));
        // 40 px for ten entries: the step is clamped to 1.
        assertEquals("box 240 206 32", boxes("creative 279 270 0 0 a:1 b:1 c:1 d:1 e:1 f:1 g:1 h:1 i:1 j:1").get(1));
    }

    @Test
    void keepsTheGameDrawingElsewhere() throws Exception {
        assertEquals(List.of("box 390 67 120"), boxes("inventory 600 300 0 0 a:1"));
        assertEquals(List.of(), draw("creative 600 300 0 0"));
        // 31 px left across, then 31 px down; 32 px down is enough.
        assertEquals(List.of("box 230 82 120"), boxes("creative 261 300 0 0 a:1"));
        assertEquals(List.of("box 399 39 120"), boxes("creative 600 214 0 0 a:1"));
        assertEquals(List.of("box 399 179 63"), boxes("creative 600 216 0 0 a:1"));
    }

}
