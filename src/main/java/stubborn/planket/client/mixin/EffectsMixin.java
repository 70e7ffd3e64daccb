/*
 * Replaces the target's effect drawing with a layout that puts the player's active effects to the
 * right of the screen and below its inventory area. The injected head hook reads the screen's
 * position and size plus the ScreenInterface bounds, then picks one of three layouts: full-width
 * entries wrapped into rows, fixed 32-pixel entries wrapped into rows, or one row of overlapping
 * entries. Each layout draws through stubborn$renderSingleEffect, which calls the shadowed target
 * methods. The original rendering is cancelled only when the custom layout was drawn.
 */
package stubborn.planket.client.mixin;

import com.google.common.collect.Ordering;

import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_1292;
import net.minecraft.class_1293;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_465;
import net.minecraft.class_481;
import net.minecraft.class_485;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import stubborn.planket.client.util.ScreenInterface;

@Environment(EnvType.CLIENT)
@Mixin(class_485.class)
public class EffectsMixin {

    /**
     * The screen whose left edge, width, full size and font drive the layout.
     */
    @Final
    @Shadow
    private class_465<?> field_54477;

    /**
     * Supplies the player (field_1724) and the level (field_1687) whose tick rate formats
     * durations.
     */
    @Final
    @Shadow
    private class_310 field_54478;

    /**
     * Bound to the target's method by Mixin, so this body never runs; the returned width is what
     * the wrapped layout advances x by.
     */
    @Shadow
    private int method_18642(
            class_332 guiGraphics,
            class_327 font,
            class_2561 name,
            class_2561 duration,
            int x,
            int y,
            boolean isAmbient,
            int width
    ) {
        return 0;
    }

    /**
     * Bound to the target's method; gets the mouse position together with the width already drawn
     * and a vertical spacing.
     */
    @Shadow
    private void method_75369(
            class_332 guiGraphics,
            class_2561 name,
            class_2561 duration,
            class_327 font,
            int x,
            int y,
            int width,
            int verticalSpacing,
            int mouseX,
            int mouseY
    ) {
    }

    /**
     * Bound to the target's method; its result is the name text that is measured and drawn.
     */
    @Shadow
    private class_2561 method_38933(class_1293 mobEffectInstance) {
        return null;
    }

    /**
     * Every early return leaves ci uncancelled, so the target's own rendering still runs in those
     * cases.
     */
    @Inject(
            method = "method_75368",
            at = @At("HEAD"),
            cancellable = true
    )
    private void stubborn$render(
            class_332 guiGraphics,
            int mouseX,
            int mouseY,
            CallbackInfo ci
    ) {
        if (this.field_54478.field_1724 == null) {
            return;
        }

        var effects = this.field_54478.field_1724.method_6026();

        if (effects.isEmpty()) {
            return;
        }

        // Only class_481 screens that also implement ScreenInterface get the custom layout.
        if (
                this.field_54477 instanceof class_481
                        && this.field_54477 instanceof ScreenInterface planketScreen
        ) {
            // Starts 2 pixels past the screen's right edge, e.g. left 100 and width 176 gives x
            // 278.
            int startX = this.field_54477.field_2776 + this.field_54477.field_2792 + 2;
            // Starts 3 pixels below the inventory bottom, e.g. top 50 and height 90 gives y 143.
            int startY = planketScreen.planket$getInventoryTopPos()
                    + planketScreen.planket$getInventoryHeight()
                    + 3;

            int availableWidth = this.field_54477.field_22789 - startX;
            // Keeps a 5-pixel margin at the bottom, e.g. height 300 and startY 143 leaves 152.
            int availableHeight = this.field_54477.field_22790 - startY - 5;

            // Under 32 pixels in either direction not even one icon-sized entry fits, so the
            // original rendering is kept.
            if (availableWidth < 32 || availableHeight < 32) {
                return;
            }

            stubborn$renderHorizontalEffects(
                    guiGraphics,
                    effects,
                    startX,
                    startY,
                    mouseX,
                    mouseY,
                    availableWidth,
                    availableHeight
            );

            ci.cancel();
        }
    }

