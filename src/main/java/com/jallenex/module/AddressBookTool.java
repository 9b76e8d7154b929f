package com.jallenex.module;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.jallenex.db.AddBookDBHelper;
import com.jallenex.net.Http;
import com.jallenex.struct.AddBookListItem;
import com.jallenex.struct.AddBookToJson;
import com.jallenex.utils.KKeyeSharedPreferences;
import com.jallenex.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录同步: reads the phone's contacts into the MOBLIELIST table (the names shown in place of
 * nicknames) and, once logged in, uploads the mobiles to FriendServlet. type 0 is the sync at
 * start and first login, type 1 the manual one from the settings.
 */
public class AddressBookTool {
	private final Context mContext;

	public AddressBookTool(Context context) {
		mContext = context;
	}

	public void flushAddBook(int type) {
		Map<String, AddBookListItem> contacts = readContacts();
		AddBookDBHelper.getInstance().deleteAll();
		AddBookDBHelper.getInstance().AddBookList(new ArrayList<AddBookListItem>(contacts.values()));

		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		if (StringUtils.isEmpty(sp.getString("userid", "")) || contacts.isEmpty()) {
			return;
		}
		List<AddBookToJson> list = new ArrayList<AddBookToJson>();
		for (String mobile : contacts.keySet()) {
			AddBookToJson item = new AddBookToJson();
			item.setMobile(mobile);
			item.setStates(0);
			list.add(item);
		}
		new Http(null).uploadAddBook(new Gson().toJson(list));
	}

	private Map<String, AddBookListItem> readContacts() {
		Map<String, AddBookListItem> contacts = new LinkedHashMap<String, AddBookListItem>();
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
					new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,
							ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				String mobile = cursor.getString(0) == null ? "" : cursor.getString(0).replaceAll("[^0-9]", "");
				if (mobile.startsWith("86") && mobile.length() == 13) {
					mobile = mobile.substring(2);
				}
				if (mobile.length() > 0) {
					AddBookListItem item = new AddBookListItem();
					item.setMobile(mobile);
					item.setNick(cursor.getString(1));
					contacts.put(mobile, item);
				}
			}
		} catch (Exception e) {
			// 无通讯录权限
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return contacts;
	}
}
