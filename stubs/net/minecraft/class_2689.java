// Stand-in for Minecraft's StateManager (a plain stand-in of the game, not the game).
package net.minecraft;

import java.util.Collection;

public record class_2689(Collection<class_2769<?>> method_11659) {
}
