// Stand-in for the Curios API's IDynamicStackHandler (stubs/): numbered item slots that can be read
// and set.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
    int getSlots();

    /** The stack in the slot; ItemStack.f_41583_ (EMPTY) when nothing is there. */
    ItemStack getStackInSlot(int slot);

    void setStackInSlot(int slot, ItemStack stack);
}
