// Stand-in for Minecraft's NarratableEntry (stubs/): marks what the narrator could read; the
// stand-in has no narrator, so it declares nothing.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
