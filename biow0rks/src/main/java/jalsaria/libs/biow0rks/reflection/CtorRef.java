/*
 * Wraps a constructor found by reflection so callers create objects through one newInstance call,
 * with the underlying handle reached via _ctor. ReflectedCtorRef invokes it as a Constructor and
 * MHCtorRef as a MethodHandle, and both wrap any failure in RuntimeException. The static factories
 * resolve the constructor once and return an anonymous ref that captures it.
 */
package jalsaria.libs.biow0rks.reflection;

import jalsaria.libs.biow0rks.NoEx;

import java.lang.invoke.MethodHandle;
import java.lang.reflect.Constructor;
import java.util.function.Predicate;
import java.util.stream.Stream;

public interface CtorRef<R,T> {

    public R newInstance(Object... objs);

    T _ctor() throws Throwable;

    public static interface ReflectedCtorRef<R> extends CtorRef<R,Constructor<?>> {
        @SuppressWarnings("unchecked")
        @Override
        public default R newInstance(Object...objs) {
            try {
                // The cast to R is unchecked, so a wrong type argument fails only where the caller
                // uses the result.
                return (R) _ctor().newInstance(objs);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
    }

    public static interface MHCtorRef<R> extends CtorRef<R,MethodHandle> {
        @SuppressWarnings("unchecked")
        @Override
        public default R newInstance(Object ... objs) {
            try {
                // invokeWithArguments spreads objs over the handle's parameters, so their count
                // and types must fit the constructor.
                return (R) _ctor().invokeWithArguments(objs);
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
    }

    public static <R> CtorRef<R, Constructor<?>> getCtor(Class<?> target, boolean setAccessible, Class<?>... args) {
        // Resolved once here and reused by every newInstance call.
        Constructor<?> ctor = NoEx.run(()->target.getDeclaredConstructor(args));
        if(setAccessible) ctor.setAccessible(true);
        return new ReflectedCtorRef<R>() {
            @Override
            public Constructor<?> _ctor() {
                return ctor;
            }
        };
    }

    public static <R> CtorRef<R, Constructor<?>> getCtor(Class<?> target, boolean setAccessible, Predicate<Constructor<?>> pred) {
        // Only the first match reaches peek because findFirst stops the stream, and get throws
        // NoSuchElementException when nothing matches.
        Constructor<?> ctor = Stream.of(target.getDeclaredConstructors()).filter(pred).peek(c -> {
            if(setAccessible) c.setAccessible(true);
        }).findFirst().get();

        return new ReflectedCtorRef<R>() {
            @Override
            public Constructor<?> _ctor() {
                return ctor;
            }
        };
    }

    static <R> CtorRef<R, MethodHandle> getCtorUnrestricted(Class<?> target, Class<?>... args) {
        Constructor<?> ctor = NoEx.run(()->target.getDeclaredConstructor(args));
        // No setAccessible call is made here, because access is checked against the GodMode.GOD
        // lookup instead.
        MethodHandle handle = NoEx.run(()->GodMode.GOD.unreflectConstructor(ctor));
        return new MHCtorRef<R>() {
            @Override
            public MethodHandle _ctor() {
                return handle;
            }
        };
    }
}
