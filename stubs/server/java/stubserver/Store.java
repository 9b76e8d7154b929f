/*
 * Stand-in for the app's backend, written from the client, in memory.
 * The data model (users, shows, comments, follows, contacts, message queues, SMS codes), the
 * relation rules that decide which feed shows what, and the JSON shapes the client parses.
 * Every access happens while holding the Store's monitor (see Handlers.dispatch).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;

final class Store {
    /** Show and comment timestamps are ms since 2014-01-01 00:00 +08:00; the client adds this back. */
    static final long EPOCH_2014 = 1388505600000L;
    static final TimeZone CHINA = TimeZone.getTimeZone("Asia/Shanghai");

    static final class User {
        final int id;
        final String mobile;
        String pwd, token = "", nickname = "", pic = "";
        int sex, contactver;
        double la, lo;                                              // last location the client sent
        final Set<String> contacts = new LinkedHashSet<>();         // uploaded address-book mobiles
        final Map<Integer, Long> following = new LinkedHashMap<>(); // followed user id -> follow seq
        final Map<Integer, Long> favourites = new LinkedHashMap<>(); // show id -> favourite seq
        final List<JsonObject> inbox = new ArrayList<>();           // undelivered messages
        String pushUser = "", pushChannel = "";

        User(int id, String mobile) { this.id = id; this.mobile = mobile; }
    }

    static final class Show {
        int id, userid, cantalk, ispublic;
        long type, pts;
        String img, desc, label, goodsid, url, readbooks, readtime, city, province;
        boolean fitchina, deleted;
        double la, lo;
        final Set<Integer> likes = new LinkedHashSet<>();
        final Set<Integer> reporters = new HashSet<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static final class Comment {
        long id, pts;
        int userid, foruserid;
        String content;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byMobile = new HashMap<>();
    final Map<Integer, Show> shows = new LinkedHashMap<>();
    final Map<String, String> codes = new HashMap<>();    // "type:mobile" -> code still unused
    final Map<String, String> lastCode = new HashMap<>(); // mobile -> last code issued
    final Set<String> pokes = new HashSet<>();            // "show:from:to"
    final Set<String> publicPairs = new HashSet<>();      // "show:lowId:highId"
    final Random random = new SecureRandom();
    int nextUser = 10001, nextShow = 1;
    long nextComment = 1, seq, lastPts;

    long nextPts() {
        lastPts = Math.max(System.currentTimeMillis() - EPOCH_2014, lastPts + 1);
        return lastPts;
    }

    long nextSeq() { return ++seq; }

    String newToken() { return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); }

    User user(int id) { return users.get(id); }

    User auth(String ui, String ut) {
        try {
            User u = users.get(Integer.parseInt(ui));
            return u != null && !ut.isEmpty() && ut.equals(u.token) ? u : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Users this user follows plus registered users found in the uploaded address book. */
    Set<Integer> friends(User u) {
        Set<Integer> f = new LinkedHashSet<>(u.following.keySet());
        for (String m : u.contacts) {
            User c = byMobile.get(m);
            if (c != null) f.add(c.id);
        }
        f.remove(u.id);
        return f;
    }

    /** showtype seen by viewer for owner's shows: 1 self or friend, 2 friend of a friend, 0 stranger. */
    int relation(User viewer, int owner) {
        Set<Integer> f = friends(viewer);
        if (owner == viewer.id || f.contains(owner)) return 1;
        for (int id : f) if (friends(users.get(id)).contains(owner)) return 2;
        return 0;
    }

    List<Integer> fans(int id) {
        List<Integer> out = new ArrayList<>();
        for (User u : users.values()) if (u.following.containsKey(id)) out.add(u.id);
        return out;
    }

    /** Shows not deleted and not reported by the viewer, newest first. */
    List<Show> live(User viewer) {
        List<Show> out = new ArrayList<>();
        for (Show s : shows.values()) if (!s.deleted && !s.reporters.contains(viewer.id)) out.add(s);
        out.sort((a, b) -> Long.compare(b.pts, a.pts));
        return out;
    }

    static String pairKey(long showid, long a, long b) {
        return showid + ":" + Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** Great-circle distance in metres, 0 when either side has no location. */
    static int distance(double la1, double lo1, double la2, double lo2) {
        if ((la1 == 0 && lo1 == 0) || (la2 == 0 && lo2 == 0)) return 0;
        double p1 = Math.toRadians(la1), p2 = Math.toRadians(la2);
        double dp = p2 - p1, dl = Math.toRadians(lo2 - lo1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    int distance(User viewer, Show s) { return distance(viewer.la, viewer.lo, s.la, s.lo); }

    /** Tag texts ("s") inside the stored label JSON, for search. */
    static List<String> tagTexts(String label) {
        List<String> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(label).getAsJsonArray()) {
                JsonElement s = e.getAsJsonObject().get("s");
                if (s != null && s.isJsonPrimitive()) out.add(s.getAsString());
            }
        } catch (RuntimeException ignored) {
            // not a tag array: nothing to search
        }
        return out;
    }

    static String date(long epochMs) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(CHINA);
        return f.format(new Date(epochMs));
    }

    /** Reading-contest day count: distinct days on which the owner posted contest shows up to this one. */
    String readdays(Show s) {
        if (!s.fitchina) return "";
        Set<String> days = new HashSet<>();
        for (Show o : shows.values())
            if (o.userid == s.userid && o.fitchina && !o.deleted && o.pts <= s.pts)
                days.add(date(o.pts + EPOCH_2014).substring(0, 10));
        return String.valueOf(Math.max(1, days.size()));
    }

    /** The show object (struct JsonHomeListItem) with Gson-strict types. */
    JsonObject showJson(Show s, User viewer, int showtype, int distance) {
        User o = users.get(s.userid);
        JsonObject j = new JsonObject();
        j.addProperty("id", s.id);
        j.addProperty("userid", s.userid);
        j.addProperty("nickname", o.nickname);
        j.addProperty("headimg", o.pic);
        j.addProperty("sex", o.sex);
        j.addProperty("img", s.img);
        j.addProperty("description", s.desc);
        j.addProperty("label", s.label);
        j.addProperty("showtype", showtype);
        j.addProperty("type", s.type);
        j.addProperty("goodsid", s.goodsid);
        j.addProperty("commentcnt", s.comments.size());
        j.addProperty("likecnt", s.likes.size());
        j.addProperty("liked", viewer != null && s.likes.contains(viewer.id));
        j.addProperty("cantalk", s.cantalk);
        j.addProperty("cantalkreal", s.cantalk);
        j.addProperty("ispublic", (long) s.ispublic);
        j.addProperty("isdel", s.deleted ? 1 : 0);
        j.addProperty("distance", distance);
        j.addProperty("longitude", s.lo);
        j.addProperty("latitude", s.la);
        j.addProperty("pubtimestamp", s.pts);
        j.addProperty("pubdate", date(s.pts + EPOCH_2014));
        j.addProperty("url", s.url);
        j.addProperty("readtime", s.readtime);
        j.addProperty("readbooks", s.readbooks);
        j.addProperty("readdays", readdays(s));
        return j;
    }

    /** friendinfo / comment-user shape: id and uid (numbers), nickname, pic, sex (number). */
    JsonObject userInfo(User u) {
        JsonObject j = new JsonObject();
        j.addProperty("id", u.id);
        j.addProperty("uid", u.id);
        j.addProperty("nickname", u.nickname);
        j.addProperty("pic", u.pic);
        j.addProperty("sex", u.sex);
        return j;
    }

    /** Queues one message for getPrimsg; fields as ImInputThread reads them. */
    JsonObject push(User to, long type, int showid, int fromid, String content, long pubtime) {
        JsonObject m = new JsonObject();
        m.addProperty("showid", String.valueOf(showid));
        m.addProperty("type", type);
        m.addProperty("content", content);
        m.addProperty("pubtime", pubtime);
        m.addProperty("fromid", String.valueOf(fromid));
        m.addProperty("toid", String.valueOf(to.id));
        to.inbox.add(m);
        return m;
    }

    /** Like (101) / comment (102) notification for a show. */
    void notifyShow(User to, long type, Show s, int fromid, String content) {
        JsonObject m = push(to, type, s.id, fromid, content, System.currentTimeMillis());
        m.addProperty("suid", String.valueOf(s.userid));
        m.addProperty("ispublic", s.ispublic > 0 ? "1" : "0");
        m.addProperty("imgurl", s.img);
    }
}
