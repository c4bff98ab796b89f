package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's vertex consumer provider. */
public interface class_4597 {
    class_4588 method_73477(class_1921 layer);

    /** One recording consumer a layer, in the order first asked for, until the host clears them. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, class_4588> layers = new LinkedHashMap<>();

        @Override
        public class_4588 method_73477(class_1921 layer) {
            return layers.computeIfAbsent(layer, l -> new class_4588());
        }
    }
}
