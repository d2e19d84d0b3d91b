// Stand-in for the game's ItemRenderer (Minecraft is not served).
package net.minecraft;

public class class_918 {
}
