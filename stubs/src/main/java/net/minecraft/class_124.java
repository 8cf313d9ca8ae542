// Stand-in for Minecraft's text formatting: the colours that the mod gives its messages.
package net.minecraft;

public enum class_124 {
    field_1062,
    field_1075
}
