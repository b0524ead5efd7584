/*
 * Forge Curios service that forwards to CuriosImpl only when the curios mod is loaded. Otherwise
 * the player is treated as having no such item, and removal does nothing.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.integration.curios.CuriosImpl;
import fox.mods.access_denied.platform.Services;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public class NFCurios implements IPlatformCurios {
    @Override
    public boolean isModLoaded() {
        return Services.PLATFORM.isModLoaded("curios");
    }

    @Override
    public boolean hasItemInSlot(Player player, Item item) {
        // The loaded check comes first, so CuriosImpl is reached only when Curios is present.
        if (!isModLoaded()) return false;

        return CuriosImpl.hasItemInSlot(player, item);
    }

    @Override
    public void removeItemFromSlot(Player player, Item item) {
        if (!isModLoaded()) return;

        CuriosImpl.removeItemFromSlot(player, item);
    }
}
