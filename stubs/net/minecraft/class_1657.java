// Stand-in for Minecraft's PlayerEntity (a plain stand-in of the game, not the game).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1297 {
    public boolean creative;
    public boolean sneaking;
    public class_1799 mainHand = class_1799.field_8037;
    /** Chat messages sent to this player, in order. */
    public final List<String> messages = new ArrayList<>();
    private final class_1661 inventory = new class_1661(this);

    public boolean method_68878() {
        return creative;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message.method_10851());
    }
}
