/*
 * Marker interface with no methods, used as the bound for IPresenter's view type.
 */
package com.health.yanhe;

public interface BaseView {
}
