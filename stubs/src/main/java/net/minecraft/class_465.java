// Stand-in for the game's class_465 (AbstractContainerScreen): an inventory image centred on the screen.
package net.minecraft;

public class class_465<T> {

    public int field_2776;

    public int field_2800;

    public int field_2792;

    public int field_2779;

    public int field_22789;

    public int field_22790;

    private final class_327 font = new class_327();

    protected class_465(int imageWidth, int imageHeight, int width, int height) {
        this.field_2792 = imageWidth;
        this.field_2779 = imageHeight;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_2776 = (width - imageWidth) / 2;
        this.field_2800 = (height - imageHeight) / 2;
    }

    public class_327 method_64506() {
        return this.font;
    }

}
