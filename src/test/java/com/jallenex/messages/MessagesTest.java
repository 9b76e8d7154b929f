/*
 * Tests of the private-message list, the chat screen and ImService in one process that plays both
 * phones. switchTo sets the preference user, token and nick, and empties the message tables.
 * Messages are either sent through the backend directly or typed into PriMsgItemActivity, which
 * the started service's send thread delivers. The tests wait on the local database, the adapters
 * and the backend inbox. Covered cases: a text and image exchange, the conversation list's open,
 * poke and reveal, sending after a service restart, deleting conversations, refused messages, and
 * the service's idle, comment-notice and boot behaviour.
 */
package com.jallenex.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavio.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.BackendTest;
import com.jallenex.activity.PackageConfig;
import com.jallenex.activity.PriMsgActivity;
import com.jallenex.activity.PriMsgItemActivity;
import com.jallenex.activity.PriMsgShowPicActivity;
import com.jallenex.adapter.PriMsgHomeAdapter;
import com.jallenex.adapter.PriMsgImAdapter;
import com.jallenex.db.CommentDBHelper;
import com.jallenex.db.PriMsgDBHelper;
import com.jallenex.im.BootCompleteReceiver;
import com.jallenex.im.ImService;
import com.jallenex.struct.OpenPriMsg;
import com.jallenex.struct.PriMsgListItem;
import com.jallenex.struct.primsgfirendlist;
import com.jallenex.struct.primsgfrienditem;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.utils.KKeyeSharedPreferences;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * The message list, the chat and the IM service. One process stands in for both phones:
 * switching user logs the app in as the other one and empties the message tables, as that
 * phone's own database would be.
 */
public class MessagesTest extends BackendTest {
	/**
	 * A counter shared by all tests in the class, so every registration gets a new mobile number.
	 */
	private static int nextMobile = 0;

	/** Registers a user; returns {id, token, nick}. */
	private static String[] user(String nick) throws Exception {
		// Each number is "1360000" plus a four-digit count, e.g. the first call uses
		// "13600000001".
		String id = loginAs("1360000" + String.format("%04d", ++nextMobile), nick);
		// loginAs leaves the new user's token in preferences, so it is read back right after.
		return new String[] { id, KKeyeSharedPreferences.getInstance().getString("token", ""), nick };
	}

	private static void switchTo(String[] u) {
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		sp.putString("userid", u[0]);
		sp.putString("token", u[1]);
		sp.putString("NICK", u[2]);
		// Wiping the tables makes this user start from an empty local database, as their own phone
		// would.
		PriMsgDBHelper.getInstance().deleteAll();
	}


	/**
	 * cantalk is passed as ct; a show posted with "0" refuses private messages.
	 */
	private static String show(String[] owner, String cantalk) throws Exception {
		return call(owner, "ShowServlet", "type", "1", "img", "/show.jpg", "ct", cantalk).get("showid").getAsString();
	}

	/**
	 * Goes straight to the backend, bypassing the app; type "0" is text and type "2" is a poke in
	 * these tests.
	 */
	private static void send(String[] from, String[] to, String showid, String type, String content) throws Exception {
		call(from, "PrivateMsgServlet", "tp", "0", "type", type, "content", content, "toid", to[0], "showid", showid);
	}

	private static ImService startIm() {
		return Robolectric.buildService(ImService.class).create().startCommand(0, 1).get();
	}

