// Stand-in for the game's CheckedRandom (Minecraft is not served): a seeded java.util.Random.
package net.minecraft;

import java.util.Random;

public class class_6575 implements class_5819 {
    private final Random random;

    public class_6575(long seed) {
        this.random = new Random(seed);
    }

    public long method_43055() { return random.nextLong(); }
    public double method_43058() { return random.nextDouble(); }
    public double method_43059() { return random.nextGaussian(); }
    public int method_43054() { return random.nextInt(); }
}
