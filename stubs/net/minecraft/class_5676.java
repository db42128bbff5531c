// Stand-in for Minecraft's CyclingButtonWidget (a plain stand-in of the game, not the game): only
// the on/off kind.
package net.minecraft;

public class class_5676<T> extends class_339 {
    private final class_2561 option;
    private final class_5679<T> callback;
    private final T first;
    private final T second;
    private T value;

    private class_5676(class_2561 option, T value, T other, class_5679<T> callback) {
        super(option);
        this.option = option;
        this.first = value;
        this.second = other;
        this.callback = callback;
        this.value = value;
        showValue();
    }

    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<>(initial, !initial);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        value = value == first ? second : first;
        showValue();
        callback.onValueChange(this, value);
    }

    private void showValue() {
        method_25355(class_2561.method_43470(option.method_10851() + ": "
                + (Boolean.TRUE.equals(value) ? "ON" : "OFF")));
    }

    public static class class_5677<T> {
        private final T initial;
        private final T other;

        class_5677(T initial, T other) {
            this.initial = initial;
            this.other = other;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 option, class_5679<T> callback) {
            // The x, y, width and height arguments are ignored in this stub, unlike Minecraft,
            // where the built widget is placed and sized by them.
            return new class_5676<>(option, initial, other, callback);
        }
    }

    public interface class_5679<T> {
        void onValueChange(class_5676<T> button, T value);
    }
}
