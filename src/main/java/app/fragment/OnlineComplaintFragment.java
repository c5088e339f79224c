/*
 * Drives an online complaint form: it loads area and category choices, fills the form, lets the
 * user attach up to nine photos, then compresses and uploads them before it submits. Presenters
 * report back through the view callbacks, and those callbacks write into the shared params bean
 * and the text widgets. The photo grid is driven by itemList, and mPhotoList and mImageData hold
 * the same photos in the same order, so an index into one names the same photo in the others.
 * prepareData must run before loadData, because params, the adapter and the layout manager are
 * created in initData. Pickers return their choices through onActivityResult, keyed by request
 * codes 23 to 26.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPickerView;
import com.dallevan.R;
import com.dallevan.activity.MyComplainsActivity;
import com.dallevan.activity.SearchComplaintActivity;
import com.dallevan.back.LocationBack;
import com.dallevan.bean.AreaModelBean;
import com.dallevan.bean.AreaRecentlyBean;
import com.dallevan.bean.ComplaintClassBean;
import com.dallevan.bean.ComplaintParamsBean;
import com.dallevan.bean.ComplaintSearchBean;
import com.dallevan.bean.PhotoPickerItem;
import com.dallevan.bean.UserBean;
import com.dallevan.bean.UserViewInfo;
import com.dallevan.framework.ui.EasyPickerWindow;
import com.dallevan.framework.util.CommonUtil;
import com.dallevan.framework.util.DataKeeper;
import com.dallevan.framework.util.DialogUtil;
import com.dallevan.framework.util.DisplayUtil;
import com.dallevan.framework.util.FileUtil;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.model.ComplaintModel;
import com.dallevan.model.FileModel;
import com.dallevan.model.UserModel;
import com.dallevan.presenter.ComplaintPresenter;
import com.dallevan.presenter.FilePresenter;
import com.dallevan.presenter.UserPresenter;
import com.dallevan.util.MyLocationsUtils;
import com.dallevan.util.UserUtil;
import com.dallevan.view.FileView;
import com.dallevan.view.UserView;
import com.dallevan.view.WantComplaintView;
import com.previewlibrary.GPreviewBuilder;
import com.tencent.map.geolocation.TencentLocation;

import app.adapter.CommonViewHolder;
import app.adapter.PhotoPickerAdapter;
import app.ui.ConfirmDialog;
import app.ui.imageloader.LoadGate;
import app.viewmodel.TouchPointViewModel;

import com.google.gson.Gson;

import me.shouheng.compress.Compress;
import me.shouheng.compress.AbstractStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pw.xiaohaozi.bubbleview.BubbleView;

/**
 * Acts as the view for three presenters (complaint, user, file), receives location callbacks, and
 * handles the submit-success dialog's buttons.
 */
public class OnlineComplaintFragment extends BaseLazyFragment implements WantComplaintView, LocationBack, UserView<String>, FileView, ConfirmDialog.ButtonListener {

    /**
     * Photo slots still free. It is kept between 0 and mMaxCount, and it caps how many images the
     * picker may return.
     */
    private int mRemainingCount = 9;//所有剩余可选数量
    private int mMaxCount = 9;
    /**
     * Grid entries: status 1 is a chosen photo and status 0 is the trailing add placeholder. The
     * grid has at most mMaxCount photos plus one placeholder.
     */
    private List<PhotoPickerItem> itemList = new ArrayList<>();
    private ArrayList<UserViewInfo> mImageData = new ArrayList<>();
    private ComplaintParamsBean params;
    private TextView areaText, classText, topicText, hjAddrText, respondentText;
    private EditText complaintReasonEdit, complainantEdit, phoneEdit, titleEdit, respondentEdit, addressEdit;
    private BubbleView bubbleView;
    private ArrayList<String> mAreaNameList = new ArrayList<>(), classNameList = new ArrayList<>();
    /**
     * Parallel to mAreaNameList: the picker returns an index into the name list, and that index is
     * read back from this list.
     */
    private List<AreaModelBean.AreaListBean> areaList = new ArrayList<>();//景区地区
    private List<ComplaintClassBean> classList = new ArrayList<>();//景区分类
    /**
     * mPhotoList holds local paths of the chosen photos. imgList holds the URLs returned by the
     * upload, which are joined into the submitted params.
     */
    private List<String> mPhotoList = new ArrayList<>(), imgList = new ArrayList<>();
    private ComplaintPresenter complaintPresenter;
    private FilePresenter filePresenter;
    private UserPresenter userPresenter;
    private RadioGroup sexGroup;
    private GridLayoutManager layoutManager;
    private PhotoPickerAdapter photoAdapter;
    private RecyclerView photoRecycler;
    private CityPickerView mPicker = null;
    /**
     * Compressed file paths. Upload starts only once this list holds one entry per chosen photo.
     */
    private List<String> compressList = new ArrayList<>();
    private boolean isArea = false;

