// Stands in for MPAndroidChart (com.github.mikephil.charting, outside code, no registry serves it).
package com.github.mikephil.charting.components;

/**
 * The chart's description label. This stand-in gives it no text, so it draws nothing.
 */
public class Description extends ComponentBase {
}
