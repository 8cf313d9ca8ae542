// Stand-in for Minecraft's data of a connected client: a placeholder, since the stand-in server has no clients.
package net.minecraft;

public class class_8792 {
}
