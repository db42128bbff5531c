// Stand-in for Minecraft's FarmlandBlock (a plain stand-in of the game, not the game): only the
// target of the farmland mixin.
package net.minecraft;

public class class_2344 extends class_2248 {
    public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, double fallDistance) {
    }
}
