/*
 * Mod entrypoint that registers one DummyHeroProjectileItem under
 * moenchantments:dummy_hero_projectile in class_2378.field_11142.
 */
package com.jalsaria.moenchantments;

import com.jalsaria.moenchantments.items.DummyHeroProjectileItem;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class MoEnchantmentsMod implements ModInitializer {
    @Override
    public void onInitialize() {
        class_2378.method_10230(class_2378.field_11142, new class_2960("moenchantments", "dummy_hero_projectile"), new DummyHeroProjectileItem());
    }
}
