/*
 * Defines a class_1792 subclass whose no-argument constructor passes settings configured by
 * method_7889(1).
 */
package com.jalsaria.moenchantments.items;

import net.minecraft.class_1792;

public class DummyHeroProjectileItem extends class_1792 {

    public DummyHeroProjectileItem() {
        super(new class_1792.class_1793().method_7889(1));
    }
    
}
