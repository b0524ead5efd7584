/*
 * Per-player statistics: integer counters for blocks broken and placed, kills, play time, deaths,
 * jumps and fishing. It also holds bounty counts, keyed by mob or looked up by block.
 */
package fox.mods.access_denied.platform.services;

import java.util.Map;

import net.minecraft.world.entity.player.Player;

public interface IPlatformVariables {
    int blocksBroken(Player player);
    int blocksPlaced(Player player);
    int playerKills(Player player);
    int mobKills(Player player);
    int playTime(Player player);
    int deaths(Player player);
    int jumps(Player player);
    int timesFished(Player player);

    Map<String, Integer> mobBounties(Player player);
    int blockBounties(Player player, String block);
}
