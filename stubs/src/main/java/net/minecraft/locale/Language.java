// Stand-in for Minecraft's Language (stubs/): English texts read from every
// assets/<namespace>/lang/en_us.json on the class path; a key without text stays the key.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarFile;

public class Language {
    private static Language instance;
    private final Map<String, String> texts = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
            instance.load();
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return texts.getOrDefault(key, key);
    }

    private void load() {
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets/");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("jar")) {
                    JarFile jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    jar.stream().filter(e -> e.getName().matches("assets/[^/]+/lang/en_us\\.json"))
                            .forEach(e -> read(() -> jar.getInputStream(e)));
                } else {
                    File[] namespaces = new File(root.toURI()).listFiles();
                    for (File ns : namespaces == null ? new File[0] : namespaces) {
                        File lang = new File(ns, "lang/en_us.json");
                        if (lang.isFile()) read(() -> lang.toURI().toURL().openStream());
                    }
                }
            }
        } catch (Exception e) {
            // The game logs a failed read of its default language file and goes on, but this stub
            // throws instead.
            throw new IllegalStateException("Could not read the language files", e);
        }
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void read(Source source) {
        try (InputStream in = source.open()) {
            JsonObject json = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            // Texts are kept as written, while the game's loader turns %d and %f codes into %s.
            json.entrySet().forEach(e -> texts.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new IllegalStateException("Could not read a language file", e);
        }
    }
}
