// Stand-in for Minecraft's BlockTags (stubs/): the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    /** PORTALS */
    public static final TagKey<Block> f_13075_ = new TagKey<>(new ResourceLocation("portals"));
    public static final TagKey<Block> CLIMBABLE = new TagKey<>(new ResourceLocation("climbable"));
}
