/*
 * Supplies ListView rows for a fixed array of repeat labels, reusing row views through a tagged
 * ViewHolder.
 */
package com.health.yanhe.calendar.schedule.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.health.yanhenew.R;

import java.util.HashMap;
import java.util.Map;

/**
 * ListView adapter over fixed repeat labels. The selection state lives in a separate
 * position-keyed map that getView reads to set each row's checkbox.
 */
public class CustomAdapter extends BaseAdapter {

    private String[] mRepeatStr;

    private Context mContext;

    /**
     * Keys are row positions; a position with no entry reads as unchecked.
     */
    private Map<Integer,Boolean> isSelected = new HashMap<Integer, Boolean>();


    public CustomAdapter(Context context, String[] strs) {
        mContext = context;
        mRepeatStr = strs;
    }

    @Override
    public int getCount() {
        return mRepeatStr.length;
    }

    @Override
    public Object getItem(int position) {
        return mRepeatStr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();

            // Inflated with a null parent, so the layout attributes on the row's root in XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.repeat_item, null);
            holder.mTitle = convertView.findViewById(R.id.tv_repeat_item);
            holder.cb_select_repeat = convertView.findViewById(R.id.cb_select_repeat);

            // The tag caches the holder, so recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title and the checkbox are both rebound; the checkbox state comes from isSelected.
        holder.mTitle.setText(mRepeatStr[position]);
        // Boolean.TRUE.equals turns a missing or null entry into false.
        holder.cb_select_repeat.setChecked(Boolean.TRUE.equals(isSelected.get(position)));


        return convertView;
    }

    public final class ViewHolder {
        public TextView mTitle;
        public CheckBox cb_select_repeat;

    }

    /**
     * 获取checkbox是否被选中
     */
    public Map<Integer,Boolean> getIsSelected() {
        // Returns the live map, so changes made by callers show up the next time getView binds
        // each row.
        return isSelected;
    }

    /**
     * 设置checkbox被选中
     */
    public void setIsSelected(Map<Integer,Boolean> isSelected) {
        // Merges rather than replaces, so entries missing from the argument are kept; for example,
        // {0:true} followed by setIsSelected({1:true}) leaves both rows checked.
        this.isSelected.putAll(isSelected);
    }
}
