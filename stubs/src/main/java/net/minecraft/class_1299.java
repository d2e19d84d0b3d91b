// Stand-in for the game's EntityType (Minecraft is not served): creates its entity for a world.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    public class_1299(BiFunction<class_1299<T>, class_1937, T> factory) {
        this.factory = factory;
    }

    public T method_5883(class_1937 world) {
        return factory.apply(this, world);
    }
}
