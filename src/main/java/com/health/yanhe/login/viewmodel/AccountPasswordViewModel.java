package com.health.yanhe.login.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

/**
 * State of the account and password login screen, two-way bound by activity_account_passord_login1.
 */
public class AccountPasswordViewModel extends ViewModel {
    public final ObservableField<String> account = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<Boolean> checkBox = new ObservableField<>(false);
}
