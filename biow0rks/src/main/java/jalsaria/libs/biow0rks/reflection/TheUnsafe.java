package jalsaria.libs.biow0rks.reflection;

import java.lang.reflect.Field;
import java.util.stream.Stream;

import sun.misc.Unsafe;

public final class TheUnsafe {
    public static final Unsafe UNSAFE;

    static {
        // get throws if Unsafe declares no field of its own type, and the static field is read
        // with a null receiver.
        Field unsafeField = Stream.of(Unsafe.class.getDeclaredFields()).filter(f -> f.getType() == Unsafe.class).peek(f -> f.setAccessible(true)).findAny().get();
        try {
            UNSAFE = (Unsafe) unsafeField.get(null); 
        } catch (Throwable t) {
            throw new RuntimeException(t);
        } 
    }
}
