/*
 * Lists MessageRespond messages with a head image, a name, a formatted time and a message text,
 * and lets each row be swiped to show a shared delete action. Message types "100", "101" and "102"
 * use the layout with buttons (view type 1); all others use the plain layout. For "100" the agree
 * and disagree buttons pass the tapped MessageRespond to the OnItemClickListener. "101" and "102"
 * show a fixed status in the disagree button and hide agree. remove drops one row with an
 * item-removal notice, and the button handlers find their row by the holder's current adapter
 * position.
 */
package com.health.yanhe.family.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.yanhe.family.respond.MessageRespond;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.recyclerView.QMUISwipeAction;
import com.qmuiteam.qmui.recyclerView.QMUISwipeViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.CViewHolder> {
    /**
     * Public and changed in place by updateData and remove, so code holding this reference always
     * sees the current rows.
     */
    public List<MessageRespond> mData = new ArrayList<>();

    Context mContext;
    /**
     * Built once here and attached to every holder in onCreateViewHolder, so all rows share one
     * action object.
     */
    private final QMUISwipeAction mDeleteAction;
    OnItemClickListener onItemClick;
    /**
     * One formatter for all binds; it uses the device's default locale and time zone.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MessageAdapter(Context mContext) {
        this.mContext = mContext;

        // Text size and start/end padding are 16 dp turned into pixels for this context;
        // 0xFFFF6E6E is an opaque ARGB color.
        this.mDeleteAction = new QMUISwipeAction.ActionBuilder()
                .textSize(AutoSizeUtils.dp2px(mContext, 16))
                .textColor(Color.WHITE)
                .paddingStartEnd(AutoSizeUtils.dp2px(mContext, 16))
                .icon(this.mContext.getDrawable(R.drawable.icon_delete))
                .backgroundColor(0xFFFF6E6E)
                .build();
    }

    public void updateData(List<MessageRespond> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * The position must lie in 0..size-1, or ArrayList.remove throws. notifyItemRemoved shifts the
     * rows below without rebinding them, so their bind-time positions go stale. This is why the
     * button handlers use getAdapterPosition.
     */
    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null msgType gives type 0 and so the plain layout.
        if ("100".equals(mData.get(position).getMsgType())
                || "101".equals(mData.get(position).getMsgType())
                || "102".equals(mData.get(position).getMsgType())) {
            return 1;
        }
        return 0;
    }

    @Override
    public CViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_message_btn_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.family_message_item, parent, false);
        }
        CViewHolder holder = new CViewHolder(view);
        // Each new holder gets the shared delete action before it is returned.
        holder.addSwipeAction(mDeleteAction);
        return holder;
    }

    @Override
    public void onBindViewHolder(CViewHolder holder, final int position) {
        holder.tvName.setText(getName(mData.get(position)));

        ViewUtils.showHeadImg(mContext, mData.get(position).getImgUrl(), holder.ivHead);

        // msgTime must be a decimal string of milliseconds: parseLong throws NumberFormatException
        // on null or non-numeric text, and format treats the resulting Long as milliseconds since
        // the epoch.
        holder.tvTime.setText(simpleDateFormat.format(Long.parseLong(mData.get(position).getMsgTime())) + "");

        if ("100".equals(mData.get(position).getMsgType())
                || "101".equals(mData.get(position).getMsgType())
                || "102".equals(mData.get(position).getMsgType())) {
            holder.btnGroup.setVisibility(View.VISIBLE);
            holder.tvMessage.setText(R.string.apply_health_data);
            // "100" restyles the disagree button every time, because "100" to "102" share one view
            // type. A holder last bound to "101" or "102" would otherwise keep its white
            // background, grey text and status label.
            if ("100".equals(mData.get(position).getMsgType())) {
                holder.btnDisagree.setVisibility(View.VISIBLE);
                holder.btnDisagree.setText(R.string.refuse_apply);
                holder.btnDisagree.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btnDisagree.setBackgroundResource(R.drawable.btn_blue);
                holder.btnAgree.setVisibility(View.VISIBLE);
                holder.btnAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks up the row at tap time through the holder's current position, so
                        // the right item is passed even after remove has shifted rows.
                        onItemClick.agree(mData.get(holder.getAdapterPosition()));
                    }
                });
                holder.btnDisagree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick.disagree(mData.get(holder.getAdapterPosition()));
                    }
                });
            }
            if ("101".equals(mData.get(position).getMsgType())) {
                // Clearing the listener stops a holder recycled from a "100" row from still
                // sending disagree taps.
                holder.btnDisagree.setOnClickListener(null);
                holder.btnDisagree.setVisibility(View.VISIBLE);
                holder.btnDisagree.setText(R.string.agreed);
                holder.btnDisagree.setBackgroundResource(R.drawable.btn_white);
                holder.btnDisagree.setTextColor(mContext.getResources().getColor(R.color.color_ff444444));
                holder.btnAgree.setVisibility(View.GONE);
            }
            if ("102".equals(mData.get(position).getMsgType())) {
                holder.btnDisagree.setOnClickListener(null);
                // Same styling as "101", differing only in the label.
                holder.btnDisagree.setText(R.string.refused);
                holder.btnDisagree.setBackgroundResource(R.drawable.btn_white);
                holder.btnDisagree.setTextColor(mContext.getResources().getColor(R.color.color_ff444444));
                holder.btnDisagree.setVisibility(View.VISIBLE);
                holder.btnAgree.setVisibility(View.GONE);
            }
        } else {
            // Plain rows hide the button group and the agree button.
            holder.btnGroup.setVisibility(View.GONE);
            holder.btnAgree.setVisibility(View.GONE);
            // Each of "103" to "106" picks one string resource. Other values clear the message
            // text in this bind, and switching on a null String throws NullPointerException.
            switch (mData.get(position).getMsgType()) {
                case "103":
                    holder.tvMessage.setText(R.string.refuse_follow);
                    break;
                case "104":
                    holder.tvMessage.setText(R.string.agree_follow_request);
                    break;
                case "105":
                    holder.tvMessage.setText(R.string.refuse_follow_request);
                    break;
                case "106":
                    holder.tvMessage.setText(R.string.cancel_follow);
                    break;
                default:
                    holder.tvMessage.setText("");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Extends QMUISwipeViewHolder so that addSwipeAction can attach the delete action.
     */
    public static class CViewHolder extends QMUISwipeViewHolder {
        @BindView(R.id.iv_head)
        AppCompatImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.btn_disagree)
        TextView btnDisagree;
        @BindView(R.id.btn_agree)
        TextView btnAgree;
        @BindView(R.id.btn_group)
        Group btnGroup;

        CViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Order is nick name, then mobile, then email, then "". Unlike the follow adapters, there is
     * no remarks step.
     */
    private String getName(MessageRespond messageRespond) {
        String name;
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
        return name;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Both callbacks receive the whole MessageRespond for the tapped row.
     */
    public interface OnItemClickListener {
        void agree(MessageRespond info);

        void disagree(MessageRespond info);
    }
}
