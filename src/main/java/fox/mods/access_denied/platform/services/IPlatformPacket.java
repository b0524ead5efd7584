/*
 * Contract for sending builder data as a create-requirement request.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.variables.BuilderData;

public interface IPlatformPacket {
    void sendCreateRequirement(BuilderData builderData);
}
