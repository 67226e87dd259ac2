/*
 * A row of the typical shapes of the heart-rate-variability scatter chart, each a picture with
 * its name. The arrays are shared with the screen, which opens the explanation of the tapped
 * shape; the three arrays go by the same position.
 */
package com.health.yanhe.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhenew.R;

/**
 * The three static arrays are the data, so the list is fixed; the constructor only needs a context
 * to build the views.
 */
public class HrvImageAdapter extends RecyclerView.Adapter<HrvImageAdapter.ViewHolder> {
    /**
     * All three arrays must stay the same length and order. Index 1, for example, is the torpedo
     * shape's title, picture and content.
     */
    public static final int[] mTitleArray = {
            R.string.hrv_scatter_comet_title, R.string.hrv_scatter_torpedo_title,
            R.string.hrv_scatter_fan_title, R.string.hrv_scatter_complex_title};
    public static final int[] mImageArrayDes = {
            R.drawable.hrv_scatter_comet, R.drawable.hrv_scatter_torpedo,
            R.drawable.hrv_scatter_fan, R.drawable.hrv_scatter_complex};
    /**
     * This array is not shown in the rows; the screen reads it with the position from a tap.
     */
    public static final int[] mContentArray = {
            R.string.hrv_scatter_comet_content, R.string.hrv_scatter_torpedo_content,
            R.string.hrv_scatter_fan_content, R.string.hrv_scatter_complex_content};

    private final Context mContext;
    private OnItemClickListener mListener;

    public HrvImageAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is built in code as a vertical column, with the picture above the name and
        // both centered.
        LinearLayout item = new LinearLayout(mContext);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(8);
        item.setPadding(pad, pad, pad, pad);
        // The root must carry RecyclerView.LayoutParams, because the list lays it out directly;
        // WRAP_CONTENT lets each item be just as wide as its column.
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(mContext);
        // FIT_XY stretches each picture to fill the 80 dp square, whatever its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF333333);
        item.addView(image, new LinearLayout.LayoutParams(dp(80), dp(80)));
        // The title has the picture's width, so a long name wraps under the picture instead of
        // widening the item.
        item.addView(title, new LinearLayout.LayoutParams(dp(80), ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(item, image, title);
    }

    private int dp(float value) {
        // Converts density-independent pixels by the screen density, and the cast drops the
        // fraction. At density 2.625, for example, 8 dp is 21.0 px and 80 dp is 210 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.image.setImageResource(mImageArrayDes[position]);
        holder.title.setText(mTitleArray[position]);
        // A new listener is set on each bind, and it looks the position up again at tap time, so a
        // recycled holder reports its current row.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (mListener != null && pos != RecyclerView.NO_POSITION) {
                mListener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The titles fix the item count, four here, so the other arrays must be at least this long
        // or binding a row fails.
        return mTitleArray.length;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(LinearLayout item, ImageView image, TextView title) {
            super(item);
            this.image = image;
            this.title = title;
        }
    }
}
