/*
 * The endpoints of the backend replacement (see Backend), in the shapes the app's callers parse
 * (shared/notes/endpoints.md). The store is data.json plus what the app sends; every answer is computed from it.
 */
package com.dallevan.backend;

import com.dallevan.backend.Backend.Req;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

final class Api {
    static final String FILES = "https://app.example/card/client/files/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] STATES = {"", "待受理", "处理中", "已办结", "已评价", "已撤销"};
    static final String[] CATES = {"景点", "景点", "餐饮", "住宿", "购物"};

    interface Route { Object run(Req r) throws Exception; }
    interface Auth { Object run(Req r, JsonObject user) throws Exception; }
    static final class Denied extends RuntimeException { }

    final File file;
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final JsonObject db;
    private final Random random = new Random();
    private int next = 1000;

    Api(File file) throws IOException {
        this.file = file;
        db = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        expand(db);
        long now = System.currentTimeMillis() / 1000;
        Stream.of("res", "activities").flatMap(this::all).forEach(Api::norm);
        all("activities").forEach(a -> {
            a.addProperty("startTime", day(a.getAsJsonArray("days").get(0).getAsInt()) + " 09:00:00");
            a.addProperty("endTime", day(a.getAsJsonArray("days").get(1).getAsInt()) + " 18:00:00");
        });
        all("parkLogs").forEach(l -> {
            JsonObject lot = one("parks", "smallareaNumber", s(l, "smallareaNumber"));
            l.addProperty("carNumber", s(l, "plateNumber"));
            l.add("parkingLot", lot.get("parkingName"));
            l.addProperty("enterTime", now - 60 * (long) num(l, "in"));
            l.addProperty("enterExitType", l.has("out") ? 4 : 1);
            if (l.has("out")) l.addProperty("exitTime", now - 60 * (long) num(l, "out"));
            long stay = (long) (num(l, "in") - num(l, "out"));
            l.addProperty("keepTime", stay * 60);
            l.addProperty("stayTime", stay / 60 + "小时" + stay % 60 + "分");
            l.add("factMoney", l.get("receiveMoney"));
        });
        all("complaints").forEach(c -> c.addProperty("sqNo", "TS" + (20240000 + num(c, "id"))));
        register();
    }

    // ---- store helpers ----

