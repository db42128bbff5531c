// Stand-in for Minecraft's Direction (a plain stand-in of the game, not the game).
package net.minecraft;

public enum class_2350 {
    field_11036 // up
}
