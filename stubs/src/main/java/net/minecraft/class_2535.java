// Stand-in for Minecraft's network connection of a player: a placeholder, since the stand-in server has no network.
package net.minecraft;

public class class_2535 {
}
