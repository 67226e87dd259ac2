/*
 * Builds the "mine" screen: a collapsing header with the user's name, avatar and the paired
 * watch's dial and battery, plus a menu list whose rows open other screens. Shared LiveData in
 * WatchDataManger (dial, battery, user info) and SmartBle's connection status drive the header, so
 * this fragment only renders values pushed to it. Tapping the avatar opens a bottom popup that
 * hands off to TakePhoto for a cropped and compressed picture. The picture is then uploaded, and
 * the returned URL is written back into the shared userInfo LiveData, which reloads the avatar
 * through the same observer. EventBus bind/unbind events rebuild the menu, and five quick taps on
 * the version row open a server-address dialog.
 */
package com.health.yanhe.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.HeadImageBean;
import com.health.yanhe.fragments.adapter.itembean.MineItem;
import com.health.yanhe.fragments.adapter.itembean.MineItemBinder;
import com.health.yanhe.fragments.adapter.itembean.MineSplit;
import com.health.yanhe.fragments.adapter.itembean.MineSplitBinder;
import com.health.yanhe.fragments.viewmodel.MineViewModel;
import com.health.yanhe.mine.AccountSettingActivity;
import com.health.yanhe.mine.FeedBackActivity;
import com.health.yanhe.mine.PeopleInfoActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.ota.BohaiOTAActivity;
import com.health.yanhe.mine.store.DialManagerActivity;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.BatteryTask;
import com.health.yanhe.task.CurrentDialTask;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.LayoutFragmentBinding;
import com.alvalin.SmartBle;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.dialog.DialogUtils;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.io.File;
import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.jessyan.autosize.utils.AutoSizeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.qiyi.basecore.taskmanager.Task;

/**
 * Implements MineItemBinder.OnMineItemClick because initList passes this fragment to
 * MineItemBinder, so every row tap in the list arrives at onItemClick.
 */
public class MineFrag extends TakePhotoFragment implements MineItemBinder.OnMineItemClick {

