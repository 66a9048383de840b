// Stand-in for FML's mod loading (not the real loader): finds, constructs and sets up the mod the way Forge does.
package net.minecraftforge.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagTable;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class StandInLoader {
    /** Forge scans the mod's jar; here the mod's classes share an output folder with the stand-ins, so the scan stays in its package. */
    public static final String MOD_PACKAGE = "net.sellalio.extravagantdelight";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final RecipeManager RECIPES = new RecipeManager();
    private static Dist dist;
    private static IEventBus modBus;

    private StandInLoader() {
    }

    /** Loads the mod once per JVM (its registries are static): later calls return at once. */
    public static synchronized void boot(Dist side) {
        if (dist != null) return;
        dist = side;
        Set<String> ownIds = new LinkedHashSet<>();
        for (Path toml : ResourceManager.classpathPaths("META-INF/mods.toml")) ownIds.addAll(modIds(toml));
        Set<String> all = new LinkedHashSet<>(ownIds);
        Path standIns = Path.of(System.getProperty("standin.mods", "stubs/mods"));
        if (Files.isDirectory(standIns)) {
            try (Stream<Path> dirs = Files.list(standIns)) {
                for (Path dir : dirs.sorted().toList()) {
                    Path toml = dir.resolve("META-INF/mods.toml");
                    if (Files.isRegularFile(toml)) all.addAll(modIds(toml));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        ModList.set(new ModList(all));

        modBus = new EventBus();
        FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(modBus));
        List<Class<?>> classes = modClasses();
        for (Class<?> cls : classes) {
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null && ownIds.contains(mod.value())) construct(cls);
        }
        for (Class<?> cls : classes) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            // Forge only registers subscribers whose modid names the mod being loaded, but the
            // modid is ignored here, so every annotated class in the package that lists the
            // current side is registered.
            if (sub == null || !Arrays.asList(sub.value()).contains(side)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }

        for (IForgeRegistry<?> registry : ForgeRegistries.inOrder()) modBus.post(new RegisterEvent(registry));
        dispatch(new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) {
            dispatch(new FMLClientSetupEvent());
            Minecraft.m_91087_().loadRenderers(); // the client's first resource load fires the renderer events
        }
        reload();
    }

    /** The data-pack load: tags, recipes, configured and placed features, biome modifiers, then the mods' reload listeners. */
    public static synchronized void reload() {
        ResourceManager resources = new ResourceManager();
        TagTable.load(resources);
        RECIPES.clear();
        for (Map.Entry<ResourceLocation, List<JsonElement>> file : resources.listJson("recipes").entrySet()) {
            // Forge's forge:conditions field is never read here, so a recipe that Forge would skip
            // for a failed condition still loads.
            JsonObject json = last(file.getValue()).getAsJsonObject();
            RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
            if (serializer == null) continue; // a recipe type no stand-in serves (e.g. vanilla crafting)
            try {
                RECIPES.add(serializer.m_6729_(file.getKey(), json));
            } catch (RuntimeException e) { // as the game does: log the broken recipe and go on
                System.err.println("Parsing error loading recipe " + file.getKey() + ": " + e.getMessage());
            }
        }
        MappedRegistry<ConfiguredFeature<?, ?>> configured = BuiltInRegistries.registry(Registries.f_256911_);
        for (Map.Entry<ResourceLocation, List<JsonElement>> file : resources.listJson("worldgen/configured_feature").entrySet()) {
            if (configured.containsKey(file.getKey())) continue; // data registries are fixed once loaded
            configured.register(file.getKey(), configuredFeature(last(file.getValue()).getAsJsonObject()));
        }
        MappedRegistry<PlacedFeature> placed = BuiltInRegistries.registry(Registries.PLACED_FEATURE);
        for (Map.Entry<ResourceLocation, List<JsonElement>> file : resources.listJson("worldgen/placed_feature").entrySet()) {
            if (placed.containsKey(file.getKey())) continue;
            JsonObject json = last(file.getValue()).getAsJsonObject();
            List<PlacementModifier> placement = new ArrayList<>();
            json.getAsJsonArray("placement").forEach(modifier -> placement.add(PlacementModifier.parse(modifier.getAsJsonObject())));
            placed.register(file.getKey(), new PlacedFeature(known(configured, json.get("feature").getAsString()), placement));
        }
        MappedRegistry<BiomeModifier> modifiers = BuiltInRegistries.registry(ForgeRegistries.Keys.BIOME_MODIFIERS);
        for (Map.Entry<ResourceLocation, List<JsonElement>> file : resources.listJson("forge/biome_modifier").entrySet()) {
            JsonObject json = last(file.getValue()).getAsJsonObject();
            // forge:add_features is the only kind the stand-in runs
            if (modifiers.containsKey(file.getKey()) || !json.get("type").getAsString().equals("forge:add_features")) continue;
            List<PlacedFeature> features = names(json.get("features")).stream().map(id -> known(placed, id)).toList();
            modifiers.register(file.getKey(), new BiomeModifier(names(json.get("biomes")), features));
        }
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        // The game prepares reload listeners off the main thread, but here each listener reloads
        // in turn on the calling thread.
        for (PreparableReloadListener listener : event.getListeners()) listener.reload(resources);
    }

    /** Data generation: posts GatherDataEvent on the mod bus and runs the providers into the folder. */
    public static List<Path> runData(Path outputFolder) {
        DataGenerator generator = new DataGenerator(outputFolder);
        // Forge sets the include flags from its run options, whereas this post always says
        // includeServer is true and hands over a lookup that is already complete.
        modBus.post(new GatherDataEvent(generator, CompletableFuture.completedFuture(new RegistryAccess()),
                new ExistingFileHelper(), true));
        return generator.run();
    }

    public static IEventBus modBus() {
        return modBus;
    }

    public static RecipeManager recipes() {
        return RECIPES;
    }

    /**
     * Forge sends these setup events to mods on worker threads, but here the post and then the
     * queued work both run on the calling thread.
     */
    private static void dispatch(ParallelDispatchEvent event) {
        modBus.post(event);
        event.runQueuedWork();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ConfiguredFeature<?, ?> configuredFeature(JsonObject json) {
        ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
        Feature feature = ForgeRegistries.FEATURES.getValue(type);
        if (feature == null) throw new IllegalStateException("Unknown feature " + type);
        return new ConfiguredFeature(feature, (FeatureConfiguration) feature.codec().parse(json.get("config")));
    }

    private static <T> T known(MappedRegistry<T> registry, String id) {
        T value = registry.m_7745_(new ResourceLocation(id));
        if (value == null) throw new IllegalStateException("Unknown " + id);
        return value;
    }

    /** A holder set's ids: one string or a list of them. */
    private static List<String> names(JsonElement json) {
        List<String> names = new ArrayList<>();
        if (json.isJsonArray()) json.getAsJsonArray().forEach(name -> names.add(name.getAsString()));
        else names.add(json.getAsString());
        return names;
    }

    private static JsonElement last(List<JsonElement> copies) {
        return copies.get(copies.size() - 1);
    }

    private static Set<String> modIds(Path toml) {
        Set<String> ids = new LinkedHashSet<>();
        try {
            String section = "";
            for (String line : Files.readAllLines(toml)) {
                // Forge parses mods.toml as TOML, but this line scan only finds a modId written as
                // a double-quoted string at the start of its line inside a [[mods]] table.
                if (line.trim().startsWith("[")) section = line.trim();
                Matcher m = MOD_ID.matcher(line);
                if (section.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return ids;
    }

    /** The mod's classes, found in its package on the class path and not initialised. */
    public static List<Class<?>> modClasses() {
        String dir = MOD_PACKAGE.replace('.', '/');
        Set<String> names = new LinkedHashSet<>();
        for (Path root : ResourceManager.classpathPaths(dir)) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                    String rel = root.relativize(file).toString().replace('\\', '/');
                    names.add(MOD_PACKAGE + "." + rel.substring(0, rel.length() - 6).replace('/', '.'));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name, false, StandInLoader.class.getClassLoader()));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return classes;
    }

    private static Object construct(Class<?> cls) {
        try {
            for (var ctor : cls.getDeclaredConstructors()) {
                if (ctor.getParameterCount() == 1 && ctor.getParameterTypes()[0] == FMLJavaModLoadingContext.class)
                    return ctor.newInstance(FMLJavaModLoadingContext.get());
            }
            return cls.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException re) throw re;
            throw new IllegalStateException("Mod constructor failed: " + cls.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + cls.getName(), e);
        }
    }
}
