// Stand-in for the ad SDK that the app embeds: holds the server choice, 0 live and 1 test.
package com.alvelin;

public class AlveLinManager {
	public static int testMode;
}
