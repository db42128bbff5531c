// Stand-in for Minecraft's Property (a plain stand-in of the game, not the game).
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    public String method_11899() {
        return name;
    }

    /** The values the property takes, lowest first. */
    public abstract List<T> method_11898();

    @Override
    public String toString() {
        return name;
    }
}
