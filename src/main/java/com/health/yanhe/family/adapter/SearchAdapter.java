/*
 * Adapter that lists user search results in a RecyclerView and lets the user apply to follow
 * someone. updateData replaces the rows and redraws them. onBindViewHolder fills each row's name,
 * head image and button from the row's follow flag. Tapping the button on a row whose flag is 0
 * hands the user id to the registered listener's onApply, together with a Callback. When that
 * callback's onSuccess runs, the button switches to the applied look. setOnItemClick must be
 * called before such a button is tapped.
 */
package com.health.yanhe.family.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.family.respond.SearchInfoRespond;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.CViewHolder> {
    OnItemClickListener onItemClick;
    /**
     * Owned by the adapter; updateData copies the caller's elements in, so later changes to the
     * caller's list do not reach the rows.
     */
    List<SearchInfoRespond> mData = new ArrayList<>();
    Context mContext;
    public SearchAdapter(Context context) {
        super();
        mContext = context;
    }

    /**
     * Clears first, so the new list fully replaces the old one, then redraws every row; data must
     * be non-null or addAll throws.
     */
    public void updateData(List<SearchInfoRespond> data){
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.family_follow_item_search, parent, false);
        return new CViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Name falls back remarks, then nickname, then mobile, then email; if all are empty the
        // name is cleared.
        if (!TextUtils.isEmpty(mData.get(position).getRemarks())){
            holder.tvName.setText(mData.get(position).getRemarks());
        } else if (!TextUtils.isEmpty(mData.get(position).getNickName())){
            holder.tvName.setText(mData.get(position).getNickName());
        } else if (!TextUtils.isEmpty(mData.get(position).getMobile())){
            holder.tvName.setText(mData.get(position).getMobile());
        } else if(!TextUtils.isEmpty(mData.get(position).getEmail())){
            holder.tvName.setText(mData.get(position).getEmail());
        } else {
            holder.tvName.setText("");
        }
        ViewUtils.showHeadImg(mContext, mData.get(position).getImgUrl(), holder.ivHead);
        // A follow flag of 0 gives the apply_attention text, white text on btn_blue; any other
        // value gives follow_had, dark text on btn_white.
        holder.btnCancleFollow.setText(mData.get(position).getFollow() == 0 ? R.string.apply_attention : R.string.follow_had);
        holder.btnCancleFollow.setTextColor(ContextCompat.getColor( mData.get(position).getFollow() == 0 ? Utils.getContext() : Utils.getContext(),
                mData.get(position).getFollow() == 0 ? R.color.color_FFFFFFFF : R.color.color_FF444444));
        holder.btnCancleFollow.setBackgroundResource(mData.get(position).getFollow() == 0 ? R.drawable.btn_blue : R.drawable.btn_white);
        holder.btnCancleFollow.setOnClickListener(v -> {
            // 0 为关注， 1 为已关注
            if (mData.get(position).getFollow() == 0){
                // After an earlier success the button reads have_applied, so a repeated tap
                // returns here without calling the listener again.
                if (mContext.getString(R.string.have_applied).equals(holder.btnCancleFollow.getText())){
                    return;
                }
                // The button only changes inside onSuccess, so if the listener never calls it the
                // row keeps its apply look and can be tapped again.
                onItemClick.onApply(mData.get(position).getUserId(), new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.btnCancleFollow.setText(R.string.have_applied);
                        holder.btnCancleFollow.setTextColor(ContextCompat.getColor(Utils.getContext(), R.color.color_FF444444));
                        holder.btnCancleFollow.setBackgroundResource(R.drawable.btn_white);
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    /**
     * Fields stay package-visible so the binding class can assign them during ButterKnife.bind.
     */
    public static class CViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.btn_cancle_follow)
        AppCompatButton btnCancleFollow;

        CViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClickListener {
        void onCancel(int userId);
        /**
         * callback lets the implementer report a successful application back to the row that was
         * tapped.
         */
        void onApply(int userId, final Callback callback);
    }
    public interface Callback {
        void onSuccess();
    }
}
