// Stand-in server's scheduler: a tick clock.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private int ids;

    /**
     * Moves the clock one tick and runs the tasks due, in the order they were scheduled.
     */
    public void tick() {
        tick++;
        for (Task task : new ArrayList<>(tasks)) {
            // The owner's enabled state is not checked here, so a task keeps running after its
            // plugin is disabled, while Bukkit cancels a plugin's tasks when the plugin is
            // disabled.
            if (task.cancelled || task.next != tick) continue;
            if (task.period > 0) task.next += task.period;
            else task.cancelled = true;
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                Bukkit.getServer().getLogger().severe("Task #" + task.id + " for " + task.owner.getName() + " generated an exception: " + e);
                e.printStackTrace(System.out);
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(1, period));
    }

    private BukkitTask add(Plugin plugin, Runnable runnable, long delay, long period) {
        final Task task = new Task(++ids, plugin, runnable, period);
        task.next = tick + Math.max(1, delay);
        tasks.add(task);
        return task;
    }

    private static final class Task implements BukkitTask {
        private final int id;
        private final Plugin owner;
        private final Runnable runnable;
        private final long period;
        private long next;
        private boolean cancelled;

        private Task(int id, Plugin owner, Runnable runnable, long period) {
            this.id = id;
            this.owner = owner;
            this.runnable = runnable;
            this.period = period;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }
}
