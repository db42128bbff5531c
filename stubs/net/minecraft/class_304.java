// Stand-in for Minecraft's KeyBinding (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_304 {
    public final int code;
    /** Presses not yet handled; the host raises it when the key goes down. */
    public int field_1661;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.code = code;
    }

    public boolean method_1436() {
        if (field_1661 == 0) {
            return false;
        }
        field_1661--;
        return true;
    }

    public static class class_11900 {
        public static final class_11900 field_62556 = new class_11900();
    }
}
