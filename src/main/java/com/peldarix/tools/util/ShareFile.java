/*
 * Keeps app settings in one private SharedPreferences file: a logo-jump flag, a voice flag that
 * defaults to on, a point balance, unlock markers for backgrounds 2 and 3, and the selected
 * background index. The balance is stored as a Base64-encoded decimal string, with a plain "0" for
 * zero. addPoint, getPoint and subPoint read that string, decode it, change it and re-encode it
 * through the private helpers. currentBKRes combines the selected index with the unlock checks to
 * choose a drawable. Each write uses commit, so it is done before the method returns.
 */
package com.peldarix.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvelin.Base64;
import com.peldarix.tools.activity.R;

public class ShareFile {
	/**
	 * Name of the preferences file that every method reads and writes.
	 */
	private final String SHARED_PREP_PATH = "com.peldarix.tools.comiclight.activity";
	private final int Permission = Context.MODE_PRIVATE;
	private Context context;

	public ShareFile(Context _context) {
		this.context = _context;
	}

	public boolean hasJumpLogo() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);

		return preferences.getBoolean("hasJumpLogo", false);
	}

	public void saveJumpLogo(boolean flag) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		preferences.edit().putBoolean("hasJumpLogo", flag).commit();
	}

	public boolean isVoiceOn() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);

		return preferences.getBoolean("voice", true);
	}

	public void saveVoice(boolean flag) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		preferences.edit().putBoolean("voice", flag).commit();
	}

	/**
	 * Each call adds 2 points. A stored "0" becomes the encoding of "2", and the next call decodes
	 * 2 and stores the encoding of "4".
	 */
	public void addPoint() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String sP = preferences.getString("point", "0");
		sP = addPoint(sP);
		preferences.edit().putString("point", sP).commit();
	}

	public int getPoint() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String sP = preferences.getString("point", "0");
		return toPoint(sP);
	}

	public int subPoint(int p) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String sP = preferences.getString("point", "0");

		int _p = toPoint(sP);

		// When the result would be negative, nothing is written and the negative difference is
		// returned. With a balance of 3 and p of 5, the method returns -2 and the balance stays 3.
		if ((_p - p) < 0) {

			return _p - p;

		} else {
			sP = toPointStr(_p - p);
			preferences.edit().putString("point", sP).commit();
			return _p - p;
		}

	}

	public boolean isBK3Unlock() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String code = preferences.getString("bk_3_c", "AECQ6CFK");

		// A missing key falls back to the constant that maps to false. Only the value written by
		// bk3Unlock yields true, and any other string gives false.
		return "AECQ6CFK".equals(code) ? false : "FCE93F962".equals(code);
	}

	public boolean isBK2Unlock() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		String code = preferences.getString("bk_2_c", "ACD86CFK");

		// Uses the same rule for background 2, with its own pair of values.
		return "ACD86CFK".equals(code) ? false : "CKK93F662".equals(code);
	}

	public void bk3Unlock() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		preferences.edit().putString("bk_3_c", "FCE93F962").commit();
	}

	public void bk2Unlock() {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		preferences.edit().putString("bk_2_c", "CKK93F662").commit();
	}

	private int toPoint(String pointStr) {
		int i = 0;

		// The zero marker is stored unencoded, so it is handled here without decoding.
		if ("0".equals(pointStr)) {
			i = 0;
		} else {
			byte[] b = Base64.decode(pointStr);

			String point = new String(b);
			// A decoded value that is not a number leaves the result at 0.
			try {
				i = Integer.parseInt(point);
			} catch (Exception e) {

			}
		}

		return i;
	}

	private String addPoint(String pointStr) {
		String s = "";

		if ("0".equals(pointStr)) {

			s = Base64.encodeToString("2".getBytes(), false);

		} else {
			byte[] b = Base64.decode(pointStr);

			String point = new String(b);

			// A decoded value that is not a number throws NumberFormatException here, and it
			// propagates out of addPoint.
			int i_point = Integer.parseInt(point);
			i_point = i_point + 2;

			s = Base64.encodeToString((i_point + "").getBytes(), false);
		}

		return s;
	}

	private String toPointStr(int point) {

		// Zero and negative values both map to the unencoded "0" marker.
		if (point == 0) {
			return "0";
		} else if (point < 0) {
			return "0";
		}
		return Base64.encodeToString((point + "").getBytes(), false);

	}

	public int currentBKRes() {

		// The index defaults to 1 when nothing has been saved.
		int bkIndex = context.getSharedPreferences(SHARED_PREP_PATH, Permission).getInt("current_bk", 1);
		int res = R.drawable.bk;

		// Index 2 or 3 gets its own drawable only while its unlock marker is stored. A locked
		// index or any other value falls back to R.drawable.bk.
		switch (bkIndex) {
		case 1:
			res = R.drawable.bk;
			break;
		case 2:

			if (isBK2Unlock())
				res = R.drawable.bk2;
			else
				res = R.drawable.bk;
			break;
		case 3:
			if (isBK3Unlock())
				res = R.drawable.mm_bk_comic;
			else
				res = R.drawable.bk;
			break;
		default:
			break;
		}
		return res;
	}

	public void saveCurrentBk(int flag) {
		SharedPreferences preferences = context.getSharedPreferences(SHARED_PREP_PATH, Permission);
		// The index is stored without checks; currentBKRes maps unknown values to the default
		// drawable.
		preferences.edit().putInt("current_bk", flag).commit();
	}
}