    /**
     * Measures every entry, estimates row counts for the full and fixed-width layouts, and draws
     * the first layout whose height fits.
     */
    @Unique
    private void stubborn$renderHorizontalEffects(
            class_332 guiGraphics,
            Collection<class_1293> effects,
            int startX,
            int startY,
            int mouseX,
            int mouseY,
            int availableWidth,
            int availableHeight
    ) {
        // Guava's sortedCopy returns a new list, so the player's collection is left unchanged, and
        // the widths below share its indices.
        List<class_1293> sortedEffects = Ordering.natural().sortedCopy(effects);
        class_327 font = this.field_54477.method_64506();

        int spacing = 2;
        int effectHeight = 32;
        int rowSpacing = effectHeight + spacing;

        // Widths are measured once and reused for both the row estimate and the drawing.
        int[] fullWidths = new int[sortedEffects.size()];

        for (int i = 0; i < sortedEffects.size(); i++) {
            fullWidths[i] = stubborn$getFullEffectWidth(sortedEffects.get(i), font);
        }

        int fullRows = stubborn$calculateRows(fullWidths, availableWidth, spacing);
        int compactRows = stubborn$calculateFixedRows(sortedEffects.size(), effectHeight, availableWidth, spacing);

        // Rows plus gaps between them, e.g. 3 rows gives 3*32 + 2*2 = 100.
        int fullHeight = fullRows * effectHeight + Math.max(0, fullRows - 1) * spacing;
        int compactHeight = compactRows * effectHeight + Math.max(0, compactRows - 1) * spacing;

        // Prefer full entries, then icon-only entries, then a single overlapping row
        if (fullHeight <= availableHeight) {
            stubborn$renderWrappedEffects(
                    guiGraphics,
                    sortedEffects,
                    fullWidths,
                    startX,
                    startY,
                    mouseX,
                    mouseY,
                    availableWidth,
                    spacing,
                    rowSpacing
            );
        } else if (compactHeight <= availableHeight) {
            stubborn$renderCompactEffects(
                    guiGraphics,
                    sortedEffects,
                    startX,
                    startY,
                    mouseX,
                    mouseY,
                    availableWidth,
                    spacing,
                    rowSpacing
            );
        } else {
            // Used when even fixed-width rows are too tall; all entries share one row.
            stubborn$renderCompressedEffects(
                    guiGraphics,
                    sortedEffects,
                    startX,
                    startY,
                    mouseX,
                    mouseY,
                    availableWidth
            );
        }
    }

    /**
     * Returns 32 plus the wider of name and duration plus 7, capped at 120, e.g. text 60 gives 99
     * and text 100 gives 120.
     */
    @Unique
    private int stubborn$getFullEffectWidth(class_1293 effect, class_327 font) {
        class_2561 name = this.method_38933(effect);
        // The duration is formatted with factor 1.0 and the level's tick rate, just as in
        // stubborn$renderSingleEffect.
        class_2561 duration = class_1292.method_5577(
                effect,
                1.0f,
                this.field_54478.field_1687.method_54719().method_54748()
        );

        int baseWidth = 32;
        int textWidth = Math.max(
                font.method_27525(name),
                font.method_27525(duration)
        );

        return Math.min(120, baseWidth + textWidth + 7);
    }

    /**
     * Greedy packing in list order, with the first entry of a row placed even if wider than the
     * space, e.g. widths 99, 99, 99 in 210 make 99, then 200, then a new row for 2 rows.
     */
    @Unique
    private int stubborn$calculateRows(int[] widths, int availableWidth, int spacing) {
        // No entries means zero rows and so zero height.
        if (widths.length == 0) {
            return 0;
        }

        int rows = 1;
        int currentWidth = 0;

        for (int width : widths) {
            if (currentWidth == 0) {
                currentWidth = width;
            } else if (currentWidth + spacing + width > availableWidth) {
                rows++;
                currentWidth = width;
            } else {
                currentWidth += spacing + width;
            }
        }

        return rows;
    }

    /**
     * Same packing with one width for every entry, e.g. 5 entries of 32 in 110 fill 32, 66, 100,
     * then wrap, giving 2 rows.
     */
    @Unique
    private int stubborn$calculateFixedRows(int count, int width, int availableWidth, int spacing) {
        if (count == 0) {
            return 0;
        }

        int rows = 1;
        int currentWidth = 0;

        for (int i = 0; i < count; i++) {
            if (currentWidth == 0) {
                currentWidth = width;
            } else if (currentWidth + spacing + width > availableWidth) {
                rows++;
                currentWidth = width;
            } else {
                currentWidth += spacing + width;
            }
        }

        return rows;
    }

