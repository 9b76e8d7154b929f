package com.jallenex.utils;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 字符串, 数字, 时间与距离的转换.
 */
public class StringUtils {

	private static final Random RANDOM = new Random();

	/**
	 * True for null and for text that is empty or only white space. Any object is accepted
	 * (request parameter maps hold Integer and Long values too); it is judged by toString().
	 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		return obj.toString().trim().length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static String convertNumber(long number) {
		return String.valueOf(number);
	}

	/**
	 * Parses a decimal number. null, "" and text that is not a number give 0; "12.7" gives 12.
	 */
	public static long convertString(String str) {
		if (str == null) {
			return 0;
		}
		String s = str.trim();
		if (s.length() == 0) {
			return 0;
		}
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			try {
				return (long) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	public static int StringToInt(String str) {
		long v = convertString(str);
		if (v > Integer.MAX_VALUE || v < Integer.MIN_VALUE) {
			return 0;
		}
		return (int) v;
	}

	/** The String overload takes epoch milliseconds as text (sundate). */
	public static String convertDate(String time) {
		return convertDate(convertString(time));
	}

	/**
	 * Relative time for lists: 刚刚, N分钟前, N小时前, N天前 (under a month), then the date.
	 * Times in the future count as 刚刚. 0 or less gives "".
	 */
	public static String convertDate(long time) {
		if (time <= 0) {
			return "";
		}
		long diff = System.currentTimeMillis() - time;
		if (diff < 60 * 1000L) {
			return "刚刚";
		}
		long minutes = diff / (60 * 1000L);
		if (minutes < 60) {
			return minutes + "分钟前";
		}
		long hours = minutes / 60;
		if (hours < 24) {
			return hours + "小时前";
		}
		long days = hours / 24;
		if (days < 30) {
			return days + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/**
	 * Chat time label: HH:mm today, 昨天 HH:mm yesterday, MM-dd HH:mm this year, else the full date.
	 */
	public static String ToMHS(long time) {
		if (time <= 0) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		Date date = new Date(time);
		if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			int dayDiff = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
			if (dayDiff == 0) {
				return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
			}
			if (dayDiff == 1) {
				return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
			}
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	/**
	 * Distance in metres as text: "350m", "1.2km", "35km". Negative gives "".
	 */
	public static String convertNear(int distance) {
		if (distance < 0) {
			return "";
		}
		if (distance < 1000) {
			return distance + "m";
		}
		if (distance < 100 * 1000) {
			return String.format(Locale.US, "%.1fkm", distance / 1000.0);
		}
		return (distance / 1000) + "km";
	}

	/**
	 * Distance from the current location (prefs KEY_LAT/KEY_LNG) to the given point. "" when
	 * either location is unknown (0,0).
	 */
	public static String CalcDis(double lat, double lng) {
		if (lat == 0 && lng == 0) {
			return "";
		}
		KKeyeSharedPreferences sp = KKeyeSharedPreferences.getInstance();
		double myLat = parseDouble(sp.getString("KEY_LAT", ""));
		double myLng = parseDouble(sp.getString("KEY_LNG", ""));
		if (myLat == 0 && myLng == 0) {
			return "";
		}
		// haversine, earth radius in metres
		double r = 6371000.0;
		double dLat = Math.toRadians(lat - myLat);
		double dLng = Math.toRadians(lng - myLng);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(myLat)) * Math.cos(Math.toRadians(lat))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		double d = 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		return convertNear((int) Math.round(d));
	}

	private static double parseDouble(String s) {
		if (isEmpty(s)) {
			return 0;
		}
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Cuts str to at most maxBytes bytes of the default charset without splitting a character.
	 * When addEllipsis is true and the text was cut, "..." is appended (outside the limit).
	 */
	public static String strTruncate(String str, int maxBytes, boolean addEllipsis) {
		if (str == null) {
			return "";
		}
		Charset cs = Charset.defaultCharset();
		int bytes = 0;
		int i = 0;
		while (i < str.length()) {
			int cp = str.codePointAt(i);
			int next = i + Character.charCount(cp);
			int len = str.substring(i, next).getBytes(cs).length;
			if (bytes + len > maxBytes) {
				break;
			}
			bytes += len;
			i = next;
		}
		if (i >= str.length()) {
			return str;
		}
		String result = str.substring(0, i);
		return addEllipsis ? result + "..." : result;
	}

	public static boolean isUrl(String str) {
		if (str == null) {
			return false;
		}
		String s = str.trim().toLowerCase(Locale.US);
		return s.startsWith("http://") || s.startsWith("https://");
	}

	/** UpYun save-key (the stored path) for an uploaded image: /yyyy/MM/dd/<time><rand>.jpg */
	public static String getSaveKey() {
		return makeSaveKey(".jpg");
	}

	/** UpYun save-key for an uploaded voice tag (AMR). */
	public static String getSaveVideoKey() {
		return makeSaveKey(".amr");
	}

	private static String makeSaveKey(String suffix) {
		String day = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date());
		return "/" + day + "/" + System.currentTimeMillis() + String.format(Locale.US, "%04d", RANDOM.nextInt(10000))
				+ suffix;
	}
}
