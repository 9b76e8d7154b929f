/*
 * Drives the show-publishing screens end to end under Robolectric and checks the results in the
 * feed and on the backend's `server`. The screens covered are the home popup, gallery pick, crop,
 * filter, sticker and tag editing, the compose step and the queued upload. Each next screen is
 * opened from the intent the previous one started, with the intent peeked and kept. Results are
 * then handed back with back() in reverse start order, which is what lets the home screen start
 * its upload. Step 4 writes each post as a .pushsun file in ImageUtil.getSelfDir().
 * PushResultAsyncTask uploads and removes those files. Private HomeActivity fields are read by
 * reflection to see the feed pages and whether the upload task is still running.
 */
package com.jallenex.publish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.elvavio.R;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jallenex.BiaoQianClass.BiaoQianPoint;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallenex.activity.HomeActivity;
import com.jallenex.activity.PackageConfig;
import com.jallenex.activity.PushSunCutPicActivity;
import com.jallenex.activity.PushSunStep3Activity;
import com.jallenex.activity.PushSunStep3TextActivity;
import com.jallenex.activity.PushSunStep4Activity;
import com.jallenex.adapter.HomeAdapter;
import com.jallenex.db.BiaoQianDBHelper;
import com.jallenex.module.PushResultAsyncTask;
import com.jallenex.struct.HomeListItem;
import com.jallenex.struct.Step4PushItem;
import com.jallenex.ui.HSuperImageView;
import com.jallenex.utils.ImageUtil;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.view.HorizontalListView;

import com.upyun.api.Uploader;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** From the home screen's publish popup to the show in the feed and on the backend. */
public class PublishTest extends PublishTestBase {

