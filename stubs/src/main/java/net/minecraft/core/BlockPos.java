// Stand-in for Minecraft's BlockPos (stubs/): integer block coordinates.
package net.minecraft.core;

import net.minecraft.world.phys.Vec3;

/**
 * The record's toString names fields m_123341_ and so on, unlike the game's BlockPos{x=…, y=…,
 * z=…}.
 */
public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {

    /** containing */
    public static BlockPos m_274446_(Vec3 position) {
        return new BlockPos((int) Math.floor(position.f_82479_), (int) Math.floor(position.f_82480_), (int) Math.floor(position.f_82481_));
    }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_ + dx, m_123342_ + dy, m_123343_ + dz);
    }

    /** above(n) */
    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    /** above */
    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    /** below */
    public BlockPos m_7495_() {
        return m_6630_(-1);
    }

    /** relative */
    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.x, direction.y, direction.z);
    }

    /** distSqr */
    public double m_123331_(BlockPos other) {
        double dx = m_123341_ - other.m_123341_, dy = m_123342_ - other.m_123342_, dz = m_123343_ - other.m_123343_;
        return dx * dx + dy * dy + dz * dz;
    }
}
