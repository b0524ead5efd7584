/*
 * Trinkets service for Forge that always reports the mod as absent, finds no trinket and removes
 * nothing.
 */
package fox.mods.access_denied.platform.services;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class NFTrinkets implements IPlatformTrinkets {
    @Override
    public boolean isModLoaded() {
        return false;
    }

    @Override
    public boolean hasTrinket(Player player, Item item) {
        return false;
    }

    @Override
    public void removeTrinket(Player player, Item item) {

    }
}
