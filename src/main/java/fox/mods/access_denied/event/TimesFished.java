/*
 * Counts catches by server-side players under "timesFished" in their persistent data, adding one
 * per event however many items the catch yields.
 */
package fox.mods.access_denied.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TimesFished {

    @SubscribeEvent
    public static void onPlayerFishItem(ItemFishedEvent event) {
        if(event.getEntity() instanceof ServerPlayer player) {
            player.getPersistentData().m_128405_("timesFished", player.getPersistentData().m_128451_("timesFished") + 1);
        }
    }
}
