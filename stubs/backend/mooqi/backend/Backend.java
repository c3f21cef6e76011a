// Stands in for the app's backend service (ApiService, FaceAPIService): its state and rules.
package mooqi.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State and rules of the stand-in backend: the seed data plus users, captchas, babies, reservations,
 * faces and avatars kept in memory. Every answer is computed from the request and the state.
 */
final class Backend {

    /** Calls a signed-out client makes; they also take the client's default keys. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("user/register.ajax", "user/login.ajax",
            "user/generateCaptcha.ajax", "user/checkCaptcha.ajax", "user/faceLogin.ajax"));
    /** Reply fields holding a file name that is answered as a URL of this server. */
    private static final Set<String> URL_KEYS = new HashSet<>(Arrays.asList("icon", "head", "videoIcon", "playUrl",
            "typeIcon", "img"));
    private static final Pattern ERP = Pattern.compile("swim_member_(\\d+)_-?\\d+");
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    /** A refused call: its code and the message the app shows. */
    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static final class User {
        String id, phone, password, userName, head = "", clubId = "", token;
    }

    private final String base;
    private final JsonObject seed;
    /** Users by phone. */
    private final Map<String, User> users = new HashMap<>();
    /** Codes by phone + "/" + genType, and the genType of the latest code per phone. */
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> lastGenType = new HashMap<>();
    private final Map<String, String> resetTokens = new HashMap<>();
    /** Babies by user id. */
    private final Map<String, JsonArray> babies = new HashMap<>();
    /** Reservation status (1 booked, 0 cancelled) by course id, then user id. */
    private final Map<String, Map<String, Integer>> reservations = new HashMap<>();
    /** Enrolled images by erp. */
    private final Map<String, JsonArray> faces = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 1;
    private int nextBabyId = 1;

