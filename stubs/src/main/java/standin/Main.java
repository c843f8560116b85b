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
        for (File jar : jars)
            server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Main.class.getClassLoader()));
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
}
