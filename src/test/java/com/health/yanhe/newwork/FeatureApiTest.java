/*
 * Exercises the remaining IdeaApiService calls against the local server: schedules, following
 * family members, messages, watch dials, firmware and app versions, weather and feedback. Every
 * test logs in with loginByPhone, and it switches user by logging in again, which replaces the
 * stored token. followMum leaves a follow request from ME to MUM on the server, which MUM then
 * finds as a message; the family and message tests build on it. Replies with a JSON object are
 * parsed into the app's bean classes with the shared Gson, and list replies are read through
 * list().
 */
package com.health.yanhe.newwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.family.bean.FollowUserInfo;
import com.health.yanhe.family.request.DelMessRequest;
import com.health.yanhe.family.request.FollowInfoRequest;
import com.health.yanhe.family.request.RemarkRequest;
import com.health.yanhe.family.request.UserDataRequest;
import com.health.yanhe.family.respond.BpRespond;
import com.health.yanhe.family.respond.MessageRespond;
import com.health.yanhe.family.respond.SearchInfoRespond;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.VersionData;
import com.health.yanhe.mine.ota.OTAFileData;
import com.health.yanhe.module.request.MonthSchedule;
import com.health.yanhe.module.request.ScheduleCreate;
import com.health.yanhe.module.request.ScheduleDel;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.service.cmd.bean.Weather;
import com.health.yanhe.utils.MMKVUtils;
import com.zhpan.idea.net.module.BasicResponse;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The rest of the app's calls against the stand-in server: schedules, family, messages, dials,
 * versions, weather and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureApiTest extends StandInTestBase {
    /**
     * Two accounts: ME follows MUM in the family and message tests.
     */
    private static final String ME = "13800000001";
    private static final String MUM = "13800000002";
    private final Gson gson = new Gson();

    @Test
    public void createEditListAndDeleteSchedules() throws Exception {
        loginByPhone(ME);
        // A fixed local date and time in the default time zone, so the day and month queries below
        // use known days.
        DateTime start = new DateTime(2024, 5, 8, 10, 0);
        ScheduleCreate create = new ScheduleCreate();
        create.setTitle("Dentist");
        create.setAllDay("0");
        create.setStartDate(start.getMillis());
        create.setEndDate(start.plusHours(1).getMillis());
        create.setRepeatDay("");
        create.setRemind("10");
        create.setNote("bring the card");
        ok(api().createSchedule(create));

        // The day is passed as a millisecond string, and the schedule created above is the first
        // row.
        NewSchedule schedule = list(api().selectDaySchedule(start.getMillis() + ""), NewSchedule.class).get(0);
        assertEquals("Dentist", schedule.getTitle());
        schedule.setTitle("Dentist, moved");
        schedule.setStartDate(start.plusDays(1).getMillis());
        schedule.setEndDate(start.plusDays(1).plusHours(1).getMillis());
        // Moves the schedule one day later, keeping the same one-hour length.
        ok(api().editSchedule(schedule));

        MonthSchedule month = new MonthSchedule();
        month.setMonthTime(start.getMillis() + "");
        List<Long> days = list(api().selectMonthSchedule(month), Long.class);
        // The month list holds seconds: with the schedule moved to 10:00–11:00 on the next day,
        // its single entry is that 11:00 end time divided by 1000, and the original day no longer
        // appears.
        assertEquals(Collections.singletonList(start.plusDays(1).plusHours(1).getMillis() / 1000), days);
        assertEquals("Dentist, moved",
                list(api().selectDaySchedule(start.plusDays(1).getMillis() + ""), NewSchedule.class).get(0).getTitle());

        ScheduleDel del = new ScheduleDel();
        del.setScheduleId(schedule.getScheduleId() + "");
        ok(api().deleteSchedule(del));
        // After the delete, the month holds no days at all.
        assertTrue(list(api().selectMonthSchedule(month), Long.class).isEmpty());
    }

    /**
     * Logs in as ME and asks to follow MUM; returns MUM's user id.
     */
    private int followMum() throws Exception {
        loginByPhone(ME);
        // Searching by phone number gives MUM's user id; the null second argument is left as the
        // follow call takes it.
        SearchInfoRespond mum = list(api().searchPeople(MUM), SearchInfoRespond.class).get(0);
        ok(api().follow(new FollowInfoRequest(mum.getUserId() + "", null)));
        return mum.getUserId();
    }

    @Test
    public void familyFollowAgreeRemarkHealthDetailAndUnfollow() throws Exception {
        // MUM logs in first so that her account exists for the search and holds a reading that ME
        // can see later.
        loginByPhone(MUM);
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        BloodPressure bp = new BloodPressure();
        // One hour after today's midnight, so the reading falls inside the seven-day range that is
        // queried below.
        bp.setDayTimestamp(today.plusHours(1).getMillis() / 1000);
        bp.setHighPressure(118);
        bp.setLowPressure(76);
        bp.setPulse(66);
        ok(api().uploadBloodPressure(Collections.singletonList(bp)));
        int mumId = followMum();

        loginByPhone(MUM);
        MessageRespond request = list(api().getMessage(), MessageRespond.class).get(0);
        assertEquals("100", request.getMsgType());
        FollowInfoRequest agree = new FollowInfoRequest();
        agree.setFollowUser(request.getFromUser());
        agree.setMsgId(request.getMsgId());
        // Agrees to the request that message 100 carries, for the user who sent it.
        agree.setStatus("1");
        ok(api().followAgree(agree));

        loginByPhone(ME);
        ok(api().updateRemarks(new RemarkRequest(mumId, "Mum")));
        FollowUserInfo followed = list(api().getMyfollower(), FollowUserInfo.class).get(0);
        assertEquals("Mum", followed.getRemarks());
        // The follower list carries the followed user's latest reading as well as the remark.
        assertEquals(118, followed.getHighBp());
        UserDataRequest detail = new UserDataRequest();
        detail.setUserId(mumId);
        detail.setName("BloodPressureForm");
        // Six days back to today gives seven days, so today's reading is at index 6.
        detail.setStartDayTime(today.minusDays(6).getMillis() / 1000);
        detail.setEndDayTime(today.getMillis() / 1000);
        List<BpRespond> week = list(api().getUserHealthData(detail), BpRespond.class);
        assertEquals(7, week.size());
        assertEquals(118, week.get(6).getHigth());

        ok(api().unFollow(new FollowInfoRequest(mumId + "", "0")));
        assertTrue(list(api().getMyfollower(), FollowUserInfo.class).isEmpty());
    }

    @Test
    public void listAndDeleteMessages() throws Exception {
        // MUM logs in first so her account exists; followMum then switches to ME, and logging in
        // as MUM again reads her messages.
        loginByPhone(MUM);
        followMum();
        loginByPhone(MUM);
        List<MessageRespond> messages = list(api().getMessage(), MessageRespond.class);
        assertEquals(1, messages.size());
        DelMessRequest del = new DelMessRequest();
        del.setMsgId(messages.get(0).getMsgId());
        ok(api().delMessage(del));
        assertTrue(list(api().getMessage(), MessageRespond.class).isEmpty());
    }

    @Test
    public void listDialsAndSaveOneAsMine() throws Exception {
        loginByPhone(ME);
        List<WatchDialBean> dials = list(api().getWatchStore(), WatchDialBean.class);
        // The dial list has four entries, and their file URLs begin with the address stored under
        // debugUrl.
        assertEquals(4, dials.size());
        assertTrue(dials.get(1).getFileUrl().startsWith(MMKVUtils.decodeString("debugUrl")));
        int dialId = dials.get(1).getDialId();
        BasicResponse saved = ok(api().saveWatchDial(dialId + ""));
        // The saved dial's id comes back as the first entry of the reply's dialIds array.
        assertEquals(dialId, saved.getData().getAsJsonArray("dialIds").get(0).getAsInt());
    }

    @Test
    public void checkFirmwareAndAppVersions() throws Exception {
        loginByPhone(ME);
        Map<String, String> watch = new HashMap<>();
        // A watch version below 11060000 for project Y0061, so the catalogue offers 11060000 as
        // the latest.
        watch.put("version", "11050000");
        watch.put("projectNumber", "Y0061");
        OTAFileData ota = gson.fromJson(ok(api().getOTAFile(watch)).getData(), OTAFileData.class);
        assertEquals("11060000", ota.getOta().getLatestVersion());

        Map<String, String> app = new HashMap<>();
        app.put("bundleId", "com.health.yanhe");
        app.put("version", "2.0.0");
        app.put("platform", "2");
        VersionData version = gson.fromJson(ok(api().getAppVersion(app)).getData(), VersionData.class);
        // For app version 2.0.0 on platform 2, the reply's forceUpdate is 2.
        assertEquals(2, version.getVersion().getForceUpdate());
    }

    @Test
    public void fetchWeather() throws Exception {
        loginByPhone(ME);
        Map<String, Float> place = new HashMap<>();
        // Coordinates for which the server returns Shenzhen with a maximum of 31.
        place.put("lon", 114.05f);
        place.put("lat", 22.55f);
        Weather weather = gson.fromJson(ok(api().getWeather(place)).getData(), Weather.class);
        assertEquals("Shenzhen", weather.getWeather().getLocation());
        assertEquals(31, weather.getWeather().getMaxTemp());
    }

    @Test
    public void sendFeedback() throws Exception {
        loginByPhone(ME);
        RequestBody shot = RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3});
        // One image part, the feedback text and the contact number.
        ok(api().subminFeedback(Collections.singletonList(MultipartBody.Part.createFormData("file", "shot.png", shot)),
                "The strap comes loose", ME));
    }
}
