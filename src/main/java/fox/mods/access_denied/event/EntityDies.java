/*
 * Tallies deaths and kills in players' persistent data on every living death. A dying server
 * player gains one under "deaths". If the source's m_7639_ result is also a server player, that
 * player gains one under "playerKills". Any other victim credited to a server player raises that
 * player's "mobKills" and the entry for the victim's entity type in "mobBounties".
 */
package fox.mods.access_denied.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public class EntityDies {

    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        if(event.getEntity() instanceof ServerPlayer victim) {
            victim.getPersistentData().m_128405_("deaths", victim.getPersistentData().m_128451_("deaths")+1);

            if(event.getSource().m_7639_() instanceof ServerPlayer player) {
                player.getPersistentData().m_128405_("playerKills", player.getPersistentData().m_128451_("playerKills")+1);
            }
        } else if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            String mobName = ForgeRegistries.ENTITY_TYPES.getKey(event.getEntity().m_6095_()).toString();
            CompoundTag mobBounties = player.getPersistentData().m_128469_("mobBounties");

            player.getPersistentData().m_128405_("mobKills", player.getPersistentData().m_128451_("mobKills")+1);
            mobBounties.m_128405_(mobName, mobBounties.m_128451_(mobName)+1);
            // The compound is stored back after its entry changes, in the same way as
            // "blockBounties".
            player.getPersistentData().m_128365_("mobBounties", mobBounties);
        }
    }

}
