// Stands in for the vendor's server (its HTTP API and WebSocket push), which is not available here.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.Descriptors.FieldDescriptor;
import com.google.protobuf.Message;
import com.yanhe.server.protobuf.HealthOuterClass;

import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The health records users upload (kept as the app's record JSON, one list per upload name) and
 * the queries over them. Times are epoch seconds; days are the caller's local days, a night's
 * sleep belonging to the day it started (noon to noon). Daily summaries are built from the raw
 * records the way the app builds its own; month queries give one summary a calendar month.
 */
final class Health {
    static final String BP = "WSBloodPressureBody";
    static final String HRV = "WSHrvBody";
    static final String BO = "WSBloodOxBody";
    static final String HR = "WSHeartRateBody";
    static final String SPORT = "WSSportBody";
    static final String HEAT = "WSHeatBody";
    static final String STEP = "WSStepBody";
    static final String SLEEP = "WSSleepBody";

    /** Query form name to upload name, and upload name to the field of HealthRaw/HealthDaily. */
    private static final Map<String, String> FORMS = new HashMap<>();
    private static final Map<String, String> PROTO_FIELDS = new HashMap<>();

    static {
        String[][] table = {
                {"BloodPressureForm", BP, "bloodPressure"}, {"HrvForm", HRV, "hrv"},
                {"BloodOxForm", BO, "bloodOx"}, {"HeartRateForm", HR, "heartRate"},
                {"SportForm", SPORT, "sport"}, {"HeatForm", HEAT, "heat"},
                {"StepForm", STEP, "step"}, {"SleepForm", SLEEP, "sleep"}};
        for (String[] row : table) {
            FORMS.put(row[0], row[1]);
            PROTO_FIELDS.put(row[1], row[2]);
        }
    }

    private static final long MAX_DAYS = 400;

    private final Map<Integer, Map<String, List<JsonObject>>> records = new HashMap<>();
    /** Each user's records by what makes one record (see add), to find a re-upload of it. */
    private final Map<Integer, Map<String, JsonObject>> seen = new HashMap<>();

    /**
     * Stores uploaded records and returns the newest one's time (0 when none was kept). Summary
     * rows (type other than 0) are dropped, and a re-upload of a record replaces the one held: a
     * sleep record is the same one whatever read window (startTime, endTime) it came in.
     * extraParams.series marks heart-rate records as continuous ("1") or single ("0").
     */
    long add(int user, String module, JsonArray values, JsonObject extraParams) {
        if (module == null || !PROTO_FIELDS.containsKey(module)) {
            throw new StandInServer.ApiError("2000", "unknown health data: " + module);
        }
        List<JsonObject> list = records.computeIfAbsent(user, k -> new HashMap<>()).computeIfAbsent(module, k -> new ArrayList<>());
        Map<String, JsonObject> held = seen.computeIfAbsent(user, k -> new HashMap<>());
        long newest = 0;
        for (JsonElement e : values) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("dayTimestamp")) {
                continue;
            }
            JsonObject r = e.getAsJsonObject().deepCopy();
            r.remove("id");
            r.remove("isUpload");
            r.remove("userId");
            if (r.has("type") && i(r, "type") != 0) {
                continue;
            }
            if (module.equals(HR) && extraParams != null && extraParams.has("series")) {
                r.addProperty("series", extraParams.get("series").getAsInt());
            }
            JsonObject key = r.deepCopy();
            if (module.equals(SLEEP)) {
                key.remove("startTime");
                key.remove("endTime");
            }
            JsonObject old = held.put(module + key, r);
            if (old == null) {
                list.add(r);
            } else {
                list.set(list.indexOf(old), r);
            }
            newest = Math.max(newest, l(r, "dayTimestamp"));
        }
        return newest;
    }

    void remove(int user) {
        records.remove(user);
        seen.remove(user);
    }

    /**
     * The raw records of one day; heart rate narrowed by extraParams.series, heat and steps
     * without the watch's running totals.
     */
    List<JsonObject> day(int user, String form, long time, ZoneId zone, JsonObject extraParams) {
        String module = module(form);
        long day = dayStart(time, zone);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records(user, module)) {
            if (dayOf(module, r, zone) != day) {
                continue;
            }
            if (module.equals(HR) && extraParams != null && extraParams.has("series")
                    && i(r, "series") != extraParams.get("series").getAsInt()) {
                continue;
            }
            if ((module.equals(HEAT) || module.equals(STEP)) && i(r, "latest") == 1) {
                continue;
            }
            out.add(r);
        }
        out.sort(Comparator.comparingLong(r -> l(r, "dayTimestamp")));
        return out;
    }

    /**
     * One daily summary for every day from..to, zeros where nothing was recorded.
     */
    List<JsonObject> week(int user, String form, long from, long to, ZoneId zone) {
        String module = module(form);
        Map<Long, List<JsonObject>> byDay = byDay(user, module, zone);
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d : days(from, to, zone)) {
            long day = d.atStartOfDay(zone).toEpochSecond();
            JsonObject summary = daily(module, byDay.getOrDefault(day, new ArrayList<>()), day);
            if (summary != null) {
                out.add(summary);
            }
        }
        return out;
    }

    /**
     * One summary for every calendar month from..to, built from that month's daily summaries.
     */
    List<JsonObject> month(int user, String form, long from, long to, ZoneId zone) {
        String module = module(form);
        Map<Long, List<JsonObject>> byDay = byDay(user, module, zone);
        List<JsonObject> out = new ArrayList<>();
        YearMonth last = YearMonth.from(date(to, zone));
        for (YearMonth m = YearMonth.from(date(from, zone)); !m.isAfter(last); m = m.plusMonths(1)) {
            long start = m.atDay(1).atStartOfDay(zone).toEpochSecond();
            long end = m.plusMonths(1).atDay(1).atStartOfDay(zone).toEpochSecond();
            List<JsonObject> dailies = new ArrayList<>();
            for (Map.Entry<Long, List<JsonObject>> e : byDay.entrySet()) {
                if (e.getKey() >= start && e.getKey() < end) {
                    dailies.add(daily(module, e.getValue(), e.getKey()));
                }
            }
            JsonObject summary = monthly(module, dailies, start);
            if (summary != null) {
                out.add(summary);
            }
        }
        return out;
    }

    /**
     * The sync reply: raw records from..to and the daily summaries of the days that have any.
     */
    HealthOuterClass.HealthHistory history(int user, String form, long from, long to, ZoneId zone) {
        String module = module(form);
        HealthOuterClass.HealthRaw.Builder raw = HealthOuterClass.HealthRaw.newBuilder();
        HealthOuterClass.HealthDaily.Builder daily = HealthOuterClass.HealthDaily.newBuilder();
        FieldDescriptor rawField = raw.getDescriptorForType().findFieldByName(PROTO_FIELDS.get(module));
        FieldDescriptor dailyField = daily.getDescriptorForType().findFieldByName(PROTO_FIELDS.get(module));
        Map<Long, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonObject r : records(user, module)) {
            long t = l(r, "dayTimestamp");
            if (t >= from && t <= to) {
                raw.addRepeatedField(rawField, toProto(raw.newBuilderForField(rawField), r));
                byDay.computeIfAbsent(dayOf(module, r, zone), k -> new ArrayList<>()).add(r);
            }
        }
        if (dailyField != null) {
            for (Map.Entry<Long, List<JsonObject>> e : byDay.entrySet()) {
                daily.addRepeatedField(dailyField, toProto(daily.newBuilderForField(dailyField), daily(module, e.getValue(), e.getKey())));
            }
        }
        return HealthOuterClass.HealthHistory.newBuilder().setName(form).setRaw(raw).setDaily(daily).build();
    }

    /**
     * A followed user's form, one row a day from..to in the shape the family screens read.
     */
    List<JsonObject> family(int user, String form, long from, long to, ZoneId zone) {
        String module = module(form);
        Map<Long, List<JsonObject>> byDay = byDay(user, module, zone);
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate d : days(from, to, zone)) {
            long day = d.atStartOfDay(zone).toEpochSecond();
            List<JsonObject> recs = byDay.getOrDefault(day, new ArrayList<>());
            JsonObject sum = daily(module, recs, day);
            JsonObject o = new JsonObject();
            o.addProperty("dayTimestamp", day);
            switch (module) {
                case HR:
                    o.add("maxHr", sum.get("maxHr"));
                    o.add("minHr", sum.get("minHr"));
                    break;
                case SLEEP:
                    for (String k : new String[]{"deepSleep", "lightSleep", "wake", "startTime", "endTime"}) {
                        o.add(k, sum.get(k));
                    }
                    break;
                case STEP:
                    o.add("step", sum.get("currentStep"));
                    break;
                case BP:
                    o.addProperty("maxHigh", max(recs, "highPressure"));
                    o.addProperty("minHigh", min(recs, "highPressure"));
                    o.addProperty("maxLow", max(recs, "lowPressure"));
                    o.addProperty("minLow", min(recs, "lowPressure"));
                    o.add("higth", sum.get("highPressure"));
                    o.add("low", sum.get("lowPressure"));
                    o.add("hr", sum.get("pulse"));
                    break;
                case BO:
                    o.addProperty("maxBo", max(recs, "oxNum"));
                    o.addProperty("minBo", min(recs, "oxNum"));
                    break;
                default:
                    throw new StandInServer.ApiError("2000", form + " is not shared with family");
            }
            out.add(o);
        }
        return out;
    }

    /**
     * The user's newest blood pressure, blood oxygen and heart rate, and when the newest of them
     * was taken.
     */
    JsonObject latest(int user) {
        JsonObject bp = newest(records(user, BP));
        JsonObject bo = newest(records(user, BO));
        JsonObject hr = newest(records(user, HR));
        JsonObject o = new JsonObject();
        o.addProperty("highBp", bp == null ? 0 : i(bp, "highPressure"));
        o.addProperty("lowBp", bp == null ? 0 : i(bp, "lowPressure"));
        o.addProperty("bo", bo == null ? 0 : i(bo, "oxNum"));
        o.addProperty("hr", hr == null ? 0 : i(hr, "rate"));
        long time = 0;
        for (JsonObject r : new JsonObject[]{bp, bo, hr}) {
            time = r == null ? time : Math.max(time, l(r, "dayTimestamp"));
        }
        o.addProperty("dayTimestamp", time);
        return o;
    }

    // ---- summaries ----

    /**
     * The summary of one day's records (type 1), or null for forms that have none (HRV).
     */
    private static JsonObject daily(String module, List<JsonObject> recs, long day) {
        JsonObject o = new JsonObject();
        o.addProperty("dayTimestamp", day);
        o.addProperty("type", 1);
        switch (module) {
            case BP:
                o.addProperty("highPressure", avg(recs, "highPressure"));
                o.addProperty("lowPressure", avg(recs, "lowPressure"));
                o.addProperty("pulse", avg(recs, "pulse"));
                return o;
            case BO:
                o.addProperty("oxNum", avg(recs, "oxNum"));
                return o;
            case HR:
                o.addProperty("rate", avg(recs, "rate"));
                o.addProperty("maxHr", max(recs, "rate"));
                o.addProperty("minHr", min(recs, "rate"));
                return o;
            case SPORT:
                o.addProperty("runningDistance", sum(recs, "runningDistance"));
                return o;
            case HEAT: {
                // the watch's running total, unless the history entries add up to more
                JsonObject live = null;
                List<JsonObject> history = new ArrayList<>();
                for (JsonObject r : recs) {
                    if (i(r, "latest") == 1) {
                        live = live == null || l(r, "dayTimestamp") >= l(live, "dayTimestamp") ? r : live;
                    } else {
                        history.add(r);
                    }
                }
                boolean useLive = live != null && i(live, "totalHeat") >= sum(history, "totalHeat");
                for (String k : new String[]{"totalHeat", "walk", "sport", "base"}) {
                    o.addProperty(k, useLive ? i(live, k) : sum(history, k));
                }
                return o;
            }
            case STEP: {
                // the larger of the watch's running count and the history's count, a drop in the
                // cumulative history count starting a new run
                JsonObject live = null;
                List<JsonObject> history = new ArrayList<>();
                for (JsonObject r : recs) {
                    if (i(r, "latest") == 1) {
                        live = live == null || l(r, "dayTimestamp") >= l(live, "dayTimestamp") ? r : live;
                    } else {
                        history.add(r);
                    }
                }
                history.sort(Comparator.comparingLong(r -> l(r, "dayTimestamp")));
                int count = 0;
                int runStart = 0;
                for (JsonObject r : history) {
                    int runEnd = i(r, "currentStep");
                    if (runEnd < runStart) {
                        runStart = 0;
                    }
                    count += runEnd - runStart;
                    runStart = runEnd;
                }
                o.addProperty("currentStep", Math.max(live == null ? 0 : i(live, "currentStep"), count));
                JsonObject target = live != null ? live : history.isEmpty() ? null : history.get(history.size() - 1);
                o.addProperty("targetStep", target == null ? 0 : i(target, "targetStep"));
                return o;
            }
            case SLEEP: {
                int[] stages = new int[3];
                long start = 0;
                long end = 0;
                for (JsonObject r : recs) {
                    int stage = i(r, "sleepType");
                    if (stage >= 0 && stage < 3) {
                        stages[stage] += i(r, "duration");
                    }
                    long s = l(r, "startTime");
                    start = s > 0 && (start == 0 || s < start) ? s : start;
                    end = Math.max(end, l(r, "endTime"));
                }
                o.addProperty("deepSleep", stages[0]);
                o.addProperty("lightSleep", stages[1]);
                o.addProperty("wake", stages[2]);
                o.addProperty("total", stages[0] + stages[1]);
                o.addProperty("quality", max(recs, "quality"));
                o.addProperty("startTime", start);
                o.addProperty("endTime", end);
                return o;
            }
            default:
                return null;
        }
    }

    /**
     * The summary of a month (type 3) from its daily summaries: averages over the days that have
     * a reading, totals for sport and heat (heat also counting its days, as "day").
     */
    private static JsonObject monthly(String module, List<JsonObject> dailies, long start) {
        JsonObject o = new JsonObject();
        o.addProperty("dayTimestamp", start);
        o.addProperty("type", 3);
        switch (module) {
            case BP:
                List<JsonObject> measured = withValue(dailies, "highPressure");
                o.addProperty("highPressure", avg(measured, "highPressure"));
                o.addProperty("lowPressure", avg(measured, "lowPressure"));
                o.addProperty("pulse", avg(measured, "pulse"));
                return o;
            case BO:
                o.addProperty("oxNum", avg(withValue(dailies, "oxNum"), "oxNum"));
                return o;
            case HR:
                o.addProperty("rate", avg(withValue(dailies, "rate"), "rate"));
                o.addProperty("maxHr", max(dailies, "maxHr"));
                o.addProperty("minHr", min(dailies, "minHr"));
                return o;
            case SPORT:
                o.addProperty("runningDistance", sum(dailies, "runningDistance"));
                return o;
            case HEAT:
                for (String k : new String[]{"totalHeat", "walk", "sport", "base"}) {
                    o.addProperty(k, sum(dailies, k));
                }
                o.addProperty("day", withValue(dailies, "totalHeat").size());
                o.addProperty("latest", 0);
                return o;
            case STEP: {
                o.addProperty("currentStep", avg(withValue(dailies, "currentStep"), "currentStep"));
                dailies.sort(Comparator.comparingLong(r -> l(r, "dayTimestamp")));
                o.addProperty("targetStep", dailies.isEmpty() ? 0 : i(dailies.get(dailies.size() - 1), "targetStep"));
                return o;
            }
            case SLEEP: {
                List<JsonObject> nights = withValue(dailies, "total");
                for (String k : new String[]{"deepSleep", "lightSleep", "wake", "total"}) {
                    o.addProperty(k, avg(nights, k));
                }
                o.addProperty("quality", avg(withValue(dailies, "quality"), "quality"));
                return o;
            }
            default:
                return null;
        }
    }

    // ---- helpers ----

    private static String module(String form) {
        String module = form == null ? null : FORMS.get(form);
        if (module == null) {
            throw new StandInServer.ApiError("2000", "unknown health form: " + form);
        }
        return module;
    }

    private List<JsonObject> records(int user, String module) {
        Map<String, List<JsonObject>> mine = records.get(user);
        List<JsonObject> list = mine == null ? null : mine.get(module);
        return list == null ? new ArrayList<>() : list;
    }

    private Map<Long, List<JsonObject>> byDay(int user, String module, ZoneId zone) {
        Map<Long, List<JsonObject>> byDay = new TreeMap<>();
        for (JsonObject r : records(user, module)) {
            byDay.computeIfAbsent(dayOf(module, r, zone), k -> new ArrayList<>()).add(r);
        }
        return byDay;
    }

    private static long dayOf(String module, JsonObject r, ZoneId zone) {
        long t = l(r, "dayTimestamp");
        return dayStart(module.equals(SLEEP) ? t - 12 * 3600 : t, zone);
    }

    static long dayStart(long seconds, ZoneId zone) {
        return date(seconds, zone).atStartOfDay(zone).toEpochSecond();
    }

    private static LocalDate date(long seconds, ZoneId zone) {
        return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate();
    }

    private static List<LocalDate> days(long from, long to, ZoneId zone) {
        LocalDate first = date(from, zone);
        LocalDate last = date(to, zone);
        if (last.isBefore(first) || last.toEpochDay() - first.toEpochDay() >= MAX_DAYS) {
            throw new StandInServer.ApiError("2000", "bad time range");
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = first; !d.isAfter(last); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    private static JsonObject newest(List<JsonObject> recs) {
        JsonObject newest = null;
        for (JsonObject r : recs) {
            newest = newest == null || l(r, "dayTimestamp") >= l(newest, "dayTimestamp") ? r : newest;
        }
        return newest;
    }

    private static List<JsonObject> withValue(List<JsonObject> recs, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : recs) {
            if (i(r, key) != 0) {
                out.add(r);
            }
        }
        return out;
    }

    private static int sum(List<JsonObject> recs, String key) {
        int sum = 0;
        for (JsonObject r : recs) {
            sum += i(r, key);
        }
        return sum;
    }

    private static int avg(List<JsonObject> recs, String key) {
        return recs.isEmpty() ? 0 : Math.round((float) sum(recs, key) / recs.size());
    }

    private static int max(List<JsonObject> recs, String key) {
        int max = 0;
        for (JsonObject r : recs) {
            max = Math.max(max, i(r, key));
        }
        return max;
    }

    /**
     * The smallest reading above 0, or 0 when there is none.
     */
    private static int min(List<JsonObject> recs, String key) {
        int min = 0;
        for (JsonObject r : recs) {
            int v = i(r, key);
            min = v > 0 && (min == 0 || v < min) ? v : min;
        }
        return min;
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : Math.round(e.getAsDouble());
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    /**
     * Fills a message from record JSON by field name; the sleep stage is the record's
     * "sleepType", and a repeated field may come as an array or as its text "[1, 2, 3]".
     */
    private static Message toProto(Message.Builder b, JsonObject o) {
        for (FieldDescriptor f : b.getDescriptorForType().getFields()) {
            String key = f.getType() == FieldDescriptor.Type.ENUM && f.getName().equals("type") ? "sleepType" : f.getName();
            JsonElement v = o.get(key);
            if (v == null || v.isJsonNull()) {
                continue;
            }
            if (!f.isRepeated()) {
                b.setField(f, scalar(f, v));
                continue;
            }
            List<JsonElement> items = new ArrayList<>();
            if (v.isJsonArray()) {
                v.getAsJsonArray().forEach(items::add);
            } else {
                for (String s : v.getAsString().split("[^0-9.-]+")) {
                    if (!s.isEmpty()) {
                        items.add(new com.google.gson.JsonPrimitive(Double.parseDouble(s)));
                    }
                }
            }
            for (JsonElement item : items) {
                b.addRepeatedField(f, scalar(f, item));
            }
        }
        return b.build();
    }

    private static Object scalar(FieldDescriptor f, JsonElement v) {
        switch (f.getJavaType()) {
            case INT:
                return (int) Math.round(v.getAsDouble());
            case LONG:
                return Math.round(v.getAsDouble());
            case FLOAT:
                return v.getAsFloat();
            case DOUBLE:
                return v.getAsDouble();
            case BOOLEAN:
                return v.getAsBoolean();
            case ENUM:
                return f.getEnumType().findValueByNumberCreatingIfUnknown((int) Math.round(v.getAsDouble()));
            default:
                return v.getAsString();
        }
    }
}
