/*
 * Contract to test for and remove an item in a Trinkets slot, plus a check that the mod is
 * present.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public interface IPlatformTrinkets {
    boolean isModLoaded();
    boolean hasTrinket(Player player, Item item);
    void removeTrinket(Player player, Item item);
}
