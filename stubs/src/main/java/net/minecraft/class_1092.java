// Stand-in for the game's BakedModelManager (Minecraft is not served).
package net.minecraft;

public class class_1092 {
}
