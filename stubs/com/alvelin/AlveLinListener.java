// Stand-in for the ad SDK that the app embeds: the callbacks that its ad views report.
package com.alvelin;

public interface AlveLinListener {
	void onRequestAd();

	void onReceiveAd();

	void onFailedReceiveAd();

	void onClickAd();

	void onRealClickAd();

	void onCloseAd();

	void onCloseMogoDialog();
}
