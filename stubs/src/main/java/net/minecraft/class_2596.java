// Stand-in for the game's Packet type (Minecraft is not served).
package net.minecraft;

public interface class_2596<T> {
}
