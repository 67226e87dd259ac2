package com.health.yanhe.family.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * The remark being edited, two-way bound by activity_family_remark_edit.
 */
public class RemarkEditViewModel extends ViewModel {
    public final ObservableField<String> remark = new ObservableField<>("");
}
