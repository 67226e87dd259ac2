/*
 * Shows followed users as cards with a head image, a display name, a time label and the high/low
 * bp, bo and hr values. Tapping a card opens the "/family/health" route through ARouter.
 * updateData replaces the list, and onBindViewHolder formats each row and builds the navigation
 * extras from the same FollowUserInfo. A zero reading shows health_default_value instead of the
 * number, and a zero day timestamp falls back to the current time, both in the label and in the
 * "time" extra.
 */
package com.health.yanhe.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.CViewHolder> {
    /**
     * Copied into by updateData, so the adapter keeps its own list separate from the caller's.
     */
    List<FollowUserInfo> mData = new ArrayList<>();
    Context mContext;
    OnItemClickListener onItemClick;

    public MyFollowAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all rows and rebinds every visible card.
     */
    public void updateData(List<FollowUserInfo> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mine_family_info_list_item, parent, false);
        return new CViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, final int position) {
        ViewUtils.showHeadImg(mContext, mData.get(position).getImgUrl(), holder.ivHead);
        holder.tvName.setText(getName(mData.get(position)));
        // Example: "M/dd HH:mm" shows month without padding and day with two digits, and no year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M/dd HH:mm");
        // the day timestamp is in seconds; fall back to now when missing
        long timeStamp = mData.get(position).getDayTimestamp();
        // Example: a stored 86400 becomes 86400000 ms before formatting; 0 is replaced by the
        // current milliseconds directly.
        if (timeStamp == 0) {
            timeStamp = System.currentTimeMillis();
        } else {
            timeStamp = timeStamp * 1000;
        }
        holder.tvTime.setText(simpleDateFormat.format(timeStamp));
        // Casts the row root, so mine_family_info_list_item must have a QMUIConstraintLayout as
        // its root, or this throws ClassCastException.
        ViewUtils.setCardShadow((QMUIConstraintLayout) holder.itemView);
        // Example: high 120 and low 80 show "120/80". A high value of 0 shows the default text
        // whatever the low value is.
        holder.tvBp.setText(mData.get(position).getHighBp() == 0 ? mContext.getResources().getString(R.string.health_default_value) : mData.get(position).getHighBp() + "/" + mData.get(position).getLowBp());
        holder.tvBo.setText(mData.get(position).getBo() == 0 ? mContext.getResources().getString(R.string.health_default_value) : mData.get(position).getBo() + "");
        holder.tvHr.setText(mData.get(position).getHr() == 0 ? mContext.getResources().getString(R.string.health_default_value) : mData.get(position).getHr() + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras: height 0 becomes 170, weight is passed unchanged, and time follows the
                // same zero-or-seconds rule as the label, multiplied by 1000L so the product is a
                // long.
                ARouter.getInstance()
                        .build("/family/health")
                        .withFloat("height", mData.get(position).getHeight() == 0 ? 170 : mData.get(position).getHeight())
                        .withFloat("weight", mData.get(position).getWeight())
                        .withString("name", getName(mData.get(position)))
                        .withString("head_url", mData.get(position).getImgUrl())
                        .withInt("user_id", mData.get(position).getUserId())
                        .withLong("time", mData.get(position).getDayTimestamp() == 0 ? System.currentTimeMillis() : mData.get(position).getDayTimestamp() * 1000L)
                        .navigation(mContext);
            }
        });
    }

    /**
     * Same order as in FollowMeAdapter: remarks, nick name, mobile, email, then "".
     */
    private String getName(FollowUserInfo messageRespond) {
        String name;
        if (!TextUtils.isEmpty(messageRespond.getRemarks())) {
            name = messageRespond.getRemarks();
        } else {
            if (!TextUtils.isEmpty(messageRespond.getNickName())) {
                name = messageRespond.getNickName();
            } else {
                if (!TextUtils.isEmpty(messageRespond.getMobile())) {
                    name = messageRespond.getMobile();
                } else {
                    if (!TextUtils.isEmpty(messageRespond.getEmail())) {
                        name = messageRespond.getEmail();
                    } else {
                        name = "";
                    }
                }
            }
        }
        return name;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Fields are filled by ButterKnife.bind through MyFollowAdapter$CViewHolder_ViewBinding;
     * tv_heart_value maps to tvHr and tv_bo_value to tvBo.
     */
    public static class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_bp_value)
        TextView tvBp;
        @BindView(R.id.tv_heart_value)
        TextView tvHr;
        @BindView(R.id.tv_bo_value)
        TextView tvBo;
        @BindView(R.id.tv_time)
        TextView tvTime;

        CViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClickListener {
        void onCancel(int userId);
    }
}
