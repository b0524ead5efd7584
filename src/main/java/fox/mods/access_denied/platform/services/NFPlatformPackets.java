/*
 * Sends builder data to the server by wrapping it in a CreateRequirementC2SPacket on the channel
 * from ModNetworking, so that packet must already be registered there.
 */
package fox.mods.access_denied.platform.services;

import fox.mods.access_denied.builder.CreateRequirementC2SPacket;
import fox.mods.access_denied.network.ModNetworking;
import fox.mods.access_denied.variables.BuilderData;

public class NFPlatformPackets implements IPlatformPacket {
    @Override
    public void sendCreateRequirement(BuilderData builderData) {
        ModNetworking.channel.sendToServer(new CreateRequirementC2SPacket(builderData));
    }
}
