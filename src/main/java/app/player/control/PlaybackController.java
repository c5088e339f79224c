/*
 * Thin wrapper that builds a PlaybackEngine from a session and an event callback. It forwards
 * pause, speed and release calls to that engine, and skips each one when the engine field is null.
 */
package app.player.control;

import app.player.control.engine.EngineCallback;
import app.player.control.engine.PlaybackEngine;
import app.player.model.session.PlayerSession;

public class PlaybackController {
    public PlaybackEngine engine;

    public PlaybackController(PlayerSession session, EngineCallback.EventCallback callback) {
        engine = new PlaybackEngine(session, callback);
    }

    public void release() {
        if (engine != null) {
            // Playback is paused before the engine releases its resources.
            engine.pause();
            engine.release();
        }
    }

    public void pause() {
        if (engine != null) {
            engine.pause();
        }
    }

    public void setSpeed(float speed) {
        if (engine != null) {
            engine.setSpeed(speed);
        }
    }
}