    MultiTypeAdapter adapter;
    LayoutFragmentBinding binding;
    MineViewModel viewModel;
    private PopupWindow popupWindow;
    private TakePhoto takePhoto; //拍照or图库选择的工具类
    private Uri imageUri; //图片裁剪结果的uri地址
    /**
     * Last Bluetooth status seen by the connection observer; it starts null, so the first true
     * value counts as a change and triggers a sync.
     */
    Boolean btLastStatus;
    /**
     * Creates the fragment with an empty argument Bundle; no state is read from arguments anywhere
     * in this class.
     */
    public static MineFrag newInstance() {

        Bundle args = new Bundle();

        MineFrag fragment = new MineFrag();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment, container, false);
        // Registration here is paired with the conditional unregister in onDestroyView, so each
        // view creation registers once.
        EventBus.getDefault().register(this);
        // dialogUtils must exist before initClick, because the refresh button shows and dismisses
        // its progress dialog.
        dialogUtils = new DialogUtils();
        // The view model is created before initList, since updateItems reads
        // viewModel.getVersion() for the "about" row.
        viewModel = new ViewModelProvider(this).get(MineViewModel.class);
        ViewUtils.setShadow(binding.cardWatch);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The ratio is 1 only when the bar is fully collapsed. With a scroll range of 300,
                // an offset of -300 gives 1, which hides the big header and shows the toolbar;
                // -150 gives 0.5, which keeps the big header and removes the toolbar. With a range
                // of 0, the float division 0/0 yields NaN, never 1, so the big header stays
                // visible.
                binding.clBigHeader.setVisibility(Math.abs((float) i) / appBarLayout.getTotalScrollRange() == 1 ? View.INVISIBLE : View.VISIBLE);
                binding.toolbar.setVisibility(Math.abs((float) i) / appBarLayout.getTotalScrollRange() == 1 ? View.VISIBLE : View.GONE);
            }
        });
        initList();
        initObserver();
        initClick();
        // Runs last, after the observers are attached, so user data that arrives from this request
        // can reach the header.
        viewModel.getPeopleInfo(this);
        return binding.getRoot();
    }

    private void initClick() {
        binding.ivRefresh.setOnClickListener(view -> {
            // Drops rapid repeat taps, then refuses to sync while the watch is not connected.
            if (Utils.isFastClick()) return;
            if (!SmartBle.getInstance().isConnect()) {
                Toast.makeText(GlobalObj.g_appContext, R.string.watch_disconnect, Toast.LENGTH_SHORT).show();
                return;
            }
            dialogUtils.showProgress(getActivity());
            BatteryTask batteryTask = new BatteryTask();
            batteryTask.executeSerial("syncData");
            // The progress dialog is dismissed by the finish callback of the last task started:
            // the dial task when isNewLXHeart() holds, otherwise the battery task.
            if (HttpUtils.isNewLXHeart()) {
                CurrentDialTask currentDialTask = new CurrentDialTask();
                currentDialTask.executeSerial("syncData");
                currentDialTask.setCallBackOnFinished(new Task.TaskResultCallback() {
                    @Override
                    public void onResultCallback(Task task, Object result) {
                        dialogUtils.dismissProgress();
                    }
                });
            } else {
                batteryTask.setCallBackOnFinished(new Task.TaskResultCallback() {
                    @Override
                    public void onResultCallback(Task task, Object result) {
                        dialogUtils.dismissProgress();
                    }
                });
            }
        });

        binding.cardWatch.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), DialManagerActivity.class));
        });
        binding.ivHeader.setOnClickListener(view -> {
            chooesPic(view);
        });
        binding.ivHeaderToolbar.setOnClickListener(view -> {
            chooesPic(view);
        });
    }

    private void initObserver() {
        SmartBle.getInstance().getBtStatus().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean btStatus) {
                // A false value always resets the label to "unconnected". The connected label and
                // a battery sync (plus a dial sync on the new protocol) happen only when the value
                // turns true from null or false, so repeated true emissions do not resync.
                if (!btStatus)
                    binding.tvConnectState.setText(R.string.home_bluetooth_unconnect);
                if (btStatus != btLastStatus && btStatus) {
                    binding.tvConnectState.setText(R.string.home_bluetooth_connected);
                    new BatteryTask().executeSerial("syncData");
                    if (HttpUtils.isNewLXHeart()) {
                        CurrentDialTask currentDialTask = new CurrentDialTask();
                        currentDialTask.executeSerial("syncData");
                    }
                }
                btLastStatus = btStatus;
            }
        });
        WatchDataManger.getInstance().currentDial.observe(getViewLifecycleOwner(), bean -> {
            // An empty dial URL shows the default shape drawable. Otherwise Glide loads the image
            // with 8dp rounded corners into a custom target that sets it on ivWatchDial;
            // onLoadCleared does nothing, so the view keeps its last drawable.
            if (TextUtils.isEmpty(bean.getImgUrl())) {
                binding.ivWatchDial.setImageResource(R.drawable.shape_dial_bg);
                return;
            }
            Glide.with(this)
                    .load(bean.getImgUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(getContext(), 8f))))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            binding.ivWatchDial.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        });
        WatchDataManger.getInstance().batteryLiveData.observe(getViewLifecycleOwner(), integer -> {
            // -1 means no reading: the bar is hidden and the text shows the default value. Any
            // other value, for example 75, sets the bar to 75 and the text to "75%".
            if (integer == -1) {
                binding.tvBatteryValue.setVisibility(View.VISIBLE);
                binding.bvBattery.setVisibility(View.GONE);
                binding.tvBatteryValue.setText(R.string.health_default_value);
            } else {
                binding.tvBatteryValue.setVisibility(View.VISIBLE);
                binding.bvBattery.setVisibility(View.VISIBLE);
                binding.bvBattery.setPower(integer);
                binding.tvBatteryValue.setText(integer + "%");
            }
        });
        WatchDataManger.getInstance().userInfo.observe(getViewLifecycleOwner(), user -> {
            // The display name falls back from nickname to mobile, then to email, and is written
            // to both the big header and the toolbar.
            if (TextUtils.isEmpty(user.getNickName())) {
                if (TextUtils.isEmpty(user.getMobile())) {
                    binding.tvName.setText(user.getEmail());
                    binding.tvNameToolbar.setText(user.getEmail());
                } else {
                    binding.tvName.setText(user.getMobile());
                    binding.tvNameToolbar.setText(user.getMobile());
                }
            } else {
                binding.tvName.setText(user.getNickName());
                binding.tvNameToolbar.setText(user.getNickName());
            }
            // An empty avatar URL leaves the current avatar untouched. Otherwise the image is
            // circle-cropped and set on both header image views.
            if (TextUtils.isEmpty(user.getHeadImgUrl())) return;
            Glide.with(this)
                    .load(user.getHeadImgUrl())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            binding.ivHeader.setImageDrawable(resource);
                            binding.ivHeaderToolbar.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
        });
    }

    private void initList() {
        adapter = new MultiTypeAdapter();
        // Both item classes must be registered before items are set, or the adapter has no binder
        // for MineItem or MineSplit rows.
        adapter.register(MineItem.class, new MineItemBinder(this));
        adapter.register(MineSplit.class, new MineSplitBinder());
        binding.rvList.setAdapter(adapter);
        updateItems();
    }

    private void updateItems() {
        Items items = new Items();
        // The saved device name decides the watch UI. The dial card needs a name and the new
        // protocol (isNewLXHeart()), while gpWatch needs only a name. An empty name hides both.
        String deviceName = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        binding.cardWatch.setVisibility(TextUtils.isEmpty(deviceName) || !HttpUtils.isNewLXHeart() ? View.GONE : View.VISIBLE);
        binding.gpWatch.setVisibility(TextUtils.isEmpty(deviceName) ? View.GONE : View.VISIBLE);
        // Rows are rebuilt in a fixed order, with MineSplit separating the
        // device/family/account/profile group from feedback, about and logout. The device row
        // shows the saved name and the about row shows the app version.
        items.add(new MineItem(R.drawable.icon_device, getResources().getString(R.string.my_watch), deviceName, MineItem.MineItemType.MINE_DEVICE));
        items.add(new MineItem(R.drawable.icon_myfamily, getResources().getString(R.string.my_family_follow_title), MineItem.MineItemType.MINE_FAMILY));
        items.add(new MineItem(R.drawable.icon_set, getResources().getString(R.string.account_setting), MineItem.MineItemType.ACCOUNT_SET));
        items.add(new MineItem(R.drawable.icon_myinformation, getResources().getString(R.string.personal_info), MineItem.MineItemType.USER_INFO));
        items.add(new MineSplit());
        items.add(new MineItem(R.drawable.icon_feedback, getResources().getString(R.string.feedback), MineItem.MineItemType.FEED_BACK));
        items.add(new MineItem(R.drawable.icon_version, getResources().getString(R.string.about), viewModel.getVersion(), MineItem.MineItemType.APP_VERSION));
        items.add(new MineItem(R.drawable.icon_exit, getResources().getString(R.string.logout), MineItem.MineItemType.LOG_OUT));
        adapter.setItems(items);
        // The whole list is replaced, so a full refresh is used instead of per-item notifications.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(MineItem item) {
        // Each row type maps to one action. Types with no case here, if any, do nothing on tap.
        switch (item.getTyp()) {
            case ACCOUNT_SET:
                startActivity(new Intent(getContext(), AccountSettingActivity.class));
                break;
            case USER_INFO:
                startActivity(new Intent(getContext(), PeopleInfoActivity.class));
                break;
            case FEED_BACK:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case APP_VERSION:
                showDebugDialog();
                break;
            case LOG_OUT:
                // Logout needs confirmation. The positive button calls viewModel.logout with the
                // hosting activity cast to RxAppCompatActivity, so this fragment must live in such
                // an activity. It then closes the Bluetooth link if one is open.
                new AlertDialog(getActivity())
                        .builder()
                        .setGone()
                        .setMsg(getResources().getString(R.string.message_login_out))
                        .setNegativeButton(getResources().getString(R.string.cancel), v -> {

                        })
                        .setPositiveButton(getResources().getString(R.string.sure), v -> {
                            viewModel.logout(((RxAppCompatActivity) getActivity()));
                            if (SmartBle.getInstance().isConnect()) {
                                SmartBle.getInstance().close();
                            }
                        })
                        .setCancelable(false)
                        .show();

                break;
            case MINE_DEVICE:
                // The update screen opens only when a watch id is stored, with request code 999
                // and the "mywatch" channel extra. Without a watch id, only the unconnected toast
                // is shown.
                if (SharedPreferencesHelper.hasWatchId()) {
                    //进入OTA
                    Intent intent = new Intent(getContext(), BohaiOTAActivity.class);
                    intent.putExtra("otaChannel", "mywatch");
                    startActivityForResult(intent, 999);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.home_bluetooth_unconnect), Toast.LENGTH_SHORT).show();
                }
                break;
            case MINE_FAMILY:
                // Family binding is reached through an ARouter path, not a direct Intent.
                ARouter.getInstance().build("/family/bind").navigation(getContext());
                break;
        }
    }

    private void chooesPic(View view) {
        openPopupWindow(view);
    }

    private void openPopupWindow(View view) {
        // Returns early while a popup is already on screen, so repeated avatar taps never stack
        // popups.
        if (popupWindow != null && popupWindow.isShowing()) return;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_takephoto, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOnPopupViewClick(contentView);
        // A background drawable is set together with outside-touchable, so a tap outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        // Anchored to the bottom of the window, 100 pixels up, spanning full width.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 100);
        // Dims the window to half opacity while the popup shows. The dismiss listener restores
        // full opacity on every dismissal path: cancel, a choice, an outside tap, or takeSuccess.
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
        setBackgroundAlpha(0.5f);
    }

    /**
     * Changes the alpha of the whole activity window, so it needs the fragment to be attached to
     * an activity.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);

    }

    private void setOnPopupViewClick(View contentView) {
        LinearLayout llPhoto = (LinearLayout) contentView.findViewById(R.id.ll_select_from_gallery);
        LinearLayout llTakePhoto = (LinearLayout) contentView.findViewById(R.id.ll_take_photo);
        LinearLayout llCancel = (LinearLayout) contentView.findViewById(R.id.ll_cancle);
        // Both choices start the pick flow first and then dismiss. Dismissing runs the listener
        // that restores window opacity.
        llCancel.setOnClickListener(v -> popupWindow.dismiss());
        llPhoto.setOnClickListener(v -> {
            selectGallery();
            popupWindow.dismiss();
        });
        llTakePhoto.setOnClickListener(v -> {
            take();
            popupWindow.dismiss();
        });

    }

    private void take() {
        takePhoto = this.getTakePhoto();

        // The crop output goes to a temp folder on external storage, named by the current
        // millisecond. The folder is created if it is missing.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Compression and options are configured before the pick call so they apply to this
        // capture. imageUri keeps the crop destination for the flow.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        imageUri = Uri.fromFile(file); //创建一个文件对应的uri

        takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
    }

    private void selectGallery() {
        takePhoto = this.getTakePhoto();

        // Same setup as take(), except the picture comes from the gallery instead of the camera.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        imageUri = Uri.fromFile(file); //创建一个文件对应的uri

        takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
    }

    private void configCompress(TakePhoto mTakePhoto) {

        mTakePhoto.onEnableCompress(null, false);
        // Limits the compressed image to 1024 * 100 = 102400 bytes and 800 pixels, with
        // reserve-raw disabled. The upload later reads this compressed path.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(1024 * 100)
                .setMaxPixel(800)
                .enableReserveRaw(false)
                .create();

        mTakePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto mTakePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system gallery instead of TakePhoto's own, and turns off image correction.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(false);
        mTakePhoto.setTakePhotoOptions(builder.create());
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // 800:800 is a square, 1:1 aspect ratio. The crop runs in the system crop tool, not
        // TakePhoto's own.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);//是否使用自带的裁剪工具

        return builder.create();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * After a successful capture and crop, the image is uploaded and any popup still showing is
     * closed.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        uploadHeadr(result.getImages());
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    private void uploadHeadr(ArrayList<TImage> images) {
        // Only the first image's compressed file is sent, so the result must hold at least one
        // image.
        File srcFile = new File(images.get(0).getCompressPath());
        RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                srcFile);//表单类型
        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("file", srcFile.getName(), imageBody);
        RetrofitHelper.getApiService().uploadHeaer(part)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            // The response data is turned back into a string and parsed as
                            // HeadImageBean. The new URL is stored on the current user object,
                            // persisted under "user_info", and posted, so the userInfo observer
                            // reloads the avatar. This reads userInfo.getValue(), so a user must
                            // already be loaded.
                            HeadImageBean headImageBean =
                                    new Gson().fromJson(response.getData().toString(), HeadImageBean.class);
                            UserBean.User u = WatchDataManger.getInstance().userInfo.getValue();
                            u.setHeadImgUrl(headImageBean.headImgUrl);
                            MMKVUtils.encodeParcelable("user_info", u);
                            WatchDataManger.getInstance().userInfo.postValue(u);
                        } else if (response.iserr()) {
                            Toast.makeText(getContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, which keeps this call harmless if onCreateView never
        // ran.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HeathRefreshEvent event) {
        // Only bind and unbind events rebuild the menu, and only after initList has filled the
        // adapter, so an event cannot rebuild a list that was never built.
        if (event.getMessage() == HeathRefreshEvent.TYPE_BIND || event.getMessage() == HeathRefreshEvent.TYPE_UNBIND) {
            if (adapter != null && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                updateItems();
            }
        }
    }

    /**
     * Progress dialog helper, created in onCreateView and used by the refresh button.
     */
    DialogUtils dialogUtils;


    // 2秒内连续点击5次，弹出调试服务器地址设置框
    private void showDebugDialog() {
        // The first tap records the start time and the fifth tap checks the elapsed time. Taps at
        // 0, 400, 800, 1200 and 1600 ms open the dialog, because 1600 ≤ 2000. If the fifth tap
        // lands at 2500 ms, the count resets with no dialog, and the next tap starts a new window.
        if (count == 0) {
            startTime = System.currentTimeMillis();
        }
        count++;
        if (count == 5) {
            if ((System.currentTimeMillis() - startTime) > 2 * 1000) {
                count = 0;
                return;
            }
            // The count is reset before the dialog opens; each dialog action resets it again.
            count = 0;
            QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
            // The title shows the stored debugUrl, or a built-in default when none is stored.
            builder.setTitle(TextUtils.isEmpty(MMKVUtils.decodeString("debugUrl")) ? "https://api.vendor-prod.example/" : MMKVUtils.decodeString("debugUrl"))
                    .setSkinManager(QMUISkinManager.defaultInstance(getContext()))
                    .setPlaceholder("输入地址")
                    .setCanceledOnTouchOutside(false)
                    .setInputType(InputType.TYPE_CLASS_TEXT)
                    .addAction("取消", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            count = 0;
                            dialog.dismiss();
                        }
                    }).addAction("还原", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    count = 0;
                    // The restore action removes both stored addresses together, so they are
                    // always cleared as a pair.
                    MMKVUtils.removeKey("debugUrl");
                    MMKVUtils.removeKey("socketDebugUrl");
                    dialog.dismiss();
                }
            }).addAction("确定", new QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(QMUIDialog dialog, int index) {
                    count = 0;
                    CharSequence text = builder.getEditText().getText();
                    // Empty input does nothing and leaves the dialog open.
                    if (!TextUtils.isEmpty(text)) {
                        String baseUrlProText = "https://api.vendor-prod.example/";
                        String socketUrlProText = "wss://im.vendor-prod.example";
                        String baseUrlText = "https://api.vendor-test.example/";
                        String socketUrlText = "wss://im.vendor-test.example";
                        String httpUrl = "http://" + text.toString() + ":8093/";
                        String socketUrl = "ws://" + text.toString() + ":8099";
                        String baseUrl;
                        String socketUrl2;
                        if (text.toString().startsWith("test")) {
                            baseUrl = baseUrlText;
                            socketUrl2 = socketUrlText;
                        } else if (text.toString().startsWith("pro")) {
                            baseUrl = baseUrlProText;
                            socketUrl2 = socketUrlProText;
                        } else {
                            baseUrl = httpUrl;
                            socketUrl2 = socketUrl;
                        }
                        // Both values are written together, so the HTTP and socket addresses
                        // always match the same choice.
                        MMKVUtils.encode("debugUrl", baseUrl);
                        MMKVUtils.encode("socketDebugUrl", socketUrl2);
                        dialog.dismiss();
                    }
                }
            }).create(com.zhpan.idea.R.style.QMUI_Dialog).show();

        }
    }

    /**
     * Tap-counter state for showDebugDialog: startTime is set on the first tap of a window, and
     * count holds the taps so far.
     */
    long startTime;
    int count;
}
