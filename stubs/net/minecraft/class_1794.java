// Stand-in for Minecraft's HoeItem (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_1794 extends class_1792 {
}
