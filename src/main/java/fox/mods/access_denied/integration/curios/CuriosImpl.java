/*
 * Finds and removes a given item in a player's Curios slots. Both methods return at once when
 * CommonClass.curios is false, so the Curios API is called only when that flag is set. Each method
 * walks every slot identifier in the player's curios inventory and every stack index in that
 * slot's handler, comparing each stack's item with the given item by identity.
 */
package fox.mods.access_denied.integration.curios;

import fox.mods.access_denied.CommonClass;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosImpl {

    /**
     * Returns true at the first stack whose item matches. It returns false when nothing matches,
     * and also when the player has no curios inventory, because the empty Optional falls through
     * to orElse(false).
     */
    public static boolean hasItemInSlot(Player player, Item item){
        if(!CommonClass.curios) return false;

        return CuriosApi.getCuriosInventory(player)
                .map((ICuriosItemHandler curiosInventory) -> {
                    for (String slotId : curiosInventory.getCurios().keySet()) {
                        Optional<ICurioStacksHandler> stacksHandler = curiosInventory.getStacksHandler(slotId);
                        // Slot identifiers that have no stacks handler are skipped.
                        if (stacksHandler.isPresent()) {
                            for (int i = 0; i < stacksHandler.get().getSlots(); i++) {
                                ItemStack stack = stacksHandler.get().getStacks().getStackInSlot(i);
                                if (stack.m_41720_() == item) {
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                }).orElse(false);
    }

    /**
     * Clears only the first matching stack, in the order the slot identifiers are iterated, and
     * leaves any other copies. Does nothing when the player has no curios inventory.
     */
    public static void removeItemFromSlot(Player player, Item item){
        if(!CommonClass.curios) return;

        CuriosApi.getCuriosInventory(player)
                .ifPresent(curiosInventory -> {
                    for (String slotIdentifier : curiosInventory.getCurios().keySet()) {
                        Optional<ICurioStacksHandler> stacksHandler = curiosInventory.getStacksHandler(slotIdentifier);

                        if (stacksHandler.isPresent()) {
                            IDynamicStackHandler stacks = stacksHandler.get().getStacks();
                            for (int i = 0; i < stacks.getSlots(); i++) {
                                ItemStack stack = stacks.getStackInSlot(i);
                                if (stack.m_41720_() == item) {
                                    // Replaces the whole stack, whatever its count, with
                                    // ItemStack.f_41583_; the return then leaves the lambda and
                                    // ends the search.
                                    stacks.setStackInSlot(i, ItemStack.f_41583_);
                                    return;
                                }
                            }
                        }
                    }
                });
    }
}
