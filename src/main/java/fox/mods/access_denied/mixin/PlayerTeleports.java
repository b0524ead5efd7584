/*
 * Stops a server player from changing dimension when the destination is disabled or the player
 * fails its requirements. The injected handler runs at the start of Entity.changeDimension and
 * looks up the destination's lowercased id in the map from DimensionRequirementsLoader. On denial
 * it cancels the call and hands off to deny, which runs the configured portal action and sends
 * messages. PortalUtils.shouldLog decides whether the attempt is logged and whether requirement
 * details are shown.
 */
package fox.mods.access_denied.mixin;

import fox.mods.access_denied.Constants;
import fox.mods.access_denied.requirements.DimensionRequirement;
import fox.mods.access_denied.requirements.DimensionRequirementChecker;
import fox.mods.access_denied.requirements.DimensionRequirementsLoader;
import fox.mods.access_denied.requirements.action.PortalAction;
import fox.mods.access_denied.utils.PortalUtils;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class PlayerTeleports {
    /**
     * Injected at HEAD and cancellable, so the dimension change can be refused before any of its
     * body runs.
     */
    @Inject(
            method = "changeDimension(Lnet/minecraft/server/level/ServerLevel;)Lnet/minecraft/world/entity/Entity;",
            at = @At("HEAD"),
            cancellable = true
    )
    private void interceptDimensionChange$Access_Denied(ServerLevel destination, CallbackInfoReturnable<Entity> cir) {
        // Casting through Object lets the mixin class refer to itself as the Entity it is merged
        // into.
        Entity entity = (Entity)(Object) this;

        // Every entity other than a server player passes through untouched.
        if (!(entity instanceof ServerPlayer player)) return;

        ResourceKey<Level> key = destination.m_46472_();
        ResourceLocation destinationLocation = key.m_135782_();

        // The lookup key is the lowercased id, so only map entries with lowercase keys can match.
        String destinationString = destinationLocation.toString().toLowerCase();

        Map<String, DimensionRequirement> requirementMap = DimensionRequirementsLoader.getRequirements();
        DimensionRequirement requirement = requirementMap.get(destinationString);

        boolean disabled = false;

        // With no entry the dimension counts as enabled, and requirement stays null.
        if (requirement != null) disabled = requirement.disabled();

        // A disabled dimension is refused without the check, which would take key items.
        boolean failedRequirements = !disabled && !DimensionRequirementChecker.passedRequirements(player, destinationString);

        boolean shouldNotify = PortalUtils.shouldLog(player, destinationString);

        boolean shouldDenyAccess = disabled || failedRequirements;

        if (shouldNotify) {
            if (disabled) {
                Constants.LOG.info("Player {} denied entry to disabled dimension {}", player.m_7755_().getString(), destination);
            } else if (shouldDenyAccess) {
                Constants.LOG.info("Player {} denied entry to dimension {} due to unmet requirements.", player.m_7755_().getString(), destination);
            }
        }

        if (shouldDenyAccess) {
            cir.cancel();

            deny(player, requirement, destinationLocation, disabled, shouldNotify);
        }
    }

    @Unique
    private void deny(ServerPlayer player, DimensionRequirement requirement, ResourceLocation destinationLocation, boolean disabled, boolean shouldNotify) {
        // The requirement's portal action id picks the action that is run on the player.
        PortalAction.fromId(requirement.portalAction()).trigger(player);

        String destination = destinationLocation.toString().toLowerCase();

        // The denial message goes out on every refusal, while the details below also need
        // notification and a dimension that is not disabled.
        DimensionRequirementChecker.showDenialMsg(player);

        if (!disabled && shouldNotify) {
            DimensionRequirementChecker.showRequirementMessage(player, requirement, destination);
        }
    }
}
