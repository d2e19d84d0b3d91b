/*
 * Unit tests for Conditional's type and equality checks, run directly without the game.
 */
package com.jalsaria.biow0rks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConditionalTest {
    @Test
    void checksTypesAndEquality() {
        assertTrue(Conditional.instanceOfAll(1, Integer.class, Number.class));
        assertFalse(Conditional.instanceOfAll(1, Integer.class, String.class));
        assertTrue(Conditional.instanceOfAny(1, String.class, Number.class));
        assertFalse(Conditional.instanceOfAny(1, String.class, Boolean.class));
        assertTrue(Conditional.equalsAny("a", "b", "a"));
        assertFalse(Conditional.equalsAny("a", "b", "c"));
        assertTrue(Conditional.equalsAll("a", "a", "a"));
        assertFalse(Conditional.equalsAll("a", "a", "b"));
    }

    @Test
    void nullTargetsAndEmptyLists() {
        // A null target passes both type checks, unlike Java's instanceof, which is false for
        // null.
        assertTrue(Conditional.instanceOfAll(null, String.class));
        assertTrue(Conditional.instanceOfAny(null, String.class));
        // With an empty class list, instanceOfAll is vacuously true and instanceOfAny is false.
        assertTrue(Conditional.instanceOfAll(1));
        assertFalse(Conditional.instanceOfAny(1));
        assertFalse(Conditional.equalsAny(null));
        // A single value with nothing to compare against counts as all equal.
        assertTrue(Conditional.equalsAll("a"));
        // Unlike the type checks, a null target with a candidate throws NullPointerException
        // instead of comparing.
        assertThrows(NullPointerException.class, () -> Conditional.equalsAny(null, "a"));
    }
}
