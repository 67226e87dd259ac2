package com.health.yanhe.login.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * State of the phone login screen, two-way bound by activity_login1: the phone number, the SMS
 * code and the agreement box.
 */
public class LoginViewModel extends ViewModel {
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> mmsCode = new ObservableField<>("");
    public final ObservableField<Boolean> checkBox = new ObservableField<>(false);
}
