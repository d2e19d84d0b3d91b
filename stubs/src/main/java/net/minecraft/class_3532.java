// Stand-in for the game's MathHelper (Minecraft is not served).
package net.minecraft;

public class class_3532 {
    public static int method_15375(float value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }
}
