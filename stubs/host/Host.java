package host;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Scanner;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for the game's launcher and NeoForge's loader: applies the mixin configs that
 * META-INF/neoforge.mods.toml names with the real Mixin, then loads the mods in its class loader.
 * That loader defines the game's, the mods' and the tests' classes from its parent's class path,
 * after Mixin's transformer; the JDK, Mixin, ASM, JUnit, the event bus and the host stay with the
 * parent.
 */
public final class Host extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.asm.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "net.neoforged.bus.", "host."};

    static Host loader;

    private final IMixinTransformer transformer;

    private Host(IMixinTransformer transformer) {
        super(Host.class.getClassLoader());
        this.transformer = transformer;
    }

    /** Boots once; the game, the mods and the tests run in the loader it returns. */
    public static synchronized ClassLoader boot() throws Exception {
        if (loader == null) {
            MixinBootstrap.init();
            // Finds config lines with a regex, while NeoForge parses the TOML tables in which
            // config entries sit.
            new Scanner(Host.class.getResourceAsStream("/META-INF/neoforge.mods.toml"), "UTF-8")
                    .findAll("(?m)^config\\s*=\\s*\"([^\"]+)\"").map(config -> config.group(1)).forEach(Mixins::addConfiguration);
            // Client mixins apply only on the client side, and none apply before the DEFAULT phase.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            loader = new Host(HostMixinService.transformerFactory.createTransformer());
            Class.forName("net.neoforged.fml.ModLoader", true, loader).getMethod("loadMods").invoke(null);
        }
        return loader;
    }

    public static void main(String[] args) throws Exception {
        Thread.currentThread().setContextClassLoader(boot());
        Class.forName("example.InsertComponentExample", true, loader).getMethod("main", String[].class).invoke(null, (Object) args);
    }

    /**
     * ClassLoader delegates to its parent first; this loader does so only for the listed prefixes
     * and defines every other class itself after Mixin transforms it.
     */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT_PACKAGES) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) {
                return loaded;
            }
            try {
                byte[] bytes = transformer.transformClassBytes(name, name, HostMixinService.classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
    }
}
