/*
 * The endpoints of the backend replacement (see Backend), in the shapes the app's callers parse
 * (shared/notes/endpoints.md). The store is data.json plus what the app sends; every answer is computed from it.
 * data.json: "res" holds every resource by resType (0 scenic area, 1 spot, 2 restaurant, 3 hotel, 4 shop, 5/6 strategy
 * and travel notes, 7/8 food and goods articles, 9 playback, 10 live, 12 route, 13 blue tears, 15 Nandao), ids unique
 * over res; tagIds are its tags, recs the recommendTypes it shows under. Bare file names become URLs of this server;
 * activity "days" are start/end days from today, parking log "in"/"out" minutes before now.
 */
package com.dallevan.backend;

import static java.util.Comparator.comparingDouble;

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
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

final class Api {
    static final String FILES = "https://app.example/card/client/files/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[] STATES = {"", "待受理", "处理中", "已办结", "已评价", "已撤销"};
    static final Map<String, String> LOG_NAMES = Map.of("0", "投诉", "2", "受理", "6", "办结", "4", "评价", "7", "撤销", "8", "已处理");
    static final String[] CATES = {"景区", "景点", "餐饮", "住宿", "购物"};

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
        db = JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject();
        expand(db);
        long now = millis() / 1000;
        Stream.of("res", "activities").flatMap(this::all).forEach(Api::norm);
        of("10").forEach(o -> o.add("themeName", one("themes", "id", s(o, "themeId")).get("themeName")));
        all("activities").forEach(a -> {
            a.addProperty("startTime", day(a.getAsJsonArray("days").get(0).getAsInt()) + " 09:00:00");
            a.addProperty("endTime", day(a.getAsJsonArray("days").get(1).getAsInt()) + " 18:00:00");
        });
        all("parkLogs").forEach(l -> {
            long stay = (long) (num(l, "in") - num(l, "out"));
            l.add("carNumber", l.get("plateNumber"));
            l.add("parkingLot", one("parks", "smallareaNumber", s(l, "smallareaNumber")).get("parkingName"));
            l.addProperty("enterTime", now - 60 * (long) num(l, "in"));
            l.addProperty("enterExitType", l.has("out") ? 4 : s(l, "pay").equals("0") ? 3 : 1); // 3: in the lot, to pay
            if (l.has("out")) l.addProperty("exitTime", now - 60 * (long) num(l, "out"));
            l.addProperty("keepTime", stay * 60);
            l.addProperty("stayTime", stay / 60 + "小时" + stay % 60 + "分");
            l.add("factMoney", l.get("receiveMoney"));
        });
        all("complaints").forEach(c -> c.addProperty("sqNo", "TS" + (20240000 + (long) num(c, "id"))));
        register();
    }

    // ---- store helpers ----

    Stream<JsonObject> all(String name) {
        return items(arr(name)).map(JsonElement::getAsJsonObject);
    }

    JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> list(String name, Predicate<JsonObject> p) {
        return all(name).filter(p).toList();
    }

    JsonObject one(String name, String key, String value) {
        return all(name).filter(o -> s(o, key).equals(value)).findFirst().orElse(null);
    }

    JsonObject res(String id) {
        return one("res", "id", id);
    }

    /** Resources of one resType. */
    Stream<JsonObject> of(String resType) {
        return all("res").filter(o -> s(o, "resType").equals(resType));
    }

    /** The record with this id when it belongs to the signed-in user, else null. */
    JsonObject mine(JsonObject u, String name, String id) {
        JsonObject o = one(name, "id", id);
        return o != null && s(o, "uid").equals(s(u, "uid")) ? o : null;
    }

    /** Adds the entry, or takes it away when it is there; true when added. */
    boolean toggle(String name, JsonObject entry) {
        boolean add = !arr(name).contains(entry);
        if (add) arr(name).add(entry);
        else arr(name).remove(entry);
        return add;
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
        JsonElement e = o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.getAsString().equals(v)) return true;
        return v.isEmpty() || s(o, k).equals(v);
    }

    static Stream<JsonElement> items(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false);
    }

    static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    static JsonObject ok(Object data) {
        return obj("code", 0, "msg", "success", "data", data);
    }

    static JsonObject okAt(String slot, Object value) {
        return obj("code", 0, "msg", "success", slot, value);
    }

    static JsonObject done(String msg) {
        return obj("code", 0, "msg", msg);
    }

    static JsonObject fail(String msg) {
        return obj("code", 1, "msg", msg);
    }

    /** A number stays a JSON number, so that the int and the String fields of the app's beans both read it. */
    static JsonPrimitive val(String v) {
        return v.matches("-?\\d{1,9}") ? new JsonPrimitive(Integer.parseInt(v)) : new JsonPrimitive(v);
    }

    static void flat(JsonObject o, Map<String, String> into) {
        o.keySet().forEach(k -> {
            if (!o.get(k).isJsonNull()) into.put(k, s(o, k));
        });
    }

    /** Wall time from the JDK: inside Robolectric, System.currentTimeMillis() in this class reads the paused clock. */
    static long millis() {
        return new Date().getTime();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis() + offset * 86400000L));
    }

    static double hours(String from, String to) throws java.text.ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return (f.parse(to).getTime() - f.parse(from).getTime()) / 3600000.0;
    }

    int nextId() {
        return ++next;
    }

    /** Bare file names in the data become URLs this server answers. */
    static JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(expand(x.getValue())));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, expand(e.getAsJsonArray().get(i)));
        return e.isJsonPrimitive() && e.getAsString().matches("[\\w-]+\\.(png|wav|m3u8|html)") ? new JsonPrimitive(FILES + e.getAsString()) : e;
    }

    static void alias(JsonObject o, String from, String... to) {
        if (o.has(from)) for (String t : to) if (!o.has(t)) o.add(t, o.get(from));
    }

    /** Each record also under the names the app's beans read it by. */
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

    /** Copies with "distance" (metres) from the point, nearest first; as they are when no point is given. */
    static List<JsonObject> near(Stream<JsonObject> l, double lat, double lng, String latKey, String lngKey) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) return l.toList();
        if (lat > lng) return near(l, lng, lat, latKey, lngKey); // callers that swap the two (see endpoints.md, getNearPark)
        return l.map(o -> {
            JsonObject v = o.deepCopy();
            v.addProperty("distance", Math.round(dist(lat, lng, num(o, latKey), num(o, lngKey))));
            return v;
        }).sorted(comparingDouble(o -> num(o, "distance"))).toList();
    }

    /** One page; page 0 counts as 1; no size means all. */
    static JsonObject page(List<JsonObject> l, Req r, String pageKey, String sizeKey) {
        int size = r.i(sizeKey, 0) > 0 ? r.i(sizeKey, 0) : Math.max(1, l.size());
        int page = Math.max(1, r.i(pageKey, 1)), from = Math.min((page - 1) * size, l.size()), pages = (l.size() + size - 1) / size;
        return obj("current", page, "size", size, "total", l.size(), "pages", pages, "totalPage", pages,
                "records", l.subList(from, Math.min(from + size, l.size())));
    }

    /** A page with its rows under "list" (sceniceList, routeList, playBackPageList). */
    static JsonObject listPage(List<JsonObject> l, Req r) {
        JsonObject p = page(l, r, "page", "limit");
        p.add("list", p.remove("records"));
        return p;
    }

    static Comparator<JsonObject> by(String k) {
        return (a, b) -> a.get(k) != null && a.get(k).getAsJsonPrimitive().isNumber() ? Double.compare(num(a, k), num(b, k)) : s(a, k).compareTo(s(b, k));
    }

    JsonArray tags(JsonObject o) {
        JsonArray a = new JsonArray();
        all("tags").filter(t -> o.has("tagIds") && eq(o, "tagIds", s(t, "id")))
                .forEach(t -> a.add(obj("id", t.get("id"), "tagId", t.get("id"), "tagName", t.get("tagName"), "tagType", t.get("targetType"))));
        return a;
    }

    /** A resource as RecommendBean.RecordsBean. */
    JsonObject rec(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.add("tagList", tags(o));
        v.add("jsonTags", tags(o));
        v.add("targetId", o.get("id"));
        v.add("targetType", o.get("resType"));
        return v;
    }

    static JsonObject recommend(List<JsonObject> l, Req r) {
        return ok(page(l, r, "page", "limit"));
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** An endpoint that needs the header token of a signed-in user, else {"code":401,"msg":"token失效"}. */
    void onT(String path, Auth auth) {
        routes.put(path, r -> {
            JsonObject u = r.token.isEmpty() ? null : one("users", "token", r.token);
            if (u == null) throw new Denied();
            return auth.run(r, u);
        });
    }

    /** An endpoint answering one record found by a request parameter, shown through view. */
    Route find(String name, String key, String param, String missing, Function<JsonObject, Object> view) {
        return r -> {
            JsonObject o = one(name, key, r.s(param));
            return o == null ? fail(missing) : ok(view.apply(o));
        };
    }

    // ---- users ----

    String smsCode(String phone) {
        return all("sms").filter(x -> s(x, "phone").equals(phone)).reduce((a, b) -> b).map(x -> s(x, "code")).orElse(null);
    }

    /** The code the user typed for the handle the server gave out; a code is good once. */
    boolean smsOk(String phone, String handle, String code) {
        JsonObject m = obj("phone", phone, "handle", handle, "code", code);
        return arr("sms").remove(m);
    }

    JsonObject userByPhone(String phone) {
        JsonObject u = one("users", "phone", phone);
        return u != null ? u : newUser(phone, "");
    }

    JsonObject newUser(String phone, String wx) {
        int id = nextId();
        JsonObject u = obj("id", id, "uid", "u" + id, "phone", phone, "wx", wx, "nickName",
                phone.isEmpty() ? "微信用户" + id : "游客" + phone.substring(phone.length() - 4),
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

    // ---- views ----

    Object praise(Req r, JsonObject u) {
        if (r.s("id").isEmpty()) return fail("参数错误");
        boolean add = toggle("praises", obj("uid", s(u, "uid"), "id", r.s("id"), "type", r.s("type")));
        JsonObject target = r.s("type").equals("12") ? one("comments", "id", r.s("id")) : res(r.s("id"));
        if (target != null) {
            target.addProperty("likes", (int) num(target, "likes") + (add ? 1 : -1));
            target.add("likeCount", target.get("likes"));
        }
        return done(add ? "点赞成功" : "已取消点赞");
    }

    JsonObject comment(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.add("commentEntityList", GSON.toJsonTree(all("comments").filter(x -> eq(x, "fbType", "12") && eq(x, "targetId", s(c, "id")))
                .map(x -> obj("id", x.get("id"), "nikeName", x.get("nikeName"), "content", x.get("content"))).toList()));
        v.add("likeCount", c.get("likes"));
        return v;
    }

    JsonObject toilet(JsonObject t) {
        JsonObject v = t.deepCopy();
        for (String k : new String[] {"male", "female", "third"}) v.addProperty(k + "SurplusCount", (int) (num(t, k + "Count") - num(t, k + "Used")));
        v.addProperty("avgScore", String.format("%.1f", all("toiletComments").filter(c -> eq(c, "restRoomId", s(t, "toiletId")))
                .flatMap(c -> items(c.getAsJsonArray("levels"))).mapToDouble(JsonElement::getAsDouble).average().orElse(0)));
        return v;
    }

    JsonObject park(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("remainingSpace", (int) (num(p, "totalSpace") - num(p, "usedSpace")));
        return v;
    }

    JsonObject complaint(JsonObject c) {
        JsonObject v = c.deepCopy();
        int state = (int) num(c, "state");
        v.addProperty("stateName", STATES[state]);
        v.addProperty("typeName", s(one("complaintClasses", "prmKey", s(c, "type")), "prmValue"));
        v.addProperty("areaName", s(one("complaintAreas", "areaCode", s(c, "areaId")), "areaName"));
        v.addProperty("imgurls", s(c, "imgUrls"));
        v.addProperty("sqYZM", s(c, "sqNo").substring(6));
        // Log states as ComplaintDetailAdapter reads them: "0" the complaint itself (secondState set once revoked),
        // "2" accepted, "6" the handling result, "4" evaluated, "8" the closing row, "7" revoked.
        JsonArray logs = new JsonArray();
        List<String> steps = new ArrayList<>(Arrays.asList("0", "2", "6", "4").subList(0, state == 5 ? 1 : Math.min(state, 4)));
        if (state == 5) steps.add("7");
        if (state == 3 || state == 4) steps.add("8");
        for (String st : steps) {
            JsonObject log = obj("state", st, "stateName", LOG_NAMES.get(st), "secondState", st.equals("0") && state == 5 ? "7" : "",
                    "processResult", st.equals("6") ? "已与被投诉方协调处理" : "");
            for (String k : new String[] {"sqNo", "sqYZM", "addTime", "areaName", "respondent", "complaintReson", "imgurls"}) log.add(k, v.get(k));
            log.addProperty("processTime", s(c, st.equals("4") ? "evaluateTime" : st.equals("7") ? "cancelTime" : "processTime"));
            logs.add(log);
        }
        v.add("logs", logs);
        return v;
    }

    /** The guide service's points of a scenic area: its spots and places, toilets and parking lots. */
    List<JsonObject> guidePois(JsonObject area) {
        String sid = s(area, "id");
        List<JsonObject> l = new ArrayList<>(all("res").filter(o -> eq(o, "scenicId", sid) && num(o, "resType") <= 4).map(o -> poi(s(o, "id"), s(o, "name"),
                CATES[(int) num(o, "resType")], s(o, "address"), num(o, "lat"), num(o, "lng"), s(o, "intro"), s(o, "pic"), s(o, "voiceUrl"))).toList());
        all("toilets").filter(o -> eq(o, "scenicId", sid)).forEach(o -> l.add(poi(s(o, "toiletId"), s(o, "toiletName"), "卫生间",
                s(o, "address"), num(o, "latitude"), num(o, "longitude"), "", s(o, "iconPath"), "")));
        all("parks").filter(o -> eq(o, "scenicId", sid)).forEach(o -> l.add(poi(s(o, "smallareaNumber"), s(o, "parkingName"), "停车场",
                s(o, "address"), num(o, "lat"), num(o, "lng"), s(o, "feeRule"), s(o, "imgUrls"), "")));
        return l;
    }

    /** One guide point; pointx/pointy are Web Mercator metres. */
    static JsonObject poi(String uid, String name, String cate, String addr, double lat, double lng, String intro, String pic, String audio) {
        double x = lng * 20037508.34 / 180, y = Math.log(Math.tan((90 + lat) * Math.PI / 360)) / Math.PI * 20037508.34;
        List<JsonObject> speech = audio.isEmpty() ? List.of() : List.of(obj("audio", audio, "time_s", "60", "text", intro, "language", "zh"));
        JsonObject rich = obj("intro", intro, "thumbnail", pic, "display_pic", pic, "has_audio", speech.size(), "speech", speech,
                "tag", obj("cate_tag", cate, "mark", cate), "tag_set", obj("cate_tag_set", cate));
        return obj("uid", uid, "id", uid, "name", name, "addr", addr, "cate", cate, "lat", "" + lat, "lon", "" + lng, "pointx", x, "pointy", y,
                "desc", intro, "thumbnail", pic, "audio", audio, "time_s", "60", "dis", 0, "wisdom_info", obj("rich_info", rich));
    }

    /** The stand-in recognition: the species of a kind, in an order fixed by the picture's bytes; the picture is kept. */
    List<JsonObject> species(Req r, String kind) {
        List<JsonObject> l = new ArrayList<>(list("species", o -> eq(o, "kind", kind)));
        String url = "";
        if (!r.files.isEmpty() && !l.isEmpty()) {
            Collections.rotate(l, (Arrays.hashCode(r.files.get(0).getValue()) & 0xffff) % l.size());
            url = "files/ai" + nextId() + ".jpg";
            uploads.put(url, r.files.get(0).getValue());
        }
        List<JsonObject> out = new ArrayList<>();
        // A real recogniser reports its own confidence, but here prob only falls with rank, from
        // 0.90 down over 25 points spread across the list: with four species the values are 0.90,
        // 0.84, 0.78 and 0.71.
        for (JsonObject o : l) out.add(obj("id", o.get("id"), "url", url.isEmpty() ? "" : "https://app.example/card/client/" + url, "className", o.get("name"),
                "prob", Math.round(90 - 25.0 * out.size() / l.size()) / 100.0, "entity", obj("name", o.get("name"), "alias", o.get("alias"),
                        "categoryId", 1, "category", o.get("category"), "categories", o.get("category"), "icon", o.get("icon"), "introduce", o.get("introduce"))));
        return out;
    }

    /** A recognition item as aidiscern's Biologies. */
    JsonObject biology(JsonObject item) {
        JsonObject o = one("species", "id", s(item, "id"));
        return obj("id", o.get("id"), "name", o.get("name"), "latinName", o.get("latinName"), "nickname", o.get("alias"), "type", o.get("category"),
                "area", o.get("area"), "feature", o.get("introduce"), "livingHabit", o.get("habit"), "image", List.of(s(o, "icon")), "smallImage", List.of(s(o, "icon")),
                "informationSource", "南岛自然志", "recognitionRate", item.get("prob"), "fig1", "/species/" + s(o, "id") + "a.png", "fig2", "/species/" + s(o, "id") + "b.png",
                "figSource", "南岛自然志", "time", millis());
    }

    /** A TVS directive that shows and speaks the text. */
    static JsonObject speak(String text) {
        return obj("header", obj("namespace", "SpeechSynthesizer", "name", "SpeakText"), "payload", obj("text", text));
    }

    /** Word by word through "dictionary" (zh to en, or back): the longest entry at each place; other words stay as they are. */
    String translate(String text, boolean fromZh) {
        Map<String, String> dict = new HashMap<>();
        db.getAsJsonObject("dictionary").entrySet().forEach(e -> dict.put(fromZh ? e.getKey() : e.getValue().getAsString(), fromZh ? e.getValue().getAsString() : e.getKey()));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[A-Za-z']+|\\s+|.", java.util.regex.Pattern.DOTALL).matcher(text);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            int at = i;
            String word = dict.keySet().stream().filter(k -> text.regionMatches(true, at, k, 0, k.length())).max(Comparator.comparingInt(String::length)).orElse(null);
            String raw = word != null ? word : m.find(i) ? m.group() : text.substring(i);
            if (!raw.isBlank()) out.add(word != null ? dict.get(word) : raw);
            i += raw.length();
        }
        return String.join(fromZh ? " " : "", out);
    }

    // ---- endpoints ----

    private void register() {
        // sign-in and profile
        on("app/auth/app/sendVerifyCode", r -> {
            if (!r.s("phone").matches("1\\d{10}")) return fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000)), handle = "sms" + nextId();
            arr("sms").add(obj("phone", r.s("phone"), "handle", handle, "code", code));
            System.out.println("[backend] SMS to " + r.s("phone") + ": " + code);
            return ok(obj("sms_code", handle));
        });
        on("app/auth/app/loginByPhone", r -> smsOk(r.s("phone"), r.s("sms_code"), r.s("verify_code")) ? signIn(userByPhone(r.s("phone"))) : fail("验证码错误"));
        on("app/auth/app/login", r -> r.s("code").isEmpty() ? fail("微信授权失败")
                : signIn(one("users", "wx", r.s("code")) != null ? one("users", "wx", r.s("code")) : newUser("", r.s("code"))));
        onT("app/auth/app/bindphone", (r, u) -> {
            JsonObject who = r.s("id").isEmpty() ? u : one("users", "id", r.s("id"));
            if (who == null || !r.s("phone").matches("1\\d{10}")) return fail("绑定失败");
            if (!smsOk(r.s("phone"), r.s("sms_code"), r.s("verify_code"))) return fail("验证码错误");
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
            for (String[] m : new String[][] {{"nickName", "nickName"}, {"gender", "sex"}, {"avatarUrl", "photoUrl"}}) {
                if (!r.s(m[0]).isEmpty()) u.addProperty(m[1], r.s(m[0]));
            }
            return obj("code", 0, "msg", "修改成功", "data", u);
        });
        onT("app/auth/app/logout", (r, u) -> {
            u.remove("token");
            return done("已退出");
        });
        onT("app/auth/app/getSession", (r, u) -> ok(obj("session_id", u.get("session_id"))));
        onT("app/auth/app/checkToken", (r, u) -> ok(obj("uid", u.get("uid"))));
        // WeChat's token endpoint checks the app id, secret and code and answers an error for a
        // bad code. This stub accepts any code, even an empty one, and builds every token and the
        // openid from it, so the same code always gives the same openid.
        on("sns/oauth2/access_token", r -> obj("access_token", "AT" + r.s("code"), "expires_in", 7200, "refresh_token", "RT" + r.s("code"),
                "openid", "o" + r.s("code"), "scope", "snsapi_userinfo"));

        // articles and praise
        on("app/article/articleClassList", r -> ok(list("classes", o -> eq(o, "type", r.s("type")))));
        on("app/article/articleInfo", find("res", "id", "id", "内容不存在", a -> {
            a.addProperty("clicks", (int) num(a, "clicks") + 1);
            a.add("views", a.get("clicks"));
            return a;
        }));
        on("app/article/articleList", r -> ok(page(all("res").filter(o -> eq(o, "resType", r.s("resType")) && eq(o, "classId", r.s("classId"))
                && eq(o, "scenicId", r.s("scenicId")) && !s(o, "id").equals(r.s("id"))).sorted(by("seq").reversed()).toList(), r, "page", "limit")));
        on("app/article/articleListByTagType", r -> ok(page(list("res", o -> eq(o, "resType", r.s("resType")) && eq(o, "tagIds", r.s("tagsId"))
                && eq(o, "scenicId", r.s("scenicId"))), r, "page", "limit")));
        on("app/article/blueTearsArticleMaxSeq", r -> ok(of(r.s("resType")).max(by("seq")).orElse(null)));
        on("app/blueTears/info", r -> ok(db.get("blueTear")));
        on("app/special/info", r -> okAt("special", db.get("special")));
        onT("app/article/praise", this::praise);
        onT("app/comment/praise", this::praise);
        onT("app/live/praise", this::praise);
        onT("app/comment/isPraised", (r, u) -> ok(obj("isPraised", arr("praises").contains(obj("uid", s(u, "uid"), "id", r.s("id"), "type", r.s("type"))) ? 1 : 0)));

        // activities
        on("app/activity/actDetail", find("activities", "id", "id", "活动不存在", a -> a));
        on("app/activity/actNotice", r -> ok(list("activities", o -> eq(o, "status", r.s("type")))));
        on("app/activity/todayActivity", r -> ok(list("activities", o -> s(o, "startTime").compareTo(day(1)) < 0 && s(o, "endTime").compareTo(day(0)) >= 0)));
        on("app/activity/activityList", r -> ok(list("activities", o -> s(o, "endTime").compareTo(day(0)) >= 0)));

        // home and recommendations
        Route byRecommend = r -> recommend(all("res").filter(o -> eq(o, "recs", r.s("recommendType")) && eq(o, "resType", r.s("targetType"))
                && (eq(o, "tagIds", r.s("classId")) || eq(o, "classId", r.s("classId")))).map(o -> {
                    JsonObject v = rec(o);
                    v.add("recommendType", val(r.s("recommendType")));
                    return v;
                }).toList(), r);
        on("app/recommend/findByMap", byRecommend);
        on("app/recommend/recommendList", byRecommend);
        on("app/recommend/getHomeTop", r -> ok(db.get("homeTop")));
        Route tagList = r -> ok(all("tags").filter(t -> eq(t, "targetType", r.s("targetType"))).map(t -> {
            JsonObject v = t.deepCopy();
            v.add("name", t.get("tagName"));
            v.add("tagType", t.get("targetType"));
            return v;
        }).toList());
        on("app/recommend/getHomeTagsList", tagList);
        on("app/recommend/getTagsList", tagList);
        on("app/recommend/peripheralRecommendedList", r -> recommend(near(of(r.s("resType").equals("7") ? "2" : r.s("resType")).filter(o -> eq(o, "tagIds", r.s("tagId"))
                && (r.s("isTop").isEmpty() || s(o, "isTop").equals(r.s("isTop")))).map(this::rec), r.d("lat"), r.d("lng"), "lat", "lng").stream()
                .peek(o -> o.addProperty("distance", num(o, "distance") / 1000)).toList(), r)); // km here (moreCate: m); recommend type 7 (美食) lists restaurants
        on("app/recommend/moreCate", r -> {
            JsonObject a = res(r.s("articleId"));
            return a == null ? fail("内容不存在") : recommend(near(of("2").map(this::rec), r.d("lat"), r.d("lng"), "lat", "lng"), r); // restaurants: rows open FoodDetail
        });
        Route detail = find("res", "id", "id", "商家不存在", o -> {
            JsonObject v = o.deepCopy();
            v.add("tagVoList", tags(o));
            return v;
        });
        on("app/recommend/restaurantInfo", detail);
        on("app/recommend/hotelInfo", detail);
        on("app/recommend/shoppingInfo", detail);
        on("app/route/routeList", r -> okAt("page", listPage(of("12").map(this::rec).toList(), r)));
        on("app/route/routeInfo", r -> res(r.s("id")) == null ? fail("线路不存在") : okAt("route", rec(res(r.s("id")))));

        // scenic areas and spots
        on("app/resource/findTop", r -> ok(of("1").sorted(by("clicks").reversed()).limit(10).toList()));
        on("app/scenice/sceniceList", r -> ok(listPage(of("0").toList(), r)));
        on("app/scenice/sceniceInfo", find("res", "id", "id", "景区不存在", o -> obj("scenic", o, "resources", list("media", m -> eq(m, "busiId", s(o, "id"))))));
        on("app/resource/spotInfo", find("res", "id", "id", "景点不存在", o -> obj("spotInfo", o, "resources", list("media", m -> eq(m, "busiId", s(o, "id"))))));

        // live streams and playbacks
        on("app/live/liveInfo", find("res", "id", "id", "直播不存在", o -> o));
        on("app/live/playBackInfo", find("res", "id", "id", "回放不存在", o -> o));
        on("app/live/liveList", r -> ok(page(of("10").toList(), r, "page", "limit")));
        on("app/live/getLiveListById", r -> okAt("result", of("10").filter(o -> eq(o, "themeId", s(res(r.s("liveId")), "themeId"))).toList()));
        on("app/live/getLiveList", r -> okAt("result", of("10").filter(o -> (r.s("type").equals("0") || eq(o, "type", r.s("type")))
                && (!r.s("isSelection").equals("1") || eq(o, "isSelection", "1"))).toList()));
        on("app/live/getLiveListOrderByLike", r -> okAt("result", of("10").sorted(by("likes").reversed()).toList()));
        on("app/live/getLiveThemeAndLive", r -> ok(all("themes").map(t -> {
            JsonObject v = t.deepCopy();
            v.add("liveVideoVos", GSON.toJsonTree(of("10").filter(o -> eq(o, "themeId", s(t, "id"))).toList()));
            return v;
        }).toList()));
        on("app/live/playBackList", r -> okAt("result", of("9").sorted(by("addTime").reversed()).toList()));
        on("app/live/playBackPageList", r -> {
            String key = Stream.of((r.s("sidx").isEmpty() ? "add_time" : r.s("sidx")).split("_")).reduce((a, b) -> a + b.substring(0, 1).toUpperCase() + b.substring(1)).get();
            return okAt("page", listPage(of("9").sorted(r.s("order").equalsIgnoreCase("asc") ? by(key) : by(key).reversed()).toList(), r));
        });
        onT("app/live/liveScore", (r, u) -> {
            JsonObject live = res(r.s("liveId"));
            if (live == null || Double.isNaN(r.d("score"))) return fail("评分失败");
            all("scores").filter(x -> eq(x, "uid", s(u, "uid")) && eq(x, "liveId", r.s("liveId"))).findFirst().ifPresent(arr("scores")::remove);
            arr("scores").add(obj("uid", s(u, "uid"), "liveId", r.s("liveId"), "score", r.d("score")));
            live.addProperty("scoreAvg", String.format("%.1f", all("scores").filter(x -> eq(x, "liveId", r.s("liveId"))).mapToDouble(x -> num(x, "score")).average().orElse(0)));
            return done("评分成功");
        });

        // weather: the forecast of the data, its alarm issued this hour
        on("app/weather/baseWeather", r -> okAt("observe", db.getAsJsonObject("weather").get("observe")));
        on("app/weather/weatherInfo", r -> {
            JsonObject w = done("success");
            db.getAsJsonObject("weather").deepCopy().entrySet().forEach(e -> w.add(e.getKey(), e.getValue()));
            String issued = new SimpleDateFormat("yyyyMMddHH00").format(new Date());
            w.getAsJsonArray("alarm").forEach(a -> a.getAsJsonObject().addProperty("information", issued + "南岛气象台发布"));
            // here the wind force is a bare number (the screen adds 级); sun times lead with their day, yyyyMMdd
            JsonObject o = w.getAsJsonObject("observe");
            o.addProperty("windStrength", s(o, "windStrength").replace("级", ""));
            JsonArray rise = w.getAsJsonArray("rise");
            for (int i = 0; i < rise.size(); i++) {
                JsonObject x = rise.get(i).getAsJsonObject();
                x.addProperty("sunTime", day(i).replace("-", "") + " " + s(x, "sunTime"));
            }
            return w;
        });

        // marquee, messages (replies to and praises of the user's comments), search, report
        on("app/marqueeConfig/list", r -> ok(obj("marqueeConfigList", list("marquee", o -> eq(o, "show_location", r.s("show_location"))))));
        onT("app/news/list", (r, u) -> {
            Predicate<String> mine = id -> mine(u, "comments", id) != null;
            return obj("code", 0, "msg", "success", "sysNews", db.get("news"),
                    "commNews", all("comments").filter(c -> eq(c, "fbType", "12") && mine.test(s(c, "targetId")))
                            .map(c -> obj("newId", c.get("id"), "type", 2, "content", s(c, "nikeName") + "回复了你：" + s(c, "content"), "isRead", 0)).toList(),
                    "likesNews", all("praises").filter(p -> eq(p, "type", "12") && mine.test(s(p, "id")))
                            .map(p -> obj("newId", val(s(p, "id")), "type", 3, "content", "有人赞了你的评论：" + s(one("comments", "id", s(p, "id")), "content"), "isRead", 0)).toList());
        });
        on("app/search/keyword", r -> ok(list("keywords", o -> eq(o, "type", r.s("type")))));
        on("app/search/searchAll", r -> okAt("result", all("res").filter(o -> !r.s("searchKey").isEmpty()
                && (s(o, "name").contains(r.s("searchKey")) || s(o, "intro").contains(r.s("searchKey"))))
                .map(o -> obj("id", o.get("id"), "word", o.get("name"), "type", o.get("resType"), "resType", o.get("resType"),
                        "resTypeStr", num(o, "resType") <= 4 ? CATES[(int) num(o, "resType")] : "资讯", "content", o.get("intro"), "smallPic", o.get("pic"))).toList()));
        on("app/report/list", r -> okAt("list", db.get("reportReasons")));
        onT("app/commentReport/report", (r, u) -> {
            if (one("comments", "id", r.s("commentId")) == null || r.s("reportIds").isEmpty()) return fail("举报失败");
            arr("reports").add(obj("uid", s(u, "uid"), "commentId", r.s("commentId"), "reportIds", r.s("reportIds"), "addTime", now()));
            return done("举报成功");
        });

        // collects (status with collectType "0" means any type) and comments
        onT("app/collect/list", (r, u) -> okAt("collectList", all("collects").filter(c -> eq(c, "uid", s(u, "uid"))).map(c -> {
            JsonObject o = res(s(c, "busiId"));
            if (!(o != null ? eq(o, "resType", r.s("resourceType")) : eq(c, "collectType", r.s("resourceType")))) return null;
            if (o == null) o = one("activities", "id", s(c, "busiId"));
            return obj("busiId", val(s(c, "busiId")), "collectType", val(s(c, "collectType")), "title", s(o, "name"), "intro", s(o, "intro"), "faceSmallPic", s(o, "pic"));
        }).filter(c -> c != null).toList()));
        onT("app/collect/collectStatus", (r, u) -> ok(obj("collect", all("collects").anyMatch(c -> eq(c, "uid", s(u, "uid"))
                && eq(c, "busiId", r.s("busiId")) && (r.s("collectType").equals("0") || eq(c, "collectType", r.s("collectType")))) ? 1 : 0)));
        onT("app/collect/collectAct", (r, u) -> r.s("busiId").isEmpty() ? fail("参数错误")
                : done(toggle("collects", obj("uid", s(u, "uid"), "busiId", r.s("busiId"), "collectType", r.s("collectType"))) ? "收藏成功" : "已取消收藏"));
        on("app/comment/list", r -> okAt("commentEntities", all("comments").filter(c -> eq(c, "fbType", r.s("fbType"))
                && eq(c, "targetId", r.s("targetId"))).sorted(by("addTime").reversed()).map(this::comment).toList()));
        onT("app/comment/discuss", (r, u) -> {
            if (r.s("content").isEmpty()) return fail("评论内容不能为空");
            arr("comments").add(obj("id", nextId(), "fbType", r.s("fbType"), "targetId", r.s("targetId"), "uid", s(u, "uid"),
                    "nikeName", s(u, "nickName"), "photoUrl", s(u, "photoUrl"), "content", r.s("content"), "addTime", now(), "likes", 0));
            return done("评论成功");
        });

        // toilets
        on("app/toilet/getAreaToiletDetail", find("toilets", "toiletId", "toiletId", "厕所不存在", this::toilet));
        on("app/toilet/getAreaToiletStatus", find("toilets", "toiletId", "toiletId", "厕所不存在", this::toilet));
        on("app/toilet/getNearAreaToilet", r -> ok(near(all("toilets").map(this::toilet), r.d("latitude"), r.d("longitude"), "latitude", "longitude")
                .stream().filter(t -> !(num(t, "distance") > r.d("distance"))).toList()));
        on("app/toilet/evaluate/list", r -> ok(obj("commentList", all("toiletComments").filter(c -> eq(c, "restRoomId", r.s("rest_room_id")))
                .sorted(by("addTime").reversed()).toList())));
        onT("app/toilet/evaluate/save", (r, u) -> {
            if (one("toilets", "toiletId", r.s("restRoomId")) == null) return fail("厕所不存在");
            // ratings come as "4.0"; "name" is the toilet's name
            int[] levels = Stream.of("cleanerLevel", "hardwareLevel", "healthLevel").mapToInt(k -> Math.max(0, Math.min(5, (int) Math.round(r.d(k))))).toArray();
            arr("toiletComments").add(obj("id", nextId(), "restRoomId", r.s("restRoomId"), "uid", s(u, "uid"), "nikeName", s(u, "nickName"),
                    "photoUrl", s(u, "photoUrl"), "content", r.s("content"), "addTime", now(), "levels", levels));
            return done("评价成功");
        });

        // parking (sortType 2: free first; isCharge and isPay 2: any), pay orders (unpaid), invoices
        Route nearPark = r -> {
            boolean target = !Double.isNaN(r.d("lat")) && !Double.isNaN(r.d("lng"));
            List<JsonObject> l = new ArrayList<>(near(all("parks").filter(p -> eq(p, "smallareaNumber", r.s("smallareaNumber"))
                            && (r.s("isCharge").matches("2?") || eq(p, "isCharge", r.s("isCharge"))) && (r.s("isPay").matches("2?") || eq(p, "isNoninductive", r.s("isPay"))))
                    .map(this::park), r.d(target ? "lat" : "myLat"), r.d(target ? "lng" : "myLng"), "lat", "lng"));
            if (r.s("sortType").equals("2")) l.sort(by("lowestRule")); // free (lowest fee) first, then nearest
            return ok(obj("parkList", l));
        };
        on("app/park/getNearPark", nearPark);
        on("app/park/getNearParkInfo", nearPark);
        on("app/park/getParkInfo", find("parks", "smallareaNumber", "smallareaNumber", "停车场不存在", this::park));
        onT("app/park/queryAllParkLog", (r, u) -> ok(obj("parkingLogEntities", list("parkLogs", l -> all("cars")
                .anyMatch(c -> eq(c, "uid", s(u, "uid")) && eq(c, "carNumber", s(l, "plateNumber")))))));
        on("app/park/getParkLogList", r -> ok(obj("parkingLogEntities", list("parkLogs", l -> s(l, "plateNumber").equals(r.s("plateNumber"))))));
        on("app/park/getCarMoney", r -> {
            JsonObject l = all("parkLogs").filter(x -> eq(x, "plateNumber", r.s("plateNumber")) && eq(x, "smallareaNumber", r.s("smallareaNumber"))
                    && num(x, "enterExitType") != 4).findFirst().orElse(null);
            if (l == null) return fail("未查询到在场车辆");
            JsonObject lot = one("parks", "smallareaNumber", s(l, "smallareaNumber"));
            long keep = millis() / 1000 - (long) num(l, "enterTime");
            int money = (int) (Math.ceil(keep / 3600.0) * num(lot, "price")); // yuan, as the screens show it
            return ok(obj("smallareaNumber", l.get("smallareaNumber"), "parkName", lot.get("parkingName"), "enterTime", l.get("enterTime"), "keepTime", keep,
                    "plateNumber", l.get("plateNumber"), "payMoney", "" + money, "prepayMoney", 0, "discountMoney", 0, "receiveMoney", money, "factMoney", money));
        });
        on("app/park/payOrder", r -> {
            if (r.i("money", 0) <= 0) return fail("金额有误");
            JsonObject order = obj("orderId", "PO" + nextId(), "money", r.s("money"), "goodsName", r.s("goodsName"), "smallareaNumber", r.s("smallareaNumber"), "status", "unpaid");
            arr("orders").add(order);
            return ok(obj("code", 0, "payReqVo", order));
        });
        onT("app/pay/unifyPay", (r, u) -> {
            if (r.s("orderId").isEmpty()) return fail("订单号不能为空");
            String nonce = UUID.randomUUID().toString().replace("-", "");
            arr("orders").add(obj("orderId", r.s("orderId"), "uid", s(u, "uid"), "amount", r.s("amount"), "status", "unpaid"));
            return ok(obj("appid", r.s("appId"), "partnerid", "1900000109", "prepayid", "wx" + nonce.substring(0, 20), "package", "Sign=WXPay",
                    "noncestr", nonce, "timestamp", "" + millis() / 1000, "paySign", nonce.toUpperCase(), "signType", "MD5"));
        });
        onT("app/invoice/drawBill", (r, u) -> {
            if (one("parkLogs", "id", r.s("id")) == null) return fail("停车记录不存在");
            String url = FILES + "invoice-" + r.s("id") + ".html";
            arr("invoices").add(obj("uid", s(u, "uid"), "logId", r.s("id"), "phone", r.s("phone"), "url", url, "addTime", now()));
            return ok(url);
        });
        onT("app/invoice/taxList", (r, u) -> ok(FILES + "taxList-" + s(u, "uid") + ".html"));
        onT("app/invoice/titleList", (r, u) -> ok(FILES + "titleList-" + s(u, "uid") + ".html"));
        onT("app/user/userInvoiceList", (r, u) -> ok(list("invoices", i -> eq(i, "uid", s(u, "uid")))));

        // cars
        String[] carFields = {"carType", "carNumber", "phoneNumber", "invoiceId"};
        onT("app/car/save", (r, u) -> {
            if (r.s("carNumber").isEmpty()) return fail("请输入车牌号");
            JsonObject car = obj("id", nextId(), "uid", s(u, "uid"));
            for (String k : carFields) car.addProperty(k, r.s(k));
            arr("cars").add(car);
            return obj("code", 0, "msg", "添加成功", "data", car);
        });
        onT("app/car/update", (r, u) -> {
            JsonObject car = mine(u, "cars", r.s("id"));
            if (car == null) return fail("车辆不存在");
            for (String k : carFields) if (r.p.containsKey(k)) car.addProperty(k, r.s(k));
            return obj("code", 0, "msg", "修改成功", "data", car);
        });
        onT("app/car/info", (r, u) -> mine(u, "cars", r.s("id")) == null ? fail("车辆不存在") : ok(obj("car", mine(u, "cars", r.s("id")))));
        onT("app/car/delete", (r, u) -> {
            JsonObject car = mine(u, "cars", r.s("id"));
            if (car == null) return fail("车辆不存在");
            arr("cars").remove(car);
            return done("删除成功");
        });
        onT("app/car/list", (r, u) -> ok(obj("carEntities", list("cars", c -> eq(c, "uid", s(u, "uid"))))));

        // complaints
        on("app/complaint/complaintTargetList", r -> {
            Map<String, JsonArray> regions = new LinkedHashMap<>();
            all("respondents").filter(o -> eq(o, "prmKey", r.s("prmKey")) && s(o, "name").contains(r.s("name")))
                    .forEach(o -> regions.computeIfAbsent(s(o, "region"), k -> new JsonArray()).add(obj("id", o.get("id"), "name", o.get("name"))));
            return ok(obj("listMain", regions.entrySet().stream().map(e -> obj("region", e.getKey(), "items", e.getValue())).toList()));
        });
        on("app/complaint/complainTime", r -> {
            double sum = 0, n = 0;
            for (JsonObject c : list("complaints", c -> c.has("processTime"))) {
                sum += hours(s(c, "addTime"), s(c, "processTime"));
                n++;
            }
            return ok(obj("processTimeAvg", String.format("%.1f", n == 0 ? 0 : sum * 60 / n))); // minutes, as the app reads it
        });
        on("app/complaint/areaList", r -> ok(obj("areaList", db.get("complaintAreas"))));
        on("app/complaint/complaintClassList", r -> ok(db.get("complaintClasses")));
        // the scenic area the user stands in (within 2 km), as one object; none when farther
        on("app/complaint/areaRecentlyInfo", r -> ok(obj("areas", near(all("complaintAreas"), r.d("lat"), r.d("lng"), "lat", "lng").stream()
                .filter(a -> num(a, "distance") <= 2000).findFirst().orElse(null))));
        on("app/complaint/queryComplainTypeRank", r -> ok(all("complaintClasses").map(k -> obj("type", k.get("prmKey"), "typeName", k.get("prmValue"),
                "count", all("complaints").filter(c -> eq(c, "type", s(k, "prmKey"))).count())).sorted(by("count").reversed()).toList()));
        on("app/complaint/queryComplainAreaEvaluateRank", r -> ok(all("complaintAreas").map(a -> obj("areaCode", a.get("areaCode"), "areaName", a.get("areaName"),
                "score", all("complaints").filter(c -> eq(c, "areaId", s(a, "areaCode")) && num(c, "score") > 0).mapToDouble(c -> num(c, "score")).average().orElse(0)))
                .sorted(by("score").reversed()).toList()));
        on("app/complaint/guideList", r -> ok(arr("guides")));
        on("app/complaint/travelAgencyList", r -> ok(arr("agencies")));
        onT("app/complaint/addComplainMobiExt", (r, u) -> {
            if (r.s("complaintReson").isEmpty() || r.s("type").isEmpty()) return fail("请填写投诉类型和投诉原因");
            JsonObject c = new JsonObject();
            r.p.forEach(c::addProperty);
            int id = nextId();
            obj("id", id, "uid", s(u, "uid"), "state", "1", "score", 0, "addTime", now(), "sqNo", "TS" + (20240000 + id)).entrySet().forEach(e -> c.add(e.getKey(), e.getValue()));
            arr("complaints").add(c);
            return obj("code", 0, "msg", "投诉已提交，受理编号" + s(c, "sqNo"), "data", complaint(c));
        });
        onT("app/complaint/queryComplainMobiExt", (r, u) -> ok(page(all("complaints").filter(c -> eq(c, "uid", s(u, "uid")) && eq(c, "state", r.s("state")))
                .sorted(by("addTime").reversed()).map(this::complaint).toList(), r, "page", "size").get("records")));
        onT("app/complaint/queryComplainDetailMobiExt", (r, u) -> mine(u, "complaints", r.s("id")) == null ? fail("投诉不存在") : ok(complaint(mine(u, "complaints", r.s("id")))));
        onT("app/complaint/updateComplainMobiExt", (r, u) -> {
            JsonObject c = mine(u, "complaints", r.s("id"));
            if (c == null) return fail("投诉不存在");
            if (Double.isNaN(r.d("score"))) return fail("请选择评分");
            c.addProperty("score", r.d("score"));
            c.addProperty("evaluation", r.s("evaluation"));
            c.addProperty("evaluateTime", now());
            c.addProperty("state", "4");
            return done("评价成功");
        });
        onT("app/complaint/cancelComplaint", (r, u) -> {
            JsonObject c = mine(u, "complaints", r.s("id"));
            if (c == null) return fail("投诉不存在");
            c.addProperty("state", "5");
            c.addProperty("cancelTime", now());
            return done("已撤销");
        });

        // uploads: kept, and served at the URLs answered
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

        // Tencent map directions: from "from" along its latitude, then to "to"; polyline delta-encoded (x 1e6) after the first point
        for (String mode : List.of("driving", "walking")) on("ws/direction/v1/" + mode, r -> {
            double[] a = Stream.of((r.s("from") + "," + r.s("to")).split(",")).mapToDouble(Api::number).toArray();
            if (a.length != 4 || Double.isNaN(a[0] + a[1] + a[2] + a[3])) return obj("status", 310, "message", "请求参数信息有误");
            // Tencent's direction service follows roads, but this stub always answers these three
            // corner points. With from 25.5,119.79 and to 25.51,119.8 the points are
            // (25.5,119.79), (25.5,119.8) and (25.51,119.8), and the polyline is 25.5, 119.79, 0,
            // 10000, 10000, 0.
            double[][] pts = {{a[0], a[1]}, {a[0], a[3]}, {a[2], a[3]}};
            JsonArray line = new JsonArray();
            line.add(a[0]);
            line.add(a[1]);
            List<JsonObject> steps = new ArrayList<>();
            double total = 0;
            for (int i = 1; i < pts.length; i++) {
                line.add(Math.round((pts[i][0] - pts[i - 1][0]) * 1e6));
                line.add(Math.round((pts[i][1] - pts[i - 1][1]) * 1e6));
                long d = Math.round(dist(pts[i - 1][0], pts[i - 1][1], pts[i][0], pts[i][1]));
                total += d;
                steps.add(obj("instruction", (i == 1 ? "沿东西向道路行驶" : "转弯沿南北向道路行驶") + d + "米", "polyline_idx", new int[] {2 * i - 2, 2 * i},
                        "road_name", "", "dir_desc", i == 1 ? "东西" : "南北", "distance", d, "act_desc", i == 1 ? "" : "转弯", "type", 0));
            }
            return obj("status", 0, "message", "query ok", "result", obj("routes", List.of(obj("mode", mode.toUpperCase(), "direction", "",
                    "distance", Math.round(total), "duration", (int) Math.ceil(total / (mode.equals("walking") ? 70 : 500)), "polyline", line, "steps", steps))));
        });

        // Tencent scenic guide: scenicId is the area's guideId; word picks a category or a name
        on("scenic/data_open/list", r -> {
            JsonObject area = one("res", "guideId", r.s("scenicId"));
            if (area == null) return obj("code", 1, "msg", "景区不存在");
            List<JsonObject> pois = guidePois(area).stream().filter(p -> eq(p, "cate", r.s("word")) || s(p, "name").contains(r.s("word"))).toList();
            pois.forEach(p -> p.add("POI_PATH", new JsonArray()));
            return obj("code", 0, "msg", "ok", "detail", obj("pois", pois), "info", obj("total", pois.size(), "rnum", pois.size(), "error", 0));
        });
        on("scenic/data_open/detail", r -> {
            JsonObject area = one("res", "guideId", r.s("scenicId"));
            if (area == null) return obj("code", 1, "msg", "景区不存在");
            List<JsonObject> pois = guidePois(area);
            List<JsonObject> routes = new ArrayList<>();
            for (JsonElement e : area.has("guideRoutes") ? area.getAsJsonArray("guideRoutes") : new JsonArray()) {
                List<JsonObject> stops = items(e.getAsJsonObject().getAsJsonArray("spots"))
                        .flatMap(id -> pois.stream().filter(p -> eq(p, "uid", id.getAsString()))).toList();
                double len = 0;
                for (int i = 1; i < stops.size(); i++) len += dist(num(stops.get(i - 1), "lat"), num(stops.get(i - 1), "lon"), num(stops.get(i), "lat"), num(stops.get(i), "lon"));
                routes.add(obj("name", e.getAsJsonObject().get("name"), "distance", Math.round(len), "time_len", "" + Math.round(len / 60), "pri", "1", "img_road", "",
                        "road_point", stops.stream().map(p -> s(p, "lon") + "," + s(p, "lat")).collect(Collectors.joining(";")), "poi", stops, "road_tag", List.of("步行")));
            }
            JsonObject d = pois.stream().filter(p -> eq(p, "uid", r.s("scenicSpotId"))).findFirst().orElse(poi(s(area, "guideId"), s(area, "guideResName"), "景区",
                    s(area, "address"), num(area, "lat"), num(area, "lng"), s(area, "intro"), s(area, "pic"), s(area, "voiceUrl")));
            d.getAsJsonObject("wisdom_info").add("base_info", obj("aoi", List.of(s(area, "name")), "route", routes));
            JsonObject src = s(d, "uid").equals(s(area, "guideId")) ? area : res(s(d, "uid")), rich = d.getAsJsonObject("wisdom_info").getAsJsonObject("rich_info");
            d.addProperty("phone", s(src, "phone"));
            rich.addProperty("business_hours", s(src, "openHours"));
            rich.add("ticket", GSON.toJsonTree(num(src, "minPrice") > 0 ? List.of(obj("name", "门票", "price", s(src, "minPrice"))) : List.of()));
            return obj("code", 0, "msg", "ok", "detail", d, "info", obj("total", 1, "rnum", 1, "error", 0));
        });

        // recognition: TVS flowers, and the other kinds at ai.example (app.network.ApiServiceProvider)
        on("ai/image/flower", r -> obj("header", obj("sessionId", UUID.randomUUID().toString(), "code", 0, "message", "success"),
                "payload", obj("items", species(r, "flower"))));
        on("identify", r -> obj("code", 0, "message", "success", "data", obj("biologies", species(r, r.s("kind")).stream().map(this::biology).toList())));
        on("search", r -> {
            List<JsonObject> l = all("species").filter(o -> eq(o, "kind", r.s("types")) && !r.s("key").isEmpty() && s(o, "name").contains(r.s("key")))
                    .map(o -> biology(obj("id", o.get("id"), "prob", 0))).toList();
            return obj("code", 0, "message", "success", "data", obj("sum", l.size(), "biologies", page(l, r, "page", "limit").get("records")));
        });

        // TVS speech, dialogue and TTS, and the translator (plain stand-ins). Speech: the "asr" utterance of as many seconds as the
        // 16 kHz 16-bit PCM has non-silent samples (silence says ""). Dialogue: the "dialogue" entries whose keyword the query holds
        // (a card, the names of a resType), the weather store, resources named in it. Translation: "dictionary"; a picture shows
        // the dictionary phrase its bytes pick.
        on("v1/ai/asr", r -> {
            JsonObject p = JsonParser.parseString(r.s("payload")).getAsJsonObject();
            byte[] pcm = java.util.Base64.getMimeDecoder().decode(s(p, "voice_base64"));
            int voiced = 0;
            for (int i = 0; i + 1 < pcm.length; i += 2) if (pcm[i] != 0 || pcm[i + 1] != 0) voiced++;
            // Real TVS recognition transcribes the audio. Here only the count of non-silent 16-bit
            // samples matters, rounded up to whole seconds at 16000 per second and capped at the
            // last "asr" entry: 20000 voiced samples give (20000 + 15999) / 16000 = 2, so entry 2
            // is returned.
            return obj("payload", obj("session_id", p.get("session_id"), "result", arr("asr").get(Math.min((voiced + 15999) / 16000, arr("asr").size() - 1))));
        });
        on("v1/ai/event", r -> {
            String q = s(JsonParser.parseString(r.s("payload")).getAsJsonObject().getAsJsonObject("event").getAsJsonObject("payload"), "text");
            List<JsonObject> d = new ArrayList<>();
            all("dialogue").filter(k -> q.contains(s(k, "keyword"))).forEach(k -> {
                d.add(speak(s(k, "text") + of(s(k, "resType")).map(o -> s(o, "name")).collect(Collectors.joining("、"))));
                if (k.has("card")) d.add(obj("header", obj("namespace", "Template", "name", "RenderTemplate"), "payload", obj("jsonUI", obj("data", GSON.toJson(obj(
                        "baseInfo", obj("skillIcon", k.get("icon"), "skillName", k.get("skill")), "globalInfo", obj("selfData", k.get("card"))))))));
            });
            JsonObject w = db.getAsJsonObject("weather").getAsJsonObject("observe");
            if (q.contains("天气")) d.add(speak("今天" + s(w, "weather") + "，气温" + s(w, "temp") + "℃，" + s(w, "wind") + s(w, "windStrength")));
            all("res").filter(o -> num(o, "resType") <= 4 && q.contains(s(o, "name")))
                    .forEach(o -> d.add(speak(s(o, "name") + "：" + s(o, "intro") + (q.contains("门票") ? "，门票" + s(o, "minPrice") + "元" : ""))));
            if (d.isEmpty()) d.add(speak("抱歉，这个问题我还不会回答"));
            return obj("status", obj("code", 0, "msg", "ok"), "directives", d);
        });
        // The same tts.wav comes back whatever text is asked for, where a real TTS service
        // synthesizes that text; only the session id is echoed.
        on("v1/ai/tts", r -> obj("header", obj("session", obj("session_id", JsonParser.parseString(r.s("payload")).getAsJsonObject().get("session_id"))),
                "payload", obj("speech_base64", java.util.Base64.getEncoder().encodeToString(Backend.file("tts.wav", "wav")))));
        on("v1/translate", r -> {
            boolean zh = r.s("source").equals("zh");
            // Text is not machine translated but looked up in the data's "dictionary". The longest
            // entry matching at each place wins, with case ignored, and words with no entry are
            // kept as they are.
            if (!r.s("action").equals("ImageTranslate")) return obj("errCode", 0, "targetText", translate(r.s("sourceText"), zh));
            List<String> phrases = new ArrayList<>(db.getAsJsonObject("dictionary").keySet());
            // The picture's content is not read. The hash of its base64 string picks a dictionary
            // phrase, so the same string always gives the same phrase. That phrase, made English
            // first when the source is not Chinese, is the source text, and it is then translated
            // into the other language.
            String zhText = phrases.get((r.s("sourceImage").hashCode() & 0xffff) % phrases.size()), text = zh ? zhText : translate(zhText, true);
            return obj("errCode", 0, "imageRecords", List.of(obj("sourceText", text, "targetText", translate(text, zh))));
        });
    }
}
