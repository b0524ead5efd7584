// Stand-in for Minecraft's Block (stubs/): solidity, tags and the default state; no shapes.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final boolean solid;
    private final Set<TagKey<Block>> tags;
    private BlockState defaultState;

    @SafeVarargs
    public Block(boolean solid, TagKey<Block>... tags) {
        this.solid = solid;
        // Tags are fixed when the block is made, whereas the game loads them from data packs and
        // can reload them.
        this.tags = Set.of(tags);
        this.defaultState = new BlockState(this, Map.of());
    }

    protected void registerDefaultState(Map<Property<?>, Comparable<?>> values) {
        defaultState = new BlockState(this, new HashMap<>(values));
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** getName */
    public MutableComponent m_49954_() {
        ResourceLocation id = Blocks.REGISTRY.m_7981_(this);
        return Component.m_237115_("block." + id.m_135827_() + "." + id.m_135815_());
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    @Override
    public String toString() {
        return "Block{" + Blocks.REGISTRY.m_7981_(this) + "}";
    }
}
