/*
 * PlaybackEngine only emits events, and handleEvent turns them into session changes. Pause and
 * release both clear playing, and release also sets released. Only a SPEED event changes speed, so
 * the speed carried by the other events is ignored.
 */
package app.player.model;

import app.player.control.event.PlayerEvent;
import app.player.model.session.PlayerSession;

/**
 * Holds the session and applies the engine's events to it.
 */
public class PlayerModel {

    public final PlayerSession session = new PlayerSession();

    public PlayerSession getSession() {
        return session;
    }

    public void handleEvent(PlayerEvent event) {
        switch (event.type) {
            case PlayerEvent.PAUSE:
                session.playing = false;
                break;
            case PlayerEvent.SPEED:
                session.speed = event.speed;
                break;
            case PlayerEvent.RELEASE:
                session.playing = false;
                session.released = true;
                break;
        }
    }
}
