// Stand-in for the game's DefaultParticleType (Minecraft is not served): a particle type that is
// its own effect and carries no data.
package net.minecraft;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400() {
        super((type, buf) -> (class_2400) type);
    }

    public class_2400 method_10295() {
        return this;
    }

    public void method_10294(class_2540 buf) {
    }
}
