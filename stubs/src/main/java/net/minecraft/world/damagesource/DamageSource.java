// Stand-in for Minecraft's DamageSource (stubs/): what hurt an entity, and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final Entity attacker;

    public DamageSource(Entity attacker) {
        this.attacker = attacker;
    }

    /** getEntity: the entity responsible, or null */
    public Entity m_7639_() {
        return attacker;
    }
}
