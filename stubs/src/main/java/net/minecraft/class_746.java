// Stand-in for the game's ClientPlayerEntity (Minecraft is not served).
package net.minecraft;

public class class_746 extends class_1297 {
    public class_746(class_638 world) {
        super(null, world);
    }
}
