// Stand-in for Minecraft's AdvancementProgress (stubs/): done once its criterion is granted.
package net.minecraft.advancements;

public class AdvancementProgress {
    private boolean done;

    public void grant() {
        done = true;
    }

    /** isDone */
    public boolean m_8193_() {
        return done;
    }
}
