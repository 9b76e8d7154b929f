/*
 * Stand-in for the app's backend, written from the client, in memory.
 * Shows: upload, info, delete, report; the feeds (home "dudu", nearby/everyone, hot, near,
 * search, a user's own shows, favourites, UserSessionServlet); likes and comments.
 * Feeds are newest first and paged the way the client pages them: rf=1 ignores ts and returns the
 * newest cnt items, rf=0 returns cnt items with pubtimestamp < ts (none when ts <= 0).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Req.Fail;
import stubserver.Store.Comment;
import stubserver.Store.Show;
import stubserver.Store.User;

import java.util.*;
import java.util.function.ToIntFunction;

final class Shows {
    /** Showtype labels the client knows besides the relation ones (0, 1, 2). */
    static final int HOT = 3, NEARBY = 4;

    private final Store st;

    Shows(Store st) { this.st = st; }

    static List<Show> page(List<Show> newestFirst, Req r, int defaultCnt) {
        int cnt = Math.max(0, Math.min(500, r.i("cnt", defaultCnt)));
        boolean more = r.i("rf", 1) == 0;
        long ts = r.l("ts", 0);
        List<Show> out = new ArrayList<>();
        for (Show s : newestFirst) {
            if (out.size() >= cnt) break;
            if (!more || s.pts < ts) out.add(s);
        }
        return out;
    }

    private JsonObject list(List<Show> shows, User me, ToIntFunction<Show> showtype) {
        JsonArray a = new JsonArray();
        for (Show s : shows) a.add(st.showJson(s, me, showtype.applyAsInt(s), st.distance(me, s)));
        JsonObject o = Req.ok();
        o.add("showlist", a);
        return o;
    }

    private Show show(Req r, boolean allowDeleted) {
        Show s = st.shows.get(r.id("si"));
        if (s == null || (s.deleted && !allowDeleted)) throw new Fail(Req.ERR_NOT_FOUND, "This show does not exist or was deleted");
        return s;
    }

    static boolean matches(Show s, String kwLower) {
        if (s.desc.toLowerCase(Locale.ROOT).contains(kwLower)) return true;
        for (String t : Store.tagTexts(s.label)) if (t.toLowerCase(Locale.ROOT).contains(kwLower)) return true;
        return false;
    }

    // ---- feeds ------------------------------------------------------------------------------

    /** ShowOfParChiReadServlet: own and friends' shows (showtype 1) plus friends of friends' (2). */
    JsonObject dudu(Req r, User me) {
        Set<Integer> near = st.friends(me);
        near.add(me.id);
        Set<Integer> far = new HashSet<>();
        for (int id : near) if (id != me.id) far.addAll(st.friends(st.user(id)));
        far.removeAll(near);
        List<Show> all = new ArrayList<>();
        for (Show s : st.live(me)) if (near.contains(s.userid) || far.contains(s.userid)) all.add(s);
        return list(page(all, r, 10), me, s -> near.contains(s.userid) ? 1 : 2);
    }

    /** ShowOfFriendServlet (home page 1, the client's "nearby" page): everyone's shows, the viewer's own too, with distance. */
    JsonObject everyone(Req r, User me) {
        return list(page(st.live(me), r, 10), me, s -> NEARBY);
    }

    /** ShowOfHotServlet: shows with at least one like or comment. */
    JsonObject hot(Req r, User me) {
        List<Show> all = new ArrayList<>();
        for (Show s : st.live(me)) if (s.likes.size() + s.comments.size() > 0) all.add(s);
        return list(page(all, r, 15), me, s -> HOT);
    }

    /** ShowOfNearServlet: rf=1 sorts others' shows by distance, returns cnt and the next ids as restids; rf=0 returns the shows named in ids. */
    JsonObject near(Req r, User me) {
        List<Show> out = new ArrayList<>();
        JsonArray rest = new JsonArray();
        if (r.i("rf", 1) == 1) {
            List<Show> all = new ArrayList<>();
            for (Show s : st.live(me)) if (s.userid != me.id) all.add(s);
            all.sort(Comparator.comparingInt(s -> st.distance(me, s)));
            int cnt = Math.max(0, r.i("cnt", 10)), cntall = Math.max(cnt, r.i("cntall", 100));
            for (int i = 0; i < all.size() && i < cntall; i++) {
                if (i < cnt) out.add(all.get(i));
                else rest.add(all.get(i).id);
            }
        } else {
            Set<Show> live = new HashSet<>(st.live(me));
            for (String id : r.s("ids").replaceAll("[\\[\\]\\s]", "").split(",")) {
                Show s = id.matches("\\d{1,9}") ? st.shows.get(Integer.parseInt(id)) : null;
                if (s != null && live.contains(s)) out.add(s);
            }
        }
        JsonObject o = list(out, me, s -> NEARBY);
        o.add("restids", rest);
        return o;
    }

    /** SearchShowServlet: shows whose text or tag texts contain kw, users whose nickname does. */
    JsonObject search(Req r, User me) {
        String kw = r.s("kw").toLowerCase(Locale.ROOT);
        int ct = r.i("ct", 0), rf = r.i("rf", 1);
        List<User> found = new ArrayList<>();
        if (!kw.isEmpty())
            for (User u : st.users.values()) if (u.nickname.toLowerCase(Locale.ROOT).contains(kw)) found.add(u);
        JsonArray users = new JsonArray();
        if (ct == 1 || rf == 1) {
            long after = ct == 1 ? r.l("uts", 0) : 0;
            int ucnt = Math.max(0, r.i("ucnt", 20));
            for (User u : found) {
                if (users.size() >= ucnt) break;
                if (u.id <= after) continue;
                JsonObject j = new JsonObject();
                j.addProperty("id", u.id);
                j.addProperty("nickname", u.nickname);
                j.addProperty("pic", u.pic);
                j.addProperty("sex", u.sex);
                j.addProperty("isfollowed", me.following.containsKey(u.id) ? 1 : 0);
                users.add(j);
            }
        }
        List<Show> shows = new ArrayList<>();
        if (ct != 1 && !kw.isEmpty()) for (Show s : st.live(me)) if (matches(s, kw)) shows.add(s);
        JsonObject o = list(page(shows, r, 15), me, s -> st.relation(me, s.userid));
        o.add("users", users);
        o.addProperty("usercnt", found.size());
        return o;
    }

    /** ShowOfMineServlet: gui's shows (only public ones unless gui is the caller); header data on rf=1. */
    JsonObject mine(Req r, User me) {
        User owner = r.s("gui").isEmpty() ? me : st.user(r.id("gui"));
        if (owner == null) throw new Fail(Req.ERR_NOT_FOUND, "No such user");
        List<Show> all = new ArrayList<>();
        for (Show s : st.live(me)) if (s.userid == owner.id && (owner == me || s.ispublic > 0)) all.add(s);
        JsonObject o = list(page(all, r, 20), me, s -> st.relation(me, s.userid));
        if (r.i("rf", 1) == 1) {
            JsonObject u = new JsonObject();
            u.addProperty("id", String.valueOf(owner.id));
            u.addProperty("sex", String.valueOf(owner.sex));
            u.addProperty("pic", owner.pic);
            u.addProperty("nickname", owner.nickname);
            u.addProperty("isfollowed", me.following.containsKey(owner.id) ? "1" : "0");
            o.add("userinfo", u);
            o.addProperty("followcnt", owner.following.size());
            o.addProperty("fanscnt", st.fans(owner.id).size());
        }
        return o;
    }

    /** ShowOfFavouriteServlet: type 0 list (newest favourite first, deleted shows flagged isdel), 1 add, 2 cancel. */
    JsonObject favourites(Req r, User me) {
        switch (r.s("type")) {
            case "0": {
                List<Integer> ids = new ArrayList<>(me.favourites.keySet());
                Collections.reverse(ids);
                List<Show> all = new ArrayList<>();
                for (int id : ids) all.add(st.shows.get(id));
                return list(all, me, s -> st.relation(me, s.userid));
            }
            case "1": {
                Show s = show(r, false);
                if (me.favourites.containsKey(s.id)) throw new Fail(Req.ERR_EXISTS, "Already in your favourites");
                me.favourites.put(s.id, st.nextSeq());
                return Req.ok();
            }
            case "2": {
                if (me.favourites.remove(r.id("si")) == null) throw new Fail(Req.ERR_NOT_FOUND, "Not in your favourites");
                return Req.ok();
            }
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown type");
        }
    }

    /** UserSessionServlet: type 0 mine, 1 nearby, 2 following, 3 hot (kw filters when given); type 4 my shows older than show si. */
    JsonObject session(Req r, User me) {
        List<Show> all = new ArrayList<>();
        String kw = r.s("kw").toLowerCase(Locale.ROOT);
        Set<Integer> f = st.friends(me);
        int type = r.i("type", 2);
        if (type == 4) {   // the caller's own shows older than show si (0: from the newest), 20 a page
            int si = r.i("si", 0);
            for (Show s : st.live(me)) if (s.userid == me.id && (si <= 0 || s.id < si) && all.size() < 20) all.add(s);
            return list(all, me, x -> st.relation(me, x.userid));
        }
        for (Show s : st.live(me)) {
            boolean in = switch (type) {
                case 0 -> s.userid == me.id;
                case 1 -> s.userid != me.id;
                case 3 -> s.likes.size() + s.comments.size() > 0;
                default -> s.userid == me.id || f.contains(s.userid);
            };
            if (in && (kw.isEmpty() || matches(s, kw))) all.add(s);
        }
        int label = type == 1 ? NEARBY : type == 3 ? HOT : 1;
        return list(page(all, r, 10), me, s -> label);
    }

    // ---- ShowServlet ------------------------------------------------------------------------

    JsonObject showServlet(Req r, User me) {
        switch (r.s("type")) {
            case "0": {
                Show s = show(r, true);
                JsonObject o = Req.ok();
                o.add("show", st.showJson(s, me, st.relation(me, s.userid), st.distance(me, s)));
                return o;
            }
            case "1":
                return upload(r, me);
            case "2": {
                Show s = show(r, false);
                if (s.userid != me.id) throw new Fail(Req.ERR_DENIED, "You can only delete your own show");
                s.deleted = true;
                return Req.ok();
            }
            case "3": {
                Show s = show(r, false);
                if (s.userid == me.id) throw new Fail(Req.ERR_DENIED, "You cannot report your own show");
                if (!s.reporters.add(me.id)) throw new Fail(Req.ERR_EXISTS, "You have already reported this show");
                return Req.ok();
            }
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown type");
        }
    }

    private JsonObject upload(Req r, User me) {
        String img = r.s("img");
        if (img.isEmpty()) throw new Fail(Req.ERR_PARAM, "The photo is missing");
        Show s = new Show();
        s.id = st.nextShow++;
        s.userid = me.id;
        s.img = img;
        s.desc = r.params.getOrDefault("desc", "");
        s.label = r.params.getOrDefault("label", "");   // verbatim tag JSON text
        s.cantalk = r.i("ct", 0) > 0 ? 1 : 0;
        s.ispublic = r.i("ip", 0) > 0 ? 1 : 0;
        s.type = r.l("st", 0);
        s.goodsid = r.s("gi");
        s.url = r.s("url");
        s.fitchina = "1".equals(r.s("fitchina"));
        s.readbooks = r.s("readbooks");
        s.readtime = r.s("readtime");
        s.city = r.s("city");
        s.province = r.s("province");
        s.la = r.d("la");
        s.lo = r.d("lo");
        s.pts = st.nextPts();
        st.shows.put(s.id, s);
        JsonObject o = Req.ok();
        o.addProperty("showid", (long) s.id);
        return o;
    }

    // ---- CommentServlet ---------------------------------------------------------------------

    JsonObject comments(Req r, User me) {
        switch (r.s("type")) {
            case "0": {
                Show s = show(r, false);
                int cnt = Math.max(0, r.i("cnt", 500));
                List<Comment> cs = s.comments.subList(Math.max(0, s.comments.size() - cnt), s.comments.size());
                JsonArray list = new JsonArray();
                Set<Integer> ids = new LinkedHashSet<>(List.of(s.userid));
                for (Comment c : cs) {
                    JsonObject j = new JsonObject();
                    j.addProperty("id", c.id);
                    j.addProperty("showid", (long) s.id);
                    j.addProperty("userid", (long) c.userid);
                    j.addProperty("foruserid", (long) c.foruserid);
                    j.addProperty("content", c.content);
                    j.addProperty("pubtimestamp", c.pts);
                    list.add(j);
                    ids.add(c.userid);
                    ids.add(c.foruserid);
                }
                JsonArray users = new JsonArray();
                for (int id : ids) users.add(st.userInfo(st.user(id)));
                JsonObject o = Req.ok();
                o.add("commentlist", list);
                o.add("users", users);
                o.add("show", st.showJson(s, me, st.relation(me, s.userid), st.distance(me, s)));
                return o;
            }
            case "1": {
                Show s = show(r, false);
                User owner = st.user(s.userid);
                if (r.i("ct", 0) == 0) {
                    if (!s.likes.add(me.id)) throw new Fail(Req.ERR_EXISTS, "You have already liked this show");
                    if (owner != me) st.notifyShow(owner, 101, s, me.id, "");
                    return Req.ok();
                }
                String text = r.params.getOrDefault("cont", "");
                if (text.isBlank()) throw new Fail(Req.ERR_PARAM, "The comment is empty");
                User target = st.user(r.i("fui", s.userid));
                Comment c = new Comment();
                c.id = st.nextComment++;
                c.userid = me.id;
                c.foruserid = target == null ? s.userid : target.id;
                c.content = text;
                c.pts = st.nextPts();
                s.comments.add(c);
                Set<User> notify = new LinkedHashSet<>(Arrays.asList(owner, st.user(c.foruserid)));
                notify.remove(me);
                for (User u : notify) st.notifyShow(u, 102, s, me.id, text);
                JsonObject o = Req.ok();
                o.addProperty("commentid", c.id);
                return o;
            }
            case "2": {
                Show s = show(r, false);
                if (!s.likes.remove(me.id)) throw new Fail(Req.ERR_NOT_FOUND, "You have not liked this show");
                return Req.ok();
            }
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown type");
        }
    }

    /** Parses the getpub "st" text: [{"showid":1,"toid":2}, ...]; bad text gives an empty list. */
    static List<long[]> pairs(String text) {
        List<long[]> out = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                out.add(new long[]{o.get("showid").getAsLong(), o.get("toid").getAsLong()});
            }
        } catch (RuntimeException ignored) {
            // empty or malformed: nothing to answer
        }
        return out;
    }
}
