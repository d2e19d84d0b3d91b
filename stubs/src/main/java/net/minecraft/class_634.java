// Stand-in for the game's ClientPlayNetworkHandler (Minecraft is not served): a type only.
package net.minecraft;

public class class_634 {
}
