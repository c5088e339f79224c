/*
 * Links a PlayerModel to a PlaybackController. The constructor builds the model first, then gives
 * the controller the model's session and this presenter as the event callback. Engine events
 * therefore come back through onEvent, which updates the model and then notifies the listener.
 */
package app.player;

import app.player.control.PlaybackController;
import app.player.control.engine.EngineCallback;
import app.player.control.event.PlayerEvent;
import app.player.model.PlayerModel;
import app.player.model.session.PlayerSession;

public class PlayerPresenter implements EngineCallback.EventCallback {

    public PlayerModel model;
    public PlaybackController controller;

    public Listener listener;

    public PlayerPresenter(Listener listener) {
        this.listener = listener;
        model = new PlayerModel();
        controller = new PlaybackController(model.getSession(), this);
    }

    @Override
    public void onEvent(PlayerEvent event) {
        // This runs for every event, not only completion. The model handles the event first, so
        // the listener sees the updated state, and a null listener is skipped.
        model.handleEvent(event);
        if (listener != null) {
            listener.onCompleted();
        }
    }

    public PlaybackController getController() {
        return controller;
    }

    public PlayerModel getModel() {
        return model;
    }

    public PlayerSession getSession() {
        return model.getSession();
    }

    public interface Listener {
        void onCompleted();
    }
}
