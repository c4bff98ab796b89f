package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5498;
import net.minecraft.class_638;

/**
 * Example, not part of the mod: plays Fabric Loader's part (loads the mod from its fabric.mod.json
 * and starts its entrypoints) and the game's (one client with one world, driven by one command a
 * line on standard input, see the README).
 */
public final class StandInGame {
    private final class_310 client = class_310.method_1551();
    private final JsonObject mod;

    private StandInGame() throws Exception {
        mod = JsonParser.parseReader(reader(StandInGame.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
        // Only en_us is read, and only if present; the game loads the selected language over
        // en_us.
        InputStream lang = StandInGame.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        if (lang != null) {
            JsonParser.parseReader(reader(lang)).getAsJsonObject().entrySet()
                    .forEach(e -> class_2561.TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
        }
        for (Object entrypoint : entrypoints("main")) ((ModInitializer) entrypoint).onInitialize();
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        client.field_1687 = new class_638();
    }

    public static void main(String[] args) throws Exception {
        StandInGame game = new StandInGame();
        BufferedReader in = reader(System.in);
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            try {
                game.run(line.trim().split("\\s+"));
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println("can't read '" + line.trim() + "': " + e.getMessage());
            }
        }
    }

    private static BufferedReader reader(InputStream in) {
        return new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    private List<Object> entrypoints(String kind) throws ReflectiveOperationException {
        List<Object> created = new ArrayList<>();
        JsonObject all = mod.getAsJsonObject("entrypoints");
        if (all.has(kind)) {
            // Only plain class names with a no-argument constructor work here; Fabric Loader's
            // default adapter also accepts Class::method and Class::field references.
            for (JsonElement name : all.getAsJsonArray(kind)) created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    private void run(String[] w) throws ReflectiveOperationException {
        switch (w[0]) {
            case "player" -> {
                class_1657 player = new class_1657(0, num(w[1]), num(w[2]), num(w[3]));
                player.spectator = w.length > 4 && flag(w[4], "spectator");
                client.field_1687.entities.remove(client.field_1724);
                client.field_1724 = player;
                add(player, "player 0");
            }
            case "entity" -> {
                int id = Integer.parseInt(w[1]);
                double x = num(w[3]), y = num(w[4]), z = num(w[5]);
                class_1297 entity = switch (w[2]) {
                    case "player" -> new class_1657(id, x, y, z);
                    case "mob" -> new class_1297(id, x, y, z, (float) num(w[6]), (float) num(w[7]));
                    default -> throw new IllegalArgumentException("not player or mob: " + w[2]);
                };
                entity.invisible = w.length > 8 && flag(w[8], "invisible");
                client.field_1687.entities.removeIf(e -> e.method_5628() == id);
                add(entity, w[2] + " " + id);
            }
            case "move" -> {
                class_1297 entity = entity(w[1]);
                entity.moveTo(num(w[2]), num(w[3]), num(w[4]));
                System.out.println("moved " + w[1] + " from " + xyz(entity.field_6038, entity.field_5971, entity.field_5989) + " to " + at(entity));
            }
            case "camera" -> {
                client.field_1773.method_19418().pos = new class_243(num(w[1]), num(w[2]), num(w[3]));
                System.out.println("camera at " + xyz(num(w[1]), num(w[2]), num(w[3])));
            }
            case "view" -> {
                client.field_1690.perspective = switch (w[1]) {
                    case "first" -> class_5498.FIRST_PERSON;
                    case "third" -> class_5498.THIRD_PERSON;
                    default -> throw new IllegalArgumentException("not first or third: " + w[1]);
                };
                System.out.println("view " + w[1] + " person");
            }
            case "target" -> {
                client.field_1765 = w[1].equals("none") ? null : new class_3966(entity(w[1]));
                System.out.println("crosshair on " + w[1]);
            }
            case "key" -> {
                int key = keyCode(w[1]);
                for (class_304 binding : KeyBindingHelper.bindings()) if (binding.key == key) binding.press();
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                printScreen();
            }
            case "modmenu" -> {
                for (Object entrypoint : entrypoints("modmenu")) {
                    client.method_1507(((ModMenuApi) entrypoint).getModConfigScreenFactory().create(client.field_1755));
                }
                printScreen();
            }
            case "set" -> {
                String label = String.join(" ", Arrays.copyOfRange(w, 1, w.length - 1));
                AbstractConfigListEntry<?> entry = configScreen().entry(label);
                Optional<class_2561> error = entry.setValue(w[w.length - 1]);
                System.out.println(error.map(e -> "refused: " + e).orElse(entry.label + " = " + entry.getValue()));
            }
            case "save" -> {
                configScreen().save();
                printScreen();
            }
            case "frame" -> frame(w.length > 1 ? (float) num(w[1]) : 1f);
            default -> throw new IllegalArgumentException("no such command");
        }
    }

    /** Renders one frame: every after-entities listener, then what each layer received. */
    private void frame(float progress) {
        client.method_61966().progress = progress;
        class_4597.class_4598 consumers = client.method_22940().method_23000();
        consumers.layers.clear();
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(consumers, new class_4587()));
        if (consumers.layers.isEmpty()) System.out.println("frame: nothing drawn");
        consumers.layers.forEach((layer, vc) -> {
            System.out.println("layer " + layer + ": " + vc.vertices.size() + " vertices");
            for (class_4588.Vertex v : vc.vertices) {
                System.out.printf("  (%.3f, %.3f, %.3f) rgba(%.3f, %.3f, %.3f, %.3f) width %.1f%s%n", v.position.x, v.position.y, v.position.z,
                        v.color.x, v.color.y, v.color.z, v.color.w, v.lineWidth,
                        v.normal == null ? "" : String.format(" normal (%.0f, %.0f, %.0f)", v.normal.x, v.normal.y, v.normal.z));
            }
        });
    }

    private void printScreen() {
        class_437 screen = client.field_1755;
        System.out.println("screen: " + (screen == null ? "none" : screen.title));
        if (screen instanceof ClothConfigScreen config) {
            config.categories.forEach(category -> {
                System.out.println("  " + category.title);
                category.entries.forEach(entry -> printEntry(entry, "    "));
            });
        }
    }

    private static void printEntry(AbstractConfigListEntry<?> entry, String indent) {
        System.out.println(indent + entry.label + (entry.children.isEmpty() ? ": " + entry.getValue() : ""));
        entry.children.forEach(child -> printEntry(child, indent + "  "));
    }

    private ClothConfigScreen configScreen() {
        if (client.field_1755 instanceof ClothConfigScreen screen) return screen;
        throw new IllegalArgumentException("no config screen is open");
    }

    private void add(class_1297 entity, String name) {
        client.field_1687.entities.add(entity);
        System.out.println(name + " at " + at(entity) + (entity.invisible ? ", invisible" : ""));
    }

    private class_1297 entity(String id) {
        int wanted = Integer.parseInt(id);
        return client.field_1687.entities.stream().filter(e -> e.method_5628() == wanted).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    /** GLFW's codes for letters and digits are their upper-case characters. */
    private static int keyCode(String key) {
        if (key.length() != 1 || !Character.isLetterOrDigit(key.charAt(0))) throw new IllegalArgumentException("not a letter or digit: " + key);
        return Character.toUpperCase(key.charAt(0));
    }

    private static boolean flag(String word, String expected) {
        if (!word.equals(expected)) throw new IllegalArgumentException("not " + expected + ": " + word);
        return true;
    }

    private static double num(String word) {
        return Double.parseDouble(word);
    }

    private static String at(class_1297 entity) {
        return xyz(entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    private static String xyz(double x, double y, double z) {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
