package app.player.model.session;

/**
 * State of one playback: playing, speed and whether it was released.
 */
public class PlayerSession {
    public boolean playing;
    public float speed = 1f;
    public boolean released;
}
