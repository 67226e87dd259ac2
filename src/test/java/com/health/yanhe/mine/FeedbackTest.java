package com.health.yanhe.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Feedback written on its screen reaches the server with the contact left.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest extends MineScreens {

    @Test
    public void feedbackReachesTheServer() {
        login("13800000021");
        FeedBackActivity screen = open(FeedBackActivity.class);
        type(screen, R.id.et_content, "The strap comes loose");
        type(screen, R.id.et_contact, "ann@example.com");
        tap(screen, R.id.btn_submit);
        ScreenTestSupport.runUntil(screen::isFinishing);

        // Exactly one submission is recorded; the checks match raw JSON text, so they depend on
        // the key names and on no space after each colon.
        assertEquals(1, server.feedback().size());
        String received = server.feedback().get(0);
        assertTrue(received, received.contains("\"content\":\"The strap comes loose\""));
        assertTrue(received, received.contains("\"contact\":\"ann@example.com\""));
    }
}
