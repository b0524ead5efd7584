// Stand-in for Minecraft's Player (stubs/): name, permission level, experience level, inventory and
// the messages shown to the player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final List<String> messages = new ArrayList<>();
    private int permissionLevel;
    /** experienceLevel */
    public int f_36078_;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    /** hasPermissions */
    public boolean m_20310_(int level) {
        return permissionLevel >= level;
    }

    /** displayClientMessage: in the chat, or above the hotbar when actionBar is set */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message.getString());
    }

    /** Every message shown to this player, as plain text, oldest first. */
    public List<String> messages() {
        return messages;
    }

    /** closeContainer */
    public void m_6915_() {
    }
}
