// Stand-in for the game's BlockRenderManager (Minecraft is not served).
package net.minecraft;

public class class_776 {
}
