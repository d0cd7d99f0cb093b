package net.neoforged.fml;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterRenderPipelinesEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

/**
 * Stand-in for NeoForge's client mod loading, run in the host's class loader: under the root that
 * holds the mods.toml, constructs each @Mod class, loads its en_us language file, registers its
 * client @EventBusSubscriber classes on an event bus and posts RegisterRenderPipelinesEvent there.
 */
public final class ModLoader {
    public static final RegisterRenderPipelinesEvent RENDER_PIPELINES = new RegisterRenderPipelinesEvent();

    private ModLoader() {
    }

    public static void loadMods() throws Exception {
        ClassLoader loader = ModLoader.class.getClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI().resolve(".."));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Only classes with runtime annotations are loaded; mixin classes have none, and Mixin refuses to load them.
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                if (node.visibleAnnotations != null) {
                    classes.add(Class.forName(node.name.replace('/', '.'), false, loader));
                }
            }
        }
        IEventBus bus = BusBuilder.builder().build();
        Map<String, String> translations = new HashMap<>();
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod != null) {
                // Only a public no-argument constructor is used here. NeoForge can also pass the
                // mod's event bus, container and Dist.
                modClass.getConstructor().newInstance();
                translations.putAll(new Gson().fromJson(new InputStreamReader(
                        loader.getResourceAsStream("assets/" + mod.value() + "/lang/en_us.json"), StandardCharsets.UTF_8), Map.class));
                for (Class<?> subscriber : classes) {
                    EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
                    if (annotation != null && annotation.modid().equals(mod.value()) && Arrays.asList(annotation.value()).contains(Dist.CLIENT)) {
                        // All subscribers share this one bus. NeoForge keeps a separate bus for
                        // each mod.
                        bus.register(subscriber);
                    }
                }
            }
        }
        Language.inject(new Language(translations));
        bus.post(RENDER_PIPELINES);
    }
}
