// Stand-in for Minecraft's Item (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_1792 {
}
