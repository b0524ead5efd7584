// Stand-in for Minecraft's Item (stubs/): an item type with its translated name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class Item {
    private final boolean blockItem;

    public Item() {
        this(null);
    }

    /** An item that places the given block, named as the block is. */
    public Item(Block block) {
        this.blockItem = block != null;
    }

    /** asItem */
    public Item m_5456_() {
        return this;
    }

    /** getDefaultInstance */
    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    /** getName */
    public Component m_7626_(ItemStack stack) {
        ResourceLocation id = Items.REGISTRY.m_7981_(this);
        return Component.m_237115_((blockItem ? "block." : "item.") + id.m_135827_() + "." + id.m_135815_());
    }

    @Override
    public String toString() {
        return Items.REGISTRY.m_7981_(this).m_135815_();
    }
}
