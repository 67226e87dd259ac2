/*
 * Lists fixed apps whose notification switches are stored in MMKV. Each app name is also its
 * storage key. RecyclerView rows read the stored value to set their switch, and write it back when
 * toggled. Turning on "Phone" also requests four call-related permissions. When all four are
 * granted, a ContentObserverEvent is posted on the EventBus after a short delay. The last
 * permission subscription is kept so onDestroy can dispose it.
 */
package com.health.yanhe.mine;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.eventbus.ContentObserverEvent;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class NotificationMangerActivity extends BaseActivity {
    @BindView(R.id.titlebar_iv_return)
    ImageView titlebarIvReturn;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in onCreate and used later by the row listeners for the Phone permission request.
     */
    RxPermissions rxPermissions;
    /**
     * Holds the subscription from the most recent Phone permission request.
     */
    Disposable mCallDisposable;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_manager);
        ButterKnife.bind(this);
        initTopBar();

        rxPermissions = new RxPermissions(this);

        rvList.setLayoutManager(new LinearLayoutManager(this));
        AppAdapter appAdapter = new AppAdapter();
        rvList.setAdapter(appAdapter);
    }

    private void initTopBar() {
        titlebarIvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titlebarTvTitle.setText(R.string.notification_manager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending permission result from reaching a destroyed activity.
        if (mCallDisposable != null && !mCallDisposable.isDisposed()){
            mCallDisposable.dispose();
        }
    }

    /**
     * Looks up the icon, name and switch once per inflated row, so binding does no view searches.
     */
    public static  class ViewHolder extends RecyclerView.ViewHolder{

        AppCompatImageView ivIcon;
        TextView tvName;
        SwitchCompat button;
        public ViewHolder(View itemView ) {
            super(itemView);

            ivIcon = itemView.findViewById(R.id.iv_app_icon);
            tvName = itemView.findViewById(R.id.tv_app_name);
            button = itemView.findViewById(R.id.switch_button);



        }
    }

    /**
     * The name and icon arrays are read in parallel by position, so their entries must stay in the
     * same order.
     */
    public class AppAdapter extends RecyclerView.Adapter {

        /**
         * Each name serves both as the row label and as the MMKV key for that row's switch.
         */
        String[] appName = {
                "Wechat",
                "QQ",
                "Mms",
                "Phone",
                "Whatsapp",
                "Messenger",
                "Instagram",
                "Viber",
                "Line",
                "Snapchat",
                "Facebook",
                "Twitter",
        };

        int[] appIcon = {
                R.drawable.icon_wechat_nor,
                R.drawable.icon_qq_nor,
                R.drawable.icon_information_nor,
                R.drawable.icon_phone_nor,
                R.drawable.icon_whatsapp_nor,
                R.drawable.icon_messenger_nor,
                R.drawable.icon_instagram_nor,
                R.drawable.icon_viber_nor,
                R.drawable.icon_line_nor,
                R.drawable.icon_snapchat_nor,
                R.drawable.icon_facebook_nor,
                R.drawable.icon_twitter_nor,
        };
        int[] yappIcon = {
                R.drawable.yicon_wechat_nor,
                R.drawable.yicon_qq_nor,
                R.drawable.yicon_information_nor,
                R.drawable.yicon_phone_nor,
                R.drawable.yicon_whatsapp_nor,
                R.drawable.yicon_messenger_nor,
                R.drawable.yicon_instagram_nor,
                R.drawable.yicon_viber_nor,
                R.drawable.yicon_line_nor,
                R.drawable.yicon_snapchat_nor,
                R.drawable.yicon_facebook_nor,
                R.drawable.yicon_twitter_nor,
        };

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(NotificationMangerActivity.this).inflate(R.layout.activity_notification_item, parent, false);

            return new  ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The icon is set as a background drawable rather than an image source.
            viewHolder.tvName.setText(appName[position] );
            viewHolder.ivIcon.setBackgroundResource(appIcon[position]);
            // a recycled holder still carries the listener of its previous position
            viewHolder.button.setOnCheckedChangeListener(null);
            // The listener was removed just before this call, so restoring the stored state does
            // not write it back or start a permission request.
            viewHolder.button.setChecked(MMKVUtils.decodeSwitchBoolean(appName[position]));
            // Captures this bind's position. Rebinding replaces the listener, so a toggle always
            // writes to the row's current key.
            viewHolder.button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Persisted before any permission step, so the switch stays on even if
                    // permissions are denied.
                    MMKVUtils.encode(appName[position], isChecked);
                    if ("Phone".equals(appName[position]) && isChecked){
                        // requestEachCombined emits one combined result, which is granted only
                        // when all four permissions are granted.
                        mCallDisposable = rxPermissions.requestEachCombined(Manifest.permission.ANSWER_PHONE_CALLS
                                , Manifest.permission.READ_CALL_LOG
                                , Manifest.permission.READ_CONTACTS
                                , Manifest.permission.READ_PHONE_STATE).subscribe(permission -> {
                            if (permission.granted){
                                // Posted to the main looper with a 200 ms delay instead of being
                                // sent straight from the callback.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new ContentObserverEvent());
                                    }
                                }, 200);

                            }else{
                                // Uses the application context, so the long toast survives even if
                                // this screen closes.
                                Toast.makeText(GlobalObj.g_appContext,getResources().getString(R.string.end_call_tip),Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }

            });

        }

        @Override
        public int getItemCount() {
            // The row count comes from the name array, so the icon array needs at least as many
            // entries.
            return appName.length;
        }
    }

}
