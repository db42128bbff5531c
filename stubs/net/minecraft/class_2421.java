// Stand-in for Minecraft's NetherWartBlock (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_2421 extends class_2248 {
    public static final class_2758 field_11306 = new class_2758("age", 0, 3);

    public class_2421() {
        super(field_11306);
    }
}
