// Stand-in for Minecraft's Blocks (stubs/): a few vanilla blocks, registered in the block registry.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Registry<Block> REGISTRY = new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation("block")), "minecraft:air");

    /**
     * Only ten of the game's blocks, each in just the tags passed below; stone, dirt and grass
     * carry none of their game tags.
     */
    public static final Block AIR = REGISTRY.register("air", new Block(false));
    public static final Block STONE = REGISTRY.register("stone", new Block(true));
    public static final Block DIRT = REGISTRY.register("dirt", new Block(true));
    public static final Block GRASS_BLOCK = REGISTRY.register("grass_block", new Block(true));
    public static final Block OBSIDIAN = REGISTRY.register("obsidian", new Block(true));
    public static final Block LADDER = REGISTRY.register("ladder", new Block(false, BlockTags.CLIMBABLE));
    public static final Block NETHER_PORTAL = REGISTRY.register("nether_portal", new Block(false, BlockTags.f_13075_));
    public static final Block END_PORTAL = REGISTRY.register("end_portal", new Block(false, BlockTags.f_13075_));
    public static final Block END_GATEWAY = REGISTRY.register("end_gateway", new Block(false, BlockTags.f_13075_));
    /** END_PORTAL_FRAME */
    public static final Block f_50258_ = REGISTRY.register("end_portal_frame", new EndPortalFrameBlock());
}
