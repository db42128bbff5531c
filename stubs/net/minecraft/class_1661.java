// Stand-in for Minecraft's PlayerInventory (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_1661 {
    private final class_1657 player;

    public class_1661(class_1657 player) {
        this.player = player;
    }

    /** Removes the stack from the inventory; the stand-in player holds only a main-hand stack. */
    public void method_7378(class_1799 stack) {
        if (player.mainHand == stack) {
            player.mainHand = class_1799.field_8037;
        }
    }
}
