/*
 * Tests the shop web page, the local HTTP link that opens the shop, and the plain web page screen.
 * The shop screen's post is captured by PostingWebView and replayed against the server. The test
 * then finds the custom-scheme link in the returned HTML and gives it to the page's WebViewClient,
 * to check that the app handles it by opening home.
 */
package com.jallenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.elvavio.R;
import com.jallenex.activity.ShopActivity;
import com.jallenex.activity.WebViewActivity;
import com.jallenex.im.LocalHttpService;
import com.jallenex.share.shareAppKeyUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** The web shop and the local link into it; the plain web page screen. */
@Config(shadows = ShopTest.PostingWebView.class)
public class ShopTest extends AccountTest {

	/** Keeps what the page posts, which the WebView stand-in drops. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * Null until the screen posts; only the latest post is kept.
		 */
		String postedUrl;
		byte[] postedData;

		@Implementation
		protected void postUrl(String url, byte[] data) {
			postedUrl = url;
			postedData = data;
		}
	}

	/**
	 * Sends the body unchanged and reads the reply as UTF-8; writing to the output stream makes
	 * the connection a POST.
	 */
	private static String post(String url, byte[] data) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(data);
		}
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void postsToShopPageAndFollowsItsShowupLink() throws Exception {
		String seller = loginAs("13300000002", "卖家");
		loginAs("13300000001", "买家");
		// The buyer signs in last, so the shop opens for that user, with the seller's id as sui.
		ShopActivity shop = open(ShopActivity.class, new Intent().putExtra("gi", "G42").putExtra("sui", seller));
		WebView web = shop.findViewById(R.id.webView);
		PostingWebView page = Shadow.extract(web);
		assertEquals(shareAppKeyUtils.SHOPHOST, page.postedUrl);

		// what the WebView shows, and the link on it the user taps
		String html = post(page.postedUrl, page.postedData);
		assertTrue(html, html.contains("Shop: goods G42 shown by 卖家"));
		Matcher link = Pattern.compile("href=\"(showup://[^\"]+)\"").matcher(html);
		assertTrue(link.find());
		// The href is HTML-escaped, so ampersands are restored before the link is handed over.
		String url = link.group(1).replace("&amp;", "&");
		// True means the client handled the link itself instead of loading it.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(web, url));
		Intent home = shadowOf(shop).getNextStartedActivity();
		assertEquals("com.jallenex.activity.HomeActivity", home.getComponent().getClassName());
		assertEquals("G42", home.getData().getQueryParameter("gi"));
		assertEquals("1", home.getData().getQueryParameter("st"));
	}

	@Test
	public void shopWithoutLoginGoesToRegLogin() {
		ShopActivity shop = open(ShopActivity.class, new Intent().putExtra("gi", "G1").putExtra("sui", "1"));
		assertEquals("com.jallenex.activity.RegLoginActivity",
				shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shop.isFinishing());
	}

	@Test
	public void localGetOpensTheShop() throws Exception {
		// The service listens on a background thread, so the loop below retries while the port
		// still refuses connections.
		Robolectric.buildService(LocalHttpService.class, new Intent()).create().startCommand(0, 1);
		try {
			String reply = null;
			// Up to 100 tries 50 ms apart, about five seconds, after which reply stays null.
			for (int i = 0; reply == null && i < 100; i++) {
				try (InputStream in = new URL("http://127.0.0.1:5656/dump.js?gi=G7&sui=9").openStream()) {
					reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
				} catch (java.net.ConnectException notYet) {
					Thread.sleep(50);
				}
			}
			assertEquals("", reply);
			waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
			Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
			assertEquals("G7", shop.getStringExtra("gi"));
			assertEquals("9", shop.getStringExtra("sui"));
		} finally {
			// Stops the listener threads, found by name, so the port is free for later tests; each
			// gets up to five seconds to end.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getName().contains("LocalHttpService")) {
					t.interrupt();
					t.join(5000);
				}
			}
		}
	}

	@Test
	public void webViewActivityShowsItsPage() {
		String url = server.baseUrl() + "dudujingpin.html";
		WebViewActivity page = open(WebViewActivity.class,
				new Intent().putExtra("uri", url).putExtra("textTet", "精品推荐"));
		assertEquals("精品推荐", text(page, R.id.title_text));
		WebView web = page.findViewById(R.id.webView);
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		click(page, R.id.iv_primsg_back);
		assertTrue(page.isFinishing());
	}
}
