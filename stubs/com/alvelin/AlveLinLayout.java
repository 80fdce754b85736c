// Stand-in for the ad SDK that the app embeds: a plain placeholder ad, a solid block with the word
// AD. It reports a request and a received ad when it is attached to a window, and a click and a
// real click when it is tapped. It loads no ads.
package com.alvelin;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AlveLinLayout extends FrameLayout {
	private AlveLinListener listener;

	public AlveLinLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AlveLinLayout(Context context, String appId, boolean expressMode) {
		super(context);
		init();
	}

	public AlveLinLayout(Context context, String appId, int adType) {
		super(context);
		init();
	}

	private void init() {
		TextView ad = new TextView(getContext());
		ad.setText("AD");
		ad.setTextColor(Color.WHITE);
		ad.setTextSize(20);
		ad.setGravity(Gravity.CENTER);
		ad.setBackgroundColor(Color.rgb(0, 90, 160));
		ad.setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
		addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickAd();
					listener.onRealClickAd();
				}
			}
		});
	}

	public void setAlveLinListener(AlveLinListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onRequestAd();
			listener.onReceiveAd();
		}
	}
}
