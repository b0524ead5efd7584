// Stand-in for Minecraft's FishingHook (stubs/): reeling in a catch raises Forge's ItemFishedEvent
// and gives the catch to the angler.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;

public class FishingHook extends Entity {
    private final Player owner;

    public FishingHook(Player owner) {
        super(EntityType.ITEM, owner.m_9236_());
        this.owner = owner;
    }

    public Player getPlayerOwner() {
        return owner;
    }

    public void retrieve(ItemStack rod) {
        MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(this));
        owner.m_150109_().m_36054_(new ItemStack(Items.COD));
    }
}