	/**
	 * The chat screen is opened with an OpenPriMsg carrying the show and the other user's id under
	 * "TEMP".
	 */
	private static ActivityController<PriMsgItemActivity> chat(String showid, String fid) {
		OpenPriMsg opm = new OpenPriMsg();
		opm.setShowid(showid);
		opm.setFid(fid);
		Bundle b = new Bundle();
		b.putParcelable("TEMP", opm);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PriMsgItemActivity.class).putExtras(b);
		return Robolectric.buildActivity(PriMsgItemActivity.class, i).setup();
	}

	/**
	 * Some lists have header views, so the adapter is unwrapped only when it is a
	 * HeaderViewListAdapter.
	 */
	private static Adapter adapter(ListView lv) {
		Adapter a = lv.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static PriMsgImAdapter msgs(Activity chat) {
		return (PriMsgImAdapter) adapter((ListView) chat.findViewById(R.id.lv_primsg_im_view));
	}

	private static PriMsgHomeAdapter rows(PriMsgActivity list) {
		return (PriMsgHomeAdapter) adapter(((PullToRefreshListView) list.findViewById(R.id.lv_primsg_home)).getRefreshableView());
	}

	/**
	 * Binds a fresh row with no view to recycle and no parent.
	 */
	private static View row(Adapter a, int pos) {
		return a.getView(pos, null, null);
	}

	/**
	 * Returns the first message in the chat from that sender with that type, or null if there is
	 * none.
	 */
	private static PriMsgListItem find(PriMsgImAdapter a, String from, long type) {
		for (int i = 0; i < a.getCount(); i++) {
			PriMsgListItem m = (PriMsgListItem) a.getItem(i);
			if (m.getFromID().equals(from) && m.getMsgType() == type)
				return m;
		}
		return null;
	}

	/** Waits until the send thread has stored the sender's message of this type with this status. */
	private static void stored(String showid, String from, long type, long status) {
		// Polls the stored rows of this show and sender until a row of the given type reaches the
		// given send status.
		waitFor(() -> {
			for (PriMsgListItem m : PriMsgDBHelper.getInstance().getPriMsgItem(showid, from))
				if (m.getFromID().equals(from) && m.getMsgType() == type && m.getSendstats() == status)
					return true;
			return false;
		});
	}

	/**
	 * Unlike tap(), this clicks at once without waiting out the click filter.
	 */
	private static void say(Activity chat, String text) {
		((EditText) chat.findViewById(R.id.et_primsg_im_content)).setText(text);
		chat.findViewById(R.id.tv_primsg_im_text_send).performClick();
	}

	/** The messages waiting for a user on the backend (reading them delivers them). */
	private static String inbox(String[] u) throws Exception {
		return call(u, "PrivateMsgServlet", "tp", "1").get("msglist").toString();
	}

	/**
	 * B types a text to A, A answers with a picked photo, and B receives the uploaded image's URL
	 * and can open it full size.
	 */
	@Test
	public void twoUsersExchangeTextAndImageThroughTheChat() throws Exception {
		String[] a = user("阿甲"), b = user("阿乙");
		String showid = show(a, "1");
		startIm();

		switchTo(b);
		ActivityController<PriMsgItemActivity> cb = chat(showid, a[0]);
		say(cb.get(), "你好");
		// A send status of 1 marks B's text as sent by the send thread.
		stored(showid, b[0], 0, 1);
		assertEquals(1, find(msgs(cb.get()), b[0], 0).getSendstats());
		// The chat is torn down before switching user, so it cannot write into the other user's
		// tables.
		cb.pause().stop().destroy();

		switchTo(a);
		ActivityController<PriMsgItemActivity> ca = chat(showid, b[0]);
		PriMsgItemActivity chatA = ca.get();
		// A's chat is filled through the running service, which pulls B's message from the
		// backend.
		waitFor(() -> find(msgs(chatA), b[0], 0) != null);
		assertEquals("你好", find(msgs(chatA), b[0], 0).getMsgInfo());
		// The image button opens the choice of sources, and the gallery choice starts an
		// ACTION_PICK for a result.
		chatA.findViewById(R.id.tv_primsg_im_image_send).performClick();
		chatA.findViewById(R.id.tv_primsg_im_picxc).performClick();
		Intent pick = shadowOf(chatA).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File("src/main/assets/touxiang/touxiang1.png").getAbsoluteFile();
		// A real asset file is returned as the picked photo, so an actual upload happens.
		shadowOf(chatA).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The image message is in the list at once; the same item's status is checked after the
		// database shows it sent.
		PriMsgListItem image = find(msgs(chatA), a[0], 1);
		stored(showid, a[0], 1, 1);
		assertEquals(1, image.getSendstats());
		ca.pause().stop().destroy();
		String url = image.getMsgInfo();
		// The stored message text is the upload URL under the upload host's bucket path.
		assertTrue(url, url.startsWith(PackageConfig.UPLOADHOST + "sample-bucket/"));

		switchTo(b);
		PriMsgItemActivity chatB = chat(showid, a[0]).get();
		waitFor(() -> find(msgs(chatB), a[0], 1) != null);
		assertEquals(url, find(msgs(chatB), a[0], 1).getMsgInfo());
		// the receiver fetches the image the sender uploaded
		assertArrayEquals(uploaded(url), fetch(url));
		// The image is the latest message, so it is the last row.
		int pos = msgs(chatB).getCount() - 1;
		row(msgs(chatB), pos).findViewById(R.id.iv_im_chatcontent).performClick();
		Intent big = shadowOf(chatB).getNextStartedActivity();
		assertEquals(PriMsgShowPicActivity.class.getName(), big.getComponent().getClassName());
		assertEquals(url, big.getStringExtra("TEMP"));
		PriMsgShowPicActivity pic = Robolectric.buildActivity(PriMsgShowPicActivity.class, big).setup().get();
		// Tapping the full-size picture closes it.
		pic.findViewById(R.id.siv_primsg_im_showpic).performClick();
		assertTrue(pic.isFinishing());
	}

	/**
	 * The list shows the waiting text with the sender hidden. Opening it clears the unread count,
	 * a poke goes out through the send thread, and a poke back makes the sender public.
	 */
	@Test
	public void conversationListOpensPokesAndChecksWhoIsPublic() throws Exception {
		String[] a = user("阿丙"), b = user("阿丁");
		String showid = show(a, "1");
		// B's text is on the backend before A's service starts, so the service picks it up on its
		// first poll.
		send(b, a, showid, "0", "在吗");
		switchTo(a);
		startIm();
		waitFor(() -> PriMsgDBHelper.getInstance().getPrimsgHomeItem(showid, b[0]) != null);

		ActivityController<PriMsgActivity> cl = Robolectric.buildActivity(PriMsgActivity.class).setup();
		PriMsgActivity list = cl.get();
		waitFor(() -> rows(list).getCount() == 1);
		View r = row(rows(list), 0);
		assertEquals("在吗", ((TextView) r.findViewById(R.id.tv_primsg_content)).getText().toString());
		// The sender's nickname is not shown while the conversation is not public.
		assertNotEquals("阿丁", ((TextView) r.findViewById(R.id.tv_primsg_item_sex)).getText().toString());

		r.findViewById(R.id.tv_primsg_content).performClick();
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(PriMsgItemActivity.class.getName(), open.getComponent().getClassName());
		OpenPriMsg opm = open.getExtras().getParcelable("TEMP");
		assertEquals(showid, opm.getShowid());
		assertEquals(b[0], opm.getFid());
		// Opening the conversation resets its unread count to "0".
		assertEquals("0", PriMsgDBHelper.getInstance().getPrimsgHomeItem(showid, b[0]).getTipNum());

		// a poke from the conversation goes out through the send thread
		View poke = r.findViewById(R.id.iv_primsg_item_right_tt);
		assertEquals(View.VISIBLE, poke.getVisibility());
		poke.performClick();
		assertTrue(confirm().startsWith("你正在悄悄的捅TA一下"));
		// The conversation records that A poked.
		waitFor(() -> PriMsgDBHelper.getInstance().select(showid, b[0]).getRightTongguo() == 1);
		// B's inbox holds A's poke, as type 2 from A.
		JsonObject got = JsonParser.parseString(inbox(b)).getAsJsonArray().get(0).getAsJsonObject();
		assertEquals(2, got.get("type").getAsInt());
		assertEquals(a[0], got.get("fromid").getAsString());

		// B pokes back: both are public now; the list learns it from getpub alone
		send(b, a, showid, "2", "");
		// Reading A's inbox takes B's poke off the backend, so the service cannot deliver it and
		// only the list's own refresh can reveal B.
		inbox(a);
		// Pausing and resuming makes the list refresh.
		cl.pause().resume();
		waitFor(() -> "阿丁".equals(((TextView) row(rows(list), 0).findViewById(R.id.tv_primsg_item_sex)).getText().toString()));
		waitFor(() -> PriMsgDBHelper.getInstance().getPriMsgGongKaiStatus(showid, b[0]) == 1);
	}

	@Test
	public void aRevealOnANewConversationCachesTheSendersProfile() throws Exception {
		String[] a = user("阿子"), b = user("阿丑");
		String showid = show(a, "1");
		send(b, a, showid, "2", "");
		send(a, b, showid, "2", ""); // a poke answered by a poke: both get a reveal (type 3)
		switchTo(a);
		startIm();
		// The reveal marks the conversation public in the local database.
		waitFor(() -> PriMsgDBHelper.getInstance().getPriMsgGongKaiStatus(showid, b[0]) == 1);
		// The reveal also stores the sender's profile in the message friend cache, keyed by
		// numeric id.
		primsgfrienditem sender = primsgfirendlist.getInstance().getfriend(Long.parseLong(b[0]));
		assertEquals("阿丑", sender == null ? null : sender.nickname);
	}

	/**
	 * A message typed while the service is down is kept and sent by the next service instance.
	 */
	@Test
	public void aMessageSentWhileTheServiceIsDownGoesOutWhenItStartsAgain() throws Exception {
		String[] a = user("阿寅"), b = user("阿卯");
		String showid = show(a, "1");
		ServiceController<ImService> down = Robolectric.buildService(ImService.class).create().startCommand(0, 1);
		down.destroy();
		switchTo(b);
		say(chat(showid, a[0]).get(), "还在吗");
		// Waiting for the old service's output thread to end means only the new service can send
		// the message.
		waitFor(() -> down.get().output.getState() == Thread.State.TERMINATED);
		startIm();
		stored(showid, b[0], 0, 1);
		// The message reached the backend only after the restart.
		assertTrue(inbox(a).contains("还在吗"));
	}

	/**
	 * Three conversations: (s1, b), (s2, b) and (s1, c). Deleting one removes only its own pair's
	 * messages; deleting all empties the list, and a second delete-all reports the empty list.
	 */
	@Test
	public void deletesOneConversationThenAll() throws Exception {
		String[] a = user("阿戊"), b = user("阿己"), c = user("阿壬");
		String s1 = show(a, "1"), s2 = show(a, "1");
		send(b, a, s1, "0", "第一");
		send(b, a, s2, "0", "第二");
		send(c, a, s1, "0", "第三");
		switchTo(a);
		startIm();
		waitFor(() -> PriMsgDBHelper.getInstance().getPriMsgHome(10).size() == 3);
		PriMsgActivity list = Robolectric.buildActivity(PriMsgActivity.class).setup().get();
		waitFor(() -> rows(list).getCount() == 3);

		// b's conversation on s1, which c also talks on
		int pos = 0;
		// The test does not rely on row order, so it scans for the row with b's first text.
		while (!"第一".equals(((TextView) row(rows(list), pos).findViewById(R.id.tv_primsg_content)).getText().toString()))
			pos++;
		row(rows(list), pos).findViewById(R.id.iv_primsg_del).performClick();
		assertEquals("您确定删除本条私信？", confirm());
		assertEquals(2, rows(list).getCount());
		assertEquals(2, PriMsgDBHelper.getInstance().getPriMsgHome(10).size());
		// Only b's messages on s1 are deleted, while c's on the same show remain.
		assertEquals(0, PriMsgDBHelper.getInstance().getPriMsgItem(s1, b[0]).size());
		assertEquals(1, PriMsgDBHelper.getInstance().getPriMsgItem(s1, c[0]).size());

		list.findViewById(R.id.primsg_btn_del_all).performClick();
		assertEquals("您确定删除全部私信？", confirm());
		assertEquals(0, rows(list).getCount());
		assertEquals(0, PriMsgDBHelper.getInstance().getPriMsgHome(10).size());
		list.findViewById(R.id.primsg_btn_del_all).performClick();
		// With nothing left, delete-all shows the empty-list message instead of a confirmation.
		assertEquals("私信列表为空哦!", confirm());
	}

	/**
	 * A text of spaces only is dropped before reaching the list or backend, and a message to a
	 * show posted with ct "0" is stored with status 2 and shown as failed.
	 */
	@Test
	public void blankMessageIsNotSentAndARefusedOneIsMarkedFailed() throws Exception {
		String[] a = user("阿庚"), b = user("阿辛");
		String open = show(a, "1"), closed = show(a, "0");
		startIm();
		switchTo(b);
		PriMsgItemActivity c1 = chat(open, a[0]).get();
		say(c1, "   ");
		waitFor(() -> true);
		assertEquals(0, msgs(c1).getCount());
		// Nothing reached A's inbox.
		assertEquals("[]", inbox(a));

		PriMsgItemActivity c2 = chat(closed, a[0]).get();
		say(c2, "看不到");
		// Status 2 is the failed send on the closed show.
		stored(closed, b[0], 0, 2);
		waitFor(() -> true);
		TextView status = row(msgs(c2), 0).findViewById(R.id.tv_im_sendstatus);
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals("发送失败!", status.getText().toString());
		// The refused message never reached A's inbox.
		assertEquals("[]", inbox(a));
	}

	/**
	 * With no user or token in preferences, a poll leaves the input thread waiting. A comment
	 * notice poll stores the comment for the show and sender, an empty poll leaves the thread
	 * waiting again, and the boot receiver starts ImService.
	 */
	@Test
	public void serviceIdlesLoggedOutStoresCommentNoticesAndStartsAfterBoot() throws Exception {
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		sp.putString("userid", "");
		sp.putString("token", "");
		ImService svc = startIm();
		Application app = RuntimeEnvironment.getApplication();
		JalleNexTool.getMsg(app);
		// The input thread in WAITING is how the test sees the service idle.
		waitFor(() -> svc.input.getState() == Thread.State.WAITING);

		String[] a = user("阿壬"), b = user("阿癸");
		String showid = show(a, "1");
		call(b, "CommentServlet", "type", "1", "ct", "1", "si", showid, "cont", "好看");
		switchTo(a);
		JalleNexTool.getMsgComment(app);
		// The comment on A's show is stored as a notice for that show and commenter.
		waitFor(() -> CommentDBHelper.getInstance().SelectCnt(showid, b[0]) > 0);
		// an empty poll leaves the thread waiting for the next request
		waitFor(() -> svc.input.getState() == Thread.State.WAITING);
		JalleNexTool.getMsg(app);
		shadowOf(Looper.getMainLooper()).idle();
		// Sleeping after idling the main looper gives the poll time to run; the thread must still
		// be waiting afterwards.
		Thread.sleep(300);
		assertEquals(Thread.State.WAITING, svc.input.getState());

		// Clearing the recorded starts makes the next started service the one the boot receiver
		// starts.
		shadowOf(app).clearStartedServices();
		new BootCompleteReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals(new ComponentName(app, ImService.class), shadowOf(app).getNextStartedService().getComponent());
	}
}
