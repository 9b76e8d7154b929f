/*
 * Tests of HomeItemActivity, the screen a show opens into from the feed. open() taps the first row
 * of page 0, checks the started intent and builds the screen from it. Other helpers read the
 * comment adapter behind the list's header, read the backend's comment list for a show, and read a
 * TextView's text. The tests seed shows, comments, follows and tags through servlet calls, then
 * check the rendered rows, the send and reply rules, likes, pokes, the owner page, deletion,
 * book-title wrapping, deleted shows and the zoom screen.
 */
package com.jallenex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavio.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallenex.BiaoQianClass.BiaoQianView;
import com.jallenex.activity.HomeActivity;
import com.jallenex.activity.HomeItemActivity;
import com.jallenex.activity.LoadingImageZoomActivity;
import com.jallenex.activity.OtherSunActivity;
import com.jallenex.adapter.ContentItemAdapter;
import com.jallenex.struct.ContentFriendList;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.JsonGuanzhuItem;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A show opened from the feed, its tags, comments, likes, poke, owner and delete. */
public class ShowDetailTest extends HomeTestBase {

	/** Opens the first show of the first feed page as a user taps it. */
	static HomeItemActivity open(HomeActivity act) {
		// Waiting first avoids building a row view from an empty adapter.
		waitFor(() -> adapter(act, 0).getCount() > 0);
		tap(rowView(act, 0, 0).findViewById(R.id.tv_home_item_pinglun));
		Intent intent = next(act);
		assertEquals(HomeItemActivity.class.getName(), intent.getComponent().getClassName());
		// The intent the feed produced is used to build the real detail screen, so whatever the
		// feed puts in it is exercised.
		return Robolectric.buildActivity(HomeItemActivity.class, intent).setup().get();
	}

