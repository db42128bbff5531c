// Stand-in for Minecraft's Hand (a plain stand-in of the game, not the game).
package net.minecraft;

public enum class_1268 {
    field_5808, // main hand
    field_5810 // off hand
}
