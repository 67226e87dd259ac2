/*
 * Draws HrvView into a 140 x 140 bitmap with two interval pairs and reads pixels back to check how
 * milliseconds become pixels: each axis spans 1400 ms over 140 px, so 10 ms per pixel.
 */
package com.health.yanhe.hrv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.health.yanhe.fragments.DataBean.HrvEntry;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.views.HrvView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * Where the scatter puts an interval pair: both axes run from 300 ms to 1700 ms, the next interval
 * upwards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class HrvViewTest {
    /**
     * Opaque colour expected at the centre of each drawn dot; pixels are compared exactly.
     */
    private static final int DOT = 0xFFE5677C;

    @Test
    public void pairsArePlacedOnTheGridByTheirIntervals() {
        GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
        HrvView view = new HrvView(RuntimeEnvironment.getApplication());
        // Exactly 140 px each way and laid out at the origin, so the grid fills the whole bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(140, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(140, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 140, 140);
        // 1000/1000 is the middle, 650/1350 a quarter across and a quarter down from the top
        view.setData(Arrays.asList(new HrvEntry(1000f, 1000f), new HrvEntry(650f, 1350f)));
        // Native graphics mode makes draw produce real pixels that getPixel can read back.
        Bitmap bitmap = Bitmap.createBitmap(140, 140, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // 1000 ms maps to (1000 - 300) / 10 = 70 on both axes.
        assertEquals(DOT, bitmap.getPixel(70, 70));
        // 650 ms across gives 35; 1350 ms upwards gives 140 - (1350 - 300) / 10 = 35 from the top.
        assertEquals(DOT, bitmap.getPixel(35, 35));
        // The mirrored point at y 105 holds no dot, which shows the next interval grows upwards,
        // not downwards.
        assertNotEquals(DOT, bitmap.getPixel(35, 105));
    }
}
