// Stand-in server's CraftBukkit side: each version's CraftWorld and CraftPlayer, with the server internals'
// world or player behind it (getHandle).
package standin;

import java.util.function.Function;

public final class StandInCraft {
    private StandInCraft() {
    }

    public static class World<H> extends StandInWorld {
        private final H handle;

        protected World(String name, H handle) {
            super(name);
            this.handle = handle;
        }

        public H getHandle() {
            return handle;
        }
    }

    public static class Player<H> extends StandInPlayer {
        private final H handle;

        protected Player(String name, Function<StandInPlayer, H> handle) {
            super(name);
            this.handle = handle.apply(this);
        }

        public H getHandle() {
            return handle;
        }
    }
}
