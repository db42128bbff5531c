// Stand-in for Minecraft's Entity (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_1297 {
}
