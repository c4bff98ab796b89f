package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/** Stand-in for Fabric API's event: keeps what is registered so the host can fire it. */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final Function<List<T>, T> invokerFactory;

    /** The factory turns the listener list into one listener that calls each in turn. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public void register(T listener) {
        listeners.add(listener);
    }

    /**
     * This stub builds a new invoker on every call, where Fabric API keeps one and rebuilds it on
     * each register.
     */
    public T invoker() {
        return invokerFactory.apply(listeners);
    }

    public List<T> listeners() {
        return Collections.unmodifiableList(listeners);
    }
}
