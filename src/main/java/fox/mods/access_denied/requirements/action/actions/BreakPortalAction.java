/*
 * Portal action registered under ID 1 when constructed, so PortalAction.fromId(1) returns it;
 * triggering it only breaks the portal for the player.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.server.level.ServerPlayer;

public class BreakPortalAction extends PortalAction {
    public BreakPortalAction() {super(1);}

    @Override
    public void trigger(ServerPlayer player) {
        PortalUtils.breakPortal(player);
    }
}
