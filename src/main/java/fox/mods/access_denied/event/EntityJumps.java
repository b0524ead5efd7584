/*
 * Counts jumps of server-side players under "jumps" in their persistent data.
 */
package fox.mods.access_denied.event;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EntityJumps {

    @SubscribeEvent
    public static void onEntityJump(LivingEvent.LivingJumpEvent event) {
        if(event.getEntity() instanceof ServerPlayer player) {
            // A jump is skipped when m_6147_ returns true, so the counter stays unchanged for it.
            if (player.m_6147_()) return;
            player.getPersistentData().m_128405_("jumps", player.getPersistentData().m_128451_("jumps")+1);
        }
    }
}
