// Stand-in for Minecraft's LivingEntity (stubs/): health, effects, jumping, ticking and dying,
// raising Forge's living events where the game does.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private float health = 20;
    private boolean dead;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(20, health));
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public boolean addEffect(MobEffectInstance instance) {
        effects.put(instance.getEffect(), instance);
        return true;
    }

    /** onClimbable: standing in a climbable block such as a ladder */
    public boolean m_6147_() {
        return m_9236_().m_8055_(m_20183_()).m_204336_(BlockTags.CLIMBABLE);
    }

    public void jumpFromGround() {
        m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
    }

    @Override
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this));
        super.tick();
    }

    public boolean hurt(DamageSource source, float amount) {
        if (dead) return false;
        setHealth(health - amount);
        if (health <= 0) die(source);
        return true;
    }

    /** A player respawns where it stands, keeping its data; any other entity leaves the level. */
    public void die(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        if (this instanceof Player) {
            setHealth(20);
            return;
        }
        dead = true;
        m_9236_().removeEntity(this);
    }
}
