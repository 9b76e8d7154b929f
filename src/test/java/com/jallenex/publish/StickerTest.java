/*
 * Checks the sticker catalogue that JalleNexTool.TieTuLogic() downloads into the table read
 * through TieTuDBHelper, and how step 3's sticker strip and the PushSunStep3TietuActivity picker
 * show it. The first test downloads 13 stickers at version 1, picks one from a class, and checks
 * that a deleted file is fetched again. The second checks the 19 built-ins shown without a
 * catalogue, and that an empty catalogue at version 2 leaves stored stickers in place. That test
 * swaps static fields of the backend's Handlers class by reflection and restores them in finally.
 */
package com.jallenex.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.elvavio.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jallenex.activity.PushSunStep3Activity;
import com.jallenex.activity.PushSunStep3TietuActivity;
import com.jallenex.db.TieTuDBHelper;
import com.jallenex.struct.TietuItem;
import com.jallenex.utils.JalleNexTool;
import com.jallenex.view.HorizontalListView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The sticker catalogue from UpYunServlet into TIETUCLASS, and picking from it in Step3. */
public class StickerTest extends PublishTestBase {

	@Test
	public void theCatalogueIsDownloadedIntoTietuclassAndPickedFromInStep3() throws Exception {
		newUser("贴图控");
		JalleNexTool.TieTuLogic();
		// TieTuLogic works in the background, so the test polls until 13 rows exist and every file
		// is on disk.
		waitLong(20, () -> downloaded(13));
		assertEquals(1, JalleNexTool.GetTIETUVERL());

		// Step3's sticker strip lists the three classes; a class opens its stickers
		PushSunStep3Activity step3 = step3();
		// With a catalogue the strip lists its three classes instead of the 19 built-ins.
		HorizontalListView strip = stickerStrip(step3, 3);
		int hearts = 0;
		// Searches by name because the strip's class order is not assumed.
		while (!"Hearts".equals(((TietuItem) strip.getAdapter().getItem(hearts)).getNAME())) {
			hearts++;
		}
		// Only the position matters to the click handler here, so no child view is passed.
		strip.performItemClick(null, hearts, hearts);
		Intent toPicker = shadowOf(step3).peekNextStartedActivity();
		assertEquals("2", toPicker.getStringExtra("level"));
		assertEquals("2", toPicker.getStringExtra("fid"));
		PushSunStep3TietuActivity picker = follow(step3, PushSunStep3TietuActivity.class);
		PullToRefreshGridView grid = picker.findViewById(R.id.lv_tietu_select_home);
		waitLong(5, () -> grid.getVisibility() == View.VISIBLE);
		GridView cells = grid.getRefreshableView();
		assertEquals(3, cells.getAdapter().getCount());
		ImageView cell = cells.getAdapter().getView(1, null, cells).findViewById(R.id.iv_search_item_image);
		// Waits until the image loader has replaced the default placeholder, so the cell clicked
		// holds the real sticker.
		waitLong(5, () -> shadowOf(cell.getDrawable()).getCreatedFromResId() != R.drawable.imageloader_default_logo);
		click(cell);
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		String path = shadowOf(picker).getResultIntent().getStringExtra("path");
		assertTrue(path, path.endsWith("hearts_2.pngmimi"));
		back(step3, toPicker, picker);
		FrameLayout layer = step3.findViewById(R.id.ll_step3_dese);
		// The layer holds the photo view plus the one sticker just added.
		assertEquals(2, layer.getChildCount());

		// at the same version only what is missing on disk is fetched again
		new File(path).delete();
		// At an unchanged version, only the missing file is downloaded again; the row count stays
		// 13, so no duplicate rows are added.
		JalleNexTool.TieTuLogic();
		waitLong(10, () -> new File(path).exists());
		assertEquals(13, TieTuDBHelper.getInstance().selectAll().size());
	}

	@Test
	public void withoutACatalogueStep3OffersTheBuiltInsAndAnEmptyReplyKeepsTheOldStickers() throws Exception {
		// With no user and no catalogue, two step 3 screens in a row both show the 19 built-ins,
		// with an empty name on the first entry.
		for (int i = 0; i < 2; i++) {
			HorizontalListView strip = stickerStrip(step3(), 19);
			assertEquals("", ((TietuItem) strip.getAdapter().getItem(0)).getNAME());
		}

		newUser("空目录");
		JalleNexTool.TieTuLogic();
		waitLong(20, () -> downloaded(13));
		// the stand-in backend's catalogue, emptied under a new version
		Class<?> handlers = Class.forName("stubserver.Handlers");
		Field catalogue = handlers.getDeclaredField("catalogue");
		Field version = handlers.getDeclaredField("stickerVersion");
		catalogue.setAccessible(true);
		version.setAccessible(true);
		Object classes = catalogue.get(null);
		try {
			catalogue.set(null, new ArrayList<Object>());
			version.setInt(null, 2);
			JalleNexTool.TieTuLogic();
			// The stored version becomes 2 only once the app has handled the empty reply.
			waitLong(10, () -> JalleNexTool.GetTIETUVERL() == 2);
			assertEquals(13, TieTuDBHelper.getInstance().selectAll().size());
		} finally {
			// Restored in finally so other tests see the 13-sticker catalogue at version 1 again.
			catalogue.set(null, classes);
			version.setInt(null, 1);
		}
	}

	static PushSunStep3Activity step3() throws Exception {
		return open(PushSunStep3Activity.class, new Intent().putExtra("IMAGETEMP", galleryPhoto().getPath()));
	}

	/** The sticker tab's strip once it holds the given number of entries. */
	static HorizontalListView stickerStrip(PushSunStep3Activity step3, int count) {
		click(step3, R.id.fl_step3_tietu);
		HorizontalListView strip = step3.findViewById(R.id.pulllist_tietu);
		waitLong(5, () -> strip.getAdapter().getCount() == count);
		return strip;
	}

	/** TIETUCLASS holds the given number of stickers and each has its file. */
	static boolean downloaded(int count) {
		List<TietuItem> all = TieTuDBHelper.getInstance().selectAll();
		// A null list or any other size is treated as not yet downloaded.
		if (all == null || all.size() != count) {
			return false;
		}
		for (TietuItem t : all) {
			if (!new File(t.getFPATH()).exists()) {
				return false;
			}
		}
		return true;
	}
}
