// Stand-in for Minecraft's Component (stubs/): chat text made of literal text and translation keys,
// resolved to plain text by getString(); nothing is rendered.
package net.minecraft.network.chat;

public interface Component {

    /** The resolved plain text of this component and its siblings. */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    /** empty */
    static MutableComponent m_237119_() {
        return new MutableComponent("", null, new Object[0]);
    }
}
