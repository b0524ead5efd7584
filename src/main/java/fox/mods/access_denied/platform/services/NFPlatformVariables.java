/*
 * Reads player statistics from the player's Forge persistent data tag, with each counter stored
 * under a key named like its method. Bounties sit in two nested compounds, mobBounties and
 * blockBounties. The mob map is copied out whole, while block counts are read one key at a time.
 */
package fox.mods.access_denied.platform.services;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;

import net.minecraft.world.entity.player.Player;

public class NFPlatformVariables implements IPlatformVariables {
    @Override
    public int blocksBroken(Player player) {
        return player.getPersistentData().m_128451_("blocksBroken");
    }

    @Override
    public int blocksPlaced(Player player) {
        return player.getPersistentData().m_128451_("blocksPlaced");
    }

    @Override
    public int playerKills(Player player) {
        return player.getPersistentData().m_128451_("playerKills");
    }

    @Override
    public int mobKills(Player player) {
        return player.getPersistentData().m_128451_("mobKills");
    }

    @Override
    public int playTime(Player player) {
        // Read with a different accessor than the other counters and cast to int.
        return (int) player.getPersistentData().m_128459_("playTime");
    }

    @Override
    public int deaths(Player player) {
        return player.getPersistentData().m_128451_("deaths");
    }

    @Override
    public int jumps(Player player) {
        return player.getPersistentData().m_128451_("jumps");
    }

    @Override
    public int timesFished(Player player) {
        return player.getPersistentData().m_128451_("timesFished");
    }

    @Override
    public Map<String, Integer> mobBounties(Player player) {
        CompoundTag bounties = player.getPersistentData().m_128469_("mobBounties");
        // A new map is filled on each call, so changing it does not touch the stored tag.
        Map<String, Integer> map = new HashMap<>();
        bounties.m_128431_().forEach(mob -> map.put(mob, bounties.m_128451_(mob)));
        return map;
    }

    @Override
    public int blockBounties(Player player, String block) {
        // Read from the "blockBounties" compound, where every writer keeps the per-block counts.
        return player.getPersistentData().m_128469_("blockBounties").m_128451_(block);
    }
}
