// Stand-in for the game's Random (Minecraft is not served).
package net.minecraft;

public interface class_5819 {
    long method_43055();
    double method_43058();
    double method_43059();
    int method_43054();
}
