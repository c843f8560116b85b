// Stand-in server's start: java -jar standin-server-1.0-server.jar [--version v1_20_R2]
// [--with ItemsAdder,Slimefun] <plugin jar>... ; then the console reads one action a line from standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        String version = "v1_20_R2";
        final List<String> standIns = new ArrayList<>();
        final List<File> jars = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--version" -> version = args[++i];
                case "--with" -> standIns.addAll(List.of(args[++i].split(",")));
                default -> jars.add(new File(args[i]));
            }
        }
        final StandInServer server = StandInServer.start(version, new File("."));
        for (String name : standIns) server.loadStandIn(name);
        final List<PluginLoader> loaders = new ArrayList<>();
        for (File jar : jars) loaders.add(new PluginLoader(jar.toURI().toURL(), loaders));
        for (PluginLoader loader : loaders) server.load(loader);
        server.enablePlugins();
        final Console console = new Console(server);
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            if (line.trim().equals("stop")) break;
            console.run(line.stripLeading());
        }
        server.disablePlugins();
        System.out.println("Stopped.");
    }

    /**
     * A plugin jar's class loader, as a server gives each: the jar's own classes first, then those of the
     * other plugin jars loaded with it.
     */
    private static final class PluginLoader extends URLClassLoader {
        private final List<PluginLoader> loaders;

        private PluginLoader(URL jar, List<PluginLoader> loaders) {
            super(new URL[]{jar}, Main.class.getClassLoader());
            this.loaders = loaders;
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return own(name);
            } catch (ClassNotFoundException e) {
                for (PluginLoader other : loaders) {
                    if (other == this) continue;
                    try {
                        return other.own(name);
                    } catch (ClassNotFoundException ignored) {
                        // not in that jar either
                    }
                }
                throw e;
            }
        }

        private Class<?> own(String name) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                final Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : super.findClass(name);
            }
        }
    }
}
