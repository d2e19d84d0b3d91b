/*
 * Static checks of one object against several classes or several values, answering whether all or
 * any of them match; the class tests use Class.cast and treat its ClassCastException as a
 * mismatch.
 */
package com.jalsaria.biow0rks;

import java.util.Arrays;
import java.util.Iterator;

public final class Conditional {
    public static final boolean instanceOfAll(Object target, Class<?>... classes) {

        // An empty class list gives true, and a null target passes every class because Class.cast
        // accepts null.
        for (Iterator<Class<?>> iter = Arrays.asList(classes).iterator(); iter.hasNext();) {
            try {
                iter.next().cast(target);
            } catch (ClassCastException e) {
                return false;
            }
        }
        return true;
    }

    public static final boolean instanceOfAny(Object target, Class<?>... classes) {
        // An empty class list gives false, while a null target matches the first class given.
        for (Iterator<Class<?>> iter = Arrays.asList(classes).iterator(); iter.hasNext();) {
            try {
                iter.next().cast(target);
                return true;
            } catch (ClassCastException e) {
                // not an instance of this class, try the next one
            }
        }
        return false;
    }

    public static final boolean equalsAny(Object target, Object... objs) {
        boolean condition = false;
        for (Iterator<Object> iter = Arrays.asList(objs).iterator(); iter.hasNext();) {
            // Keeps calling equals after a match is found; a null target throws
            // NullPointerException unless objs is empty, which gives false.
            condition |= target.equals(iter.next());
        }
        return condition;
    }

    public static final boolean equalsAll(Object target, Object... objs) {
        boolean condition = true;
        for (Iterator<Object> iter = Arrays.asList(objs).iterator(); iter.hasNext();) {
            condition &= target.equals(iter.next());
        }
        return condition;
    }
}
