// Stand-in for the game's RenderLayer (Minecraft is not served): a named layer.
package net.minecraft;

public class class_1921 {
    public final String name;

    public class_1921(String name) {
        this.name = name;
    }
}
