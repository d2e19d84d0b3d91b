/*
 * Unit tests of CtorRef's constructor lookups: by parameter types, by a predicate over the
 * declared constructors, and unrestricted. They also check how each kind of failure surfaces.
 */
package jalsaria.libs.biow0rks.reflection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CtorRefTest {
    /**
     * One private constructor is there to be reached through the boolean argument, and one always
     * throws, to see how a constructor's own exception comes back.
     */
    static class Secret {
        final String value;

        private Secret(String value) {
            this.value = value;
        }

        Secret(int n) {
            throw new IllegalArgumentException("no numbers");
        }
    }

    @Test
    void findsConstructorsByTypesPredicateAndUnrestricted() {
        CtorRef<StringBuilder, ?> byTypes = CtorRef.getCtor(StringBuilder.class, false, String.class);
        assertEquals("ab", byTypes.newInstance("ab").toString());

        // With true as the second argument, the private String constructor can be called. The
        // predicate picks it out of Secret's two constructors.
        CtorRef<Secret, ?> byPredicate = CtorRef.getCtor(Secret.class, true,
                c -> c.getParameterTypes()[0] == String.class);
        assertEquals("p", byPredicate.newInstance("p").value);

        // Runtime's constructor is private in java.base, out of reach of setAccessible.
        CtorRef<Runtime, ?> unrestricted = CtorRef.getCtorUnrestricted(Runtime.class);
        assertInstanceOf(Runtime.class, unrestricted.newInstance());
    }

    @Test
    void failuresComeWrappedInRuntimeException() {
        RuntimeException missing = assertThrows(RuntimeException.class,
                () -> CtorRef.getCtor(String.class, false, Thread.class));
        assertInstanceOf(NoSuchMethodException.class, missing.getCause());

        // With false, the lookup still finds the private constructor. Only newInstance fails, with
        // IllegalAccessException as the cause.
        CtorRef<Secret, ?> closed = CtorRef.getCtor(Secret.class, false, String.class);
        assertInstanceOf(IllegalAccessException.class,
                assertThrows(RuntimeException.class, () -> closed.newInstance("x")).getCause());

        CtorRef<Secret, ?> throwing = CtorRef.getCtorUnrestricted(Secret.class, int.class);
        // The constructor's own exception is the direct cause, not wrapped in
        // InvocationTargetException.
        assertInstanceOf(IllegalArgumentException.class,
                assertThrows(RuntimeException.class, () -> throwing.newInstance(1)).getCause());
    }
}
