package app.player.control.event;

/**
 * What the engine did: paused, changed speed or released.
 */
public class PlayerEvent {

    public static final int PAUSE = 1;
    public static final int SPEED = 2;
    public static final int RELEASE = 3;

    public final int type;
    public final float speed;

    public PlayerEvent(int type, float speed) {
        this.type = type;
        this.speed = speed;
    }
}
