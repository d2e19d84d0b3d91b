/*
 * Builds MethodHandles.Lookup objects at class load: TRUSTED is read from Lookup's private static
 * IMPL_LOOKUP field through Unsafe and then unreflects Lookup's private three-argument
 * constructor. godCreator calls that constructor for any class, and GOD is the lookup it makes for
 * Lookup itself.
 */
package jalsaria.libs.biow0rks.reflection;

import jalsaria.libs.biow0rks.NoEx;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.Function;

public final class GodMode {
    public static final MethodHandles.Lookup GOD;

    public static final MethodHandles.Lookup TRUSTED;

    public static final Function<Class<?>,MethodHandles.Lookup> godCreator;

    static {
        Field IMPL_LOOKUP = NoEx.run(()->MethodHandles.Lookup.class.getDeclaredField("IMPL_LOOKUP"));
        // The value is read through the static base object and the offset, so setAccessible is
        // never called on the field.
        long offset = TheUnsafe.UNSAFE.staticFieldOffset(IMPL_LOOKUP);
        Object BASE = TheUnsafe.UNSAFE.staticFieldBase(IMPL_LOOKUP);
        TRUSTED = (MethodHandles.Lookup) TheUnsafe.UNSAFE.getObject(BASE, offset);
        Constructor<?> newLookup = NoEx.run(()->MethodHandles.Lookup.class.getDeclaredConstructor(Class.class,Class.class,int.class));
		MethodHandle lookupCtor = NoEx.run(()->TRUSTED.unreflectConstructor(newLookup));     
		godCreator = clazz -> NoEx.run(()->(MethodHandles.Lookup)lookupCtor.invokeWithArguments(clazz,null,-1));
		GOD = godCreator.apply(MethodHandles.Lookup.class);
    }
}
