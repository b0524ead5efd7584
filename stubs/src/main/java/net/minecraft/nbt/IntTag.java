// Stand-in for Minecraft's IntTag (stubs/).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private final int value;

    private IntTag(int value) {
        this.value = value;
    }

    public static IntTag valueOf(int value) {
        // Always new; the game caches small values.
        return new IntTag(value);
    }

    public int getAsInt() {
        return value;
    }

    public double getAsDouble() {
        return value;
    }

    public Tag copy() {
        return this;
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
