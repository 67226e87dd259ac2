/*
 * View helpers: card corners and shadows, the sleep pie's centre text, head images, and input
 * fields that refuse copy and paste.
 */
package com.health.yanhe.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;

public class ViewUtils {

    private static final float SHADOW_ALPHA = 0.25f;

    /**
     * Home and list cards: 12 dp corners, 10 dp shadow.
     */
    public static void setShadow(QMUIConstraintLayout layout) {
        Context context = layout.getContext();
        layout.setRadiusAndShadow(DisplayUtils.dp2px(context, 12), DisplayUtils.dp2px(context, 10), SHADOW_ALPHA);
    }

    /**
     * Detail-screen cards: 8 dp corners, 6 dp shadow.
     */
    public static void setCardShadow(QMUIConstraintLayout layout) {
        Context context = layout.getContext();
        layout.setRadiusAndShadow(DisplayUtils.dp2px(context, 8), DisplayUtils.dp2px(context, 6), SHADOW_ALPHA);
    }

    /**
     * The sleep pie's centre caption, in bold.
     */
    public static SpannableString generateCenterSpannableText() {
        String text = ContextHolder.getContext().getString(R.string.sleep_pie_center);
        SpannableString s = new SpannableString(text);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Loads a head image cut to a circle; with no URL, or while loading or on failure, shows the
     * default head.
     */
    public static void showHeadImg(Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.pic_mine_icon);
            return;
        }
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .placeholder(R.drawable.pic_mine_icon)
                        .error(R.drawable.pic_mine_icon))
                .into(imageView);
    }

    /**
     * No selection menu and no paste handle: long press and text selection do nothing.
     */
    public static void disableCopyAndPaste(EditText editText) {
        ActionMode.Callback refuse = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(refuse);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            editText.setCustomInsertionActionModeCallback(refuse);
        }
    }
}
