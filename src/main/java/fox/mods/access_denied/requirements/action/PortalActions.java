package fox.mods.access_denied.requirements.action;

import fox.mods.access_denied.requirements.action.actions.BreakAndPushBackPortalAction;
import fox.mods.access_denied.requirements.action.actions.BreakPortalAction;
import fox.mods.access_denied.requirements.action.actions.PushBackPortalAction;

/**
 * The known portal actions. Loading this class builds each one, which registers it by id for
 * PortalAction.fromId.
 */
public class PortalActions {

    public static final PortalAction DO_NOTHING = new PortalAction(0) {};
    public static final PortalAction BREAK = new BreakPortalAction();
    public static final PortalAction PUSHBACK = new PushBackPortalAction();
    public static final PortalAction BREAK_AND_PUSHBACK = new BreakAndPushBackPortalAction();
}
