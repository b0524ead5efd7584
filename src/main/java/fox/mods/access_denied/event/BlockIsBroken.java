/*
 * Keeps two counts in the player's persistent data when a server-side player breaks a block: a
 * running total under "blocksBroken" and a tally for each block inside the "blockBounties"
 * compound. The tally is keyed by the block's registry name. Breaks that fail the ServerPlayer
 * check are not counted.
 */
package fox.mods.access_denied.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class BlockIsBroken {

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        if(event.getPlayer() instanceof ServerPlayer player) {
            String blockName = ForgeRegistries.BLOCKS.getKey(event.getState().m_60734_()).toString();
            CompoundTag blockBounties = player.getPersistentData().m_128469_("blockBounties");

            player.getPersistentData().m_128405_("blocksBroken", player.getPersistentData().m_128451_("blocksBroken")+1);
            // Each break adds one to the entry for that block's registry name, so breaking stone
            // twice raises its entry by two.
            blockBounties.m_128405_(blockName, blockBounties.m_128451_(blockName)+1);
            // m_128469_ hands back a detached compound when the key is absent, so it is stored back.
            player.getPersistentData().m_128365_("blockBounties", blockBounties);
        }
    }
}
