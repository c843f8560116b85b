// Stand-in server's plugin manager: plugins by name, @EventHandler methods run by priority.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class StandInPluginManager implements PluginManager {
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    private record Handler(Object listener, Method method, EventHandler settings, Plugin plugin) {
    }

    void add(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getDeclaredMethods()) {
            final EventHandler settings = method.getAnnotation(EventHandler.class);
            if (settings == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                continue;
            method.setAccessible(true);
            handlers.add(new Handler(listener, method, settings, plugin));
        }
        handlers.sort(Comparator.comparing(handler -> handler.settings.priority()));
    }

    /**
     * Runs the handlers of enabled plugins that take this event, NORMAL first and MONITOR last.
     */
    @Override
    public void callEvent(Event event) {
        for (Handler handler : List.copyOf(handlers)) {
            // The handler's ignoreCancelled setting is never checked here, so every handler also
            // runs on a cancelled event, while Bukkit skips handlers marked ignoreCancelled once
            // the event is cancelled.
            if (!handler.method.getParameterTypes()[0].isInstance(event) || !handler.plugin.isEnabled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                final Throwable cause = e.getCause() == null ? e : e.getCause();
                Bukkit.getServer().getLogger().severe("Could not pass event " + event.getEventName() + " to "
                        + handler.plugin.getName() + ": " + cause);
                cause.printStackTrace(System.out);
            }
        }
    }
}
