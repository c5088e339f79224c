package app.player.control.engine;

import app.player.control.event.PlayerEvent;

/**
 * Callbacks from the playback engine.
 */
public interface EngineCallback {

    interface EventCallback {
        void onEvent(PlayerEvent event);
    }
}
