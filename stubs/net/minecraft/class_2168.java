// Stand-in for Minecraft's ServerCommandSource (a plain stand-in of the game, not the game).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
    /** Feedback and errors sent to this source, in order. */
    public final List<String> messages = new ArrayList<>();
    private final int permissionLevel;

    public class_2168(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        messages.add(feedback.get().method_10851());
    }

    public void method_9213(class_2561 message) {
        messages.add(message.method_10851());
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }
}
