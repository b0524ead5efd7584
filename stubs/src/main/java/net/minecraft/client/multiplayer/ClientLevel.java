// Stand-in for Minecraft's ClientLevel (stubs/): the client's copy of the level the player is in;
// it is client side.
package net.minecraft.client.multiplayer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> dimension, Holder<Biome> biome) {
        super(dimension, true, biome);
    }

    @Override
    public String toString() {
        return "ClientLevel[" + m_46472_().m_135782_() + "]";
    }
}