    Stream<JsonObject> all(String name) {
        JsonArray a = db.getAsJsonArray(name);
        return a == null ? Stream.empty() : StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject one(String name, String key, String value) {
        return all(name).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    JsonObject res(String id) {
        return one("res", "id", id);
    }

    List<JsonObject> list(String name, Predicate<JsonObject> p) {
        return all(name).filter(p).collect(Collectors.toList());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        try {
            return o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** True when v is empty, or o's field k (a value or an array of values) holds v. */
    static boolean eq(JsonObject o, String k, String v) {
        if (v.isEmpty()) return true;
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.getAsString().equals(v)) return true;
            return false;
        }
        return s(o, k).equals(v);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject ok(Object data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    static JsonObject okAt(String slot, Object value) {
        return obj("code", 0, "msg", "success", slot, value);
    }

    static JsonObject fail(String msg) {
        return obj("code", 1, "msg", msg);
    }

    /** A number stays a JSON number, so that int and String fields of the app's beans both read it. */
    static JsonPrimitive val(String v) {
        return v.matches("-?\\d{1,9}") ? new JsonPrimitive(Integer.parseInt(v)) : new JsonPrimitive(v);
    }

    static void flat(JsonObject o, Map<String, String> into) {
        o.entrySet().forEach(e -> {
            if (!e.getValue().isJsonNull()) into.put(e.getKey(), s(o, e.getKey()));
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    int nextId() {
        return ++next;
    }

    /** Bare file names in the data become URLs this server answers. */
    static JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(expand(x.getValue())));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, expand(e.getAsJsonArray().get(i)));
        if (e.isJsonPrimitive() && e.getAsString().matches("[\\w-]+\\.(png|wav|m3u8|html)")) return new JsonPrimitive(FILES + e.getAsString());
        return e;
    }

    static void alias(JsonObject o, String from, String... to) {
        if (o.has(from)) for (String t : to) if (!o.has(t)) o.add(t, o.get(from));
    }

    /** Each record under the names the app's beans read it by. */
    static void norm(JsonObject o) {
        for (String k : new String[] {"clicks", "likes"}) if (!o.has(k)) o.addProperty(k, 0);
        alias(o, "name", "resName", "articleName", "title");
        alias(o, "pic", "faceSmallPic", "faceBigPic", "facePic", "coverUrl", "smallPic");
        alias(o, "intro", "slogan", "caption", "content");
        alias(o, "lng", "lon");
        alias(o, "clicks", "views", "viewCount", "audience");
        alias(o, "likes", "likeCount");
        alias(o, "id", "seq");
        if (!o.has("resDetail")) o.addProperty("resDetail", "<p>" + s(o, "intro") + "</p>");
        if (!o.has("picWidth")) o.addProperty("picWidth", 300);
        if (!o.has("picHeight")) o.addProperty("picHeight", 200);
    }

    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Copies with "distance" (metres) from the point, nearest first; unchanged when no point is given. */
    static List<JsonObject> near(List<JsonObject> l, double lat, double lng, String latKey, String lngKey) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) return l;
        if (lat > lng) return near(l, lng, lat, latKey, lngKey);
        return l.stream().map(o -> {
            JsonObject v = o.deepCopy();
            v.addProperty("distance", Math.round(dist(lat, lng, num(o, latKey), num(o, lngKey))));
            return v;
        }).sorted(Comparator.comparingDouble(o -> num(o, "distance"))).collect(Collectors.toList());
    }

    /** One page; page 0 counts as 1; no size means all. */
    static JsonObject page(List<JsonObject> l, Req r, String pageKey, String sizeKey) {
        int size = r.i(sizeKey, 0) > 0 ? r.i(sizeKey, 0) : Math.max(1, l.size());
        int page = Math.max(1, r.i(pageKey, 1));
        int from = Math.min((page - 1) * size, l.size()), pages = (l.size() + size - 1) / size;
        return obj("current", page, "size", size, "total", l.size(), "pages", pages, "totalPage", pages,
                "records", l.subList(from, Math.min(from + size, l.size())));
    }

    static JsonObject listPage(List<JsonObject> l, Req r) {
        JsonObject p = page(l, r, "page", "limit");
        p.add("list", p.remove("records"));
        return p;
    }

    static Comparator<JsonObject> by(String k) {
        return (a, b) -> a.get(k) != null && b.get(k) != null && a.get(k).getAsJsonPrimitive().isNumber()
                ? Double.compare(num(a, k), num(b, k)) : s(a, k).compareTo(s(b, k));
    }

    JsonArray tags(JsonObject o) {
        JsonArray a = new JsonArray();
        all("tags").filter(t -> eq(o, "tagIds", s(t, "id")) && o.has("tagIds"))
                .forEach(t -> a.add(obj("id", t.get("id"), "tagId", t.get("id"), "tagName", t.get("tagName"), "tagType", t.get("targetType"))));
        return a;
    }

    /** A record as RecommendBean.RecordsBean. */
    JsonObject rec(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("tagList", tags(o));
        v.add("jsonTags", tags(o));
        v.add("targetId", o.get("id"));
        v.add("targetType", o.get("resType"));
        return v;
    }

    static JsonObject recommend(List<JsonObject> l, Req r) {
        return obj("code", 0, "msg", "success", "data", page(l, r, "page", "limit"));
    }

    JsonObject user(Req r) {
        JsonObject u = r.token.isEmpty() ? null : one("users", "token", r.token);
        if (u == null) throw new Denied();
        return u;
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    void onT(String path, Auth auth) {
        routes.put(path, r -> auth.run(r, user(r)));
    }

    // ---- users ----

    String smsCode(String phone) {
        return all("sms").filter(x -> s(x, "phone").equals(phone)).reduce((a, b) -> b).map(x -> s(x, "code")).orElse(null);
    }

    boolean smsOk(String phone, String handle, String code) {
        JsonObject m = all("sms").filter(x -> s(x, "phone").equals(phone) && s(x, "handle").equals(handle)
                && s(x, "code").equals(code)).findFirst().orElse(null);
        if (m != null) arr("sms").remove(m);
        return m != null;
    }

    JsonObject userByPhone(String phone) {
        JsonObject u = one("users", "phone", phone);
        return u != null ? u : newUser(phone, "");
    }

    JsonObject newUser(String phone, String wx) {
        int id = nextId();
        JsonObject u = obj("id", id, "uid", "u" + id, "phone", phone, "wx", wx, "nickName",
                phone.isEmpty() ? "微信用户" + id : "游客" + phone.substring(Math.max(0, phone.length() - 4)),
                "photoUrl", FILES + "avatar.png", "sex", "0", "cid", "", "person_level", "RC01", "isBindPhone", phone.isEmpty() ? "0" : "1");
        arr("users").add(u);
        return u;
    }

    JsonObject signIn(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", t);
        u.addProperty("session_id", "S" + t.substring(0, 16));
        u.add("sessionId", u.get("session_id"));
        return obj("code", 0, "msg", "登录成功", "token", t, "isBindPhone", u.get("isBindPhone"), "data", u);
    }

    // ---- shared actions ----

    Object praise(Req r, JsonObject u) {
        String id = r.s("id"), type = r.s("type");
        if (id.isEmpty()) return fail("参数错误");
        JsonObject p = all("praises").filter(x -> eq(x, "uid", s(u, "uid")) && eq(x, "id", id) && eq(x, "type", type)).findFirst().orElse(null);
        if (p == null) arr("praises").add(obj("uid", s(u, "uid"), "id", id, "type", type));
        else arr("praises").remove(p);
        JsonObject target = type.equals("12") ? one("comments", "id", id) : res(id);
        if (target != null) {
            target.addProperty("likes", (int) num(target, "likes") + (p == null ? 1 : -1));
            target.add("likeCount", target.get("likes"));
        }
        return obj("code", 0, "msg", p == null ? "点赞成功" : "已取消点赞");
    }

    JsonObject comment(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonArray replies = new JsonArray();
        all("comments").filter(x -> s(x, "fbType").equals("12") && s(x, "targetId").equals(s(c, "id")))
                .forEach(x -> replies.add(obj("id", x.get("id"), "nikeName", x.get("nikeName"), "content", x.get("content"))));
        v.add("commentEntityList", replies);
        v.add("likeCount", c.get("likes"));
        return v;
    }

    JsonObject toilet(JsonObject t) {
        JsonObject v = t.deepCopy();
        for (String k : new String[] {"male", "female", "third"}) v.addProperty(k + "SurplusCount", (int) (num(t, k + "Count") - num(t, k + "Used")));
        double avg = all("toiletComments").filter(c -> s(c, "restRoomId").equals(s(t, "toiletId")))
                .flatMap(c -> StreamSupport.stream(c.getAsJsonArray("levels").spliterator(), false)).mapToDouble(JsonElement::getAsDouble).average().orElse(0);
        v.addProperty("avgScore", String.format("%.1f", avg));
        return v;
    }

    JsonObject complaint(JsonObject c) {
        JsonObject v = c.deepCopy();
        int state = (int) num(c, "state");
        v.addProperty("stateName", STATES[state]);
        v.addProperty("typeName", s(one("complaintClasses", "prmKey", s(c, "type")), "prmValue"));
        v.addProperty("areaName", s(one("complaintAreas", "areaCode", s(c, "areaId")), "areaName"));
        v.add("imgurls", c.has("imgUrls") ? c.get("imgUrls") : new JsonPrimitive(""));
        v.addProperty("sqYZM", s(c, "sqNo").substring(s(c, "sqNo").length() - 4));
        JsonArray logs = new JsonArray();
        for (int st : state == 5 ? new int[] {1, 5} : Arrays.copyOf(new int[] {1, 2, 3, 4}, state)) {
            JsonObject log = new JsonObject();
            for (String k : new String[] {"sqNo", "sqYZM", "addTime", "areaName", "respondent", "complaintReson", "imgurls", "processTime"}) log.add(k, v.get(k));
            log.addProperty("state", "" + st);
            log.addProperty("stateName", STATES[st]);
            log.addProperty("secondState", "" + st);
            log.addProperty("processResult", st == 3 ? "已与被投诉方协调处理" : st == 4 ? s(c, "evaluation") : "");
            logs.add(log);
        }
        v.add("logs", logs);
        return v;
    }

    JsonObject mine(JsonObject u, String coll, String id) {
        JsonObject o = one(coll, "id", id);
        return o != null && s(o, "uid").equals(s(u, "uid")) ? o : null;
    }

    /** The guide service's view of a scenic area (guideId): its spots, places, toilets and parking as points. */
    List<JsonObject> guidePois(JsonObject area) {
        String sid = s(area, "id");
        List<JsonObject> l = new ArrayList<>();
        all("res").filter(o -> s(o, "scenicId").equals(sid) && num(o, "resType") <= 4).forEach(o -> l.add(poi(s(o, "id"), s(o, "name"),
                CATES[(int) num(o, "resType")], s(o, "address"), num(o, "lat"), num(o, "lng"), s(o, "intro"), s(o, "pic"), s(o, "voiceUrl"))));
        all("toilets").filter(o -> s(o, "scenicId").equals(sid)).forEach(o -> l.add(poi(s(o, "toiletId"), s(o, "toiletName"), "厕所",
                s(o, "address"), num(o, "latitude"), num(o, "longitude"), "", s(o, "iconPath"), "")));
        all("parks").filter(o -> s(o, "scenicId").equals(sid)).forEach(o -> l.add(poi(s(o, "smallareaNumber"), s(o, "parkingName"), "停车场",
                s(o, "address"), num(o, "lat"), num(o, "lng"), s(o, "feeRule"), s(o, "imgUrls"), "")));
        return l;
    }

    static JsonObject poi(String uid, String name, String cate, String addr, double lat, double lng, String intro, String pic, String audio) {
        double x = lng * 20037508.34 / 180, y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / (Math.PI / 180) * 20037508.34 / 180;
        JsonArray speech = new JsonArray();
        if (!audio.isEmpty()) speech.add(obj("audio", audio, "time_s", "60", "text", intro, "language", "zh", "sound_sex", "female"));
        JsonObject rich = obj("intro", intro, "thumbnail", pic, "display_pic", pic, "has_audio", audio.isEmpty() ? 0 : 1, "speech", speech,
                "tag", obj("cate_tag", cate, "mark", cate), "tag_set", obj("cate_tag_set", cate));
        return obj("uid", uid, "id", uid, "name", name, "addr", addr, "cate", cate, "lat", "" + lat, "lon", "" + lng, "pointx", x, "pointy", y,
                "desc", intro, "thumbnail", pic, "audio", audio, "time_s", "60", "wisdom_info", obj("rich_info", rich));
    }

    // ---- endpoints ----

    private void register() {
        // users and sign-in
        on("app/auth/app/sendVerifyCode", r -> {
            if (!r.s("phone").matches("1\\d{10}")) return fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000)), handle = "sms" + nextId();
            arr("sms").add(obj("phone", r.s("phone"), "handle", handle, "code", code));
            System.out.println("[backend] SMS to " + r.s("phone") + ": " + code);
            return ok(obj("sms_code", handle));
        });
        on("app/auth/app/loginByPhone", r -> smsOk(r.s("phone"), r.s("sms_code"), r.s("verify_code"))
                ? signIn(userByPhone(r.s("phone"))) : fail("验证码错误"));
        on("app/auth/app/login", r -> {
            if (r.s("code").isEmpty()) return fail("微信授权失败");
            JsonObject u = one("users", "wx", r.s("code"));
            return signIn(u != null ? u : newUser("", r.s("code")));
        });
        onT("app/auth/app/bindphone", (r, u) -> {
            JsonObject who = r.s("id").isEmpty() ? u : one("users", "id", r.s("id"));
            if (who == null || !r.s("phone").matches("1\\d{10}")) return fail("绑定失败");
            who.addProperty("phone", r.s("phone"));
            who.addProperty("isBindPhone", "1");
            return signIn(who);
        });
        onT("app/auth/app/updatePhoneByUid", (r, u) -> {
            if (!smsOk(r.s("new_phone"), r.s("sms_code"), r.s("verify_code"))) return fail("验证码错误");
            u.addProperty("phone", r.s("new_phone"));
            return obj("code", 0, "msg", "修改成功", "data", u);
        });
        onT("app/auth/getUserInfo", (r, u) -> ok(u));
        onT("app/auth/mp/updateUserInfo", (r, u) -> {
            String[][] map = {{"nickName", "nickName"}, {"gender", "sex"}, {"avatarUrl", "photoUrl"}};
            for (String[] m : map) if (!r.s(m[0]).isEmpty()) u.addProperty(m[1], r.s(m[0]));
            return obj("code", 0, "msg", "修改成功", "data", u);
        });
        onT("app/auth/app/logout", (r, u) -> {
            u.remove("token");
            return obj("code", 0, "msg", "已退出");
        });
        onT("app/auth/app/getSession", (r, u) -> ok(obj("session_id", u.get("session_id"))));
        onT("app/auth/app/checkToken", (r, u) -> ok(obj("uid", u.get("uid"))));
        on("sns/oauth2/access_token", r -> obj("access_token", "AT" + r.s("code"), "expires_in", 7200,
                "refresh_token", "RT" + r.s("code"), "openid", "o" + r.s("code"), "scope", "snsapi_userinfo"));

        // articles, praise
        on("app/article/articleClassList", r -> ok(list("classes", o -> eq(o, "type", r.s("type")))));
        on("app/article/articleInfo", r -> {
            JsonObject a = res(r.s("id"));
            if (a == null) return fail("内容不存在");
            a.addProperty("clicks", (int) num(a, "clicks") + 1);
            a.add("views", a.get("clicks"));
            return ok(a);
        });
        on("app/article/articleList", r -> ok(page(all("res").filter(o -> eq(o, "resType", r.s("resType")) && eq(o, "classId", r.s("classId"))
                && eq(o, "scenicId", r.s("scenicId")) && !s(o, "id").equals(r.s("id"))).sorted(by("seq").reversed()).collect(Collectors.toList()), r, "page", "limit")));
        on("app/article/articleListByTagType", r -> ok(page(list("res", o -> eq(o, "resType", r.s("resType")) && eq(o, "tagIds", r.s("tagsId"))
                && eq(o, "scenicId", r.s("scenicId"))), r, "page", "limit")));
        on("app/article/blueTearsArticleMaxSeq", r -> ok(all("res").filter(o -> eq(o, "resType", r.s("resType"))).max(by("seq")).orElse(null)));
        on("app/blueTears/info", r -> ok(db.get("blueTear")));
        on("app/special/info", r -> okAt("special", db.get("special")));
        onT("app/article/praise", this::praise);
        onT("app/comment/praise", this::praise);
        onT("app/live/praise", this::praise);
        onT("app/comment/isPraised", (r, u) -> ok(obj("isPraised", all("praises").anyMatch(x -> eq(x, "uid", s(u, "uid"))
                && eq(x, "id", r.s("id")) && eq(x, "type", r.s("type"))) ? 1 : 0)));

        // activities
        on("app/activity/actDetail", r -> one("activities", "id", r.s("id")) == null ? fail("活动不存在") : ok(one("activities", "id", r.s("id"))));
        on("app/activity/actNotice", r -> ok(list("activities", o -> eq(o, "status", r.s("type")))));
        on("app/activity/todayActivity", r -> ok(list("activities", o -> s(o, "startTime").compareTo(day(0) + " 23:59") < 0
                && s(o, "endTime").compareTo(day(0)) >= 0)));
        on("app/activity/activityList", r -> ok(list("activities", o -> s(o, "endTime").compareTo(day(0)) >= 0)));

        // home and recommendations
        Route byRecommend = r -> recommend(all("res").filter(o -> eq(o, "recs", r.s("recommendType")) && eq(o, "resType", r.s("targetType"))
                && (eq(o, "tagIds", r.s("classId")) || eq(o, "classId", r.s("classId")))).map(o -> {
                    JsonObject v = rec(o);
                    v.add("recommendType", val(r.s("recommendType")));
                    return v;
                }).collect(Collectors.toList()), r);
        on("app/recommend/findByMap", byRecommend);
        on("app/recommend/recommendList", byRecommend);
        on("app/recommend/getHomeTop", r -> ok(db.get("homeTop")));
        Route tagList = r -> ok(all("tags").filter(t -> eq(t, "targetType", r.s("targetType"))).map(t -> {
            JsonObject v = t.deepCopy();
            v.add("name", t.get("tagName"));
            v.add("tagType", t.get("targetType"));
            return v;
        }).collect(Collectors.toList()));
        on("app/recommend/getHomeTagsList", tagList);
        on("app/recommend/getTagsList", tagList);
        on("app/recommend/peripheralRecommendedList", r -> recommend(near(all("res").filter(o -> eq(o, "resType", r.s("resType"))
                && eq(o, "tagIds", r.s("tagId")) && (r.s("isTop").isEmpty() || s(o, "isTop").equals(r.s("isTop"))))
                .map(this::rec).collect(Collectors.toList()), r.d("lat"), r.d("lng"), "lat", "lng"), r));
        on("app/recommend/moreCate", r -> {
            JsonObject a = res(r.s("articleId"));
            return recommend(near(list("res", o -> a != null && eq(o, "resType", s(a, "resType")) && o != a).stream().map(this::rec)
                    .collect(Collectors.toList()), r.d("lat"), r.d("lng"), "lat", "lng"), r);
        });
        Route detail = r -> {
            JsonObject o = res(r.s("id"));
            if (o == null || num(o, "resType") < 2 || num(o, "resType") > 4) return fail("商家不存在");
            JsonObject v = o.deepCopy();
            v.add("tagVoList", tags(o));
            return ok(v);
        };
        on("app/recommend/restaurantInfo", detail);
        on("app/recommend/hotelInfo", detail);
        on("app/recommend/shoppingInfo", detail);
        on("app/route/routeList", r -> obj("code", 0, "msg", "success", "page",
                listPage(all("res").filter(o -> eq(o, "resType", "12")).map(this::rec).collect(Collectors.toList()), r)));
        on("app/route/routeInfo", r -> res(r.s("id")) == null ? fail("线路不存在") : obj("code", 0, "msg", "success", "route", rec(res(r.s("id")))));

        // scenic areas and spots
        on("app/resource/findTop", r -> ok(all("res").filter(o -> eq(o, "resType", "1")).sorted(by("clicks").reversed()).limit(10).collect(Collectors.toList())));
        on("app/scenice/sceniceList", r -> ok(listPage(list("res", o -> eq(o, "resType", "0")), r)));
        on("app/scenice/sceniceInfo", r -> res(r.s("id")) == null ? fail("景区不存在")
                : ok(obj("scenic", res(r.s("id")), "resources", list("media", m -> eq(m, "busiId", r.s("id"))))));
        on("app/resource/spotInfo", r -> res(r.s("id")) == null ? fail("景点不存在")
                : ok(obj("spotInfo", res(r.s("id")), "resources", list("media", m -> eq(m, "busiId", r.s("id"))))));

        // live streams and playbacks
        Route liveInfo = r -> res(r.s("id")) == null ? fail("直播不存在") : ok(res(r.s("id")));
        on("app/live/liveInfo", liveInfo);
        on("app/live/playBackInfo", liveInfo);
        on("app/live/liveList", r -> ok(page(list("res", o -> eq(o, "resType", "10")), r, "page", "limit")));
        on("app/live/getLiveListById", r -> okAt("result", list("res", o -> eq(o, "resType", "10")
                && s(o, "themeId").equals(s(res(r.s("liveId")), "themeId")))));
        on("app/live/getLiveList", r -> okAt("result", list("res", o -> eq(o, "resType", "10")
                && (r.s("type").equals("0") || eq(o, "type", r.s("type"))) && (!r.s("isSelection").equals("1") || eq(o, "isSelection", "1")))));
        on("app/live/getLiveListOrderByLike", r -> okAt("result", all("res").filter(o -> eq(o, "resType", "10"))
                .sorted(by("likes").reversed()).collect(Collectors.toList())));
        on("app/live/getLiveThemeAndLive", r -> ok(all("themes").map(t -> {
            JsonObject v = t.deepCopy();
            v.add("liveVideoVos", GSON.toJsonTree(list("res", o -> eq(o, "resType", "10") && s(o, "themeId").equals(s(t, "id")))));
            return v;
        }).collect(Collectors.toList())));
        on("app/live/playBackList", r -> okAt("result", all("res").filter(o -> eq(o, "resType", "9"))
                .sorted(by("addTime").reversed()).collect(Collectors.toList())));
        on("app/live/playBackPageList", r -> {
            String key = r.s("sidx").isEmpty() ? "addTime" : Stream.of(r.s("sidx").split("_")).reduce((a, b) -> a + b.substring(0, 1).toUpperCase() + b.substring(1)).get();
            Comparator<JsonObject> order = r.s("order").equalsIgnoreCase("asc") ? by(key) : by(key).reversed();
            return okAt("page", listPage(all("res").filter(o -> eq(o, "resType", "9")).sorted(order).collect(Collectors.toList()), r));
        });
        onT("app/live/liveScore", (r, u) -> {
            JsonObject live = res(r.s("liveId"));
            if (live == null || r.d("score") != r.d("score")) return fail("评分失败");
            all("scores").filter(x -> eq(x, "uid", s(u, "uid")) && eq(x, "liveId", r.s("liveId"))).findFirst().ifPresent(arr("scores")::remove);
            arr("scores").add(obj("uid", s(u, "uid"), "liveId", r.s("liveId"), "score", r.d("score")));
            live.addProperty("scoreAvg", String.format("%.1f", all("scores").filter(x -> eq(x, "liveId", r.s("liveId"))).mapToDouble(x -> num(x, "score")).average().orElse(0)));
            return obj("code", 0, "msg", "评分成功");
        });

        // weather: the forecast from the data, the alarm issued this hour
        on("app/weather/baseWeather", r -> okAt("observe", db.getAsJsonObject("weather").get("observe")));
        on("app/weather/weatherInfo", r -> {
            JsonObject w = obj("code", 0, "msg", "success");
            db.getAsJsonObject("weather").deepCopy().entrySet().forEach(e -> w.add(e.getKey(), e.getValue()));
            String issued = new SimpleDateFormat("yyyyMMddHH00").format(new Date());
            w.getAsJsonArray("alarm").forEach(a -> a.getAsJsonObject().addProperty("information", issued + "南岛气象台发布"));
            return w;
        });

        // marquee, messages, search, report
        on("app/marqueeConfig/list", r -> ok(obj("marqueeConfigList", list("marquee", o -> eq(o, "show_location", r.s("show_location"))))));
        onT("app/news/list", (r, u) -> {
            Predicate<JsonObject> myComment = c -> c != null && s(c, "uid").equals(s(u, "uid"));
            List<JsonObject> comm = all("comments").filter(c -> s(c, "fbType").equals("12") && myComment.test(one("comments", "id", s(c, "targetId"))))
                    .map(c -> obj("newId", c.get("id"), "type", 2, "content", s(c, "nikeName") + "回复了你：" + s(c, "content"), "isRead", 0)).collect(Collectors.toList());
            List<JsonObject> likes = all("praises").filter(p -> s(p, "type").equals("12") && myComment.test(one("comments", "id", s(p, "id"))))
                    .map(p -> obj("newId", val(s(p, "id")), "type", 3, "content", "有人赞了你的评论：" + s(one("comments", "id", s(p, "id")), "content"), "isRead", 0))
                    .collect(Collectors.toList());
            return obj("code", 0, "msg", "success", "sysNews", db.get("news"), "commNews", comm, "likesNews", likes);
        });
        on("app/search/keyword", r -> ok(list("keywords", o -> eq(o, "type", r.s("type")))));
        on("app/search/searchAll", r -> okAt("result", all("res").filter(o -> !r.s("searchKey").isEmpty()
                && (s(o, "name").contains(r.s("searchKey")) || s(o, "intro").contains(r.s("searchKey"))))
                .map(o -> obj("id", o.get("id"), "word", o.get("name"), "type", o.get("resType"), "resType", o.get("resType"),
                        "resTypeStr", CATES[Math.min(4, (int) num(o, "resType"))], "content", o.get("intro"), "smallPic", o.get("pic")))
                .collect(Collectors.toList())));
        on("app/report/list", r -> okAt("list", db.get("reportReasons")));
        onT("app/commentReport/report", (r, u) -> {
            if (one("comments", "id", r.s("commentId")) == null || r.s("reportIds").isEmpty()) return fail("举报失败");
            arr("reports").add(obj("uid", s(u, "uid"), "commentId", r.s("commentId"), "reportIds", r.s("reportIds"), "addTime", now()));
            return obj("code", 0, "msg", "举报成功");
        });

        // collects and comments
        onT("app/collect/list", (r, u) -> okAt("collectList", all("collects").filter(c -> eq(c, "uid", s(u, "uid"))).map(c -> {
            JsonObject o = res(s(c, "busiId"));
            if (!(o != null ? eq(o, "resType", r.s("resourceType")) : eq(c, "collectType", r.s("resourceType")))) return null;
            if (o == null) o = one("activities", "id", s(c, "busiId"));
            return obj("busiId", val(s(c, "busiId")), "collectType", val(s(c, "collectType")), "title", s(o, "name"), "intro", s(o, "intro"), "faceSmallPic", s(o, "pic"));
        }).filter(c -> c != null).collect(Collectors.toList())));
        onT("app/collect/collectStatus", (r, u) -> ok(obj("collect", all("collects").anyMatch(c -> eq(c, "uid", s(u, "uid"))
                && eq(c, "busiId", r.s("busiId")) && (r.s("collectType").equals("0") || eq(c, "collectType", r.s("collectType")))) ? 1 : 0)));
        onT("app/collect/collectAct", (r, u) -> {
            if (r.s("busiId").isEmpty()) return fail("参数错误");
            JsonObject c = all("collects").filter(x -> eq(x, "uid", s(u, "uid")) && eq(x, "busiId", r.s("busiId"))
                    && eq(x, "collectType", r.s("collectType"))).findFirst().orElse(null);
            if (c == null) arr("collects").add(obj("uid", s(u, "uid"), "busiId", r.s("busiId"), "collectType", r.s("collectType"), "addTime", now()));
            else arr("collects").remove(c);
            return obj("code", 0, "msg", c == null ? "收藏成功" : "已取消收藏");
        });
        onT("app/comment/list", (r, u) -> okAt("commentEntities", all("comments").filter(c -> eq(c, "fbType", r.s("fbType"))
                && eq(c, "targetId", r.s("targetId"))).sorted(by("addTime").reversed()).map(this::comment).collect(Collectors.toList())));
        onT("app/comment/discuss", (r, u) -> {
            if (r.s("content").isEmpty()) return fail("评论内容不能为空");
            arr("comments").add(obj("id", nextId(), "fbType", r.s("fbType"), "targetId", r.s("targetId"), "uid", s(u, "uid"),
                    "nikeName", s(u, "nickName"), "photoUrl", s(u, "photoUrl"), "content", r.s("content"), "addTime", now(), "likes", 0));
            return obj("code", 0, "msg", "评论成功");
        });

        // toilets
        Route toiletInfo = r -> one("toilets", "toiletId", r.s("toiletId")) == null ? fail("厕所不存在") : ok(toilet(one("toilets", "toiletId", r.s("toiletId"))));
        on("app/toilet/getAreaToiletDetail", toiletInfo);
        on("app/toilet/getAreaToiletStatus", toiletInfo);
        on("app/toilet/getNearAreaToilet", r -> ok(near(all("toilets").map(this::toilet).collect(Collectors.toList()),
                r.d("latitude"), r.d("longitude"), "latitude", "longitude").stream()
                .filter(t -> !t.has("distance") || r.s("distance").isEmpty() || num(t, "distance") <= r.d("distance")).collect(Collectors.toList())));
        on("app/toilet/evaluate/list", r -> ok(obj("commentList", all("toiletComments").filter(c -> eq(c, "restRoomId", r.s("rest_room_id")))
                .sorted(by("addTime").reversed()).collect(Collectors.toList()))));
        onT("app/toilet/evaluate/save", (r, u) -> {
            if (one("toilets", "toiletId", r.s("restRoomId")) == null) return fail("厕所不存在");
            JsonArray levels = new JsonArray();
            for (String k : new String[] {"cleanerLevel", "hardwareLevel", "healthLevel"}) levels.add(Math.max(0, Math.min(5, r.i(k, 0))));
            arr("toiletComments").add(obj("id", nextId(), "restRoomId", r.s("restRoomId"), "uid", s(u, "uid"), "nikeName",
                    r.s("name").isEmpty() ? s(u, "nickName") : r.s("name"), "photoUrl", s(u, "photoUrl"), "content", r.s("content"), "addTime", now(), "levels", levels));
            return obj("code", 0, "msg", "评价成功");
        });

        // parking, pay, invoices
        Route nearPark = r -> {
            boolean target = !Double.isNaN(r.d("lat")) && !Double.isNaN(r.d("lng"));
            List<JsonObject> l = near(list("parks", p -> eq(p, "smallareaNumber", r.s("smallareaNumber"))
                    && (r.s("isCharge").matches("|2") || eq(p, "isCharge", r.s("isCharge"))) && (r.s("isPay").matches("|2") || eq(p, "isNoninductive", r.s("isPay")))),
                    target ? r.d("lat") : r.d("myLat"), target ? r.d("lng") : r.d("myLng"), "lat", "lng");
            l = l.stream().map(p -> {
                JsonObject v = p.deepCopy();
                v.addProperty("remainingSpace", (int) (num(p, "totalSpace") - num(p, "usedSpace")));
                return v;
            }).collect(Collectors.toList());
            if (r.s("sortType").equals("2")) l.sort(by("remainingSpace").reversed());
            return ok(obj("parkList", l));
        };
        on("app/park/getNearPark", nearPark);
        on("app/park/getNearParkInfo", nearPark);
        on("app/park/getParkInfo", r -> {
            JsonObject p = one("parks", "smallareaNumber", r.s("smallareaNumber"));
            if (p == null) return fail("停车场不存在");
            JsonObject v = p.deepCopy();
            v.addProperty("remainingSpace", (int) (num(p, "totalSpace") - num(p, "usedSpace")));
            return ok(v);
        });
        onT("app/park/queryAllParkLog", (r, u) -> ok(obj("parkingLogEntities", list("parkLogs", l -> all("cars")
                .anyMatch(c -> eq(c, "uid", s(u, "uid")) && eq(c, "carNumber", s(l, "plateNumber")))))));
        on("app/park/getParkLogList", r -> ok(obj("parkingLogEntities", list("parkLogs", l -> !r.s("plateNumber").isEmpty()
                && eq(l, "plateNumber", r.s("plateNumber"))))));
        on("app/park/getCarMoney", r -> {
            JsonObject l = all("parkLogs").filter(x -> eq(x, "plateNumber", r.s("plateNumber")) && eq(x, "smallareaNumber", r.s("smallareaNumber"))
                    && num(x, "enterExitType") != 4).findFirst().orElse(null);
            if (l == null) return fail("未查询到在场车辆");
            JsonObject lot = one("parks", "smallareaNumber", s(l, "smallareaNumber"));
            long keep = System.currentTimeMillis() / 1000 - (long) num(l, "enterTime");
            int money = (int) (Math.ceil(keep / 3600.0) * num(lot, "price") * 100);
            return ok(obj("smallareaNumber", l.get("smallareaNumber"), "parkName", lot.get("parkingName"), "enterTime", l.get("enterTime"),
                    "keepTime", keep, "plateNumber", l.get("plateNumber"), "payMoney", "" + money, "prepayMoney", 0, "discountMoney", 0,
                    "receiveMoney", money, "factMoney", money));
        });
        on("app/park/payOrder", r -> {
            if (r.i("money", 0) <= 0) return fail("金额有误");
            JsonObject order = obj("orderId", "PO" + nextId(), "money", r.s("money"), "goodsName", r.s("goodsName"),
                    "smallareaNumber", r.s("smallareaNumber"), "status", "unpaid");
            arr("orders").add(order);
            return ok(obj("code", 0, "payReqVo", order));
        });
        onT("app/pay/unifyPay", (r, u) -> {
            if (r.s("orderId").isEmpty()) return fail("订单号不能为空");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            arr("orders").add(obj("orderId", r.s("orderId"), "uid", s(u, "uid"), "amount", r.s("amount"), "status", "unpaid"));
            return ok(obj("appid", r.s("appId"), "partnerid", "1900000109", "prepayid", "wx" + nonce.substring(0, 20), "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", "" + System.currentTimeMillis() / 1000, "paySign", nonce.toUpperCase(), "signType", "MD5"));
        });
        onT("app/invoice/drawBill", (r, u) -> {
            JsonObject l = one("parkLogs", "id", r.s("id"));
            if (l == null) return fail("停车记录不存在");
            String url = FILES + "invoice-" + r.s("id") + ".html";
            arr("invoices").add(obj("uid", s(u, "uid"), "logId", r.s("id"), "phone", r.s("phone"), "url", url, "addTime", now()));
            return ok(url);
        });
        onT("app/invoice/taxList", (r, u) -> ok(FILES + "taxList-" + s(u, "uid") + ".html"));
        onT("app/invoice/titleList", (r, u) -> ok(FILES + "titleList-" + s(u, "uid") + ".html"));
        onT("app/user/userInvoiceList", (r, u) -> ok(list("invoices", i -> eq(i, "uid", s(u, "uid")))));

        // cars
        onT("app/car/save", (r, u) -> {
            if (r.s("carNumber").isEmpty()) return fail("请输入车牌号");
            JsonObject car = obj("id", nextId(), "uid", s(u, "uid"));
            for (String k : new String[] {"carType", "carNumber", "phoneNumber", "invoiceId"}) car.addProperty(k, r.s(k));
            arr("cars").add(car);
            return obj("code", 0, "msg", "添加成功", "data", car);
        });
        onT("app/car/update", (r, u) -> {
            JsonObject car = mine(u, "cars", r.s("id"));
            if (car == null) return fail("车辆不存在");
            for (String k : new String[] {"carType", "carNumber", "phoneNumber", "invoiceId"}) if (r.p.containsKey(k)) car.addProperty(k, r.s(k));
            return obj("code", 0, "msg", "修改成功", "data", car);
        });
        onT("app/car/info", (r, u) -> mine(u, "cars", r.s("id")) == null ? fail("车辆不存在") : ok(obj("car", mine(u, "cars", r.s("id")))));
        onT("app/car/delete", (r, u) -> {
            JsonObject car = mine(u, "cars", r.s("id"));
            if (car == null) return fail("车辆不存在");
            arr("cars").remove(car);
            return obj("code", 0, "msg", "删除成功");
        });
        onT("app/car/list", (r, u) -> ok(obj("carEntities", list("cars", c -> eq(c, "uid", s(u, "uid"))))));

        // complaints
        on("app/complaint/complaintTargetList", r -> {
            Map<String, JsonArray> regions = new LinkedHashMap<>();
            all("respondents").filter(o -> eq(o, "prmKey", r.s("prmKey")) && s(o, "name").contains(r.s("name")))
                    .forEach(o -> regions.computeIfAbsent(s(o, "region"), k -> new JsonArray()).add(obj("id", o.get("id"), "name", o.get("name"))));
            return ok(obj("listMain", regions.entrySet().stream().map(e -> obj("region", e.getKey(), "items", e.getValue())).collect(Collectors.toList())));
        });
        on("app/complaint/complainTime", r -> ok(obj("processTimeAvg", String.format("%.1f", all("complaints").filter(c -> c.has("processTime"))
                .mapToDouble(c -> hours(s(c, "addTime"), s(c, "processTime"))).average().orElse(0)))));
        on("app/complaint/areaList", r -> ok(obj("areaList", db.get("complaintAreas"))));
        on("app/complaint/complaintClassList", r -> ok(db.get("complaintClasses")));
        on("app/complaint/areaRecentlyInfo", r -> ok(obj("areas", near(list("complaintAreas", a -> true), r.d("lat"), r.d("lng"), "lat", "lng"))));
        on("app/complaint/queryComplainTypeRank", r -> ok(all("complaintClasses").map(k -> obj("type", k.get("prmKey"), "typeName", k.get("prmValue"),
                "count", all("complaints").filter(c -> eq(c, "type", s(k, "prmKey"))).count())).sorted(by("count").reversed()).collect(Collectors.toList())));
        on("app/complaint/queryComplainAreaEvaluateRank", r -> ok(all("complaintAreas").map(a -> obj("areaCode", a.get("areaCode"), "areaName", a.get("areaName"),
                "score", all("complaints").filter(c -> eq(c, "areaId", s(a, "areaCode")) && num(c, "score") > 0).mapToDouble(c -> num(c, "score")).average().orElse(0)))
                .sorted(by("score").reversed()).collect(Collectors.toList())));
        on("app/complaint/guideList", r -> ok(db.has("guides") ? db.get("guides") : new JsonArray()));
        on("app/complaint/travelAgencyList", r -> ok(db.has("agencies") ? db.get("agencies") : new JsonArray()));
        onT("app/complaint/addComplainMobiExt", (r, u) -> {
            if (r.s("complaintReson").isEmpty() || r.s("type").isEmpty()) return fail("请填写投诉类型和投诉原因");
            JsonObject c = new JsonObject();
            r.p.forEach(c::addProperty);
            for (Map.Entry<String, JsonElement> e : obj("id", nextId(), "uid", s(u, "uid"), "state", "1", "score", 0, "addTime", now()).entrySet()) c.add(e.getKey(), e.getValue());
            c.addProperty("sqNo", "TS" + (20240000 + (long) num(c, "id")));
            arr("complaints").add(c);
            return obj("code", 0, "msg", "投诉已提交，受理编号" + s(c, "sqNo"), "data", complaint(c));
        });
        onT("app/complaint/queryComplainMobiExt", (r, u) -> ok(page(all("complaints").filter(c -> eq(c, "uid", s(u, "uid")) && eq(c, "state", r.s("state")))
                .sorted(by("addTime").reversed()).map(this::complaint).collect(Collectors.toList()), r, "page", "size").get("records")));
        onT("app/complaint/queryComplainDetailMobiExt", (r, u) -> mine(u, "complaints", r.s("id")) == null ? fail("投诉不存在")
                : ok(complaint(mine(u, "complaints", r.s("id")))));
        onT("app/complaint/updateComplainMobiExt", (r, u) -> {
            JsonObject c = mine(u, "complaints", r.s("id"));
            if (c == null) return fail("投诉不存在");
            c.addProperty("score", r.i("score", 0));
            c.addProperty("evaluation", r.s("evaluation"));
            c.addProperty("state", "4");
            return obj("code", 0, "msg", "评价成功");
        });
        onT("app/complaint/cancelComplaint", (r, u) -> {
            JsonObject c = mine(u, "complaints", r.s("id"));
            if (c == null) return fail("投诉不存在");
            c.addProperty("state", "5");
            return obj("code", 0, "msg", "已撤销");
        });

        // uploads
        onT("app/oss/upload", (r, u) -> {
            if (r.files.isEmpty()) return fail("请选择文件");
            List<String> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files) {
                String name = "files/" + (r.s("platformKey").isEmpty() ? "up" : r.s("platformKey")) + nextId() + f.getKey().replaceFirst("^[^.]*", "");
                uploads.put(name, f.getValue());
                urls.add("https://app.example/card/client/" + name);
            }
            return ok(urls);
        });

        // Tencent map direction: a two-leg route from "from" to "to", polyline delta-encoded (x 1e-6) after the first point
        on("ws/direction/v1/driving", r -> {
            String[] from = r.s("from").split(","), to = r.s("to").split(",");
            if (from.length != 2 || to.length != 2) return obj("status", 310, "message", "请求参数信息有误");
            double[][] pts = {{Double.parseDouble(from[0]), Double.parseDouble(from[1])}, {Double.parseDouble(from[0]), Double.parseDouble(to[1])},
                    {Double.parseDouble(to[0]), Double.parseDouble(to[1])}};
            JsonArray line = new JsonArray();
            line.add(pts[0][0]);
            line.add(pts[0][1]);
            JsonArray steps = new JsonArray();
            double total = 0;
            for (int i = 1; i < pts.length; i++) {
                line.add(Math.round((pts[i][0] - pts[i - 1][0]) * 1e6));
                line.add(Math.round((pts[i][1] - pts[i - 1][1]) * 1e6));
                double d = dist(pts[i - 1][0], pts[i - 1][1], pts[i][0], pts[i][1]);
                total += d;
                steps.add(obj("instruction", (i == 1 ? "向东西方向" : "向南北方向") + "行驶" + Math.round(d) + "米", "polyline_idx", new int[] {2 * i - 2, 2 * i},
                        "road_name", "", "dir_desc", i == 1 ? "东西" : "南北", "distance", Math.round(d), "act_desc", i == 1 ? "" : "转弯", "type", 0));
            }
            return obj("status", 0, "message", "query ok", "result", obj("routes", new JsonObject[] {obj("mode", "DRIVING", "direction", "",
                    "distance", Math.round(total), "duration", (int) Math.ceil(total / 500), "polyline", line, "steps", steps)}));
        });

        // Tencent scenic guide
        on("scenic/data_open/list", r -> {
            JsonObject area = one("res", "guideId", r.s("scenicId"));
            if (area == null) return obj("code", 1, "msg", "景区不存在");
            List<JsonObject> pois = guidePois(area).stream().filter(p -> r.s("word").isEmpty() || eq(p, "cate", r.s("word")) || s(p, "name").contains(r.s("word")))
                    .map(p -> {
                        p.addProperty("dis", 0);
                        p.add("POI_PATH", new JsonArray());
                        return p;
                    }).collect(Collectors.toList());
            return obj("code", 0, "msg", "ok", "detail", obj("pois", pois), "info", obj("total", pois.size(), "rnum", pois.size(), "error", 0));
        });
        on("scenic/data_open/detail", r -> {
            JsonObject area = one("res", "guideId", r.s("scenicId"));
            if (area == null) return obj("code", 1, "msg", "景区不存在");
            List<JsonObject> pois = guidePois(area);
            JsonObject spot = pois.stream().filter(p -> eq(p, "uid", r.s("scenicSpotId"))).findFirst().orElse(null);
            JsonArray routeList = new JsonArray();
            if (area.has("guideRoutes")) for (JsonElement e : area.getAsJsonArray("guideRoutes")) {
                JsonObject g = e.getAsJsonObject();
                List<JsonObject> stops = new ArrayList<>();
                for (JsonElement id : g.getAsJsonArray("spots")) pois.stream().filter(p -> eq(p, "uid", id.getAsString())).forEach(stops::add);
                double len = 0;
                for (int i = 1; i < stops.size(); i++) len += dist(num(stops.get(i - 1), "lat"), num(stops.get(i - 1), "lon"), num(stops.get(i), "lat"), num(stops.get(i), "lon"));
                String road = stops.stream().map(p -> s(p, "lon") + "," + s(p, "lat")).collect(Collectors.joining(";"));
                routeList.add(obj("name", g.get("name"), "distance", Math.round(len), "time_len", "" + Math.round(len / 60), "pri", "1",
                        "img_road", "", "road_point", road, "poi", stops, "road_tag", new String[] {"步行"}));
            }
            JsonObject d = spot != null ? spot : poi(s(area, "guideId"), s(area, "guideResName"), "景区", s(area, "address"), num(area, "lat"),
                    num(area, "lng"), s(area, "intro"), s(area, "pic"), s(area, "voiceUrl"));
            d.getAsJsonObject("wisdom_info").add("base_info", obj("aoi", new String[] {s(area, "name")}, "route", routeList));
            d.addProperty("phone", s(area, "phone"));
            return obj("code", 0, "msg", "ok", "detail", d, "info", obj("total", 1, "rnum", 1, "error", 0));
        });

        // AI recognition: the uploaded picture, answered with the species of the asked kind, in a stable order per picture
        on("ai/image/flower", r -> obj("header", obj("sessionId", UUID.randomUUID().toString(), "code", 0, "message", "success"),
                "payload", obj("items", species(r, "flower").stream().map(o -> obj("id", o.get("id"), "url", o.get("url"), "className", o.get("name"),
                        "prob", o.get("recognitionRate"), "xentity", obj("name", o.get("name"), "alias", o.get("nickname"), "categoryId", 1, "category", o.get("type"),
                                "categories", o.get("type"), "icon", o.get("icon"), "introduce", o.get("feature")))).collect(Collectors.toList()))));
        on("ai/identify", r -> obj("code", 0, "message", "success", "data", obj("biologies", species(r, r.s("kind")))));
        on("ai/search", r -> {
            List<JsonObject> l = list("species", o -> !r.s("key").isEmpty() && s(o, "name").contains(r.s("key"))).stream().map(o -> bio(o, "")).collect(Collectors.toList());
            return obj("code", 0, "message", "success", "data", obj("sum", l.size(), "biologies", page(l, r, "page", "size").get("records")));
        });
    }

