// Stand-in for the Curios stack handler behind IDynamicStackHandler (stubs/): an array of stacks,
// each slot empty (ItemStack.f_41583_) at first.
package top.theillusivec4.curios.api.type.inventory;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class DynamicStackHandler implements IDynamicStackHandler {
    private final ItemStack[] stacks;

    public DynamicStackHandler(int slots) {
        stacks = new ItemStack[slots];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        checkSlot(slot);
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        checkSlot(slot);
        // A null stack becomes the empty stack here, while Curios's handler, built on Forge's
        // NonNullList, throws on null.
        stacks[slot] = stack == null ? ItemStack.f_41583_ : stack;
    }

    private void checkSlot(int slot) {
        if (slot < 0 || slot >= stacks.length) {
            throw new IndexOutOfBoundsException("Slot " + slot + " not in valid range - [0," + stacks.length + ")");
        }
    }
}
