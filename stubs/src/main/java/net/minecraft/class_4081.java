// Stand-in for the game's StatusEffectCategory (Minecraft is not served).
package net.minecraft;

public enum class_4081 {
    field_18273
}