    /**
     * Counts outstanding loading requests so that overlapping calls share one dialog.
     */
    private LoadGate loadingHelper;
    private TouchPointViewModel touchPointViewModel;


    public static OnlineComplaintFragment newInstance() {
        OnlineComplaintFragment mine = new OnlineComplaintFragment();
        Bundle bundle = new Bundle();
        mine.setArguments(bundle);
        return mine;
    }

    /**
     * 创建投诉页面的中介
     *
     * @return 投诉页面的中介
     */
    private ComplaintPresenter createComplaintPresenter() {
        return new ComplaintPresenter(new ComplaintModel());
    }

    private FilePresenter createFilePresenter() {
        return new FilePresenter(new FileModel());
    }

    private UserPresenter createUserPresenter() {
        return new UserPresenter(new UserModel());
    }

    /**
     * Keeps exactly one add placeholder at the end unless the grid is full. With nine photos,
     * itemList holds 10 entries (mMaxCount + 1), so the placeholder at index 9 is removed. After a
     * delete from a full grid the last entry is a photo, so a placeholder is appended. Expects
     * itemList to be non-empty.
     */
    private void updatePlaceHolder() {
        if (itemList != null) {
            if (itemList.size() == mMaxCount + 1) {
                //删除占位视图
                itemList.remove(mMaxCount);
            } else if (itemList.get(itemList.size() - 1).getStatus() == 1) {
                PhotoPickerItem item = new PhotoPickerItem();
                item.setStatus(0);
                itemList.add(item);
            }
        }
    }

