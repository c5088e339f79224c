/*
 * Once the FragmentManager has saved state, super.show would throw, so this class adds itself with
 * commitAllowingStateLoss instead. Every dismiss also allows state loss.
 */
package uni.dcloud.io.uniplugin_richalert.fragment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 状态保存后也能显示、关闭的 DialogFragment
 */
public class SafeDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }
}