	/**
	 * Covers the whole path from a gallery photo to two published shows. It ends with
	 * uploaderDone() so the uploader, which sleeps after each post, cannot run into the next test.
	 */
	@Test
	public void aPickedPhotoWithFilterStickerAndTagsIsPublishedToTheFeed() throws Exception {
		// Registered before any recording so the voice tag's audio can be AMR-encoded; the size
		// check on the uploaded voice file depends on it.
		amrEncoder();
		String me = newUser("晒晒达人")[0];
		HomeActivity home = open(HomeActivity.class, new Intent().putExtra("type", 0));
		// Advances the main looper's clock by one second so work the home screen posted with a
		// delay at startup runs before the first click.
		let(1000);

		// the publish popup: pick from the gallery, then crop in the square frame
		click(home, R.id.image_pushsun);
		// popup() returns the most recent popup window, here the one the publish icon just opened.
		click(popup().findViewById(R.id.ll_pushsunstep1_xc));
		Intent pick = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Returning RESULT_OK with a file Uri stands for the gallery's answer; the home screen
		// reacts by starting the crop screen. That intent is peeked rather than taken so toCrop
		// can be reused for back() and for reopening the crop screen later.
		shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(galleryPhoto())));
		Intent toCrop = shadowOf(home).peekNextStartedActivity();
		PushSunCutPicActivity crop = follow(home, PushSunCutPicActivity.class);
		click(crop, R.id.fl_step2_xuanqu);
		Intent toStep3 = shadowOf(crop).peekNextStartedActivity();
		PushSunStep3Activity step3 = follow(crop, PushSunStep3Activity.class);

		// a filter, then a built-in sticker moved on the photo
		HorizontalListView filters = step3.findViewById(R.id.pulllist_gpu);
		// Item 2 is clicked next, so at least three children must be laid out first.
		waitLong(5, () -> filters.getChildCount() > 2);
		filters.performItemClick(filters.getChildAt(2), 2, 2);
		click(step3, R.id.fl_step3_tietu);
		HorizontalListView stickers = step3.findViewById(R.id.pulllist_tietu);
		// 19 is the built-in sticker count that appears when no catalogue has been downloaded, as
		// StickerTest also checks.
		waitLong(5, () -> stickers.getAdapter().getCount() == 19 && stickers.getChildCount() > 0);
		stickers.performItemClick(stickers.getChildAt(0), 0, 0);
		FrameLayout layer = step3.findViewById(R.id.ll_step3_dese);
		let(100);
		// The clicked sticker is the layer's second child; the count check below confirms exactly
		// one view was added.
		HSuperImageView sticker = (HSuperImageView) layer.getChildAt(1);
		// Starts at the layer's centre and moves 40 px right and 30 px down over four move events;
		// isPaint is set only after the sticker handled the touch.
		drag(sticker, layer.getWidth() / 2f, layer.getHeight() / 2f, 40, 30);
		assertTrue(sticker.isPaint);
		assertEquals(2, layer.getChildCount());

		// a text tag from the tag screen
		click(step3, R.id.fl_step3_biaoqian);
		View tags = step3.findViewById(R.id.biaoqianview);
		// A drag with zero offset acts as a tap that places the tag point at (40, 60). The voice
		// tag below goes at (120, 150), and the backend's label array keeps this order: text
		// first, voice second.
		drag(tags, 40, 60, 0, 0);
		click(step3, R.id.iv_bq_text);
		Intent toText = shadowOf(step3).peekNextStartedActivity();
		PushSunStep3TextActivity text = follow(step3, PushSunStep3TextActivity.class);
		type(text, R.id.et_bq_text_text, "夕阳无限好");
		click(text, R.id.tv_bq_text_save);
		// Delivers the text screen's result (its ITEM extra) to step 3, which adds the tag there.
		back(step3, toText, text);

		// a voice tag: record over a second, stop, change the voice, keep
		drag(tags, 120, 150, 0, 0);
		click(step3, R.id.iv_bq_video);
		View voice = popup();
		View start = voice.findViewById(R.id.iv_video_start);
		// The first click starts recording and the second stops it. pause(1000) plus the 510 ms
		// that click() waits gives about 1.5 s of wall time in between, which is over the one
		// second the recording needs.
		click(start);
		pause(1000);
		click(start);
		// Changing the voice disables the start button while the audio is processed. The wait
		// below re-enables it, and the third click keeps the tag, which closes the popup.
		click(voice.findViewById(R.id.video_soundtouch_man));
		waitLong(10, () -> start.isEnabled());
		click(start);
		waitLong(10, () -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		// compose: text, reading contest with a book and a time, publish
		click(step3, R.id.tv_pushsun3_next);
		// Step 4 is started asynchronously after the next button, so the test polls for the
		// started intent instead of reading it at once.
		waitLong(10, () -> shadowOf(step3).peekNextStartedActivity() != null);
		Intent toStep4 = shadowOf(step3).peekNextStartedActivity();
		PushSunStep4Activity step4 = follow(step3, PushSunStep4Activity.class);
		type(step4, R.id.et_step4_text, "周末的晚霞");
		type(step4, R.id.dudu_add_bookname, "红楼梦");
		((Spinner) step4.findViewById(R.id.dudu_add_bookmin)).setSelection(2);
		click(step4, R.id.tv_step4_push);
		// A push that passes the checks finishes step 4 at once; the upload happens later from the
		// queued job file.
		assertTrue(step4.isFinishing());
		// Results go back in reverse order of starting: step 4 to step 3, step 3 to crop, and crop
		// to home.
		back(step3, toStep4, step4);
		back(crop, toStep3, step3);
		back(home, toCrop, crop);

		// the queued job is uploaded and the show joins the reading-contest page of the feed
		HomeAdapter page0 = feed(home).get(0);
		// Gives the queued job up to 20 s to upload and for the new show to reach the top of feed
		// page 0.
		waitLong(20, () -> page0.getCount() > 0 && "周末的晚霞".equals(((HomeListItem) page0.getItem(0)).getContent()));
		HomeListItem item = (HomeListItem) page0.getItem(0);
		assertEquals(me, item.getOnwerid());
		assertEquals("30", item.getReadtime());
		// The feed item's show id is a decimal string; the backend record is looked up by its
		// integer value.
		JsonObject show = server.show(Integer.parseInt(item.getShowid()));
		assertNotNull(show);
		String img = show.get("img").getAsString();
		assertTrue(img, img.startsWith(PackageConfig.UPLOADHOST + "image-bucket/"));
		// The bytes served at the image URL must equal the uploaded copy, so the photo reached
		// image-bucket intact.
		assertArrayEquals(uploaded(img), fetch(img));
		assertEquals("红楼梦", show.get("readbooks").getAsString());
		// The label field is a JSON array stored as a string, so it is parsed a second time.
		JsonArray label = JsonParser.parseString(show.get("label").getAsString()).getAsJsonArray();
		assertEquals(2, label.size());
		assertEquals("夕阳无限好", label.get(0).getAsJsonObject().get("s").getAsString());
		// The voice tag is the second entry and carries t = 1 plus its file URL in vs.
		assertEquals(1, label.get(1).getAsJsonObject().get("t").getAsInt());
		String voiceUrl = label.get(1).getAsJsonObject().get("vs").getAsString();
		assertTrue(voiceUrl, voiceUrl.startsWith(PackageConfig.UPLOADHOST + "voice-bucket/"));
		// the recording was encoded: more than the "#!AMR\n" header
		assertTrue(fetch(voiceUrl).length > 6);

		// the next show's sticker strip fills while the upload task still pauses after the post
		crop = open(PushSunCutPicActivity.class, toCrop);
		click(crop, R.id.fl_step2_xuanqu);
		PushSunStep3Activity next = follow(crop, PushSunStep3Activity.class);
		click(next, R.id.fl_step3_tietu);
		HorizontalListView nextStickers = next.findViewById(R.id.pulllist_tietu);
		waitLong(5, () -> nextStickers.getAdapter().getCount() == 19 && nextStickers.getChildCount() > 0);
		// The upload task is still flagged as running at this point, so the strip filled while the
		// uploader sleeps after its post.
		assertTrue(uploading(home));

		// a show with no book and no reading time turns the pager to page 1 and stays its top row
		click(next, R.id.tv_pushsun3_next);
		waitLong(10, () -> shadowOf(next).peekNextStartedActivity() != null);
		PushSunStep4Activity step4b = follow(next, PushSunStep4Activity.class);
		type(step4b, R.id.et_step4_text, "没有书的秀");
		// Leaving the reading contest hides the book row, so no book name or reading time is
		// required for this push.
		click(step4b, R.id.iv_step4_accptedlzg);
		click(step4b, R.id.tv_step4_push);
		// Only the crop screen's result is handed to home, which is enough for the second job to
		// be picked up.
		back(home, toCrop, crop);
		HomeAdapter page1 = feed(home).get(1);
		// Up to 30 s for page 1's adapter to report a nonzero timestamp after loading.
		waitLong(30, () -> page1.getTimestamp() > 0);
		assertEquals("没有书的秀", ((HomeListItem) page1.getItem(0)).getContent());
		assertEquals(me, ((HomeListItem) page1.getItem(0)).getOnwerid());
		uploaderDone(home);
	}

	/**
	 * Checks step 4's validation order (text length, book name, book length, reading time) and the
	 * fields of the queued job file.
	 */
	@Test
	public void step4ChecksTextBookAndTimeAndQueuesThePostWithItsSwitches() throws Exception {
		newUser("书虫");
		KKeyeSharedPreferences prefs = KKeyeSharedPreferences.getInstance();
		// Seeded before step 4 opens; the job carries showtype 1 and goods id 88, and SHOWTYPE is
		// cleared to "" once the post is queued.
		prefs.putString("SHOWTYPE", "1");
		prefs.putString("GOODSID", "88");
		PushSunStep4Activity step4 = step4();
		// A char array starts as NULs, so replacing '\0' gives 100 copies of one character.
		String hundred = new String(new char[100]).replace('\0', '书');
		// 100 + (100 − 59) = 141 characters, one over the limit, so the text check refuses first.
		type(step4, R.id.et_step4_text, hundred + hundred.substring(59));
		click(step4, R.id.tv_step4_push);
		assertEquals("晒晒最多140个汉字", toast());
		// 100 + 40 = 140 characters is accepted, so the next check, the missing book name, fires.
		type(step4, R.id.et_step4_text, hundred + hundred.substring(60));
		click(step4, R.id.tv_step4_push);
		assertEquals("请输入书名", toast());
		// A 101-character book name is over its 100-character limit; exactly 100 passes at the
		// next push.
		type(step4, R.id.dudu_add_bookname, hundred + "书");
		click(step4, R.id.tv_step4_push);
		assertEquals("晒晒最多100个汉字", toast());
		type(step4, R.id.dudu_add_bookname, hundred);
		click(step4, R.id.tv_step4_push);
		assertEquals("请选择阅读时长", toast());
		// None of the refused pushes closes the screen or writes a job file.
		assertFalse(step4.isFinishing());
		assertEquals(0, jobs().length);

		// out of the reading contest, public, no messages: the post is queued
		click(step4, R.id.iv_step4_accptedlzg);
		assertEquals(View.GONE, step4.findViewById(R.id.dudu_add_bookname_rl).getVisibility());
		// Each of these toggles is turned off, so the job records issave and accptemsg as 0.
		click(step4, R.id.iv_step4_issave);
		click(step4, R.id.iv_step4_accptemsg);
		click(step4, R.id.tv_step4_push);
		assertEquals(Activity.RESULT_OK, shadowOf(step4).getResultCode());
		File[] jobs = jobs();
		assertEquals(1, jobs.length);
		// Each job file is a Step4PushItem stored as UTF-8 JSON by Gson.
		Step4PushItem job = new Gson().fromJson(new String(Files.readAllBytes(jobs[0].toPath()), "UTF-8"), Step4PushItem.class);
		assertEquals(140, job.getContent().length());
		assertEquals("0", job.getFitchina());
		assertEquals("", job.getReadbooks());
		assertEquals("", job.getReadtime());
		assertEquals(0, job.getIssave());
		assertEquals(0, job.getAccptemsg());
		assertEquals(1, job.getShowtype());
		assertEquals("88", job.getGoodsid());
		assertEquals("", prefs.getString("SHOWTYPE", "x"));
	}

	@Test
	public void aFailedUploadStaysQueuedAndIsRetried() throws Exception {
		// Checks that a job whose upload fails stays on disk and is sent once the store becomes
		// writable.
		newUser("重试君");
		PushSunStep4Activity step4 = step4();
		type(step4, R.id.et_step4_text, "第二次才成功");
		click(step4, R.id.iv_step4_accptedlzg);
		click(step4, R.id.tv_step4_push);
		File job = jobs()[0];

		// the cloud store cannot be written: three tries fail, the job stays for the next pass
		String store = Uploader.STORE_DIR;
		// A plain file named blocker becomes the parent of the store path, so no directory can be
		// created there and every write to the store fails.
		File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blocker");
		blocker.createNewFile();
		Uploader.STORE_DIR = new File(blocker, "store").getPath();
		List<Message> msgs = new ArrayList<Message>();
		PushResultAsyncTask task = new PushResultAsyncTask();
		// The handler runs on the main looper, which waitLong idles. Each message is copied with
		// Message.obtain(msg) because the looper recycles the original after dispatch.
		task.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				msgs.add(Message.obtain(msg));
			}
		});
		try {
			task.execute();
			waitLong(10, () -> has(msgs, PushResultAsyncTask.PUSH_ASYNC_FAIL));
			// After the failure message the job file still exists, so the post remains queued.
			assertTrue(job.exists());
		} finally {
			// Restored in finally so the retry below, and later tests, write to the real store
			// even if the wait above times out.
			Uploader.STORE_DIR = store;
		}
		// The same task's later pass now succeeds, and a successful upload removes the job file.
		waitLong(10, () -> has(msgs, PushResultAsyncTask.PUSH_ASYNC_FINISH));
		assertFalse(job.exists());
		for (Message m : msgs) {
			if (m.what == PushResultAsyncTask.PUSH_ASYNC_FINISH) {
				// The FINISH message carries the published item under DATA; its show id is used to
				// confirm the description on the backend.
				HomeListItem item = m.getData().getParcelable("DATA");
				assertEquals("第二次才成功", server.show(Integer.parseInt(item.getShowid())).get("description").getAsString());
			}
		}
		// The task's PUSH_ASYNC_E message is also awaited, up to 20 s, before the test ends.
		waitLong(20, () -> has(msgs, PushResultAsyncTask.PUSH_ASYNC_E));
	}

	@Test
	public void theTagScreenKeepsRecentTagsAndRefusesEmptyOrLongOnes() throws Exception {
		// MARKID is passed through unchanged and comes back as the tag's temp id.
		PushSunStep3TextActivity first = open(PushSunStep3TextActivity.class, new Intent().putExtra("MARKID", 7));
		type(first, R.id.et_bq_text_text, "旅行");
		click(first, R.id.tv_bq_text_save);
		BiaoQianPoint tag = shadowOf(first).getResultIntent().getParcelableExtra("ITEM");
		assertEquals("旅行", tag.getMarkStr());
		assertEquals(7, tag.getMarkTempId());

		PushSunStep3TextActivity next = open(PushSunStep3TextActivity.class, new Intent().putExtra("MARKID", 8));
		PullToRefreshListView recent = next.findViewById(R.id.lv_bq_text_home);
		// The recent-tags list becomes visible once a saved tag exists, here "旅行" from the first
		// screen.
		waitLong(5, () -> recent.getVisibility() == View.VISIBLE);
		// Text of spaces only counts as empty and is refused with a toast.
		type(next, R.id.et_bq_text_text, "   ");
		click(next, R.id.tv_bq_text_save);
		assertEquals("文字不能为空哦!!!", toast());
		// Thirteen characters are over the limit. The overflow notice shows at once, and the add
		// button then leaves the screen open.
		type(next, R.id.et_bq_text_text, "一二三四五六七八九十一二三");
		assertEquals(View.VISIBLE, next.findViewById(R.id.tv_add_bq_textchaochu).getVisibility());
		click(next, R.id.tv_add_bq_text);
		assertFalse(next.isFinishing());
		type(next, R.id.et_bq_text_text, "");
		ListView rows = recent.getRefreshableView();
		// The first data row sits after the list's header views. Tapping its text picks the saved
		// tag, which is returned with the new MARKID 8.
		click(rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).findViewById(R.id.tv_bq_text_content));
		tag = shadowOf(next).getResultIntent().getParcelableExtra("ITEM");
		assertEquals("旅行", tag.getMarkStr());
		assertEquals(8, tag.getMarkTempId());
		// Reusing a recent tag does not store it again, so one tag is kept.
		assertEquals(1, BiaoQianDBHelper.getInstance().GetAddBook().size());
	}

	/**
	 * Opens step 4 directly with a gallery photo and an empty tag list ("[]"), skipping the
	 * earlier screens.
	 */
	static PushSunStep4Activity step4() throws Exception {
		return open(PushSunStep4Activity.class, new Intent().putExtra("IMAGETEMP", galleryPhoto().getPath()).putExtra("BQTEMP", "[]"));
	}

	/** The queued post jobs. */
	static File[] jobs() {
		// Matches any file whose name contains ".pushsun", the suffix step 4 uses for queued
		// posts.
		return new File(ImageUtil.getSelfDir()).listFiles((dir, name) -> name.contains(".pushsun"));
	}

	static boolean has(List<Message> msgs, int what) {
		for (Message m : msgs) {
			if (m.what == what) {
				return true;
			}
		}
		return false;
	}

	/** The popup the screen shows last. */
	static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	@SuppressWarnings("unchecked")
	static List<HomeAdapter> feed(HomeActivity home) throws Exception {
		// Reads HomeActivity's private list of per-page adapters; the list index is the pager
		// page.
		Field f = HomeActivity.class.getDeclaredField("pHomeAdapter");
		f.setAccessible(true);
		return (List<HomeAdapter>) f.get(home);
	}

	/** Whether the home screen's upload task is running (it sleeps after a post). */
	static boolean uploading(HomeActivity home) {
		try {
			Field f = HomeActivity.class.getDeclaredField("isrunuploadtask");
			f.setAccessible(true);
			return f.getBoolean(home);
		} catch (ReflectiveOperationException e) {
			// Wrapped as unchecked so the method can be called inside the BooleanSupplier lambdas
			// that waitLong takes.
			throw new RuntimeException(e);
		}
	}

	/** The uploader sleeps after a post; let it end before the next test. */
	static void uploaderDone(HomeActivity home) throws Exception {
		waitLong(20, () -> !uploading(home));
	}

	/** The phone's AMR-NB encoder, which AmrInputStream finds through MediaCodecList. */
	static void amrEncoder() {
		// 8000 Hz mono AMR-NB.
		MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AMR_NB, 8000, 1);
		// A codec entry named amrnb.encoder is added so a MediaCodecList lookup for an AMR-NB
		// encoder finds one.
		ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("amrnb.encoder").setIsEncoder(true)
				.setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
						.setMediaFormat(format).setIsEncoder(true).build())
				.build());
		// 320 input bytes are 160 16-bit samples, and each becomes at most 32 output bytes, capped
		// by the space left in the output buffer.
		ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AMR_NB,
				new ShadowMediaCodec.CodecConfig(320, 32, (in, out) -> {
					// one 20 ms frame of 160 samples becomes one 32-byte frame
					byte[] frame = new byte[Math.min(32, out.remaining())];
					// The first byte is set to 0x3c and the rest stay zero.
					frame[0] = 0x3c;
					// Moving the position to the limit marks the whole input buffer as consumed.
					in.position(in.limit());
					out.put(frame);
				}));
	}
}
