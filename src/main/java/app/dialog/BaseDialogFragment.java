package app.dialog;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialog fragments; subclasses clear their view state in onDialogDestroyed.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    public abstract void onDialogDestroyed();

    /**
     * Shows the dialog unless this fragment is already added (a second call while it shows does nothing).
     */
    public void showIfNotAdded(FragmentManager manager) {
        if (!isAdded()) {
            show(manager, getClass().getSimpleName());
        }
    }
}
