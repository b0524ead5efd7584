package fox.mods.access_denied.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PlayerTickUpdate {

    /**
     * LOWEST priority makes this run after the other listeners on the same tick event.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onPlayerTick(LivingEvent.LivingTickEvent event) {
        if(event.getEntity() instanceof ServerPlayer player) {
            // Adds 0.05 per tick, so 20 ticks add 1.0; at 20 ticks per second playTime is in
            // seconds. Rounding to twentieths keeps the sum from drifting below whole seconds.
            player.getPersistentData().m_128347_("playTime", Math.round((player.getPersistentData().m_128459_("playTime") + 0.05) * 20) / 20.0);
        }
    }
}
