// Stand-in for Minecraft's MobEffectInstance (stubs/): an effect and its amplifier; the duration is
// taken and not kept.
package net.minecraft.world.effect;

public class MobEffectInstance {
    private final MobEffect effect;
    private final int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.amplifier = amplifier;
    }

    public MobEffect getEffect() {
        return effect;
    }

    /** getAmplifier: 0 is level I */
    public int m_19564_() {
        return amplifier;
    }
}
