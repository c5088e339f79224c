package app.player.control.engine;

import app.player.control.event.PlayerEvent;
import app.player.model.session.PlayerSession;

/**
 * Drives one playback session and reports each change as a PlayerEvent; the model applies it to
 * the session.
 */
public class PlaybackEngine {

    public final PlayerSession session;
    public final EngineCallback.EventCallback callback;

    public PlaybackEngine(PlayerSession session, EngineCallback.EventCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public void pause() {
        emit(new PlayerEvent(PlayerEvent.PAUSE, session.speed));
    }

    public void setSpeed(float speed) {
        emit(new PlayerEvent(PlayerEvent.SPEED, speed));
    }

    public void release() {
        emit(new PlayerEvent(PlayerEvent.RELEASE, session.speed));
    }

    private void emit(PlayerEvent event) {
        if (callback != null) {
            callback.onEvent(event);
        }
    }
}
