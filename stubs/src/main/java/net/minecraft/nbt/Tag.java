// Stand-in for Minecraft's NBT Tag (stubs/): a typed value of a compound.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