	/**
	 * The comment list has a header row holding the show, so the adapter is unwrapped from
	 * HeaderViewListAdapter.
	 */
	static ContentItemAdapter comments(HomeItemActivity act) {
		ListView lv = act.findViewById(R.id.lv_content_pl);
		return (ContentItemAdapter) ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/**
	 * Wraps checked exceptions so the call can be used inside waitFor lambdas.
	 */
	static JsonArray backendComments(String[] as, String showid) {
		try {
			return call(as, "CommentServlet", "type", "0", "si", showid).getAsJsonArray("commentlist");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void showHasItsTagsAndCommentsAndAVoiceTagPlays() throws Exception {
		// A real temp file is registered with ShadowMediaPlayer as 3000 ms long, so the voice tag
		// can prepare and play it without real audio.
		File voice = File.createTempFile("tag", ".amr");
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		// Two tags: a text tag with t 0, and a voice tag with t 1 whose vs field is the temp
		// file's path.
		String label = "[{\"x\":0.1,\"y\":0.2,\"id\":0,\"s\":\"咖啡\",\"t\":0},"
				+ "{\"x\":0.1,\"y\":0.6,\"id\":1,\"s\":\"00:03\",\"t\":1,\"vs\":\"" + voice.getPath() + "\"}]";
		String[] owner = newUser("阿花");
		String show = post(owner, "下午茶", label, true, true);
		String[] fan = newUser("阿草");
		call(fan, "CommentServlet", "type", "1", "si", show, "ct", "1", "cont", "好看");
		// The owner's reply names the first commenter through fui, so it renders as a reply.
		call(owner, "CommentServlet", "type", "1", "si", show, "ct", "1", "cont", "谢谢", "fui", fan[0]);
		String[] me = newUser("小明");
		call(me, "FollowerServlet", "type", "0", "fid", owner[0]);

		HomeItemActivity act = open(home().get());
		waitFor(() -> comments(act).getCount() == 2);
		ListView lv = act.findViewById(R.id.lv_content_pl);
		View first = comments(act).getView(0, null, lv), second = comments(act).getView(1, null, lv);
		assertEquals("阿草", text(first, R.id.tv_homeitem_pl_nick));
		assertEquals("好看", text(first, R.id.tv_home_item_pl_content));
		// The owner's comment is labelled "楼主" rather than with a nickname, and a reply is shown
		// as "回复 " + replied nick + ":  " + content.
		assertEquals("楼主", text(second, R.id.tv_homeitem_pl_nick));
		assertEquals("回复 阿草:  谢谢", text(second, R.id.tv_home_item_pl_content));

		BiaoQianView tags = act.findViewById(R.id.biaoqianview);
		waitFor(() -> tags.getChildCount() == 2);
		assertEquals(View.VISIBLE, tags.getVisibility());
		assertEquals("咖啡", text(tags.getChildAt(0), R.id.tv_bq_lefttext));
		TextView voiceTag = tags.getChildAt(1).findViewById(R.id.tv_bq_lefttext);
		// Tapping the voice tag plays it, and the playing state shows as the running animation of
		// the tag's left compound drawable.
		voiceTag.performClick();
		waitFor(() -> ((AnimationDrawable) voiceTag.getCompoundDrawables()[0]).isRunning());
	}

	@Test
	public void commentAndReplyReachTheBackend() throws Exception {
		String[] owner = newUser("阿花");
		String show = post(owner, "晚霞", "", true, true);
		String[] fan = newUser("阿草");
		call(fan, "CommentServlet", "type", "1", "si", show, "ct", "1", "cont", "美");
		String[] me = newUser("小明");
		call(me, "FollowerServlet", "type", "0", "fid", owner[0]);

		HomeItemActivity act = open(home().get());
		waitFor(() -> comments(act).getCount() == 1);
		EditText et = act.findViewById(R.id.et_content_pl);
		// A text of spaces only counts as empty.
		et.setText("   ");
		tap(act.findViewById(R.id.tv_pl_send));
		assertEquals("评论不能为空", toast());
		// This text is 14 + 14 + 4 = 32 Chinese characters, over the limit of 30, so it is
		// refused.
		et.setText("这是一条超过三十个汉字的评论这是一条超过三十个汉字的评论这是一条");
		tap(act.findViewById(R.id.tv_pl_send));
		assertEquals("评论最多30个汉字", toast());
		// Neither refused text reached the backend.
		assertEquals(1, backendComments(me, show).size());

		et.setText("真不错");
		tap(act.findViewById(R.id.tv_pl_send));
		waitFor(() -> backendComments(me, show).size() == 2);
		JsonObject c = backendComments(me, show).get(1).getAsJsonObject();
		assertEquals("真不错", c.get("content").getAsString());
		// A comment that is not a reply is addressed to the show's owner.
		assertEquals(owner[0], c.get("foruserid").getAsString());
		assertEquals(2, comments(act).getCount());

		// reply to the commenter: tap the comment (the list's row 1, after the show's header)
		ListView lv = act.findViewById(R.id.lv_content_pl);
		// Row 0 of the list is the show's header, so the one existing comment is row 1; clicking
		// it makes the commenter the reply target.
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		assertEquals("回复 阿草", et.getHint().toString());
		et.setText("同意");
		tap(act.findViewById(R.id.tv_pl_send));
		waitFor(() -> backendComments(me, show).size() == 3);
		assertEquals(fan[0], backendComments(me, show).get(2).getAsJsonObject().get("foruserid").getAsString());
		// After the reply is sent, the hint falls back, so the next comment is public again.
		assertEquals("公开发表评论", et.getHint().toString());
	}

	@Test
	public void likePokeAndOwnerPage() throws Exception {
		String[] owner = newUser("阿花");
		String show = post(owner, "匿名的秀", "", false, true);
		String[] me = newUser("小明");
		call(me, "FollowerServlet", "type", "0", "fid", owner[0]);

		// The owner's show has ip "0", which the poke below relies on.
		HomeItemActivity act = open(home().get());
		// the screen's own load rebuilds the header from the server's copy: like after that
		waitFor(() -> ContentFriendList.getInstance().getfriend(Long.parseLong(owner[0])) != null);
		View like = act.findViewById(R.id.iv_home_item_dianzan_tip);
		tap(like);
		waitFor(() -> {
			try {
				return call(me, "ShowServlet", "type", "0", "si", show).getAsJsonObject("show").get("likecnt").getAsInt() == 1;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		assertEquals("1", text(act.findViewById(R.id.lv_content_pl), R.id.homeactivity_dianz_num));
		tap(like); // one-way: a second tap sends nothing
		assertEquals("1", text(act.findViewById(R.id.lv_content_pl), R.id.homeactivity_dianz_num));

		// anonymous show of a friend: the poke is asked for and queued for the owner
		tap(act.findViewById(R.id.tv_content_item_tongta));
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// After the poke is confirmed, the button's background switches to the already-poked
		// drawable.
		assertEquals(R.drawable.pl_tongta_guo,
				shadowOf(act.findViewById(R.id.tv_content_item_tongta).getBackground()).getCreatedFromResId());

		String pub = post(owner, "公开的秀", "", true, true);
		// The newest show is the public one, so open() lands on it.
		HomeItemActivity act2 = open(home().get());
		tap(act2.findViewById(R.id.tv_content_item_tongta));
		// Poking the owner of a public show is refused with this dialog.
		assertEquals("美女(帅哥)别捅了,对方不接受捅哦.", shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// The avatar opens the owner's page, with the owner passed as a JsonGuanzhuItem under
		// "TEMP".
		tap(act2.findViewById(R.id.image_mimitx));
		Intent intent = next(act2);
		assertEquals(OtherSunActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(owner[0], ((JsonGuanzhuItem) intent.getParcelableExtra("TEMP")).getId());
		assertTrue(pub.length() > 0);
	}

	@Test
	public void deletingOwnShowClosesItAndItLeavesTheFeed() throws Exception {
		String[] me = newUser("小强");
		post(me, "留下的秀", "", true, false);
		String show = post(me, "要删的秀", "", true, false);
		ActivityController<HomeActivity> home = home();
		// open() takes the newest show, which is the one to delete.
		HomeItemActivity act = open(home.get());
		// Moving the feed to the background lets the restart below prove the feed reloads without
		// the deleted show.
		home.pause().stop();
		tap(act.findViewById(R.id.tv_home_item_delete));
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		// Confirming the delete closes the detail screen right away.
		assertTrue(act.isFinishing());
		waitFor(() -> {
			try {
				return call(me, "ShowServlet", "type", "0", "si", show).getAsJsonObject("show").get("isdel").getAsInt() == 1;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		// On coming back, the feed reloads and only the kept show remains.
		home.restart().resume();
		waitFor(() -> adapter(home.get(), 0).getCount() == 1);
		assertEquals("留下的秀", row(home.get(), 0, 0).getContent());
	}

	/**
	 * A reading show's book title is shown in 《》, with a line break after its first line.
	 */
	@Test
	public void aLongBookTitleWithABracketWrapsAfterItsFirstLine() throws Exception {
		String[] owner = newUser("阿花");
		call(owner, "ShowServlet", "type", "1", "img", server.baseUrl() + "tietu/faces_1.png", "desc", "读书",
				"label", "", "ip", "1", "ct", "1", "readbooks", "Java编程思想(第4版)", "readtime", "30");
		String[] me = newUser("小明");
		call(me, "FollowerServlet", "type", "0", "fid", owner[0]);

		HomeItemActivity act = open(home().get());
		ListView lv = act.findViewById(R.id.lv_content_pl);
		// Traced: "Java编程思想(第4版)" becomes "《Java编程思想(第4\n\b\b版)》", so the break comes after "第4"
		// and the next line starts with two \b characters.
		assertEquals("《Java编程思想(第4\n\b\b版)》", text(lv.getAdapter().getView(0, null, lv), R.id.tv_readbooks_name));
	}

	@Test
	public void deletedShowIsNotShown() throws Exception {
		String[] owner = newUser("阿花");
		String show = post(owner, "旧秀", "", true, true);
		call(owner, "ShowServlet", "type", "2", "si", show);
		// as a favourites list hands it on: flagged deleted
		HomeListItem gone = new HomeListItem();
		gone.setShowid(show);
		gone.setContent("旧秀");
		gone.setIsdel(1);
		HomeItemActivity act = Robolectric.buildActivity(HomeItemActivity.class,
				new Intent().putExtra("TEMP", (android.os.Parcelable) gone)).setup().get();
		// The refusal happens during setup: a toast, then finish.
		assertEquals("该秀秀已经被删除.", toast());
		assertTrue(act.isFinishing());
	}

	@Test
	public void zoomShowsTheImageAndATapCloses() {
		Intent intent = new Intent().putExtra("imgurloading", server.baseUrl() + "tietu/faces_1.png");
		LoadingImageZoomActivity act = Robolectric.buildActivity(LoadingImageZoomActivity.class, intent).setup().get();
		View image = act.findViewById(R.id.iv_loading_image);
		// The image counts as loaded once the progress bar is gone and the view holds a bitmap.
		waitFor(() -> act.findViewById(R.id.progressbar_2).getVisibility() == View.GONE
				&& ((android.widget.ImageView) image).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		image.performClick();
		assertTrue(act.isFinishing());
	}
}
