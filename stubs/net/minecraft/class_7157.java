// Stand-in for Minecraft's CommandRegistryAccess (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_7157 {
}
