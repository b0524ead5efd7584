/*
 * Expires a pending reset confirmation held in the static fields of GetValues. At the end of each
 * server tick while pendingConfirm is set, exhaustPending is counted up. When it reaches 1200, the
 * flag and the counter are cleared. The sender named in lastCommandSender is then told the reset
 * was ignored: through the log for "console", or by a chat message otherwise.
 */
package fox.mods.access_denied.event;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.utils.GetValues;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ServerTick {

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            if (GetValues.pendingConfirm) {
                // A pending reset expires after one minute of server ticks
                if (++GetValues.exhaustPending >= 60*20) {
                    GetValues.pendingConfirm = false;
                    GetValues.exhaustPending = 0;

                    PlayerList playerList = event.getServer().m_6846_();

                    if (GetValues.lastCommandSender.equals("console")) {
                        Constants.LOG.info("Reset command ignored");
                    } else {
                        // A sender who has left the server is found as null and gets no message.
                        ServerPlayer sender = playerList.m_11255_(GetValues.lastCommandSender);
                        if (sender != null) {
                            sender.m_240418_(Component.m_237113_("Reset command ignored"), false);
                        }
                    }
                }
            }
        }
    }

}
