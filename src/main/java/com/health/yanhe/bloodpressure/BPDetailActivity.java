/*
 * Shows a single blood-pressure reading passed in intent extras: the time, the high and low
 * values, the pulse and a gauge. If either value is abnormal according to BPutil, the status icons
 * and labels switch to the abnormal versions. The guide image depends on the device language. The
 * English guide layout is shown in every case.
 */
package com.health.yanhe.bloodpressure;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.utils.BPutil;
import com.health.yanhe.views.BpView;
import com.health.yanhenew.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BPDetailActivity extends BaseActivity {
    @BindView(R.id.iv_bp_back)
    ImageView ivBpBack;
    @BindView(R.id.bp_record_time)
    TextView bpRecordTime;
    @BindView(R.id.high_low_data)
    TextView highLowData;
    @BindView(R.id.tv_pulse)
    TextView tvPulse;
    @BindView(R.id.cl_guaid_chian)
    ConstraintLayout clGuaidChian;
    @BindView(R.id.cl_guaid_en)
    ConstraintLayout clGuaidEn;
    @BindView(R.id.imageView21)
    ImageView imageView;
    @BindView(R.id.bp_view)
    BpView mBpView;
    @BindView(R.id.iv_nomal_en)
    ImageView ivNomalEn;
    @BindView(R.id.iv_nomal)
    ImageView ivNomalCn;
    @BindView(R.id.textView55)
    TextView tv_nomal_en;
    @BindView(R.id.textView49)
    TextView tv_nomal_cn;
    private int lowPressure;
    private int highPressure;
    private int hartRate;
    private long time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_detail);
        ButterKnife.bind(this);
        initData();
        // A language of "zh" selects pic_bpguide2; every other language gets pic_bpguide.
        if (Locale.getDefault().getLanguage().equals("zh")) {
            imageView.setImageResource(R.drawable.pic_bpguide2);
        } else {
            imageView.setImageResource(R.drawable.pic_bpguide);
        }
        // Set after the image, whatever the locale, so the Chinese guide layout is always hidden.
        clGuaidEn.setVisibility(View.VISIBLE);
        clGuaidChian.setVisibility(View.GONE);
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which is then shown as-is.
        highPressure = intent.getIntExtra("highPressure", -1);
        lowPressure = intent.getIntExtra("lowPressure", -1);
        // The abnormal check covers both values; when neither is abnormal, the layout's default
        // icons and texts stay.
        if (BPutil.isLowValueAbnormal(lowPressure)
                || BPutil.isHighValueAbnormal(highPressure)) {
            ivNomalEn.setImageResource(R.drawable.icon_abnormal_nor);
            ivNomalCn.setImageResource(R.drawable.icon_abnormal_nor);
            tv_nomal_en.setText(R.string.blood_unnomal_en);
            tv_nomal_cn.setText(R.string.blood_unnomal);
        }
        hartRate = intent.getIntExtra("hartRate", -1);
        time = intent.getLongExtra("time", -1);
        // The time extra is in seconds; since it is a long, the multiplication cannot overflow at
        // realistic values.
        Date date =new Date(time*1000);
        // Formats in the device's default time zone, as year/month/day with a 24-hour clock.
        SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy/MM/dd HH:mm");
        bpRecordTime.setText(""+simpleDateFormat.format(date));
        highLowData.setText(highPressure +"/"+ lowPressure);
        tvPulse.setText(""+hartRate);
        // The gauge is driven by the high value alone.
        mBpView.setTargetBpValue(highPressure);
    }

    @OnClick(R.id.iv_bp_back)
    public void onViewClicked() {
        finish();
    }
}
