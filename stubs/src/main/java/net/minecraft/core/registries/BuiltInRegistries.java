// Stand-in for Minecraft's BuiltInRegistries (stubs/): the registries of blocks, items, entity
// types and effects, each filled with a few vanilla entries by the class that declares them.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries {
    /** BLOCK */
    public static final Registry<Block> f_256975_ = Blocks.REGISTRY;
    /** ITEM */
    public static final Registry<Item> f_257033_ = Items.REGISTRY;
    /** ENTITY_TYPE */
    public static final Registry<EntityType<?>> f_256780_ = EntityType.REGISTRY;
    /** MOB_EFFECT */
    public static final Registry<MobEffect> f_256974_ = MobEffects.REGISTRY;
}
