/*
 * Counts block placements by server-side players under "blocksPlaced" in each player's persistent
 * data; placements by any other entity are skipped by the ServerPlayer check.
 */
package fox.mods.access_denied.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class BlockIsPlaced {

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if(event.getEntity() instanceof ServerPlayer player) {
            player.getPersistentData().m_128405_("blocksPlaced", player.getPersistentData().m_128451_("blocksPlaced")+1);
        }
    }
}