    @Unique
    private void stubborn$renderWrappedEffects(
            class_332 guiGraphics,
            List<class_1293> effects,
            int[] widths,
            int startX,
            int startY,
            int mouseX,
            int mouseY,
            int availableWidth,
            int spacing,
            int rowSpacing
    ) {
        class_327 font = this.field_54477.method_64506();

        int x = startX;
        int y = startY;

        for (int i = 0; i < effects.size(); i++) {
            class_1293 effect = effects.get(i);
            int width = widths[i];

            // Wraps only when the row already holds an entry, matching stubborn$calculateRows,
            // because x already includes the spacing.
            if (x != startX && x + width > startX + availableWidth) {
                x = startX;
                y += rowSpacing;
            }

            int actualWidth = stubborn$renderSingleEffect(
                    guiGraphics,
                    effect,
                    font,
                    x,
                    y,
                    width,
                    rowSpacing,
                    mouseX,
                    mouseY
            );

            // Advances by the width actually drawn, not the measured width.
            x += actualWidth + spacing;
        }
    }

    @Unique
    private void stubborn$renderCompactEffects(
            class_332 guiGraphics,
            List<class_1293> effects,
            int startX,
            int startY,
            int mouseX,
            int mouseY,
            int availableWidth,
            int spacing,
            int rowSpacing
    ) {
        class_327 font = this.field_54477.method_64506();

        int x = startX;
        int y = startY;

        for (class_1293 effect : effects) {
            // Same wrap rule as above, with 32 as the width of every entry.
            if (x != startX && x + 32 > startX + availableWidth) {
                x = startX;
                y += rowSpacing;
            }

            stubborn$renderSingleEffect(
                    guiGraphics,
                    effect,
                    font,
                    x,
                    y,
                    32,
                    rowSpacing,
                    mouseX,
                    mouseY
            );

            x += 32 + spacing;
        }
    }

    @Unique
    private void stubborn$renderCompressedEffects(
            class_332 guiGraphics,
            List<class_1293> effects,
            int startX,
            int startY,
            int mouseX,
            int mouseY,
            int availableWidth
    ) {
        class_327 font = this.field_54477.method_64506();

        // Spreads entries so the last one still fits, e.g. width 100 and 5 entries gives
        // (100-32)/4 = 17 per step, clamped to 1..33.
        int count = effects.size();
        // With a single entry the step is never used, so 33 is only a default.
        int actualSpacing = 33;
        int effectWidth = 32;

        if (count > 1) {
            int availableSpace = availableWidth - effectWidth;
            actualSpacing = class_3532.method_15340(
                    availableSpace / (count - 1),
                    1,
                    33
            );
        }

        int x = startX;

        for (class_1293 effect : effects) {
            // Every entry uses startY and a vertical spacing of 33, because this layout never
            // wraps.
            stubborn$renderSingleEffect(
                    guiGraphics,
                    effect,
                    font,
                    x,
                    startY,
                    effectWidth,
                    33,
                    mouseX,
                    mouseY
            );

            x += actualSpacing;
        }
    }

    /**
     * Draws the entry with the shadowed method, then the shadowed hover method with the drawn
     * width, then an 18x18 sprite inset by 7 on both axes; returns the drawn width.
     */
    @Unique
    private int stubborn$renderSingleEffect(
            class_332 guiGraphics,
            class_1293 effect,
            class_327 font,
            int x,
            int y,
            int maxWidth,
            int verticalSpacing,
            int mouseX,
            int mouseY
    ) {
        class_2561 name = this.method_38933(effect);
        class_2561 duration = class_1292.method_5577(
                effect,
                1.0f,
                this.field_54478.field_1687.method_54719().method_54748()
        );

        int actualWidth = this.method_18642(
                guiGraphics,
                font,
                name,
                duration,
                x,
                y,
                effect.method_5591(),
                maxWidth
        );

        this.method_75369(
                guiGraphics,
                name,
                duration,
                font,
                x,
                y,
                actualWidth,
                verticalSpacing,
                mouseX,
                mouseY
        );

        // Drawn last so the sprite sits on top of the entry drawn above.
        guiGraphics.method_52706(
                class_10799.field_56883,
                class_329.method_71644(effect.method_5579()),
                x + 7,
                y + 7,
                18,
                18
        );

        return actualWidth;
    }

}
