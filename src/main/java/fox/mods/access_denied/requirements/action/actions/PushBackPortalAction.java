/*
 * Portal action registered under ID 2 when constructed, so PortalAction.fromId(2) returns it;
 * triggering it pushes the player back without breaking the portal.
 */
package fox.mods.access_denied.requirements.action.actions;

import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import net.minecraft.server.level.ServerPlayer;

public class PushBackPortalAction extends PortalAction {
    public PushBackPortalAction() {super(2);}

    @Override
    public void trigger(ServerPlayer player) {
        PortalUtils.pushBack(player);
    }
}
