package com.health.yanhe.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alvalin.protocal.IPaceProtocal;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;

import org.devio.takephoto.app.TakePhotoImpl;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.watch.Watch;

/**
 * The profile screen: its edits reach the server in one request and the watch, come back after a restart,
 * and a new avatar is cropped, compressed and uploaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends MineScreens {

    /**
     * Runs after every test so a picture path or a bound watch never carries into the next one.
     */
    @After
    public void forgetPicture() {
        System.clearProperty(TakePhotoImpl.PICTURE_PROPERTY);
        ScreenTestSupport.unbindWatch();
    }

    @Test
    public void editsAreSavedSentToTheWatchAndShownAfterRestart() throws Exception {
        login("13800000001");
        Watch watch = ScreenTestSupport.bindWatch();
        PeopleInfoActivity screen = open(PeopleInfoActivity.class);
        ScreenTestSupport.runUntil(() -> WatchDataManger.getInstance().userInfo.getValue() != null);

        screen.findViewById(R.id.rl_nick_name).performClick();
        // The nickname screen is started for a result; the test opens it with the same Intent and
        // hands its result back by hand through receiveResult.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        NickNameActivity nick = open(NickNameActivity.class, request);
        type(nick, R.id.et_nick_name, "Ann");
        tap(nick, R.id.tv_save);
        shadowOf(screen).receiveResult(request, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());

        popup(screen, R.id.rl_sex).findViewById(R.id.ll_femal).performClick();
        ScreenTestSupport.idle();

        tap(screen, R.id.rl_birth);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1990);
        // The first wheel is the year and the second the month counted from 1: the value 4 here is
        // asserted below as Calendar.APRIL.
        wheels.get(1).setValue(4);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.sure));

        // the height ruler is dragged 10 cm up (100 px at 10 px a cm), the weight one left as it is
        View height = popup(screen, R.id.rl_hight);
        drag(height.findViewById(R.id.rulerView_height), 500, 400);
        height.findViewById(R.id.btn_sure).performClick();
        // The weight popup is confirmed untouched, so the saved 50.0 is the ruler's starting
        // value.
        popup(screen, R.id.rl_weight).findViewById(R.id.btn_sure).performClick();
        ScreenTestSupport.idle();

        tap(screen, R.id.tv_save);
        ScreenTestSupport.runUntil(screen::isFinishing);
        UserBean.User saved = serverUser();
        assertEquals("Ann", saved.getNickName());
        // Female is stored on the server as gender "1", and height and weight as decimal strings.
        assertEquals("1", saved.getGender());
        assertEquals("180.0", saved.getHeight());
        assertEquals("50.0", saved.getWeight());
        Calendar birth = Calendar.getInstance();
        // The birth date arrives as epoch milliseconds in a string; only year and month are
        // compared, in the default time zone.
        birth.setTimeInMillis(Long.parseLong(saved.getBirth()));
        assertEquals(1990, birth.get(Calendar.YEAR));
        assertEquals(Calendar.APRIL, birth.get(Calendar.MONTH));
        // the watch gets the new height, weight and sex
        ScreenTestSupport.runUntil(() -> watch.lastWrite(0x21) != null);
        // Write 0x21 carries height, weight, a zero and the protocol's female code, here 180 and
        // 50.
        assertEquals("[180,50,0," + IPaceProtocal.Sex.FEMALE.getData() + "]", watch.lastWrite(0x21).toJson());

        // after a restart the screen shows what the server gives
        restart();
        // restart() emptied the live data, so these values can only come from the server.
        PeopleInfoActivity again = open(PeopleInfoActivity.class);
        ScreenTestSupport.runUntil(() -> text(again, R.id.nick_name).equals("Ann"));
        assertEquals(screen.getString(R.string.female), text(again, R.id.sex_type));
        assertEquals("180.0cm", text(again, R.id.tv_hight));
        assertEquals("50.0kg", text(again, R.id.tv_weight));
        // The day is left unchecked; only the year-month prefix is compared.
        assertTrue(text(again, R.id.tv_birth), text(again, R.id.tv_birth).startsWith("1990-04-"));
    }

    @Test
    public void newAvatarIsCroppedCompressedAndUploaded() throws Exception {
        // a 1200 x 900 photo from the gallery, cut to a square and brought down to 800 px
        Bitmap photo = Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 120, 200));
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the screen opens so the gallery choice in this test resolves to this file;
        // forgetPicture clears it.
        System.setProperty(TakePhotoImpl.PICTURE_PROPERTY, file.getPath());
        login("13800000002");
        PeopleInfoActivity screen = open(PeopleInfoActivity.class);

        popup(screen, R.id.rl_header).findViewById(R.id.ll_select_from_gallery).performClick();
        ScreenTestSupport.runUntil(() -> WatchDataManger.getInstance().userInfo.getValue() != null
                && WatchDataManger.getInstance().userInfo.getValue().getHeadImgUrl() != null);

        // The URL the server stores must match the live data, and downloading it yields the bytes
        // actually uploaded.
        String url = serverUser().getHeadImgUrl();
        assertEquals(url, WatchDataManger.getInstance().userInfo.getValue().getHeadImgUrl());
        byte[] uploaded;
        try (InputStream in = new URL(url).openStream()) {
            uploaded = in.readAllBytes();
        }
        // At most 100 KiB, that is 102400 bytes, and the 1200 x 900 source must end as an 800 x
        // 800 image.
        assertTrue(uploaded.length <= 100 * 1024);
        Bitmap avatar = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertEquals(800, avatar.getWidth());
        assertEquals(800, avatar.getHeight());
    }

    @Test
    public void emptyNicknameIsRefused() {
        Intent intent = new Intent(app, NickNameActivity.class).putExtra("nick_name", "Ann");
        NickNameActivity nick = open(NickNameActivity.class, intent);
        // Three spaces count as an empty name: a toast is shown and the screen stays open.
        type(nick, R.id.et_nick_name, "   ");
        tap(nick, R.id.tv_save);
        assertEquals(nick.getString(R.string.nick_is_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
    }

    /** Taps a row that opens a popup, and returns the popup's view. */
    private static View popup(PeopleInfoActivity screen, int row) {
        tap(screen, row);
        // The latest popup window is read from the application's shadow and must be showing before
        // its view is used.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    private static void drag(View view, float fromX, float toX) {
        // All three events share the down time t and are 50 ms apart; y is the view's middle, or 0
        // for a view not yet laid out.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * Depth-first in child order, so index 0 is the first picker in the tree; a NumberPicker's own
     * children are not searched.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Depth-first for the first TextView whose whole text equals the label, tapping it and idling;
     * returns false when none matches, which the birth-date caller ignores.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            ScreenTestSupport.idle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
