/*
 * Portal action registered under ID 3 when constructed, so PortalAction.fromId(3) returns it;
 * triggering it breaks the portal first and then pushes the player back.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.server.level.ServerPlayer;

public class BreakAndPushBackPortalAction extends PortalAction {
    public BreakAndPushBackPortalAction() {super(3);}

    @Override
    public void trigger(ServerPlayer player) {
        PortalUtils.breakPortal(player);
        PortalUtils.pushBack(player);
    }
}
