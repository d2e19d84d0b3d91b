// Stand-in for the game's ParticleType (Minecraft is not served).
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final class_2394.class_2395<T> factory;

    public class_2396(class_2394.class_2395<T> factory) {
        this.factory = factory;
    }

    public class_2394.class_2395<T> method_10298() {
        return factory;
    }
}
