/*
 * Shows counters of ad events for the settings that InitActivity passes in. onCreate reads the
 * extras and then does one of three things: it adds a banner layout at the bottom, wires a button
 * that adds a full-screen layout on each click, or shows a toast for the video type. Each
 * AlveLinListener callback posts one Runnable to the shared Handler, which increments its counter
 * and writes it to a TextView. A separate Runnable ticks once per second until onDestroy removes
 * it.
 */
package com.alvelin;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldarix.tools.activity.R;

public class Invoker extends Activity implements AlveLinListener{  

	/**
	 * These are static, so they point at the views of the most recently created Invoker.
	 */
	public static TextView reqNum;
	public static TextView impNum;
	public static TextView clickNum;
	public static TextView realClickNum;
	public static TextView nullNum;
	public static TextView adList;
	private ImageView speedImg;
	private AnimationDrawable speedFrame; 
	private Button showFullAd;
	private AlveLinLayout alveLinLayoutFull;
	
	private int adMode;
	private int adType;
	private String mogoID;
	private boolean expressMode;
	
	/**
	 * Created with the activity on the main thread, so every Runnable posted here runs on that
	 * thread and may update the views.
	 */
	Handler handle = new Handler();
	/**
	 * Kept so the anonymous click listener can register this activity, because inside that
	 * listener "this" is the listener.
	 */
	private AlveLinListener adlistener = this;
	private int requestNum = 0;
	private int impressNum = 0;
	private int clickedNum = 0;
	private int realNum = 0;
	private int nulledNum = 0;
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.logo);
        
        // Expects the extras put by InitActivity; a missing key yields 0, null or false.
        Bundle bunde = getIntent().getExtras();
        adMode = bunde.getInt("ad_mode");
        adType = bunde.getInt("ad_type");
        mogoID = bunde.getString("mogo_id");
        expressMode = bunde.getBoolean("express_mode");
        
	    reqNum = this.findViewById(R.id.request_num_text);
	    impNum = this.findViewById(R.id.imp_num_text);
	    clickNum = this.findViewById(R.id.click_num_text);
	    realClickNum = this.findViewById(R.id.real_clicked_num_text);
	    nullNum = this.findViewById(R.id.null_num_text);
	    adList = this.findViewById(R.id.adList);
	    speedImg = this.findViewById(R.id.speed);
	    speedFrame = (AnimationDrawable)speedImg.getBackground();
	    
	    
	    showFullAd = this.findViewById(R.id.showFullAd);
	    // Starts the elapsed-seconds display; onDestroy removes the callback so the chain stops.
	    handle.postDelayed(getinfo, 1000);
		if(adType == 0) {
			AlveLinLayout alveLinLayoutCode = new AlveLinLayout(this, mogoID, expressMode);	   	    
	  	    Log.v("adMode", "" + adMode);	   	    
	  	    AlveLinManager.testMode = adMode;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = 0;
			alveLinLayoutCode.setAlveLinListener(this);
			params.gravity = Gravity.BOTTOM;
			this.addContentView(alveLinLayoutCode, params);
			showFullAd.setVisibility(View.INVISIBLE);
		}else if(adType == 1) {
			showFullAd.setVisibility(View.VISIBLE);
			showFullAd.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					// Every click builds and adds one more layout, so three clicks leave three
					// full-screen layouts in the content view.
					alveLinLayoutFull = new AlveLinLayout(Invoker.this, mogoID, 6);
					alveLinLayoutFull.setAlveLinListener(adlistener);
					FrameLayout.LayoutParams paramsFull = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					Invoker.this.addContentView(alveLinLayoutFull, paramsFull);
				}
			});
		}else if(adType == 2) {
			Toast.makeText(this, "目前不支持视频广告", Toast.LENGTH_LONG).show();
		}
	 }

    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The animation is started here because the window holds the drawable by now; the
		// isRunning check keeps later focus changes from restarting it.
		if(!speedFrame.isRunning())
		speedFrame.start();
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onRequestAd() {
		Log.v("onRequestAd", "=====onRequestAd=====");
		// Posting keeps the counter update on the Handler's thread, whatever thread makes the
		// callback.
		handle.post(request);
	}
			
	@Override
	public void onRealClickAd() {
		Log.v("onRealClickAd", "=====onRealClickAd=====");
		handle.post(realClick);
	}

	@Override
	public void onReceiveAd() {
		Log.v("onReceiveAd", "=====onReceiveAd=====");
		handle.post(receive);
	}

	@Override
	public void onFailedReceiveAd() {
		Log.v("onFailedReceiveAd", "=====onFailedReceiveAd=====");
		handle.post(failed);
	}
	
	@Override
	public void onClickAd() {
		Log.v("onClickAd", "=====onClickAd=====");
		handle.post(click);
	}
	
	@Override
	public void onCloseAd() {
		// Close events are only logged; no counter tracks them.
		Log.v("onCloseAd", "=====onCloseAd=====");
		
	}

	public int m_nTime = 0;
	/**
	 * Shows m_nTime, then increments it and reschedules itself, so the text reads 0, 1, 2 at
	 * one-second steps.
	 */
	Runnable getinfo = new Runnable()
	{
        @Override
        public void run()
        {
            adList.setText("" + m_nTime++);
            handle.postDelayed(getinfo, 1000);
        }
	};
	   
	Runnable failed = new Runnable() {
		@Override
		public void run() {
			nulledNum++;
			nullNum.setText("" + nulledNum);
		}
	};
	Runnable request = new Runnable() {
		@Override
		public void run() {
			requestNum++;
			reqNum.setText("" + requestNum);
		}
	};
	Runnable click = new Runnable() {
		@Override
		public void run() {
			clickedNum++;
			clickNum.setText("" + clickedNum);
		}
	};
	Runnable receive = new Runnable() {
		@Override
		public void run() {
			impressNum++;
			impNum.setText("" + impressNum);
		}
	};
	Runnable realClick = new Runnable() {
		@Override
		public void run() {
			realNum++;
			realClickNum.setText("" + realNum);
		}
	};
	
    @Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		handle.removeCallbacks(getinfo);
		super.onDestroy();
	}

	@Override
	public void onCloseMogoDialog() {
		Log.v("onCloseMogoDialog", "=====onCloseMogoDialog=====");
	}
}
