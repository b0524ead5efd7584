// Stand-in for Minecraft's MobEffects (stubs/): a few vanilla effects, registered in the effect registry.
package net.minecraft.world.effect;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    /**
     * A registry of its own holding only five of the game's many effects.
     */
    public static final Registry<MobEffect> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("mob_effect")), null);

    public static final MobEffect MOVEMENT_SPEED = REGISTRY.register("speed", new MobEffect());
    public static final MobEffect DAMAGE_BOOST = REGISTRY.register("strength", new MobEffect());
    public static final MobEffect REGENERATION = REGISTRY.register("regeneration", new MobEffect());
    public static final MobEffect NIGHT_VISION = REGISTRY.register("night_vision", new MobEffect());
    public static final MobEffect HEAL = REGISTRY.register("instant_health", new MobEffect());
}
