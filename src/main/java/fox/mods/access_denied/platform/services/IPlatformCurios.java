/*
 * Contract to test for and remove an item in a Curios slot, plus a check that the mod is present.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public interface IPlatformCurios {
    boolean isModLoaded();
    boolean hasItemInSlot(Player player, Item item);
    void removeItemFromSlot(Player player, Item item);
}