    /**
     * Starts one asynchronous compression at quality 80 into the shared compress directory. Each
     * call runs independently, and the results are gathered in compressList.
     */
    private void compressPhoto(String photoInfo) {
        Compress compressor = Compress.Companion.with(getActivity(), new File(photoInfo));
        compressor.setTargetDir(DataKeeper.getCompressJpgFileAbsolutePath());
        compressor.setQuality(80);
        me.shouheng.compress.strategy.compress.Compressor format = me.shouheng.compress.strategy.Strategies.INSTANCE.compressor();
        compressor.strategy(format);
        AbstractStrategy task = format;
        task.setCompressListener(new me.shouheng.compress.listener.CompressListener() {
            @Override
            public void onStart() {
                DialogUtil.showLoading(getActivity(), "开始压缩...");
            }

            @Override
            public void onSuccess(File file) {
                compressList.add(file.getAbsolutePath());
                // The last compression to finish triggers the single upload. For example, with
                // three photos the third onSuccess makes the size 3 and uploads all paths. If any
                // compression fails, the count never matches, so nothing is uploaded.
                if (compressList.size() == mPhotoList.size()) {
                    DialogUtil.hideLoading();
                    filePresenter.uploadFile(compressList, "cmpt");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the loading dialog is closed here. Entries already compressed stay in
                // compressList until the next submit clears it.
                DialogUtil.hideLoading();
                ToastUtils.show("压缩失败，请重试");
            }
        });
        task.launch();
    }

    /**
     * Records each thumbnail's on-screen rectangle so the preview can animate from it. Positions
     * whose view is not laid out get an empty Rect, and entries before startIndex keep the bounds
     * they already had.
     */
    private void updateImageProperty(int startIndex) {
        for (int i = startIndex; i < mImageData.size(); i++) {
            View v = layoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (v != null) {
                ImageView thumbView = v.findViewById(R.id.imageView59);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mImageData.get(i).setBounds(bounds);
        }
    }

    /**
     * Asks for the location group. Only when every permission is granted does it start locating,
     * and the result arrives in startLocation, endLocation or errLocation.
     */
    public void requestLocationPermission() {
        XXPermissions.with(getActivity())
                .permission(Permission.Group.LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            MyLocationsUtils locations = new MyLocationsUtils();
                            locations.showMyself(OnlineComplaintFragment.this);
                        } else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // A permanent denial sends the user to the system settings page, because
                        // the dialog can no longer be shown.
                        if (never) {
                            ToastUtils.show("请打开你的定位,否则无法获取数据");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(getActivity());
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * The camera and storage permissions must all be granted before the picker opens. A partial
     * grant only shows a toast.
     */
    public void requestCameraPermission(View v) {
        XXPermissions.with(getActivity())
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            openImagePicker();
                        } else {
                            ToastUtils.show("获取权限成功，部分权限未正常授予");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        if (never) {
                            ToastUtils.show("被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.gotoPermissionSettings(getActivity());
                        } else {
                            ToastUtils.show("获取权限失败");
                        }
                    }
                });
    }

    /**
     * Clears the typed fields, then restores the first area and category as defaults, along with
     * the respondent and photo state.
     */
    private void resetForm() {
        complaintReasonEdit.setText("");
        titleEdit.setText("");
        addressEdit.setText("");
        complainantEdit.setText("");
        phoneEdit.setText("");
        hjAddrText.setText("请选择户籍地");
        params.setSqrHjaddr("");
        applyDefaultArea();
        applyDefaultClass();
        clearRespondent();
        clearPhotos();
    }

    /**
     * Puts the grid back to a single add placeholder with all nine slots free.
     */
    private void clearPhotos() {
        itemList.clear();
        mImageData.clear();
        mPhotoList.clear();
        PhotoPickerItem item = new PhotoPickerItem();
        item.setStatus(0);
        itemList.add(item);
        mRemainingCount = 9;
        mMaxCount = 9;
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until the area list has loaded, so a reset before then leaves the area as it
     * was.
     */
    private void applyDefaultArea() {
        if (areaList != null && areaList.size() > 0) {
            params.setAddr(areaList.get(0).getAreaName());
            params.setAreaId(areaList.get(0).getAreaCode() + "");
            areaText.setText(areaList.get(0).getAreaName());
        }
    }

    /**
     * Selecting a category also refetches its complaint targets, and showRespondentList then
     * decides whether to show the picker or the free-text field.
     */
    private void applyDefaultClass() {
        if (classList != null && classList.size() > 0) {
            String prmKey = classList.get(0).getPrmKey();
            params.setType(prmKey);
            classText.setText(classList.get(0).getPrmValue());
            complaintPresenter.getComplaintTargetList(prmKey, "");
            String topicValue = "旅游市场管理";
            // Category keys "1" and "2" map to the first topic literal, and every other key keeps
            // the default literal. For example, key "3" yields the default.
            switch (prmKey) {
                case "1":
                case "2":
                    topicValue = "景区管理";
                    break;
            }
            topicText.setText(topicValue);
            params.setTopicClazz(topicValue);
        }
    }

    /**
     * Respondent text and id are cleared together, so an old target id is not submitted with a new
     * category.
     */
    private void clearRespondent() {
        params.setRespondent("");
        params.setRespondentId("");
        respondentText.setText("点击选择投诉对象");
        respondentEdit.setText("");
    }

    /**
     * Lets the user pick several images, capped at the slots still free. The result comes back
     * under request code 23.
     */
    private void openImagePicker() {
        com.donkingliang.imageselector.utils.ImageSelector.ImageSelectorBuilder selector = com.donkingliang.imageselector.utils.ImageSelector.builder();
        selector.setViewImage(true);
        selector.setSingle(false);
        selector.setMaxSelectCount(mRemainingCount);
        selector.setCrop(true);
        selector.start(this, 23);
    }

    /**
     * With no photos, any previous URLs are dropped and the complaint is submitted at once.
     * Otherwise submission waits for the compress-then-upload chain to end in showUploadResult.
     */
    private void onSubmitClick() {
        if (DisplayUtil.isEmpty(mPhotoList)) {//图片列表为空，直接提交投诉
            imgList.clear();
            submitComplaint();
        } else {//图片列表不为空，先上传图片再提交
            if (DisplayUtil.isEmpty(mPhotoList)) return;
            // Clears results left over from an earlier attempt so the count check in onSuccess
            // starts from zero.
            compressList.clear();
            for (String photoInfo : mPhotoList) {
                compressPhoto(photoInfo);
            }
        }
    }

    /**
     * Copies the current widget text into params just before sending. Fields set earlier by
     * pickers and callbacks are kept as they are.
     */
    private void submitComplaint() {
        if (DisplayUtil.notEmpty(params)) {
            // A typed respondent overrides the one chosen from the search list. The chosen id
            // stays as it is.
            if (StringUtil.isNotEmpty(respondentEdit, true)) {
                params.setRespondent(respondentEdit.getText().toString());
            }
            params.setComplaintTitle(titleEdit.getText().toString());
            params.setComplaintReson(complaintReasonEdit.getText().toString());
            params.setPhone(phoneEdit.getText().toString());
            params.setComplainant(complainantEdit.getText().toString());
            // URLs are sent as one comma-separated string, which is empty when no photos were
            // uploaded.
            params.setImgUrls(TextUtils.join(",", imgList));
            params.setSqrAddr(addressEdit.getText().toString());
            complaintPresenter.submitComplaint(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_complaint;
    }

    /**
     * Runs before loadData, so the bean, adapter and picker exist before the views are bound.
     */
    @Override
    public void prepareData() {
        initData();
        mPicker = new CityPickerView(getActivity());
    }

    /**
     * Binds the widgets and prefills the phone number from the stored user when one is present.
     */
    private void initView() {
        bubbleView = (BubbleView) findView(R.id.bv_defaule);
        photoRecycler = (RecyclerView) findView(R.id.recyclerView11);
        areaText = (TextView) findView(R.id.appCompatSpinner);
        classText = (TextView) findView(R.id.appCompatSpinner2);
        topicText = (TextView) findView(R.id.appCompatSpinner3);
        hjAddrText = (TextView) findView(R.id.appCompatSpinner6);
        respondentText = (TextView) findView(R.id.appCompatSpinner7);
        complaintReasonEdit = (EditText) findView(R.id.editText6);
        complainantEdit = (EditText) findView(R.id.editText7);
        phoneEdit = (EditText) findView(R.id.editText8);
        String phone = UserUtil.getInstance().getUser().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
        titleEdit = (EditText) findView(R.id.editTextTitle);
        sexGroup = (RadioGroup) findView(R.id.radioGroupId);
        addressEdit = (EditText) findView(R.id.editTextAddress);
        respondentEdit = (EditText) findView(R.id.editTextRespondent);

        // The touch point is shared through the activity-scoped ViewModel. A touch outside the
        // bubble hides it, which works like tap-outside-to-dismiss.
        touchPointViewModel = ViewModelProviders.of(Objects.requireNonNull(getActivity())).get(TouchPointViewModel.class);
        touchPointViewModel.getTouchPoint().observe(this, pointBean -> {
            if (!CommonUtil.isTouchPointInView(bubbleView, pointBean.getX(), pointBean.getY())) {
                hideBubble();
            }
        });

        phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Wires the views before the presenters are created, so listeners that use the presenters run
     * only on later clicks. The three fetches then fill the area list, the category list and the
     * complainant name through their callbacks.
     */
    @Override
    public void loadData() {
        initView();
        initEvent();
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.setHasFixedSize(true);
        photoRecycler.setAdapter(photoAdapter);

        complaintPresenter = createComplaintPresenter();
        complaintPresenter.attachView(this);

        userPresenter = createUserPresenter();
        userPresenter.attachView(this);

        filePresenter = createFilePresenter();
        filePresenter.attachView(this);

        complaintPresenter.getComplaintAreaList();
        complaintPresenter.getComplaintClassList();
        userPresenter.getUserInfo();
    }

    /**
     * Starts the grid with just the placeholder, laid out four columns wide.
     */
    private void initData() {
        params = new ComplaintParamsBean();
        loadingHelper = LoadGate.create();
        PhotoPickerItem item = new PhotoPickerItem();
        item.setStatus(0);
        itemList.add(item);
        layoutManager = new GridLayoutManager(getActivity(), 4);

        photoAdapter = new PhotoPickerAdapter(itemList, getActivity()) {
            @Override
            public void bindContent(CommonViewHolder holder, int position) {
                // The photo overlay, which holds the delete control, is hidden on the placeholder
                // entry and shown on photos.
                int type = itemList.get(position).getStatus();
                holder.getView(R.id.frameLayout).setVisibility(type == 0
                        ? View.INVISIBLE : View.VISIBLE);
            }
        };
    }

    /**
     * Only a visible bubble is changed, so repeated outside touches have no further effect.
     */
    private void hideBubble() {
        if (bubbleView.getVisibility() == View.VISIBLE) {
            bubbleView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops the entry at index from both the path list and the preview list. Grid positions
     * match these indexes, so a repeated path loses only the tapped copy.
     */
    private void removePreData(int index) {
        mPhotoList.remove(index);
        mImageData.remove(index);
    }

    private void initEvent() {
        photoAdapter.setListener(new PhotoPickerAdapter.PhotoPickerListener() {
            @Override
            public void onPreviewClick(int index) {
                // Bounds are refreshed from the first visible position so the preview opens from
                // where each thumbnail sits now.
                updateImageProperty(layoutManager.findFirstVisibleItemPosition());
                GPreviewBuilder builder = GPreviewBuilder.from(OnlineComplaintFragment.this);
                builder.setData(mImageData);
                builder.setCurrentIndex(index);
                builder.setSingleFling(true);
                builder.setType(GPreviewBuilder.IndicatorType.Number);
                builder.start();
            }

            @Override
            public void onDeleteClick(int index) {
                // Only photo entries can be deleted. The same index is removed from all three
                // parallel lists before the placeholder is restored.
                if (itemList != null && !itemList.isEmpty()) {
                    int status = itemList.get(index).getStatus();
                    if (status == 1) {
                        //删除所有数据中的url
                        removePreData(index);
                        itemList.remove(index);
                        photoAdapter.notifyItemRemoved(index);
                        // The freed slot is returned, and the count is clamped so it never goes
                        // above mMaxCount.
                        mRemainingCount++;
                        if (mRemainingCount >= mMaxCount) {
                            mRemainingCount = mMaxCount;
                        }
                        updatePlaceHolder();
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAddClick(CommonViewHolder holder, int position) {
                int type = itemList.get(position).getStatus();
                // The add entry does nothing once all nine slots are used.
                if (type == 0 && mRemainingCount > 0) {
                    requestCameraPermission(holder.itemView);
                }
            }
        });
        findView(R.id.appCompatSpinner).setOnClickListener(view -> {
            Intent intent = EasyPickerWindow.createIntent(getActivity(), mAreaNameList);
            // Request code 24 returns the index of the chosen area name.
            startActivityForResult(intent, 24);
        });
        findView(R.id.appCompatSpinner2).setOnClickListener(view -> {
            Intent intent = EasyPickerWindow.createIntent(getActivity(), classNameList);
            // Request code 25 returns the index of the chosen category name.
            startActivityForResult(intent, 25);
        });
        findView(R.id.appCompatSpinner7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The respondent search is scoped to the category currently in params. Its choice
                // comes back under request code 26.
                String prmKey = params.getType();
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchComplaintActivity.class);
                intent.putExtra("prmKey", prmKey);
                startActivityForResult(intent, 26);
            }
        });
        findView(R.id.imageView57).setOnClickListener(view -> requestLocationPermission());
        findView(R.id.textView185).setOnClickListener(view -> onSubmitClick());
        //默认部分数据
        params.setIsPublic("0");
        params.setTopicClazz("景区管理");
        sexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Only the male radio id sets isPublic to "1". Any other checked id, including a
                // cleared group, sets "0".
                if (i == R.id.maleButtonId) {//公开批评建议
                    params.setIsPublic("1");
                } else {//瞒报批评对象
                    params.setIsPublic("0");
                }
            }
        });
        findView(R.id.appCompatSpinner6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicker.setListener(new CityPickerView.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(String... datas) {
                        // The three picker levels are joined with no separator into one household
                        // address string.
                        String address = datas[0].concat(datas[1]).concat(datas[2]);
                        params.setSqrHjaddr(address);
                        hjAddrText.setText(address);
                    }
                });
                mPicker.show();
            }
        });
        findView(R.id.textView184).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetForm();
            }
        });
        findView(R.id.imageView93).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bubbleView.getVisibility() == View.GONE) {
                    bubbleView.setVisibility(View.VISIBLE);
                }
            }
        });
        findView(R.id.textView302).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fills the reason field with a fill-in template and closes the bubble that
                // offered it.
                complaintReasonEdit.setText("本人于#填写时间#在#填写事发地详细地址#发生了#描述事件原委#，本人希望#填写您的诉求，如退票#");
                bubbleView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void startLocation() {
        DialogUtil.showLoading(getActivity(), "正在定位中...");
    }

    /**
     * Latitude and longitude are converted to strings and passed longitude first. The answer
     * arrives in showRecentlyInfo.
     */
    @Override
    public void endLocation(TencentLocation location) {
        DialogUtil.hideLoading();
        String latitude = TypeConvertUtil.doubleToString(location.getLatitude());
        String longitude = TypeConvertUtil.doubleToString(location.getLongitude());
        complaintPresenter.getAreaRecentlyInfo(longitude, latitude);
    }

    @Override
    public void errLocation() {
        DialogUtil.hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each selected path is inserted just before the last entry, which keeps the add
        // placeholder at the end. For example, a grid of [placeholder] with two picks becomes [a,
        // b, placeholder].
        if (requestCode == 23 && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (DisplayUtil.isEmpty(result)) return;
            for (String s : result) {
                PhotoPickerItem item = new PhotoPickerItem();
                item.setStatus(1);
                item.setPath(s);
                int positionStart = itemList.size() - 1;
                itemList.add(positionStart, item);
                mPhotoList.add(s);
                UserViewInfo info = new UserViewInfo(s);
                mImageData.add(info);
                mRemainingCount--;
                // The picker is already capped at the free slots, but the count is still floored
                // at zero.
                if (mRemainingCount <= 0) {
                    mRemainingCount = 0;
                }
            }
            updatePlaceHolder();
            photoAdapter.notifyDataSetChanged();
        } else if (requestCode == 24 && data != null) {
            // The index defaults to 0 when missing, so a result with no index selects the first
            // area.
            int intExtra = data.getIntExtra("RESULT_ITEM_ID", 0);//选中地区
            params.setAddr(areaList.get(intExtra).getAreaName());
            params.setAreaId(areaList.get(intExtra).getAreaCode() + "");
            areaText.setText(areaList.get(intExtra).getAreaName());
        } else if (requestCode == 25 && data != null) {
            int intExtra = data.getIntExtra("RESULT_ITEM_ID", 0);//选中类型
            // Same mapping as applyDefaultClass: the category's targets are refetched, and the
            // topic is chosen from the key.
            String prmKey = classList.get(intExtra).getPrmKey();
            params.setType(prmKey);
            classText.setText(classList.get(intExtra).getPrmValue());
            complaintPresenter.getComplaintTargetList(prmKey, "");
            String topicValue = "旅游市场管理";
            switch (prmKey) {
                case "1":
                case "2":
                    topicValue = "景区管理";
                    break;
            }
            topicText.setText(topicValue);
            params.setTopicClazz(topicValue);
        } else if (requestCode == 26 && data != null) {
            String prmValue = data.getStringExtra("prmValue");
            // The id arrives as an int, defaulting to 0. A value of -1 is stored as an empty id,
            // while the display name is still kept.
            String prmKey = TypeConvertUtil.intToString(data.getIntExtra("prmKey", 0));
            params.setRespondent(prmValue);
            params.setRespondentId(prmKey.equals("-1") ? "" : prmKey);
            respondentText.setText(prmValue);
            // A picked respondent clears any typed one, which would otherwise override it in
            // submitComplaint.
            respondentEdit.setText("");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAreaNameList.clear();
        mAreaNameList = null;
        // Removes the compressed copies once the form is gone, and the presenters are then
        // detached so late callbacks do not reach this fragment.
        FileUtil.delDir(DataKeeper.getCompressJpgFileAbsolutePath(), true);
        complaintPresenter.detachView();
        userPresenter.detachView();
        filePresenter.detachView();
    }

    @Override
    public void showerr(String err) {
        ToastUtils.show(err);
    }

    @Override
    public void showComplaintClassList(List<ComplaintClassBean> complaintClassList) {
        // An empty or null reply leaves the previous list and the current selection untouched.
        if (DisplayUtil.notEmpty(complaintClassList)) {
            classList.clear();
            classList.addAll(complaintClassList);
            classNameList.clear();
            for (int i = 0; i < complaintClassList.size(); i++) {
                classNameList.add(complaintClassList.get(i).getPrmValue());
            }
            // The first category becomes the default only while the activity is still running.
            // Unlike applyDefaultClass, the topic is left at its current value here.
            if (!Objects.requireNonNull(getActivity()).isFinishing()) {//设置默认值
                params.setType(complaintClassList.get(0).getPrmKey());
                classText.setText(complaintClassList.get(0).getPrmValue());
                complaintPresenter.getComplaintTargetList(complaintClassList.get(0).getPrmKey(), "");
            }
        }
    }

    @Override
    public void onDialogButtonClick(int btnId, boolean positive) {
        // A negative answer opens the list of the user's complaints, and a positive one finishes
        // the host activity.
        if (!positive) {
            startActivity(new Intent(getActivity(), MyComplainsActivity.class));
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void submitComplaintResult(String result) {
        // Shows the success dialog with this fragment as its button listener, which routes the
        // choice to onDialogButtonClick.
        new ConfirmDialog(getActivity(), "", "提交成功", "确定", "查看", 1, this).show();
    }

    @Override
    public void showToast(String msg, int httpCode) {
        ToastUtils.show(msg);
    }

    @Override
    public void showAreaListResult(List<AreaModelBean.AreaListBean> areaListBeans) {
        // Refills both parallel area lists and selects the first area as the default.
        if (DisplayUtil.notEmpty(areaListBeans)) {
            areaList.clear();
            areaList.addAll(areaListBeans);
            mAreaNameList.clear();
            for (int i = 0; i < areaListBeans.size(); i++) {
                mAreaNameList.add(areaListBeans.get(i).getAreaName());
            }
            if (!Objects.requireNonNull(getActivity()).isFinishing()) {//设置默认值
                params.setAddr(areaListBeans.get(0).getAreaName());
                params.setAreaId(areaListBeans.get(0).getAreaCode() + "");
                areaText.setText(areaListBeans.get(0).getAreaName());
            }
        }
    }

    @Override
    public void showRecentlyInfo(AreaRecentlyBean.AreasBean result) {
        // The located area is used only if its code matches a loaded area. Every other case,
        // including an empty result, ends in the manual-selection toast.
        if (DisplayUtil.notEmpty(result)) {
            String code = result.getAreaCode();
            isArea = false;
            for (int i = 0; i < areaList.size(); i++) {
                if (areaList.get(i).getAreaCode().equals(code)) {
                    params.setAddr(result.getAreaName());
                    params.setAreaId(result.getAreaCode() + "");
                    areaText.setText(result.getAreaName());
                    isArea = true;
                }
            }
            if (isArea) {
                return;
            }
        }
        ToastUtils.show("当前不在景区内，请手动选择事发地");
    }

    @Override
    public void showRespondentList(ComplaintSearchBean result) {
        // When the category has known targets, the tap-to-pick text is shown; otherwise the
        // free-text respondent field takes its place. Only visibility changes, so any earlier
        // selection stays in params.
        if (!DisplayUtil.isEmpty(result) && !DisplayUtil.isEmpty(result.getData().getListMain())) {
            respondentText.setVisibility(View.VISIBLE);
            respondentEdit.setVisibility(View.INVISIBLE);
        } else {
            respondentText.setVisibility(View.INVISIBLE);
            respondentEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUploadResult(List<String> urls) {
        // Stores the returned URLs and submits. An empty reply submits nothing, and the form stays
        // as it is.
        if (DisplayUtil.notEmpty(urls)) {
            imgList.clear();
            imgList.addAll(urls);
            submitComplaint();
        }
    }

    @Override
    public void showFileError(String err) {
        ToastUtils.show(err);
    }

    /**
     * Each show adds one hold on the shared gate.
     */
    @Override
    public void showFileLoding(String msg) {
        DialogUtil.showLoading(getActivity(), msg);
        loadingHelper.acquire();
    }

    @Override
    public void showProgress(int currentProgress) {

    }

    /**
     * The dialog closes only when the last outstanding hold is released, so overlapping file and
     * user requests do not close each other's spinner.
     */
    @Override
    public void hideFileLoding() {
        loadingHelper.release();
        if (!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showLoding(String msg) {
        DialogUtil.showLoading(getActivity(), msg);
        loadingHelper.acquire();
    }

    @Override
    public void hideLoding() {
        loadingHelper.release();
        if (!loadingHelper.isBusy()) {
            DialogUtil.hideLoading();
        }
    }

    @Override
    public void showResult(String result, int actionType) {
        // Parses the user JSON on the UI thread and uses its nickname as the default complainant
        // name. It is skipped once the activity is finishing.
        if (DisplayUtil.isEmpty(result)) return;
        if (!getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(result, UserBean.class);
                complainantEdit.setText(userBean.getNickName());
            });
        }
    }

}
