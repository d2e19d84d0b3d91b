package com.jalsaria.biow0rks;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.fabricmc.loader.launch.Launcher;

/**
 * The host's part of a test: runs a static method of a test class in the game, started by the
 * stand-in launcher with the mods loaded and their mixins applied.
 */
public final class InGame {
    public static void run(Class<?> test, String method) throws Throwable {
        Launcher.main(new String[] {InGame.class.getName(), test.getName(), method});
    }

    public static void main(String[] args) throws Throwable {
        Method method = Class.forName(args[0]).getDeclaredMethod(args[1]);
        method.setAccessible(true);
        try {
            method.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
