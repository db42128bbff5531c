// Stand-in for Minecraft's Block (a plain stand-in of the game, not the game).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 {
    private final class_2689 stateManager;
    private final class_2680 defaultState;

    public class_2248(class_2769<?>... properties) {
        stateManager = new class_2689(List.of(properties));
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            values.put(property, property.method_11898().get(0));
        }
        defaultState = new class_2680(this, values);
    }

    public class_2689 method_9595() {
        return stateManager;
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    /** Drops the loot of the state: the stand-in records the state in the world's drops. */
    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, Object blockEntity,
                                   class_1297 entity, class_1799 tool) {
        world.drops.add(state);
    }
}
