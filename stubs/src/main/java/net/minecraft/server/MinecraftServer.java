// Stand-in for the game's MinecraftServer (Minecraft is not served): main starts nothing here.
package net.minecraft.server;

public class MinecraftServer {
    public static void main(String[] args) {
    }
}
