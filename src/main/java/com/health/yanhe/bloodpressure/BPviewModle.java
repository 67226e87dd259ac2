/*
 * Empty ViewModel with no state or logic.
 */
package com.health.yanhe.bloodpressure;

import androidx.lifecycle.ViewModel;

public class BPviewModle extends ViewModel {
}
