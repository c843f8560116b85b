// Stand-in server's armor stand as the server internals keep it (Entity, EntityArmorStand): id, place,
// poses and flags, and what a client is told of them. Each version's EntityArmorStand extends it.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInEntity {
    private static int lastId;
    /** The entity id: unique and increasing, as the server counts them. */
    public final int id = ++lastId;
    public final String type;
    public double x, y, z;
    public float yaw, pitch;
    /** The poses set, by part (head, right arm, left arm): x,y,z in degrees. */
    public final Map<String, String> poses = new LinkedHashMap<>();
    public boolean noGravity, invisible, arms, marker;
    /** CraftBukkit's field: whether other entities push it. */
    public boolean collides = true;

    protected StandInEntity(String type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setArms(boolean arms) {
        this.arms = arms;
    }

    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    protected void pose(String part, float x, float y, float z) {
        poses.put(part, x + "," + y + "," + z);
    }

    /** Stands in for the Bukkit view of the entity (CraftEntity), of which only setRotation is called. */
    public StandInEntity getBukkitEntity() {
        return this;
    }

    /** As CraftEntity does: yaw wrapped into -180..180, pitch kept within -90..90. */
    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw - 360 * Math.round(yaw / 360);
        this.pitch = Math.max(-90, Math.min(90, pitch));
    }

    /** Where a client sees it. */
    public String where() {
        return String.format("%.1f,%.1f,%.1f yaw %.1f pitch %.1f", x, y, z, yaw, pitch);
    }

    /** The metadata a client is told: the flags and poses set. */
    public List<String> metadata() {
        final List<String> values = new ArrayList<>();
        if (noGravity) values.add("no gravity");
        if (invisible) values.add("invisible");
        if (arms) values.add("arms");
        if (marker) values.add("marker");
        if (!collides) values.add("no collisions");
        poses.forEach((part, pose) -> values.add(part + " pose " + pose));
        return values;
    }
}
