package fox.mods.access_denied.requirements.action;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;

public abstract class PortalAction {
    /**
     * Registry storing all known actions by their numeric ID.
     * <p>
     * It uses a {@link HashMap} keyed by the action ID for fast lookup.
     */
    private static final Map<Integer, PortalAction> REGISTRY = new HashMap<>();

    private final int id;

    /**
     * Building any subclass registers it. A later instance with the same id replaces the earlier
     * one. An action is found by fromId only after its class has been instantiated.
     */
    public PortalAction(int id) {
        this.id = id;
        REGISTRY.put(id, this);
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the {@link PortalAction} associated with the given id.
     * <p>
     * If the id is not registered, {@link PortalActions#DO_NOTHING} is returned.
     *
     * @param id the action identifier
     * @return the matching action or {@code DO_NOTHING} if unknown
     */
    public static PortalAction fromId(int id) {
        return REGISTRY.getOrDefault(id, PortalActions.DO_NOTHING);
    }

    /**
     * The default does nothing. Subclasses override it to act on the player.
     */
    public void trigger(ServerPlayer player) {}
}
