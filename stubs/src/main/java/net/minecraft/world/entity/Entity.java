// Stand-in for Minecraft's Entity (stubs/): position, look, motion, persistent data and the level
// it is in; changeDimension moves it to another level.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();
    private Level level;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return level.getServer();
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getName */
    public Component m_7755_() {
        return Component.m_237115_(type.m_20675_());
    }

    /** Forge's extra data kept with the entity. */
    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    /** position */
    public Vec3 m_20182_() {
        return position;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274446_(position);
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** getLookAngle, from the yaw in degrees as the game computes it, with the pitch 0 (level) */
    public Vec3 m_20154_() {
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw), 0, Math.cos(yaw));
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    /** setDeltaMovement */
    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** setNoGravity: the stand-in moves nothing by gravity, so nothing is kept. */
    public void m_20242_(boolean noGravity) {
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        setPos(x, y, z);
    }

    /** Called after a teleport to settle the entity; the stand-in keeps no previous position. */
    public void m_20091_() {
    }

    public void tick() {
    }

    /** Moves the entity into the destination level at the same position; null when refused. */
    public Entity changeDimension(ServerLevel destination) {
        level.removeEntity(this);
        level = destination;
        destination.m_7967_(this);
        return this;
    }
}
