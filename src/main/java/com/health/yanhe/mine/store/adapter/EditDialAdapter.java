/*
 * Lists dials for editing, reusing the store's row layout, and switches between a set mode and an
 * edit mode for deleting. updateData replaces the rows in the given order with no sorting, and
 * changeEdit flips the mode and rebinds all rows. Taps go to an OnItemClickListener, and with none
 * set they do nothing. Otherwise Bluetooth and the connection are checked first. Then edit mode
 * asks the listener for a delete dialog and set mode asks for a set dialog. Dials at positions 0,
 * 1 and 2 cannot be deleted.
 */
package com.health.yanhe.mine.store.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 编辑表盘
 */
public class EditDialAdapter extends RecyclerView.Adapter<EditDialAdapter.CViewHolder> {
    Context mContext;
    List<WatchDialBean> mData = new ArrayList<>();
    // true编辑点击删除，false点击设置某个表盘
    boolean isEdit;

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public EditDialAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void updateData(List<WatchDialBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Changes what later taps do, since the click handler reads isEdit at the moment of the tap.
     */
    public void changeEdit() {
        setEdit(!isEdit);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dial_watch_item, parent, false);
        CViewHolder vh = new CViewHolder(v);
        return vh;
    }

    /**
     * Reads the dial position once per bind. The click handler keeps that value to decide whether
     * the row is a protected default dial.
     */
    @Override
    public void onBindViewHolder(@NonNull CViewHolder holder, int pos) {
        //获取表盘位置信息
        int dail = mData.get(pos).getDialPos();
        holder.tvName.setText(mData.get(pos).getName());
        // Divides by 1000 with no rounding step, unlike DialAdapter, and appends "kb".
        holder.tvSize.setText(mData.get(pos).getSize() / 1000 + "kb");

        // Clears this holder's previous image request before starting a new one. Glide's clear
        // ignores a null target, which is the case on a holder's first bind.
        Glide.with(mContext).clear(holder.imageTarget);
        holder.imageTarget = Glide.with(mContext)
                .load(mData.get(pos).getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(mContext, 12))))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        holder.ivImage.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.ivImage.setBackground(placeholder);
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing at all, not even the Bluetooth or
                // connection toasts.
                if (onItemClick != null) {
                    /**没有打开蓝牙 */
                    if (!BluetoothUtils.isBluetoothOpened()) {
                        Toast.makeText(GlobalObj.g_appContext, R.string.please_open_blue, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    /**没有连接*/
                    if (!SmartBle.getInstance().isConnect()) {
                        Toast.makeText(GlobalObj.g_appContext, R.string.watch_disconnect, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isEdit) {//编辑状态
                        // Default dials at positions 0 to 2 are skipped silently, so no delete
                        // dialog opens for them.
                        if (isDefaultDial(dail)) {
                            return;
                        }
                        onItemClick.showDelDialog(mData.get(pos));
                    } else {
                        // In set mode any dial, including the default ones, can be chosen.
                        onItemClick.showSetDialog(mData.get(pos));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dial)
        AppCompatImageView ivImage;
        @BindView(R.id.tv_dial_name)
        TextView tvName;
        @BindView(R.id.tv_dial_size)
        TextView tvSize;
        /**
         * The last Glide target loaded into this row, kept so the next bind can clear it.
         */
        CustomTarget<Drawable> imageTarget;

        CViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    OnItemClickListener onItemClick;

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Receives the tapped bean. The adapter only decides which of the two methods to call.
     */
    public interface OnItemClickListener {
        void showDelDialog(WatchDialBean bean);

        void showSetDialog(WatchDialBean bean);
    }

    /**
     * 是否是默认表盘
     */
    private boolean isDefaultDial(int dialPos) {
        // Positions 0, 1 and 2 count as default: for example, 2 returns true and 3 returns false.
        return dialPos == 0 || dialPos == 1 ||
                dialPos == 2;
    }
}
