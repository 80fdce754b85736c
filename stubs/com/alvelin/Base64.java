// Stand-in for the ad SDK that the app embeds: its Base64, handed on to the platform's.
package com.alvelin;

public class Base64 {
	public static byte[] decode(String str) {
		return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
	}

	/** lineBreaks says whether long lines are wrapped. */
	public static String encodeToString(byte[] input, boolean lineBreaks) {
		return android.util.Base64.encodeToString(input,
				lineBreaks ? android.util.Base64.DEFAULT : android.util.Base64.NO_WRAP);
	}
}
