// Stand-in for Minecraft's InputUtil (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668 // keyboard key
    }
}
