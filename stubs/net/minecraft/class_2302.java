// Stand-in for Minecraft's CropBlock (a plain stand-in of the game, not the game).
package net.minecraft;

import java.util.List;

public class class_2302 extends class_2248 {
    private final class_2758 age;

    public class_2302() {
        this(new class_2758("age", 0, 7));
    }

    protected class_2302(class_2758 age) {
        super(age);
        this.age = age;
    }

    public int method_9827() {
        List<Integer> ages = age.method_11898();
        return ages.get(ages.size() - 1);
    }
}
