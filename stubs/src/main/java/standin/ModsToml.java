// Stand-in host (stubs/): reads the [[mods]] and [[mixins]] tables of every META-INF/mods.toml on
// the class path, as Forge's loader does; only the plain key = "value" lines it needs.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ModsToml {
    public static final String PATH = "META-INF/mods.toml";

    /** One table of a mods.toml: its name, its values and the mods.toml it came from. */
    public record Table(String name, Map<String, String> values, URL source) {
    }

    public static List<Table> read(ClassLoader loader) throws IOException {
        List<Table> tables = new ArrayList<>();
        for (URL url : Collections.list(loader.getResources(PATH))) {
            Table current = null;
            try (InputStream in = url.openStream()) {
                for (String raw : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    String line = raw.strip();
                    if (line.startsWith("[")) {
                        current = new Table(line.replaceAll("[\\[\\]]", "").strip(), new HashMap<>(), url);
                        tables.add(current);
                    } else if (current != null && line.matches("\\w+\\s*=\\s*\".*\"")) {
                        int eq = line.indexOf('=');
                        String value = line.substring(eq + 1).strip();
                        current.values().put(line.substring(0, eq).strip(), value.substring(1, value.length() - 1));
                    }
                }
            }
        }
        return tables;
    }
}
