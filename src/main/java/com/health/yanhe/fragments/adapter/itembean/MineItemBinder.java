/*
 * Binds MineItem rows into RecyclerView holders. onCreateViewHolder inflates one row layout and
 * caches its title, icon and extra views in TextHolder. onBindViewHolder copies the item's fields
 * into those views and forwards row clicks to the OnMineItemClick passed to the constructor.
 */
package com.health.yanhe.fragments.adapter.itembean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhenew.R;

import me.drakeet.multitype.ItemViewBinder;

public class MineItemBinder extends ItemViewBinder<MineItem, MineItemBinder.TextHolder> {

    public interface OnMineItemClick{
        void onItemClick(MineItem item);
    }

    /**
     * Set once in the constructor; every bound row calls it on click, so a null listener would
     * fail only when a row is tapped.
     */
    final OnMineItemClick itemClickListener;
    public MineItemBinder(OnMineItemClick itemClickListener ){
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected TextHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passes false for attachToRoot because RecyclerView attaches the row view itself.
        View root = inflater.inflate(R.layout.mine_fragment_item, parent, false);
        return new TextHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull TextHolder holder, @NonNull MineItem textItem) {
        holder.text.setText(textItem.name);
        holder.extra.setText(textItem.extra);
        // The icon id is applied as the view background, not as the image source.
        holder.imageView.setBackgroundResource(textItem.icon);
        // A new listener is set on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(textItem);
            }
        });
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        private final TextView text;
        final ImageView imageView;
        final TextView extra;
        TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.iv_icon);
            // The extra text goes into the view with id tv_watch_sn.
            extra = itemView.findViewById(R.id.tv_watch_sn);

        }
    }
}
