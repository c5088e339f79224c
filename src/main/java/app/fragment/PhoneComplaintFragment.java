/*
 * Offers a phone call to the fixed number 12345. prepareData creates the PermissionPresenter that
 * the click handler set up in loadData relies on; a tap asks it for phone permission. When
 * hasAllPermission reports the CALL_PHONE permission, a confirm dialog opens, and only its
 * positive button places the call.
 */
package app.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.hjq.toast.ToastUtils;
import com.dallevan.R;
import com.dallevan.bean.PermissionType;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.presenter.PermissionPresenter;
import com.dallevan.view.PermissionView;

import app.ui.ConfirmDialog;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PhoneComplaintFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PhoneComplaintFragment extends BaseLazyFragment implements PermissionView, ConfirmDialog.ButtonListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private PermissionPresenter permissionPresenter;

    public PhoneComplaintFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment PhoneComplaintFragment.
     */
    public static PhoneComplaintFragment newInstance(String param1, String param2) {
        PhoneComplaintFragment fragment = new PhoneComplaintFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_complaint;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void loadData() {
        // The click only asks for permission; the call path goes on in hasAllPermission.
        View emergencyRescueView = findView(R.id.textView188);
        emergencyRescueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionPresenter.getPermission(getActivity(), PermissionType.PHONE);
            }
        });
    }

    @Override
    public void prepareData() {
        permissionPresenter = new PermissionPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void hasAllPermission(PermissionType type) {
        // A null type, or one with an empty permission string, opens no dialog.
        if (type == null) {
            return;
        }
        String permission = type.getPermission();
        if (StringUtil.isNotEmpty(permission, true)) {
            // Only the CALL_PHONE permission opens the dialog; other granted types are ignored.
            if (permission.equals(Manifest.permission.CALL_PHONE)) {
                // Request code 1 is passed to the dialog, but onDialogButtonClick does not check
                // it.
                ConfirmDialog dialog = new ConfirmDialog(getActivity(), "提示", String.format("确认拨打%s吗？", "12345"), "确认", "取消", 1, this);
                dialog.show();
            }
        }
    }

    @Override
    public void onDialogButtonClick(int requestCode, boolean isPositive) {
        // The negative button only closes the dialog.
        if (isPositive) {
            // If placing the call throws, the exception message is shown as a toast.
            try {
                CommonUtil.call(getActivity(), "12345");
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        }
    }
}
