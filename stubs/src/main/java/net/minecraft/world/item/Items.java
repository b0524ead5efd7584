// Stand-in for Minecraft's Items (stubs/): a few vanilla items, registered in the item registry.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Registry<Item> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("item")), "minecraft:air");

    /** AIR */
    public static final Item f_41852_ = REGISTRY.register("air", new Item(Blocks.AIR));
    /**
     * Holds only eight of the game's items.
     */
    public static final Item STONE = REGISTRY.register("stone", new Item(Blocks.STONE));
    public static final Item DIRT = REGISTRY.register("dirt", new Item(Blocks.DIRT));
    public static final Item DIAMOND = REGISTRY.register("diamond", new Item());
    public static final Item EMERALD = REGISTRY.register("emerald", new Item());
    public static final Item COD = REGISTRY.register("cod", new Item());
    /**
     * A plain Item here, not the game's fishing rod item class.
     */
    public static final Item FISHING_ROD = REGISTRY.register("fishing_rod", new Item());
    /** ENDER_EYE */
    public static final Item f_42545_ = REGISTRY.register("ender_eye", new Item());
}
