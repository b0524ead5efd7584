// Stand-in for Minecraft's LocalPlayer (stubs/): the player on this client, in the ClientLevel;
// closing its container closes the open screen.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, String name) {
        super(level, name);
        this.minecraft = minecraft;
    }

    /** closeContainer */
    @Override
    public void m_6915_() {
        super.m_6915_();
        minecraft.m_91152_(null);
    }
}
