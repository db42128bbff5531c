// Stand-in for Minecraft's ActionResult (a plain stand-in of the game, not the game).
package net.minecraft;

public enum class_1269 {
    field_5811("pass"), field_5812("success"), field_5814("fail");

    private final String label;

    class_1269(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
