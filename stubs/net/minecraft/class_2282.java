// Stand-in for Minecraft's CocoaBlock (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_2282 extends class_2248 {
    public static final class_2758 field_10779 = new class_2758("age", 0, 2);
    /** Stands in for the horizontal facing, as a number from 0 to 3. */
    public static final class_2758 field_11177 = new class_2758("facing", 0, 3);

    public class_2282() {
        super(field_11177, field_10779);
    }
}
