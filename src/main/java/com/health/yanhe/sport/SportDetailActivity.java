/*
 * Shows one sport record in detail, picked from the list and index passed in by the day screen,
 * together with the user's profile picture cropped to a circle. onCreate wires the back button,
 * then fills the record fields from the intent, then starts watching user info for the picture.
 * Each stat row reuses the same included layout, which holds a value, an icon and a label.
 */
package com.health.yanhe.sport;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.mine.ota.TimeTools;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivitySportDetailBinding;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SportDetailActivity extends BaseActivity {
    ActivitySportDetailBinding binding;
    private ArrayList<TodaySport> listData;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySportDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initClick();
        initData();
        initView();
    }

    private void initClick() {
        binding.ivBack.setOnClickListener(view -> finish());
    }

    private void initView() {
        // Each new user info value reloads the picture; an empty image URL leaves the current
        // picture in place.
        WatchDataManger.getInstance().userInfo.observe(this, userBean -> {
            if (TextUtils.isEmpty(userBean.getHeadImgUrl())) {
                return;
            }
            // CircleCrop crops the picture to a circle, and the result is set directly into
            // sportHead when it is ready.
            Glide.with(this).load(userBean.getHeadImgUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    binding.sportHead.setImageDrawable(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        });
    }

    private void initData() {
        listData = getIntent().getParcelableArrayListExtra("listData");
        // Defaults to -1 when no position was sent.
        position = getIntent().getIntExtra("position", -1);
        // With no list there is nothing to show, and the views keep their layout values.
        if (null == listData || listData.isEmpty()) {
            return;
        }
        TodaySport sportData = listData.get(position);
        // Distance is shown divided by 1000; for example, 4230 is shown as
        // Utils.getDoubleString(4.23).
        binding.sportDistance.setText(Utils.getDoubleString(sportData.getRunningDistance() / 1000d));
        // Types 0, 1 and 2 set the name and icon; any other value leaves both as they are in the
        // layout.
        switch (sportData.getSportType()) {
            //户外走路
            case 0:
                binding.sportType.setText(getResources().getString(R.string.outdoor_walk));
                binding.ivRun.setImageResource(R.drawable.icon_outdoorwalk2);
                break;
            //室内跑步
            case 1:
                binding.sportType.setText(getResources().getString(R.string.indoor_running));
                binding.ivRun.setImageResource(R.drawable.icon_indoorrunning2);
                break;
            //户外跑步
            case 2:
                binding.sportType.setText(getResources().getString(R.string.outdoor_running));
                binding.ivRun.setImageResource(R.drawable.icon_outdoorrunning2);
                break;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The stored timestamp is in seconds, so it is scaled to milliseconds and then formatted
        // in the device's default time zone.
        binding.sportTime.setText(dateFormat.format(sportData.getDayTimestamp() * 1000));

        //速度
        binding.speeds.tvValue.setText(getSpeedString(sportData.getSpeed() / 60) + "'" + getSpeedString(sportData.getSpeed() % 60) + "''");
        // The pace set above splits getSpeed into whole minutes and remaining seconds; for
        // example, 385 gives 06'25''.
        binding.speeds.ivIcon.setImageResource(R.drawable.icon_sport_pace);
        binding.speeds.tvDes.setText(R.string.average_speed);

        //步数
        binding.steps.tvValue.setText(sportData.getStepNum() + "");
        binding.steps.ivIcon.setImageResource(R.drawable.icon_sport_step);
        binding.steps.tvDes.setText(R.string.steps);

        //心率
        binding.heart.tvValue.setText(sportData.getAverage_heart_rate() + "");
        binding.heart.ivIcon.setImageResource(R.drawable.icon_sport_hr);
        binding.heart.tvDes.setText(R.string.average_heart_rate);

        //热量
        binding.kcal.tvValue.setText(sportData.getHeat() + "");
        binding.kcal.ivIcon.setImageResource(R.drawable.icon_sport_calories);
        binding.kcal.tvDes.setText(R.string.kcals);


        // The duration is converted to a string and formatted by TimeTools.changeTime.
        binding.totalTime.tvValue.setText(TimeTools.changeTime(sportData.getDuration() + ""));
        binding.totalTime.ivIcon.setImageResource(R.drawable.icon_sport_time);
        binding.totalTime.tvDes.setText(R.string.sport_total_time);
    }

    /**
     * Pads the number to at least two digits: 5 gives "05", and 125 stays "125".
     */
    public static String getSpeedString(int speed) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(speed);

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
