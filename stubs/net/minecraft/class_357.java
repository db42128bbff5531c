// Stand-in for Minecraft's SliderWidget (a plain stand-in of the game, not the game).
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 text, double value) {
        super(text);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** Moves the slider, as a drag does: clamps to 0..1, then updates the label and applies. */
    public void method_25347(double value) {
        double old = field_22753;
        field_22753 = Math.max(0, Math.min(1, value));
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }
}
