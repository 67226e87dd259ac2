/*
 * Shows a popup built from three resource ids: a title string, an image and a content string. The
 * constructor only stores the ids. builder() inflates image_scatter_dialog, creates the Dialog and
 * wires the close icon, so it must run before setCancelable() or show(), which use the dialog and
 * views it creates. show() applies the stored ids to the views on each call. isShowing() and
 * dismiss() both handle a dialog that was never built.
 */
package com.health.yanhe.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.health.yanhenew.R;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <pre>
 *     desc  : 整个Dialog的布局
 * </pre>
 */
public class ScatterAlertDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    int mTitle;
    int mImage;
    int mContent;
    private AppCompatImageView imageView;
    private TextView tvTitle;
    private TextView tvContent;
    private AppCompatImageView mIvClose;
    private Display display;

    /**
     * The three ints are resource ids, not literal values: show() passes them to setText(int) and
     * setBackgroundResource(int).
     */
    public ScatterAlertDialog(Context context,int mTitle,int mImage,int mContent) {
        this.context = context;
        this.mTitle = mTitle;
        this.mImage = mImage;
        this.mContent = mContent;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public ScatterAlertDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.image_scatter_dialog, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        imageView = (AppCompatImageView) view.findViewById(R.id.iv_image);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        mIvClose = (AppCompatImageView) view.findViewById(R.id.iv_close);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整Dialog宽度
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(AutoSizeUtils.dp2px(context, 270), ViewGroup.LayoutParams.WRAP_CONTENT));
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Delegates straight to the Dialog, so builder() must have run first or this throws on a null
     * dialog.
     */
    public ScatterAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        // Text and image are applied here rather than in builder(), so each show() uses the
        // current field values.
        tvTitle.setText(mTitle);
        tvContent.setText(mContent);
        imageView.setBackgroundResource(mImage);
        dialog.show();
    }

    public boolean isShowing(){
        return dialog != null &&dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
