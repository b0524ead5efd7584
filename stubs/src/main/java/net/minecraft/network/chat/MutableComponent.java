// Stand-in for Minecraft's MutableComponent (stubs/): text or translation key with arguments and
// appended siblings; styles are taken and not kept, as nothing is rendered.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    /**
     * Only %s, %n$s and %% match here, so another conversion such as %d stays in the text as
     * written, where the game rejects the whole format and shows it raw.
     */
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : translate());
        for (Component sibling : siblings) {
            out.append(sibling.getString());
        }
        return out.toString();
    }

    /** Formats the translation with %s and %n$s only, as the game does; a broken format shows as is. */
    private String translate() {
        String format = Language.getInstance().getOrDefault(key);
        Matcher m = FORMAT.matcher(format);
        StringBuilder out = new StringBuilder();
        int next = 0;
        try {
            while (m.find()) {
                String value;
                if (m.group(2).equals("%")) {
                    value = "%";
                } else {
                    int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                    Object arg = args[index];
                    value = arg instanceof Component c ? c.getString() : String.valueOf(arg);
                }
                m.appendReplacement(out, Matcher.quoteReplacement(value));
            }
        } catch (IndexOutOfBoundsException e) {
            return format;
        }
        m.appendTail(out);
        return out.toString();
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** append literal text */
    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting format) {
        // Returns this with no style kept, unlike the game, which sets the formatting on this
        // component's style; the two overloads below do the same.
        return this;
    }

    /** withStyle(ChatFormatting...) */
    public MutableComponent m_130944_(ChatFormatting... formats) {
        return this;
    }

    /** withStyle(Style) */
    public MutableComponent m_130948_(Style other) {
        return this;
    }

    @Override
    public String toString() {
        return getString();
    }
}
