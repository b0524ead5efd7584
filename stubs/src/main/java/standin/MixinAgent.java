// Stand-in host (stubs/): a Java agent that applies the mods' mixin configs (named in mods.toml)
// with the real Mixin library to the host's classes as they load, as Forge's launcher does.
package standin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.MixinService;

public class MixinAgent implements ClassFileTransformer {
    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (ModsToml.Table table : ModsToml.read(ClassLoader.getSystemClassLoader())) {
            if (table.name().equals("mixins") && table.values().containsKey("config")) {
                Mixins.addConfiguration(table.values().get("config"));
            }
        }
        IMixinTransformerFactory factory = ((MixinServiceStandIn) MixinService.getService()).transformerFactory();
        instrumentation.addTransformer(new MixinAgent(factory.createTransformer()));
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (className == null || !className.startsWith("net/minecraft/")) return null;
        try {
            String name = className.replace('/', '.');
            return transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable t) {
            // The JVM drops what a transformer throws: print it, or a failed mixin passes unseen.
            System.err.println("Mixin failed on " + className);
            t.printStackTrace();
            throw t;
        }
    }
}
