// Stand-in server's player profile with its skin texture (CraftPlayerProfile on a real server).
package standin;

import java.net.URL;

import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

class StandInProfile implements PlayerProfile, PlayerTextures {
    private URL skin;

    @Override
    public PlayerTextures getTextures() {
        return this;
    }

    @Override
    public void setTextures(PlayerTextures textures) {
        skin = textures == null ? null : textures.getSkin();
    }

    @Override
    public URL getSkin() {
        return skin;
    }

    @Override
    public void setSkin(URL skinUrl) {
        skin = skinUrl;
    }
}
