// Stand-in for the game's EntityRenderDispatcher (Minecraft is not served).
package net.minecraft;

public class class_898 {
}
