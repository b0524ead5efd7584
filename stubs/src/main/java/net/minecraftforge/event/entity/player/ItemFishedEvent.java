// Stand-in for Forge's ItemFishedEvent (stubs/): a player reels in a catch.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraftforge.eventbus.api.Event;

public class ItemFishedEvent extends Event {
    private final FishingHook hook;

    public ItemFishedEvent(FishingHook hook) {
        this.hook = hook;
    }

    public Player getEntity() {
        return hook.getPlayerOwner();
    }
}
