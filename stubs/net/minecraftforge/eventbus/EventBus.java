// Stand-in for Forge (stubs/): calls the static @SubscribeEvent methods and listeners for a posted event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {

    private final List<Method> subscribers = new ArrayList<>();
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    public void register(Class<?> target) {
        for (Method m : target.getDeclaredMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()))
                subscribers.add(m);
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add((Consumer<Event>) listener);
    }

    /** In registration order, each subscriber whose parameter type the event is. */
    public void post(Event event) {
        // All static subscribers run before any listener, with no priority or cancelling; Forge
        // orders handlers by priority, and its post reports cancellation.
        for (Method m : subscribers) {
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.setAccessible(true);
                m.invoke(null, event);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        listeners.forEach(l -> l.accept(event));
    }
}
