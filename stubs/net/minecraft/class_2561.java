// Stand-in for Minecraft's Text (a plain stand-in of the game, not the game).
package net.minecraft;

public record class_2561(String method_10851) {
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }
}