    static double hours(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (f.parse(to).getTime() - f.parse(from).getTime()) / 3600000.0;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    List<JsonObject> species(Req r, String kind) {
        String url = "";
        int h = 0;
        if (!r.files.isEmpty()) {
            h = Arrays.hashCode(r.files.get(0).getValue()) & 0xffff;
            url = "files/ai" + nextId() + ".jpg";
            uploads.put(url, r.files.get(0).getValue());
            url = "https://app.example/card/client/" + url;
        }
        List<JsonObject> l = list("species", o -> eq(o, "kind", kind));
        if (!l.isEmpty()) java.util.Collections.rotate(l, h % l.size());
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            out.add(bio(l.get(i), url));
            out.get(i).addProperty("recognitionRate", Math.round(90 - 25.0 * i / l.size()) / 100.0);
        }
        return out;
    }

    static JsonObject bio(JsonObject o, String url) {
        JsonObject v = o.deepCopy();
        v.addProperty("url", url);
        v.addProperty("nickname", s(o, "name"));
        v.add("image", GSON.toJsonTree(new String[] {s(o, "icon")}));
        v.add("smallImage", v.get("image"));
        v.addProperty("fig1", "/species/" + s(o, "id") + "a.png");
        v.addProperty("fig2", "/species/" + s(o, "id") + "b.png");
        v.addProperty("informationSource", "南岛自然志");
        v.addProperty("time", System.currentTimeMillis());
        v.addProperty("recognitionRate", 0.0);
        return v;
    }
}
