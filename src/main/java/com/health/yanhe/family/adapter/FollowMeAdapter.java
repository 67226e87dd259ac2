/*
 * Shows a list of FollowUserInfo rows, each with a head image, a display name and two buttons, and
 * passes button taps to an OnItemClickListener as user ids. updateData replaces the whole list and
 * redraws it. onBindViewHolder reads each row from mData by position, picks the name through
 * getName, and chooses the follow button text from getBilateral. The cancel button always calls
 * onCancel, while the follow button calls onApply only for rows whose bilateral value is "0".
 * setOnItemClick has to be called before any button is tapped, because the click handlers call the
 * listener directly.
 */
package com.health.yanhe.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class FollowMeAdapter extends RecyclerView.Adapter<FollowMeAdapter.CViewHolder> {
    Context mContext;
    /**
     * Owned by the adapter: updateData copies the caller's elements in, so later changes to the
     * caller's list are not seen until the next updateData call.
     */
    List<FollowUserInfo> mData = new ArrayList<>();
    OnItemClickListener onItemClick;

    public FollowMeAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<FollowUserInfo> list) {
        // notifyDataSetChanged rebinds every visible row, since no per-item difference is worked
        // out.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // "0" gives type 0; any other value, including null, gives type 1, because calling equals
        // on the literal never throws.
        if ("0".equals(mData.get(position).getBilateral())) {
            return 0;
        }
        return 1;
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Both branches inflate the same layout. The two types still get separate recycling pools,
        // so a holder is only reused for a row with the same bilateral outcome.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_follow_me_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_follow_me_item, parent, false);
        }
        return new CViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, final int position) {
        holder.tvName.setText(getName(mData.get(position)));
        ViewUtils.showHeadImg(mContext, mData.get(position).getImgUrl(), holder.ivHead);
        // Colors come from Utils.getContext(), while the head image uses mContext.
        holder.btnCancleFollow.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_FF444444));
        holder.btnCancleFollow.setBackgroundResource(R.drawable.btn_white);
        // The handler reads the user id at tap time, using the position captured during this bind.
        holder.btnCancleFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onCancel(mData.get(position).getUserId());
            }
        });

        // Example: bilateral "0" shows apply_attention and a live apply action; "1" or null shows
        // follow_had.
        if ("0".equals(mData.get(position).getBilateral())) {
            holder.btnFollow.setText(R.string.apply_attention);
        } else {
            holder.btnFollow.setText(R.string.follow_had);
        }
        holder.btnFollow.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_FFFFFFFF));
        holder.btnFollow.setBackgroundResource(R.drawable.btn_blue);
        holder.btnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For rows other than "0" this listener does nothing, so the button shows its text
                // but does not react to taps.
                if ("0".equals(mData.get(position).getBilateral())) {
                    onItemClick.onApply(mData.get(position).getUserId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * The four fields are filled by ButterKnife.bind in the constructor through the matching
     * _ViewBinding class, so the row layout must contain all four ids.
     */
    public static class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btn_cancle_follow)
        AppCompatButton btnCancleFollow;
        @BindView(R.id.btn_follow)
        AppCompatButton btnFollow;

        CViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Takes the first non-empty value in the order remarks, nick name, mobile, email;
     * TextUtils.isEmpty counts both null and "" as empty. Example: remarks "", nick name null and
     * mobile "123" give "123". If all four are empty, the result is "".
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

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Both callbacks receive only the row's user id, not its position.
     */
    public interface OnItemClickListener {
        void onCancel(int userId);

        void onApply(int userId);
    }
}
