// The stand-in game's dedicated server: loads the mods as Forge does, then the data packs, then runs console commands.
package standin;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootDataType;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DataPackRegistryEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import vectorwing.farmersdelight.client.renderer.CuttingBoardRenderer;

public class Server extends MinecraftServer {

    private static final Logger LOGGER = LoggerFactory.getLogger("Server");

    private final Path runDir;
    private final StringBuilder output = new StringBuilder();
    private final ServerLevel level = new ServerLevel(this, this::print);
    private final Player player = new Player(level);
    private final EventBus modBus = new EventBus();
    private final Map<ResourceKey<?>, Codec<?>> dataRegistries = new LinkedHashMap<>();
    private final Map<ResourceLocation, LootTable> lootTables = new HashMap<>();

    public Server(Path runDir) {
        this.runDir = runDir;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(Path.of("").toAbsolutePath());
        server.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            System.out.print(server.run(line));
            if (line.trim().equals("stop")) {
                break;
            }
        }
    }

    public ServerLevel level() {
        return level;
    }

    /** Loads the mods found through META-INF/mods.toml, then the data packs, and posts ServerStartedEvent. */
    public void start() throws Exception {
        Content.bootstrap();
        Map<Path, String> mods = new LinkedHashMap<>();
        for (URL url : resources("META-INF/mods.toml")) {
            for (Config mod : new TomlParser().parse(url).<List<Config>>get("mods")) {
                // Every [[mods]] entry of one mods.toml shares that file's root as its key, so
                // only the last entry's id stays here; Forge loads each entry of a multi-mod file.
                mods.put(root(url, 2), mod.get("modId"));
            }
        }
        Set<String> loaded = new HashSet<>(mods.values());
        // These ids count as loaded even when no mods.toml names them, whereas Forge's ModList
        // holds only mods that were actually found.
        loaded.addAll(List.of("minecraft", "forge", "butchersdelight", "butchersdelightfoods", "farmersdelight"));
        ModList.get().setLoaded(loaded);
        for (Path root : mods.keySet()) {
            loadMod(root);
        }
        // The rest of the game's classes that mixins target load now, so that a failing mixin stops the start.
        Class.forName("net.mcreator.butchersdelight.procedures.RoastedAnimalProcessProcedure");
        Class.forName("vectorwing.farmersdelight.client.renderer.CuttingBoardRenderer");
        DataPackRegistryEvent.NewRegistry registries = new DataPackRegistryEvent.NewRegistry();
        modBus.post(registries);
        dataRegistries.putAll(registries.codecs());
        loadDataPacks();
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
        LOGGER.info("Done: mods {}", mods.values());
    }

    /** Constructs the @Mod class, then registers each @Mod.EventBusSubscriber; the mixin package is never loaded. */
    private void loadMod(Path root) throws Exception {
        List<String> mixinPackages = new ArrayList<>();
        List<String> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.toList()) {
                String name = root.relativize(file).toString();
                if (name.endsWith(".mixins.json")) {
                    mixinPackages.add(read(file).getAsJsonObject().get("package").getAsString().replace('.', '/') + "/");
                } else if (name.endsWith(".class")) {
                    classes.add(name.substring(0, name.length() - ".class".length()));
                }
            }
        }
        List<Class<?>> types = new ArrayList<>();
        for (String name : classes) {
            if (mixinPackages.stream().noneMatch(name::startsWith)) {
                types.add(Class.forName(name.replace('/', '.'), false, getClass().getClassLoader()));
            }
        }
        for (Class<?> type : types) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(
                        new FMLJavaModLoadingContext(type.getAnnotation(Mod.class).value(), runDir.resolve("config")));
            }
        }
        for (Class<?> type : types) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
    }

    /**
     * Reads the data packs, later ones winning: class-path roots holding pack.mcmeta, then each folder of
     * datapacks/. Block and item tags merge; registry entries decode with their codec; loot tables load.
     */
    private void loadDataPacks() throws Exception {
        List<Path> packs = new ArrayList<>();
        for (URL url : resources("pack.mcmeta")) {
            packs.add(root(url, 1).resolve("data"));
        }
        if (Files.isDirectory(runDir.resolve("datapacks"))) {
            try (Stream<Path> folders = Files.list(runDir.resolve("datapacks"))) {
                folders.sorted().forEach(folder -> packs.add(folder.resolve("data")));
            }
        }
        List<String> folders = new ArrayList<>(List.of("tags/blocks/", "tags/items/", "loot_tables/"));
        dataRegistries.keySet().forEach(key -> folders.add(folder(key)));
        // folder -> id -> its files, in pack order
        Map<String, Map<ResourceLocation, List<JsonElement>>> files = new HashMap<>();
        folders.forEach(folder -> files.put(folder, new LinkedHashMap<>()));
        for (Path data : packs) {
            try (Stream<Path> walk = Files.isDirectory(data) ? Files.walk(data) : Stream.empty()) {
                for (Path file : walk.filter(f -> f.toString().endsWith(".json")).toList()) {
                    String[] path = data.relativize(file).toString().replaceAll("\\.json$", "").split("/", 2);
                    for (String folder : folders) {
                        if (path[1].startsWith(folder)) {
                            files.get(folder).computeIfAbsent(ResourceLocation.fromNamespaceAndPath(path[0],
                                    path[1].substring(folder.length())), id -> new ArrayList<>()).add(read(file));
                        }
                    }
                }
            }
        }
        bindTags(ForgeRegistries.BLOCKS, Registries.f_256747_, files.get("tags/blocks/"), Block::m_204297_);
        bindTags(ForgeRegistries.ITEMS, Registries.f_256913_, files.get("tags/items/"), Item::m_204114_);
        dataRegistries.forEach((key, codec) -> {
            Registry<Object> registry = new Registry<>(null);
            files.get(folder(key)).forEach((id, jsons) -> {
                try {
                    registry.register(id, codec.decode(jsons.get(jsons.size() - 1)));
                } catch (RuntimeException e) {
                    LOGGER.error("Skipped {} entry {}: {}", key.location(), id, e.getMessage());
                }
            });
            m_206579_().put(key, registry);
        });
        lootTables.clear();
        files.get("loot_tables/").forEach((id, jsons) -> {
            try {
                lootTables.put(id, ForgeHooks.loadLootTable(LootDataType.f_278413_.m_278857_(), id, jsons.get(jsons.size() - 1), false));
            } catch (RuntimeException e) {
                LOGGER.error("Couldn't parse loot table {}: {}", id, e.getMessage());
            }
        });
    }

    /** A data pack registry's entries lie in data/NAMESPACE/KEY_NAMESPACE/KEY_PATH/. */
    private static String folder(ResourceKey<?> key) {
        return key.location().m_135827_() + "/" + key.location().m_135815_() + "/";
    }

    /** Binds each value to the tags whose files list its id. */
    private static <T> void bindTags(Registry<T> registry, ResourceKey<Registry<T>> key,
            Map<ResourceLocation, List<JsonElement>> tags, Function<T, Holder<T>> holder) {
        for (T value : registry) {
            Set<TagKey<T>> bound = new HashSet<>();
            // The values of every file of a tag merge, and each entry must be a plain id string:
            // the replace flag, #tag references and object entries with "required" are not handled
            // here, though vanilla tag loading accepts them.
            tags.forEach((id, jsons) -> jsons.forEach(json -> json.getAsJsonObject().getAsJsonArray("values").forEach(entry -> {
                if (ResourceLocation.parse(entry.getAsString()).equals(registry.getKey(value))) {
                    bound.add(TagKey.m_203882_(key, id));
                }
            })));
            holder.apply(value).bindTags(bound);
        }
    }

    /** Runs one console command line and returns what it and the level printed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public String run(String line) {
        output.setLength(0);
        String[] args = line.trim().split("\\s+");
        try {
            BlockPos pos = args.length > 3 ? new BlockPos(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3])) : null;
            ItemStack held = player.m_21205_();
            switch (args[0]) {
                case "setblock" -> {
                    String[] state = args[4].split("[\\[\\]=,]");
                    Block block = ForgeRegistries.BLOCKS.getOptional(ResourceLocation.parse(state[0]))
                            .orElseThrow(() -> new IllegalArgumentException("unknown block " + state[0]));
                    BlockState blockState = block.m_49966_();
                    for (int i = 1; i + 1 < state.length; i += 2) {
                        Property property = block.m_49965_().m_61081_(state[i]);
                        blockState = blockState.m_61124_(property, (Comparable) property.parse(state[i + 1]).orElseThrow());
                    }
                    level.m_7731_(pos, blockState, 3);
                }
                case "block" -> print("block " + pos + " " + level.m_8055_(pos));
                case "hold" -> {
                    Item item = ForgeRegistries.ITEMS.getOptional(ResourceLocation.parse(args[1]))
                            .orElseThrow(() -> new IllegalArgumentException("unknown item " + args[1]));
                    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item, args.length > 2 ? Integer.parseInt(args[2]) : 1));
                    print("main hand " + player.m_21205_());
                }
                case "face" -> {
                    player.facing = Direction.valueOf(args[1].toUpperCase(Locale.ROOT));
                    print("facing " + player.facing);
                }
                case "use" -> use(pos, args.length > 4 ? Direction.valueOf(args[4].toUpperCase(Locale.ROOT)) : Direction.UP);
                case "inventory" -> {
                    ItemStack[] items = player.m_150109_().items;
                    for (int slot = 0; slot < items.length; slot++) {
                        print(items[slot].m_41619_() ? null : "slot " + slot + " " + items[slot]);
                    }
                    print("off hand " + player.m_21120_(InteractionHand.OFF_HAND));
                }
                case "attributes" -> {
                    ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(held, EquipmentSlot.MAINHAND,
                            held.m_41720_().getDefaultAttributeModifiers(EquipmentSlot.MAINHAND));
                    MinecraftForge.EVENT_BUS.post(event);
                    event.getModifiers().forEach((attribute, modifier) -> print(attribute.name() + " " + modifier));
                }
                case "loot" -> {
                    LootTable table = lootTables.get(ResourceLocation.parse(args[1]));
                    print(table == null ? "no loot table " + args[1] : String.join("\n", table.describe()));
                }
                case "render" -> {
                    PoseStack pose = new PoseStack();
                    new CuttingBoardRenderer().renderItemCarved(pose, player.facing, held);
                    Matrix4f m = pose.pose();
                    for (int row = 0; row < 4; row++) {
                        print(String.format(Locale.ROOT, "%.3f %.3f %.3f %.3f", m.get(0, row), m.get(1, row), m.get(2, row), m.get(3, row)));
                    }
                }
                case "reload" -> {
                    loadDataPacks();
                    MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(getPlayerList(), null));
                    print("reloaded");
                }
                case "stop" -> print("stopping");
                default -> print("commands: setblock X Y Z ID[prop=value], block X Y Z, hold ID [COUNT], face DIR, "
                        + "use X Y Z [FACE], inventory, attributes, loot TABLE, render, reload, stop");
            }
        } catch (Exception e) {
            print("error: " + e);
        }
        return output.toString();
    }

    /** A right-click on the block's face: the main hand, then the off hand, until one does something. */
    private void use(BlockPos pos, Direction face) {
        for (InteractionHand hand : InteractionHand.values()) {
            PlayerInteractEvent.RightClickBlock event =
                    new PlayerInteractEvent.RightClickBlock(player, hand, pos, new BlockHitResult(pos, face));
            // Only the event and the clicked block are consulted; in vanilla, when the block does
            // nothing, the held item also gets to act on the block before the next hand is tried.
            InteractionResult result = MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult()
                    : level.m_8055_(pos).m_60734_().use(level, pos) ? InteractionResult.SUCCESS : InteractionResult.PASS;
            if (result != InteractionResult.PASS) {
                print("use " + hand + " " + result);
                return;
            }
        }
        print("use PASS");
    }

    private void print(String line) {
        if (line != null) {
            output.append(line).append('\n');
        }
    }

    private List<URL> resources(String name) throws Exception {
        return Collections.list(getClass().getClassLoader().getResources(name));
    }

    /** The class-path root (folder or jar) of a resource found that many folders deep. */
    private static Path root(URL url, int depth) throws Exception {
        URI uri = url.toURI();
        try {
            if (uri.getScheme().equals("jar")) {
                FileSystems.newFileSystem(uri, Map.of());
            }
        } catch (FileSystemAlreadyExistsException openedBefore) {
            // another resource of the same jar
        }
        Path path = Path.of(uri);
        for (int i = 0; i < depth; i++) {
            path = path.getParent();
        }
        return path;
    }

    private static JsonElement read(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file));
    }
}
