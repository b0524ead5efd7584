// Stand-in for Minecraft's EntityType (stubs/): a kind of entity, registered by id, that makes new ones.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final Registry<EntityType<?>> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("entity_type")), "minecraft:pig");

    public static final EntityType<LivingEntity> PIG = REGISTRY.register("pig", new EntityType<>(LivingEntity::new));
    /**
     * Only five entity types; pig, zombie and skeleton each make a plain LivingEntity.
     */
    public static final EntityType<LivingEntity> ZOMBIE = REGISTRY.register("zombie", new EntityType<>(LivingEntity::new));
    public static final EntityType<LivingEntity> SKELETON = REGISTRY.register("skeleton", new EntityType<>(LivingEntity::new));
    public static final EntityType<Entity> PLAYER = REGISTRY.register("player", new EntityType<>(null));
    public static final EntityType<Entity> ITEM = REGISTRY.register("item", new EntityType<>(null));

    private final BiFunction<EntityType<T>, Level, T> factory;

    private EntityType(BiFunction<EntityType<T>, Level, T> factory) {
        this.factory = factory;
    }

    /** byString */
    public static Optional<EntityType<?>> m_20632_(String id) {
        ResourceLocation location = ResourceLocation.m_135820_(id);
        return location != null && REGISTRY.m_6566_().contains(location) ? Optional.of(REGISTRY.m_7745_(location)) : Optional.empty();
    }

    /** getDescriptionId */
    public String m_20675_() {
        ResourceLocation id = REGISTRY.m_7981_(this);
        return "entity." + id.m_135827_() + "." + id.m_135815_();
    }

    /** create: a new entity of this type in the level, not yet added to it */
    public T create(Level level) {
        // Throws for player and item, whose factory is null; the game gives null and an
        // ItemEntity.
        return factory.apply(this, level);
    }
}
