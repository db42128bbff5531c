// Stand-in for Minecraft's ItemStack (a plain stand-in of the game, not the game).
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int maxDamage;
    private int damage;

    public class_1799(class_1792 item, int maxDamage) {
        this.item = item;
        this.maxDamage = maxDamage;
    }

    public class_1792 method_7909() {
        return item;
    }

    public boolean method_7960() {
        return item == null;
    }

    public int method_7919() {
        return damage;
    }

    /**
     * Stores any value as given, while the game clamps damage to 0..max damage.
     */
    public void method_7974(int damage) {
        this.damage = damage;
    }

    public int method_7936() {
        return maxDamage;
    }
}