    /** base is this server's root URL, ending in "/". */
    Backend(String base) {
        this.base = base;
        seed = JsonParser.parseReader(new InputStreamReader(Backend.class.getResourceAsStream("seed.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            User u = new Gson().fromJson(e, User.class);
            users.put(u.phone, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.id) + 1);
        }
    }

    /** Answers one API call (path below /ece/api/) with its JSON reply; l and sign as received. */
    synchronized String call(String api, String l, String sign, byte[] img) {
        JsonObject reply;
        try {
            JsonObject p = JsonParser.parseString(l).getAsJsonObject();
            boolean face = api.startsWith("user/face");
            User u = face ? erpUser(p) : users.get(str(p, "account"));
            checkSign(api, l, sign, u);
            if (face) {
                reply = face(api, p, u);
            } else {
                reply = new JsonObject();
                reply.addProperty("code", 0);
                reply.addProperty("msg", "成功");
                reply.add("data", route(api, p, u, img));
            }
        } catch (Fail f) {
            reply = new JsonObject();
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply = new JsonObject();
            reply.addProperty("code", 1);
            reply.addProperty("msg", "参数错误");
        }
        return absolute(reply.deepCopy()).toString();
    }

    /** An uploaded or seeded file by name, or null. */
    synchronized byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        InputStream in = name.matches("\\w[\\w.-]*") ? Backend.class.getResourceAsStream("files/" + name) : null;
        return in == null ? null : readAll(in);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    /** Lowercase hex MD5 of the UTF-8 bytes, as the app signs. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * sign must be the MD5 of l plus a key the client can hold: the user's token, the reset token for
     * modifyPassword, or before sign-in the client's default keys.
     */
    private void checkSign(String api, String l, String sign, User u) {
        List<String> keys = new ArrayList<>();
        if (OPEN.contains(api)) {
            keys.add("YOUR_DEFAULT_TOKEN");
            keys.add("YOUR_SIGN_KEY");
        } else if (u == null) {
            throw new Fail(2, "账号不存在");
        }
        if (u != null) {
            keys.add(api.equals("user/modifyPassword.ajax") ? resetTokens.get(u.phone) : u.token);
        }
        for (String key : keys) {
            if (key != null && md5(l + key).equals(sign)) {
                return;
            }
        }
        throw new Fail(3, "签名校验失败");
    }

    private JsonElement route(String api, JsonObject p, User u, byte[] img) {
        switch (api) {
            case "user/register.ajax":
                return register(p);
            case "user/login.ajax":
                if (u == null) {
                    throw new Fail(2, "账号不存在");
                }
                if (!u.password.equals(str(p, "password"))) {
                    throw new Fail(1, "密码错误");
                }
                u.token = newToken();
                return account(u);
            case "user/generateCaptcha.ajax":
            case "user/generateCaptchaWithToken.ajax": {
                String phone = need(p, "phone");
                String genType = need(p, "genType");
                String code = String.valueOf(100000 + random.nextInt(900000));
                captchas.put(phone + "/" + genType, code);
                lastGenType.put(phone, genType);
                JsonObject o = new JsonObject();
                o.addProperty("captcha", code);
                return o;
            }
            case "user/checkCaptcha.ajax":
            case "user/checkCaptchaWithToken.ajax": {
                String phone = need(p, "phone");
                String key = phone + "/" + lastGenType.get(phone);
                if (!need(p, "captcha").equals(captchas.remove(key))) {
                    throw new Fail(1, "验证码错误");
                }
                JsonObject o = new JsonObject();
                if (key.endsWith("/2")) {
                    String token = newToken();
                    resetTokens.put(phone, token);
                    o.addProperty("token", token);
                }
                return o;
            }
            case "user/modifyPassword.ajax":
                u.password = need(p, "password");
                resetTokens.remove(u.phone);
                return new JsonPrimitive("密码已修改");
            case "user/modifyPhone.ajax": {
                String phone = need(p, "newPhone");
                if (users.containsKey(phone)) {
                    throw new Fail(1, "该手机号已注册");
                }
                users.remove(u.phone);
                u.phone = phone;
                users.put(phone, u);
                return null;
            }
            case "user/updateHead.ajax": {
                if (img == null) {
                    throw new Fail(1, "缺少参数imgFile");
                }
                u.head = "head-" + u.id + "-" + (uploads.size() + 1) + ".jpg";
                uploads.put(u.head, img);
                JsonObject o = new JsonObject();
                o.addProperty("head", u.head);
                return o;
            }
            case "user/modifyUserName.ajax":
                u.userName = need(p, "userName");
                return null;
            case "user/getBabyList.ajax":
                return babies(u);
            case "user/addBaby.ajax": {
                JsonObject b = new JsonObject();
                b.addProperty("babyName", need(p, "babyName"));
                b.addProperty("id", String.valueOf(nextBabyId++));
                b.addProperty("sex", str(p, "sex"));
                b.addProperty("birthday", str(p, "birthday"));
                babies(u).add(b);
                return null;
            }
            case "user/modifyBaby.ajax": {
                JsonObject b = found(find(babies(u), "id", need(p, "id")), "宝宝不存在");
                b.addProperty("babyName", need(p, "babyName"));
                b.addProperty("sex", str(p, "babySex"));
                b.addProperty("birthday", str(p, "babyBirthday"));
                return null;
            }
            case "mechanism/getmdetail.ajax":
                return seed.get("mechanism");
            case "course/getClubList.ajax":
            case "course/getChoosedClubList.ajax":
                return clubs(u, null);
            case "course/getClubInfo.ajax":
                return club(need(p, "clubId"));
            case "user/modifyClub.ajax":
                u.clubId = str(club(need(p, "clubId")), "id");
                return new JsonPrimitive(u.clubId);
            case "video/getvlist.ajax":
                return perClub("videos", p);
            case "video/getDynamicVideoUrl.ajax":
                return new JsonPrimitive(url(found(seed.getAsJsonObject("dynamicVideos").get(need(p, "dynamicVideoId")),
                        "视频不存在").getAsString()));
            case "user/gettlist.ajax":
                return perClub("coaches", p);
            case "mechanism/getRegion.ajax": {
                JsonObject mine = find(seed.getAsJsonArray("clubs"), "id", u.clubId);
                JsonArray regions = seed.getAsJsonArray("regions").deepCopy();
                for (JsonElement e : regions) {
                    JsonObject r = e.getAsJsonObject();
                    r.addProperty("choosed", mine != null && str(r, "regionCode").equals(str(mine, "regionCode")));
                }
                return regions;
            }
            case "mechanism/getClubByRegion.ajax":
                return clubs(u, need(p, "regionCode"));
            case "course/getClassList.ajax":
                return perClub("classes", p);
            case "course/getCourseList.ajax":
                return courses(need(p, "clubId"), need(p, "classId"), LocalDate.parse(need(p, "day")), u);
            case "course/modifyStatus.ajax":
                return modifyStatus(p, u);
            case "course/getReservedList.ajax":
                return reserved(p, u);
            case "discovery/findList.ajax":
                return seed.get("explore");
            case "discovery/findInfo.ajax":
                return found(seed.getAsJsonObject("exploreDetails").get(need(p, "activityId")), "活动不存在");
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JsonObject register(JsonObject p) {
        String userName = need(p, "userName");
        String phone = need(p, "mobilePhone");
        String password = need(p, "password");
        if (!password.equals(str(p, "confirmPassword"))) {
            throw new Fail(1, "两次输入的密码不一致");
        }
        if (!need(p, "captcha").equals(captchas.get(phone + "/0"))) {
            throw new Fail(1, "验证码错误");
        }
        if (users.containsKey(phone)) {
            throw new Fail(1, "该手机号已注册");
        }
        captchas.remove(phone + "/0");
        User u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.password = password;
        u.userName = userName;
        u.token = newToken();
        users.put(phone, u);
        return account(u);
    }

    /** faceCollection stores the images for the erp; faceLogin needs one of them and issues a token. */
    private JsonObject face(String api, JsonObject p, User u) {
        if (u == null) {
            throw new Fail(2, "账号不存在");
        }
        String erp = need(p, "erp");
        JsonObject o = new JsonObject();
        if (api.equals("user/faceCollection.ajax")) {
            JsonArray images = p.getAsJsonArray("imgJsonArray");
            if (images == null || images.size() == 0) {
                throw new Fail(1, "缺少参数imgJsonArray");
            }
            faces.put(erp, images);
        } else if (api.equals("user/faceLogin.ajax")) {
            JsonArray enrolled = faces.get(erp);
            if (enrolled == null || !enrolled.contains(p.get("imgBase64"))) {
                o.addProperty("status", "1001");
                o.addProperty("msg", enrolled == null ? "未采集人脸" : "人脸不匹配");
                return o;
            }
            u.token = newToken();
        } else {
            throw new Fail(404, "接口不存在");
        }
        o.addProperty("status", "1000");
        o.addProperty("msg", "成功");
        o.add("data", account(u));
        return o;
    }

    /** Reserves ("1") or cancels ("0"); a reservation that cannot be made answers tipType 1. */
    private JsonObject modifyStatus(JsonObject p, User u) {
        String id = need(p, "courseId");
        String status = need(p, "status");
        int now = course(id, u).get("status").getAsInt();
        JsonObject o = new JsonObject();
        if (status.equals("1")) {
            String refusal = now == 4 ? "课程已结束" : now == 1 ? "您已预约该课程" : now == 2 ? "课程已约满" : null;
            if (refusal != null) {
                o.addProperty("tipType", 1);
                o.addProperty("msg", refusal);
                return o;
            }
            reservations.computeIfAbsent(id, k -> new HashMap<>()).put(u.id, 1);
            o.addProperty("msg", "预约成功");
        } else if (status.equals("0")) {
            Map<String, Integer> r = reservations.get(id);
            if (r == null || !Integer.valueOf(1).equals(r.get(u.id))) {
                throw new Fail(1, "您未预约该课程");
            }
            r.put(u.id, 0);
            o.addProperty("msg", "已取消预约");
        } else {
            throw new Fail(1, "参数错误");
        }
        return o;
    }

    /** Type "0": the account's reservations of courses not ended; "1": booked courses that ended. */
    private JsonArray reserved(JsonObject p, User u) {
        boolean ended = need(p, "type").equals("1");
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, Map<String, Integer>> e : reservations.entrySet()) {
            Integer mine = e.getValue().get(u.id);
            JsonObject c = mine == null ? null : course(e.getKey(), u);
            if (c != null && (c.get("status").getAsInt() == 4) == ended && (!ended || mine == 1)) {
                c.addProperty("status", ended ? 4 : mine);
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparing((JsonObject c) -> str(c, "startDate") + str(c, "startTime")));
        int size = Integer.parseInt(need(p, "pageSize"));
        int from = Math.max(0, (Integer.parseInt(need(p, "page")) - 1) * size);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(from + size, rows.size()); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The courses of a day for a club and class, from the weekly timetable, with the account's status. */
    private JsonArray courses(String club, String cls, LocalDate day, User u) {
        JsonArray out = new JsonArray();
        JsonPrimitive weekday = new JsonPrimitive(day.getDayOfWeek().getValue());
        for (JsonElement e : seed.getAsJsonArray("timetable")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!club.equals(str(c, "clubId")) || !cls.equals(str(c, "classId"))
                    || !c.getAsJsonArray("weekdays").contains(weekday)) {
                continue;
            }
            String id = club + "-" + cls + "-" + day.format(DAY) + "-" + (out.size() + 1);
            Map<String, Integer> r = reservations.getOrDefault(id, Collections.<String, Integer>emptyMap());
            int rest = c.get("courseLimit").getAsInt() - Collections.frequency(r.values(), 1);
            boolean ended = LocalDateTime.of(day, LocalTime.parse(str(c, "endTime"))).isBefore(LocalDateTime.now());
            c.addProperty("id", id);
            c.addProperty("startDate", day.toString());
            c.addProperty("restNumber", rest);
            c.addProperty("status", ended ? 4 : Integer.valueOf(1).equals(r.get(u.id)) ? 1 : rest > 0 ? 0 : 2);
            out.add(c);
        }
        return out;
    }

    /** A course by its id "club-class-yyyyMMdd-n". */
    private JsonObject course(String id, User u) {
        String[] k = id.split("-");
        JsonObject c = k.length == 4 ? find(courses(k[0], k[1], LocalDate.parse(k[2], DAY), u), "id", id) : null;
        return found(c, "课程不存在");
    }

    /** All clubs, or those of a region, with the account's choice flagged. */
    private JsonArray clubs(User u, String region) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("clubs")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (region == null || region.equals(str(c, "regionCode"))) {
                c.addProperty("choosed", str(c, "id").equals(u.clubId));
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject club(String id) {
        return found(find(seed.getAsJsonArray("clubs"), "id", id), "俱乐部不存在");
    }

    /** The seed list under key for the requested club; [] when the club has none. */
    private JsonElement perClub(String key, JsonObject p) {
        String id = str(club(need(p, "clubId")), "id");
        JsonElement list = seed.getAsJsonObject(key).get(id);
        return list != null ? list : new JsonArray();
    }

    private JsonArray babies(User u) {
        return babies.computeIfAbsent(u.id, k -> new JsonArray());
    }

    private User erpUser(JsonObject p) {
        Matcher m = ERP.matcher(String.valueOf(str(p, "erp")));
        if (m.matches()) {
            for (User u : users.values()) {
                if (u.id.equals(m.group(1))) {
                    return u;
                }
            }
        }
        return null;
    }

    private static JsonObject account(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("token", u.token);
        o.addProperty("mobilePhone", u.phone);
        o.addProperty("userName", u.userName);
        o.addProperty("head", u.head);
        o.addProperty("clubId", u.clubId);
        return o;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Turns the file names under URL_KEYS into URLs of this server, in place. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                absolute(x);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (URL_KEYS.contains(x.getKey()) && x.getValue().isJsonPrimitive()) {
                    x.setValue(new JsonPrimitive(url(x.getValue().getAsString())));
                } else {
                    absolute(x.getValue());
                }
            }
        }
        return e;
    }

    private String url(String name) {
        return name.isEmpty() || name.startsWith("http") ? name : base + "files/" + name;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T extends JsonElement> T found(T e, String msg) {
        if (e == null) {
            throw new Fail(1, msg);
        }
        return e;
    }

    private static String need(JsonObject p, String key) {
        String value = str(p, key);
        if (value == null || value.isEmpty()) {
            throw new Fail(1, "缺少参数" + key);
        }
        return value;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
