// Stand-in for Minecraft's MinecraftClient (a plain stand-in of the game, not the game).
package net.minecraft;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The run directory: the working directory. */
    public final File field_1697 = new File(".");
    public class_1657 field_1724;
    public class_437 field_1755;
    /** The multiplayer server this client is connected to, or null. */
    public Object serverEntry;
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public Object method_1558() {
        return serverEntry;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.field_22787 = this;
            screen.field_22789 = 427;
            screen.field_22790 = 240;
            screen.method_25426();
        }
    }

    /** Queues the task for the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One client tick: the tasks queued before it, then the end-of-tick listeners. */
    public void method_1574() {
        for (int n = tasks.size(); n > 0; n--) {
            tasks.poll().run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
