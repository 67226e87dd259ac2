/*
 * Binding for the dial-install screen that locates its views and writes the watch bean's name and
 * size into two text views. The static table maps view ids to slots in the array that mapBindings
 * fills, and the constructor casts those slots into the parent's fields before marking everything
 * dirty. setWatchBean and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and refreshes tvName and tvSize from
 * mWatchBean.
 */
package com.health.yanhenew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.yanhenew.R;

public class ActivityDialInstallBindingImpl extends ActivityDialInstallBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 9 are views found by id. Slot 0 (the root) and slots 1 and 2 (tvName and
        // tvSize) are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title_name, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.iv_watch, 6);
        sViewsWithIds.put(R.id.iv_watch_dial, 7);
        sViewsWithIds.put(R.id.progressbar_sync, 8);
        sViewsWithIds.put(R.id.btn_install, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDialInstallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDialInstallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the bean is a plain object, so no observable is registered and
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (cn.bingoogolapple.progressbar.BGAProgressBar) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that the layout set on the root and on the two bound text views.
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvSize.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills the text views even if setWatchBean is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones starting value with the
                // all-dirty bit 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is handled. Any other id returns false, so the caller knows the value
        // was not taken here.
        if (6 == variableId) {
            setWatchBean((com.health.yanhe.module.response.WatchDialBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWatchBean(@Nullable com.health.yanhe.module.response.WatchDialBean WatchBean) {
        this.mWatchBean = WatchBean;
        synchronized(this) {
            // Bit 0x1 records a new bean. The lock is the same one executeBindings takes when it
            // reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the same id that setVariable accepts, then asks for a
        // rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during the pass
        // sets bits again and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String watchBeanName = null;
        java.lang.String watchBeanSizeResourcesGetStringRString = null;
        int watchBeanSize = 0;
        java.lang.String watchBeanSizeResourcesGetStringRStringWatchBeanSizeDivide1000RoundKb = null;
        java.lang.String watchBeanSizeResourcesGetStringRStringWatchBeanSizeDivide1000Round = null;
        com.health.yanhe.module.response.WatchDialBean watchBean = mWatchBean;
        int watchBeanSizeDivide1000Round = 0;

        // Mask 0x3 is bean-changed or all-dirty. Either one recomputes both strings.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read watchBean != null
                    boolean watchBeanJavaLangObjectNull = false;

                    watchBeanJavaLangObjectNull = (watchBean) != (null);
                // With a null bean the name stays null and the size stays 0, so tvSize still shows
                // the size label followed by " 0kb".
                if (watchBeanJavaLangObjectNull) {
                    watchBeanName = watchBean.getName();
                    watchBeanSize = watchBean.getSize();
                }

                    // Floating-point division runs before Math.round, so the size is rounded to
                    // the nearest thousand: 2999 gives 3.
                    watchBeanSizeDivide1000Round = (int) Math.round(watchBeanSize/1000.0);

                    watchBeanSizeResourcesGetStringRString = tvSize.getResources().getString(R.string.size);
                    // Example: if the size string reads "Size" and the size is 2999, this gives
                    // "Size 3", and the next line gives "Size 3kb".
                    watchBeanSizeResourcesGetStringRStringWatchBeanSizeDivide1000Round = watchBeanSizeResourcesGetStringRString + " " + watchBeanSizeDivide1000Round;
                    watchBeanSizeResourcesGetStringRStringWatchBeanSizeDivide1000RoundKb = watchBeanSizeResourcesGetStringRStringWatchBeanSizeDivide1000Round + "kb";
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, watchBeanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, watchBeanSizeResourcesGetStringRStringWatchBeanSizeDivide1000RoundKb);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): watchBean
        flag 1 (0x2L): null
    flag mapping end*/
}
