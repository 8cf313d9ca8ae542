// Stand-in for Minecraft's text style: the formatting of a text.
package net.minecraft;

public class class_2583 {
    static final class_2583 EMPTY = new class_2583(null);
    private final class_124 formatting;

    private class_2583(class_124 formatting) {
        this.formatting = formatting;
    }

    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(formatting);
    }
}
