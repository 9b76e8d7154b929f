/*
 * Stand-in for the app's backend, written from the client, in memory.
 * Routes each servlet to its handler under one lock, checks ui/ut (errcode 101 on a mismatch),
 * and implements accounts (SMS codes, register, login, password, profile), the address book,
 * follows, private messages with poke/identity exchange, push binding and the sticker catalogue.
 * Show-related servlets live in Shows.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubserver.Req.Fail;
import stubserver.Store.Show;
import stubserver.Store.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Handlers {
    private static final Set<String> NEEDS_LOGIN = Set.of("UserHomeServlet", "FriendServlet",
            "FollowerServlet", "ShowOfParChiReadServlet", "ShowOfFriendServlet", "ShowOfHotServlet",
            "ShowOfNearServlet", "SearchShowServlet", "ShowOfMineServlet", "ShowOfFavouriteServlet",
            "UserSessionServlet", "ShowServlet", "CommentServlet", "PrivateMsgServlet", "UpYunServlet",
            "BaiduPushServlet");

    private final Store st;
    private final Shows shows;

    Handlers(Store st) {
        this.st = st;
        this.shows = new Shows(st);
    }

    /** The JSON reply for a servlet request, or null when the servlet is unknown. */
    JsonObject dispatch(Req r) {
        synchronized (st) {
            try {
                return route(r);
            } catch (Fail f) {
                return Req.fail(f.code, f.getMessage());
            }
        }
    }

    private JsonObject route(Req r) {
        switch (r.servlet) {
            case "SMSServlet": return sms(r);
            case "UserRegServlet": return register(r);
            case "LoginServlet": return login(r);
            case "LogServlet":
                System.out.println("[stub-log] " + r.params);
                return Req.ok();
            case "UserHomeServlet":
                if (r.s("type").equals("1")) return resetPassword(r);
                break;
            default:
                if (!NEEDS_LOGIN.contains(r.servlet)) return null;
        }
        User me = st.auth(r.s("ui"), r.s("ut"));
        if (me == null) throw new Fail(Req.ERR_TOKEN, "Your login has expired, please log in again");
        if (r.d("la") != 0 || r.d("lo") != 0) {
            me.la = r.d("la");
            me.lo = r.d("lo");
        }
        return switch (r.servlet) {
            case "UserHomeServlet" -> profile(r, me);
            case "FriendServlet" -> friends(r, me);
            case "FollowerServlet" -> follower(r, me);
            case "ShowOfParChiReadServlet" -> shows.dudu(r, me);
            case "ShowOfFriendServlet" -> shows.everyone(r, me);
            case "ShowOfHotServlet" -> shows.hot(r, me);
            case "ShowOfNearServlet" -> shows.near(r, me);
            case "SearchShowServlet" -> shows.search(r, me);
            case "ShowOfMineServlet" -> shows.mine(r, me);
            case "ShowOfFavouriteServlet" -> shows.favourites(r, me);
            case "UserSessionServlet" -> shows.session(r, me);
            case "ShowServlet" -> shows.showServlet(r, me);
            case "CommentServlet" -> shows.comments(r, me);
            case "PrivateMsgServlet" -> messages(r, me);
            case "UpYunServlet" -> stickers(r);
            default -> { // BaiduPushServlet
                me.pushUser = r.s("bd_userid");
                me.pushChannel = r.s("bd_channelid");
                yield Req.ok();
            }
        };
    }

    // ---- accounts ---------------------------------------------------------------------------

    private static String mobile(Req r) {
        String m = r.s("mobile");
        if (!m.matches("\\+?\\d{5,15}")) throw new Fail(Req.ERR_PARAM, "Please enter a valid mobile number");
        return m;
    }

    /** SMSServlet: type 1 register code (mobile must be new), 2 reset code (mobile must exist). */
    private JsonObject sms(Req r) {
        String mobile = mobile(r), type = r.s("type");
        if (!type.matches("\\d{1,2}")) throw new Fail(Req.ERR_PARAM, "Unknown code type");
        boolean known = st.byMobile.containsKey(mobile);
        if (type.equals("1") && known) throw new Fail(Req.ERR_EXISTS, "This mobile number is already registered");
        if (type.equals("2") && !known) throw new Fail(Req.ERR_NOT_FOUND, "This mobile number is not registered");
        String code = String.format("%06d", st.random.nextInt(1_000_000));
        st.codes.put(type + ":" + mobile, code);
        st.lastCode.put(mobile, code);
        System.out.println("[stub-sms] to " + mobile + " (type " + type + "): code " + code);
        return Req.ok();
    }

    private void useCode(String type, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.codes.get(type + ":" + mobile)))
            throw new Fail(Req.ERR_CODE, "Wrong verification code");
        st.codes.remove(type + ":" + mobile);
    }

    private JsonObject register(Req r) {
        String mobile = mobile(r), pwd = r.s("pwd");
        if (st.byMobile.containsKey(mobile)) throw new Fail(Req.ERR_EXISTS, "This mobile number is already registered");
        if (pwd.isEmpty()) throw new Fail(Req.ERR_PARAM, "Please enter a password");
        useCode("1", mobile, r.s("code"));
        User u = new User(st.nextUser++, mobile);
        u.pwd = pwd;
        u.token = st.newToken();
        st.users.put(u.id, u);
        st.byMobile.put(mobile, u);
        return session(u);
    }

    private JsonObject login(Req r) {
        User u = st.byMobile.get(r.s("mobile"));
        if (u == null || !u.pwd.equals(r.s("pwd"))) throw new Fail(Req.ERR_LOGIN, "Wrong mobile number or password");
        u.token = st.newToken();
        return session(u);
    }

    private static JsonObject session(User u) {
        JsonObject o = Req.ok();
        o.addProperty("userid", String.valueOf(u.id));
        o.addProperty("token", u.token);
        o.addProperty("nickname", u.nickname);
        o.addProperty("sex", u.sex);
        o.addProperty("pic", u.pic);
        o.addProperty("contactver", (long) u.contactver);
        return o;
    }

    /** UserHomeServlet type 1 (no login): new password with a type-2 SMS code. */
    private JsonObject resetPassword(Req r) {
        String mobile = mobile(r), pwd = r.s("newpwd");
        User u = st.byMobile.get(mobile);
        if (u == null) throw new Fail(Req.ERR_NOT_FOUND, "This mobile number is not registered");
        if (pwd.isEmpty()) throw new Fail(Req.ERR_PARAM, "Please enter a new password");
        useCode("2", mobile, r.s("code"));
        u.pwd = pwd;
        return Req.ok();
    }

    /** UserHomeServlet type 2 password change, type 0 profile edit of whichever fields are sent. */
    private JsonObject profile(Req r, User me) {
        switch (r.s("type")) {
            case "2":
                if (!me.pwd.equals(r.s("pwd"))) throw new Fail(Req.ERR_LOGIN, "The old password is wrong");
                if (r.s("newpwd").isEmpty()) throw new Fail(Req.ERR_PARAM, "Please enter a new password");
                me.pwd = r.s("newpwd");
                return Req.ok();
            case "0":
                if (!r.has("nickname") && !r.has("sex") && !r.has("pic")) throw new Fail(Req.ERR_PARAM, "Nothing to change");
                String nick = r.has("nickname") ? r.s("nickname") : me.nickname;
                int sex = r.has("sex") ? r.i("sex", -1) : me.sex;
                if (nick.isEmpty() && r.has("nickname")) throw new Fail(Req.ERR_PARAM, "The nickname must not be empty");
                if (nick.length() > 20) throw new Fail(Req.ERR_PARAM, "The nickname is too long");
                if (sex < 0 || sex > 2) throw new Fail(Req.ERR_PARAM, "Unknown sex");
                me.nickname = nick;
                me.sex = sex;
                if (r.has("pic")) me.pic = r.s("pic");
                JsonObject o = session(me);
                o.remove("token");
                return o;
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown type");
        }
    }

    // ---- FriendServlet: address book and user info -------------------------------------------

    private JsonObject friends(Req r, User me) {
        switch (r.s("type")) {
            case "0": {
                List<String> mobiles = new ArrayList<>();
                String al = r.s("al");
                try {
                    collectMobiles(JsonParser.parseString(al), mobiles);
                } catch (RuntimeException e) {
                    mobiles.addAll(Arrays.asList(al.split("[,;\\s]+")));
                }
                for (String m : mobiles) {
                    String digits = m.replaceAll("[^0-9]", "");
                    if (digits.length() == 13 && digits.startsWith("86")) digits = digits.substring(2);
                    if (!digits.isEmpty() && !digits.equals(me.mobile)) me.contacts.add(digits);
                }
                me.contactver++;
                JsonObject o = Req.ok();
                o.addProperty("contactver", (long) me.contactver);
                return o;
            }
            case "1": {
                JsonArray users = new JsonArray();
                for (String m : me.contacts) {
                    User u = st.byMobile.get(m);
                    if (u == null) continue;
                    JsonObject j = st.userInfo(u);
                    j.addProperty("mobile", u.mobile);
                    j.addProperty("nick", u.nickname);
                    j.addProperty("isfollowed", me.following.containsKey(u.id) ? 1 : 0);
                    users.add(j);
                }
                JsonObject o = Req.ok();
                o.add("users", users);
                o.addProperty("contactver", (long) me.contactver);
                return o;
            }
            case "3": {
                User u = st.user(r.id("fid"));
                if (u == null) throw new Fail(Req.ERR_NOT_FOUND, "No such user");
                JsonObject o = Req.ok();
                o.add("friendinfo", st.userInfo(u));
                return o;
            }
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown type");
        }
    }

    /** Accepts ["138..", ...], [{"mobile":"138..","status":0}, ...] or nested arrays of those. */
    private static void collectMobiles(JsonElement e, List<String> out) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectMobiles(x, out);
        else if (e.isJsonPrimitive()) out.add(e.getAsString());
        else if (e.isJsonObject() && e.getAsJsonObject().has("mobile")) out.add(e.getAsJsonObject().get("mobile").getAsString());
    }

    // ---- FollowerServlet --------------------------------------------------------------------

    private JsonObject follower(Req r, User me) {
        String type = r.s("type");
        switch (type) {
            case "0": {
                User u = st.user(r.id("fid"));
                if (u == null) throw new Fail(Req.ERR_NOT_FOUND, "No such user");
                if (u == me) throw new Fail(Req.ERR_PARAM, "You cannot follow yourself");
                me.following.putIfAbsent(u.id, st.nextSeq());
                return Req.ok();
            }
            case "1":
                me.following.remove(r.id("fid"));
                return Req.ok();
            case "2":
            case "3":
                return followList(r, me, type.equals("2"));
            case "4": {
                JsonObject o = Req.ok();
                o.addProperty("followcnt", me.following.size());
                o.addProperty("fanscnt", st.fans(me.id).size());
                return o;
            }
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown type");
        }
    }

    /** Following (type 2) or fans (type 3) of fid, newest first; the cursor is the follow sequence. */
    private JsonObject followList(Req r, User me, boolean following) {
        User owner = r.s("fid").isEmpty() ? me : st.user(r.id("fid"));
        if (owner == null) throw new Fail(Req.ERR_NOT_FOUND, "No such user");
        List<long[]> edges = new ArrayList<>();   // {user id, seq}
        if (following) owner.following.forEach((id, seq) -> edges.add(new long[]{id, seq}));
        else for (int id : st.fans(owner.id)) edges.add(new long[]{id, st.user(id).following.get(owner.id)});
        edges.sort((a, b) -> Long.compare(b[1], a[1]));
        boolean more = r.i("rf", 1) == 0;
        long ts = r.l("ts", 0), cursor = more ? ts : 0;
        int cnt = Math.max(0, r.i("cnt", 20));
        JsonArray users = new JsonArray();
        for (long[] e : edges) {
            if (users.size() >= cnt) break;
            if (more && e[1] >= ts) continue;
            User u = st.user((int) e[0]);
            JsonObject j = new JsonObject();
            j.addProperty("id", String.valueOf(u.id));
            j.addProperty("pic", u.pic);
            j.addProperty("nickname", u.nickname);
            j.addProperty("isfollowed", me.following.containsKey(u.id) ? "1" : "0");
            j.addProperty("isfans", u.following.containsKey(me.id) ? "1" : "0");
            users.add(j);
            cursor = e[1];
        }
        JsonObject o = Req.ok();
        o.add("users", users);
        o.addProperty("timestamp", String.valueOf(cursor));
        if (!more) o.addProperty("usercnt", String.valueOf(edges.size()));
        return o;
    }

    // ---- PrivateMsgServlet ------------------------------------------------------------------

    private JsonObject messages(Req r, User me) {
        switch (r.s("tp")) {
            case "0":
                return sendMessage(r, me);
            case "1": {
                JsonArray list = new JsonArray();
                me.inbox.forEach(list::add);
                me.inbox.clear();   // each message is delivered once
                JsonObject o = Req.ok();
                o.add("msglist", list);
                return o;
            }
            case "2": {
                User other = st.user(r.id("toid"));
                if (other == null) throw new Fail(Req.ERR_NOT_FOUND, "No such user");
                boolean pub = st.publicPairs.contains(Store.pairKey(r.l("showid", 0), me.id, other.id));
                JsonObject o = Req.ok();
                o.addProperty("ispublic", pub);
                if (pub) o.add("friendinfo", friendInfo(other));
                return o;
            }
            case "3": {
                JsonArray list = new JsonArray();
                for (long[] p : Shows.pairs(r.s("st"))) {
                    boolean pub = st.publicPairs.contains(Store.pairKey(p[0], me.id, p[1]));
                    JsonObject j = new JsonObject();
                    j.addProperty("fid", (long) me.id);
                    j.addProperty("toid", p[1]);
                    j.addProperty("showid", p[0]);
                    j.addProperty("ispublic", pub);
                    User other = p[1] > 0 && p[1] <= Integer.MAX_VALUE ? st.user((int) p[1]) : null;
                    if (pub && other != null) j.add("friendinfo", friendInfo(other));
                    list.add(j);
                }
                JsonObject o = Req.ok();
                o.add("publiclist", list);
                return o;
            }
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown tp");
        }
    }

    private JsonObject friendInfo(User u) {
        JsonObject j = st.userInfo(u);
        j.addProperty("mobile", u.mobile);
        return j;
    }

    /** Types 0 text, 1 image URL, 2 poke; a poke answered by a poke on the same show sends type 3 to both. */
    private JsonObject sendMessage(Req r, User me) {
        long type = r.l("type", -1);
        if (type < 0 || type > 2) throw new Fail(Req.ERR_PARAM, "Unknown message type");
        User to = st.user(r.id("toid"));
        if (to == null) throw new Fail(Req.ERR_NOT_FOUND, "No such user");
        if (to == me) throw new Fail(Req.ERR_PARAM, "You cannot message yourself");
        Show s = st.shows.get(r.id("showid"));
        if (s == null || s.deleted) throw new Fail(Req.ERR_NOT_FOUND, "This show does not exist or was deleted");
        if (s.userid != me.id && s.userid != to.id) throw new Fail(Req.ERR_DENIED, "Messages about a show go to or from its owner");
        if (s.userid == to.id && s.cantalk <= 0) throw new Fail(Req.ERR_DENIED, "The owner of this show does not accept messages");
        String content = r.params.getOrDefault("content", "");
        if (type != 2 && content.isBlank()) throw new Fail(Req.ERR_PARAM, "The message is empty");
        long now = System.currentTimeMillis();
        st.push(to, type, s.id, me.id, content, now);
        if (type == 2) {
            st.pokes.add(s.id + ":" + me.id + ":" + to.id);
            if (st.pokes.contains(s.id + ":" + to.id + ":" + me.id) && st.publicPairs.add(Store.pairKey(s.id, me.id, to.id))) {
                st.push(me, 3, s.id, to.id, "", now);
                st.push(to, 3, s.id, me.id, "", now);
            }
        }
        JsonObject o = Req.ok();
        o.addProperty("pubtime", now);
        return o;
    }

    // ---- UpYunServlet: sticker catalogue ----------------------------------------------------

    private record Sticker(int classid, String classname, String logo, List<String> imgs) {}

    private static int stickerVersion;
    private static List<Sticker> catalogue;

    /** Reads /stubserver/tietu.txt: "ver=N" then "classid|classname|logo file|img file,img file,...". */
    private static synchronized List<Sticker> catalogue() {
        if (catalogue != null) return catalogue;
        List<Sticker> out = new ArrayList<>();
        try (InputStream in = Handlers.class.getResourceAsStream("/stubserver/tietu.txt")) {
            if (in == null) throw new IOException("missing /stubserver/tietu.txt");
            BufferedReader rd = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = rd.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                if (line.startsWith("ver=")) {
                    stickerVersion = Integer.parseInt(line.substring(4).trim());
                    continue;
                }
                String[] f = line.split("\\|");
                out.add(new Sticker(Integer.parseInt(f[0].trim()), f[1].trim(), f[2].trim(), List.of(f[3].trim().split("\\s*,\\s*"))));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return catalogue = out;
    }

    private JsonObject stickers(Req r) {
        List<Sticker> all = catalogue();
        JsonObject o = Req.ok();
        switch (r.s("type")) {
            case "0":
                o.addProperty("ver", stickerVersion);
                return o;
            case "1":
                JsonArray data = new JsonArray();
                for (Sticker s : all) {
                    JsonObject j = new JsonObject();
                    j.addProperty("classid", s.classid());
                    j.addProperty("classname", s.classname());
                    j.addProperty("logo", r.base + "tietu/" + s.logo());
                    JsonArray imgs = new JsonArray();
                    for (String img : s.imgs()) imgs.add(r.base + "tietu/" + img);
                    j.add("imgs", imgs);
                    data.add(j);
                }
                o.add("data", data);
                return o;
            default:
                throw new Fail(Req.ERR_PARAM, "Unknown type");
        }
    }
}
