// Stand-in host (stubs/): loads the mods on the class path as Forge does: mod ids and versions from
// each mods.toml into ModList, constructs each @Mod class, registers each @Mod.EventBusSubscriber
// class on its bus for this side, then posts common setup on the mod bus.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

public final class ModLoader {
    /** The mod bus, where @Mod.EventBusSubscriber(bus = MOD) classes listen. */
    public static final IEventBus MOD_BUS = new IEventBus();

    /**
     * Loads every mod on the class path for the given side. The host can also load other mods
     * by id (the stand-ins of Curios and FTB Quests), so that ModList reports them.
     */
    public static void loadMods(Dist side, String... otherMods) throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        for (ModsToml.Table table : ModsToml.read(loader)) {
            if (!table.name().equals("mods")) continue;
            ModList.get().add(table.values().get("modId"), table.values().get("version"));
            for (String name : classNames(table.source())) {
                classes.add(Class.forName(name, false, loader));
            }
        }
        for (String modId : otherMods) {
            ModList.get().add(modId, "stand-in");
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) type.getConstructor().newInstance();
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        MOD_BUS.post(new FMLCommonSetupEvent());
    }

    /** The classes of the jar or folder that holds the given mods.toml. */
    private static List<String> classNames(URL modsToml) throws IOException, URISyntaxException {
        if (modsToml.getProtocol().equals("jar")) {
            try (var jar = ((JarURLConnection) modsToml.openConnection()).getJarFile().stream()) {
                return jar.map(e -> e.getName()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                        .map(n -> n.substring(0, n.length() - 6).replace('/', '.')).toList();
            }
        }
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        try (Stream<Path> files = Files.walk(root)) {
            return files.map(p -> root.relativize(p).toString()).filter(n -> n.endsWith(".class") && !n.contains("-"))
                    .map(n -> n.substring(0, n.length() - 6).replace(java.io.File.separatorChar, '.')).toList();
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }
}
