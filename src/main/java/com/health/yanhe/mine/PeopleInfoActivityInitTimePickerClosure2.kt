package com.health.yanhe.mine

// No-op callback for the time picker.
internal object PeopleInfoActivityInitTimePickerClosure2 : () -> Unit {
    override fun invoke() {
    }
}
