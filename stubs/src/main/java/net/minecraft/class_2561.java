// Stand-in for Minecraft's chat text: a literal string, a style, and the texts appended to it.
package net.minecraft;

import java.util.function.UnaryOperator;

public class class_2561 {
    private String text;
    private class_2583 style = class_2583.EMPTY;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    public class_2561 method_10852(class_2561 sibling) {
        text += sibling.method_54160();
        return this;
    }

    public String method_54160() {
        return text;
    }
}
