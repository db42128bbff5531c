// Stand-in for Minecraft's BeetrootsBlock (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_2242 extends class_2302 {
    public class_2242() {
        super(new class_2758("age", 0, 3));
    }
}
