// Stand-in for Minecraft's IntProperty (a plain stand-in of the game, not the game).
package net.minecraft;

import java.util.List;
import java.util.stream.IntStream;

public class class_2758 extends class_2769<Integer> {
    private final List<Integer> values;

    public class_2758(String name, int min, int max) {
        super(name);
        values = IntStream.rangeClosed(min, max).boxed().toList();
    }

    @Override
    public List<Integer> method_11898() {
        return values;
    }
}
