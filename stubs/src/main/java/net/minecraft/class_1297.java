package net.minecraft;

/** Stand-in for the game's entity: an id, a position with last tick's, a size and visibility. */
public class class_1297 {
    public double field_6038, field_5971, field_5989;
    private final int id;
    private final float width, height;
    private double x, y, z;
    public boolean invisible;

    public class_1297(int id, double x, double y, double z, float width, float height) {
        this.id = id;
        this.width = width;
        this.height = height;
        // Twice, so it has not moved since last tick.
        moveTo(x, y, z);
        moveTo(x, y, z);
    }

    /** One tick's move: the position it had becomes last tick's. */
    public void moveTo(double x, double y, double z) {
        field_6038 = this.x;
        field_5971 = this.y;
        field_5989 = this.z;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    /** Centred on x and z, standing on y. */
    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public int method_5628() {
        return id;
    }

    public boolean method_5767() {
        return invisible;
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
