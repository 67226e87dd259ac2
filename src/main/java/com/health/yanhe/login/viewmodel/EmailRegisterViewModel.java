package com.health.yanhe.login.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * State of the email sign-up screen, two-way bound by activity_email_register1.
 */
public class EmailRegisterViewModel extends ViewModel {
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> mmsCode = new ObservableField<>("");
}
