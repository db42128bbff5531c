// Stand-in for Minecraft's ClickableWidget (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_339 {
    private class_2561 message;

    protected class_339(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** A click on the widget. */
    public void method_25348(double mouseX, double mouseY) {
    }
}
