// Stand-in for Minecraft's NumericTag (stubs/): any numeric tag reads as int or double.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract int getAsInt();

    public abstract double getAsDouble();
}
