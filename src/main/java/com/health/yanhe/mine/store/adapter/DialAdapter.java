/*
 * Shows watch dials as rows with a name, a size in kilobytes and a rounded preview image, in a
 * store or "mine" mode chosen at construction. updateData sorts the incoming list by dial position
 * and replaces all rows. Each bind reloads the image through Glide into a per-holder target and
 * sets a click handler. A tap is dropped on a fast repeat, and stopped with a toast when Bluetooth
 * is off or the watch is not connected. Otherwise it opens the "/Dial/install" route with the
 * row's dial bean.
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.utils.BluetoothUtils;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class DialAdapter extends RecyclerView.Adapter<DialAdapter.CViewHolder> {
    /**
     * Owned by the adapter and changed only through updateData, which copies the caller's elements
     * in.
     */
    List<WatchDialBean> mData = new ArrayList<>();
    Context mContext;

    // 商店
    public static final int TYPE_STORE = 0;
    // 我的
    public static final int TYPE_MINE = 1;
    /**
     * Either TYPE_STORE or TYPE_MINE. It only decides whether the local marker can show.
     */
    int type;

    public DialAdapter(Context mContext, int type) {
        this.mContext = mContext;
        this.type = type;
    }

    public void updateData(List<WatchDialBean> data) {
        // Sorts the caller's list in place, ascending by dial position: positions 3, 0, 2 become
        // 0, 2, 3.
        Collections.sort(data, new Comparator<WatchDialBean>() {
            @Override
            public int compare(WatchDialBean o1, WatchDialBean o2) {
                return o1.getDialPos() - o2.getDialPos();
            }
        });
        mData.clear();
        mData.addAll(data);
        // Every row is rebound, since no per-item change is reported.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dial_watch_item, parent, false);
        CViewHolder vh = new CViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull CViewHolder holder, int pos) {
        holder.tvName.setText(mData.get(pos).getName());
        // Divides the size by 1000 and rounds to the nearest whole number: 1500 gives 1.5, shown
        // as "2kb", while 1499 gives "1kb".
        int result = Math.round(mData.get(pos).getSize() / 1000f);
        holder.tvSize.setText(result + "kb");

        // The local marker can show only in store mode. In mine mode it stays hidden even for
        // local dials.
        holder.ivLocal.setVisibility(mData.get(pos).isLocal() && type == TYPE_STORE ? View.VISIBLE : View.GONE);

        // The image is set as background, not source, with 12dp rounded corners; the row's earlier
        // load is cleared first, and a cleared load resets the background.
        if (holder.imageTarget != null) {
            Glide.with(mContext).clear(holder.imageTarget);
        }
        holder.imageTarget = Glide.with(mContext)
                .load(mData.get(pos).getImgUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(AutoSizeUtils.dp2px(mContext, 12))))
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // 设置背景
                        holder.ivImage.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        holder.ivImage.setBackground(placeholder);
                    }
                });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and the first failing one ends the tap: fast repeat,
                // then Bluetooth off, then no watch connection.
                if (Utils.isFastClick()) {
                    return;
                }

                //没有打开蓝牙
                if (!BluetoothUtils.isBluetoothOpened()) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.please_open_blue), Toast.LENGTH_SHORT).show();
                    return;
                }

                //没有连接
                if (!SmartBle.getInstance().isConnect()) {
                    Toast.makeText(GlobalObj.g_appContext, R.string.watch_disconnect, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Reached only when Bluetooth is on and the watch is connected. The target screen
                // receives the bean under the key "dial_bean".
                ARouter.getInstance().build("/Dial/install")
                        .withParcelable("dial_bean", mData.get(pos))
                        .navigation();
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
        @BindView(R.id.iv_local)
        AppCompatImageView ivLocal;
        /**
         * The Glide target of this row's last image request, kept so the next bind can clear it
         * before loading a new image into the same holder.
         */
        CustomTarget<Drawable> imageTarget;

        CViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife finds the matching binding class and fills the four @BindView fields
            // from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
