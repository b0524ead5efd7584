// Stand-in for Minecraft's DoubleTag (stubs/).
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private final double value;

    private DoubleTag(double value) {
        this.value = value;
    }

    public static DoubleTag valueOf(double value) {
        // Always new; the game shares one tag for zero.
        return new DoubleTag(value);
    }

    public int getAsInt() {
        return (int) Math.floor(value);
    }

    public double getAsDouble() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
