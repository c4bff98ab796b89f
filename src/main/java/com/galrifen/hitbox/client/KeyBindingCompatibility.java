/*
 * Builds a class_304 by reflection, choosing among constructor shapes at runtime. It first looks
 * for a category class under either of two names, gets a category object from that class's
 * one-argument static factory, and passes it to a public class_304 constructor with three or four
 * parameters; any exception on that path is swallowed. If that path returns nothing, the
 * String-category constructors are tried in turn, and RuntimeException is thrown only when both
 * are absent.
 */
package com.galrifen.hitbox.client;

import com.galrifen.hitbox.QuantumHitboxMod;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

/**
 * Creates a KeyBinding by matching the constructor available at runtime.
 */
public class KeyBindingCompatibility {
    
    public static class_304 create(String id, int key, String category) {
        try {
            // Find the Category type
            Class<?> categoryClass = null;
            try { categoryClass = Class.forName("net.minecraft.client.option.KeyBinding$Category"); } catch (ClassNotFoundException e) {
                try { categoryClass = Class.forName("net.minecraft.class_304$class_11900"); } catch (ClassNotFoundException e2) {}
            }

            if (categoryClass != null) {
                // Find the create method
                Method createMethod = null;
                for (Method m : categoryClass.getDeclaredMethods()) {
                    // Accepts either name, but only a method with one parameter whose return type
                    // is the category class itself; the first match in getDeclaredMethods order is
                    // used.
                    if ((m.getName().equals("create") || m.getName().equals("method_74698")) && m.getParameterCount() == 1 && m.getReturnType().equals(categoryClass)) {
                        createMethod = m;
                        break;
                    }
                }

                if (createMethod != null) {
                    Object categoryObj;
                    // A String-taking factory gets the caller's category text; otherwise the
                    // factory receives class_2960.method_60655 built from MOD_ID and "main", so in
                    // this branch the category parameter has no effect.
                    if (createMethod.getParameterTypes()[0].equals(String.class)) {
                        categoryObj = createMethod.invoke(null, category);
                    } else {
                        categoryObj = createMethod.invoke(null, class_2960.method_60655(QuantumHitboxMod.MOD_ID, "main"));
                    }

                    // Now find the constructor that takes the category object
                    for (Constructor<?> ctor : class_304.class.getConstructors()) {
                        Class<?>[] params = ctor.getParameterTypes();
                        // (String, InputUtil.Type, int, Category)
                        if (params.length == 4 && params[0].equals(String.class) && params[3].equals(categoryClass)) {
                            // Passes class_3675.class_307.field_1668 as the second argument, as
                            // the legacy four-argument attempt below also does.
                            return (class_304) ctor.newInstance(id, class_3675.class_307.field_1668, key, categoryObj);
                        }
                        // (String, int, Category)
                        if (params.length == 3 && params[0].equals(String.class) && params[2].equals(categoryClass)) {
                            return (class_304) ctor.newInstance(id, key, categoryObj);
                        }
                    }
                }
            }
        } catch (Exception e) {}

        // Legacy fallbacks
        try {
            // Try 4 args with String category
            Constructor<class_304> ctor = class_304.class.getConstructor(String.class, class_3675.class_307.class, int.class, String.class);
            return ctor.newInstance(id, class_3675.class_307.field_1668, key, category);
        } catch (Exception e) {
            try {
                // Try 3 args with String category
                Constructor<class_304> ctor = class_304.class.getConstructor(String.class, int.class, String.class);
                return ctor.newInstance(id, key, category);
            } catch (Exception e2) {
                // The exceptions from both attempts are discarded, so only this message reaches
                // the caller.
                throw new RuntimeException("Could not create KeyBinding in this environment");
            }
        }
    }
}
