/*
 * Shows a points balance and three background images, lets the user spend points to unlock the
 * second and third images and pick one as current, and sets the current one as the system
 * wallpaper. Points, unlock flags and the current background are kept in the ShareFile store; the
 * views are filled from it in setView and updated through it on each click. Ad clicks reported
 * through the AlveLin listener add points and refresh the balance. onClick handles every image and
 * button tap, and tapping a locked image calls it again with the matching lock view so both taps
 * take the same unlock path.
 */
package com.peldarix.tools.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvelin.AlveLinLayout;
import com.alvelin.AlveLinListener;
import com.peldarix.tools.util.ShareFile;

import java.io.IOException;

public class ServerWorkActivity extends Activity implements View.OnClickListener,
		AlveLinListener {

	private ImageView ivBk, ivBk2, ivBk2Lock, ivBkSelected, ivBk2Selected,
			ivBk3, ivBk3Lock, ivBk3Selected;
	private Button btnSetWallPager;
	private TextView tvPoint;
	private Toast toast;

	private AlveLinLayout adLay;
	/**
	 * Built during field initialization with the activity as context, which happens before
	 * onCreate runs.
	 */
	private ShareFile sf = new ShareFile(ServerWorkActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.service);
		setView();
	}

	/**
	 * Must run after setContentView because every lookup expects the service layout; all selection
	 * markers start hidden, then only the one matching the stored background is shown.
	 */
	private void setView() {
		tvPoint = findViewById(R.id.tv_point_val);
		adLay = ServerWorkActivity.this
				.findViewById(R.id.alvelin_layout);
		adLay.setAlveLinListener(ServerWorkActivity.this);
		ivBk = findViewById(R.id.iv_bk);
		ivBk2 = findViewById(R.id.iv_bk2);
		ivBk2Lock = findViewById(R.id.iv_bk2_lock);
		btnSetWallPager = findViewById(R.id.btn_setting_wallpager);
		btnSetWallPager.setOnClickListener(this);
		ivBk.setOnClickListener(this);
		ivBk2.setOnClickListener(this);
		ivBk2Lock.setOnClickListener(this);
		tvPoint.setText(sf.getPoint() + "");
		// A lock overlay is visible only while its background is still locked, and tapping it is
		// how the unlock is bought.
		ivBk2Lock.setVisibility(sf.isBK2Unlock() ? View.GONE : View.VISIBLE);
		ivBkSelected = findViewById(R.id.iv_bk_selected);
		ivBk2Selected = findViewById(R.id.iv_bk2_selected);
		ivBkSelected.setVisibility(View.GONE);
		ivBk2Selected.setVisibility(View.GONE);
		ivBk3 = findViewById(R.id.iv_bk3);
		ivBk3Lock = findViewById(R.id.iv_bk3_lock);
		ivBk3Lock.setVisibility(sf.isBK3Unlock() ? View.GONE : View.VISIBLE);
		ivBk3Selected = findViewById(R.id.iv_bk3_selected);
		ivBk3Selected.setVisibility(View.GONE);
		ivBk3.setOnClickListener(this);
		ivBk3Lock.setOnClickListener(this);

		// Compares the stored background with drawable ids; any other value leaves no marker
		// visible.
		switch (sf.currentBKRes()) {
		case R.drawable.bk:
			ivBkSelected.setVisibility(View.VISIBLE);
			break;
		case R.drawable.bk2:
			ivBk2Selected.setVisibility(View.VISIBLE);
			break;
		case R.drawable.mm_bk_comic:
			ivBk3Selected.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

	}

	@Override
	public void onReceiveAd() {
	}

	@Override
	public void onFailedReceiveAd() {
	}

	@Override
	public void onCloseMogoDialog() {
	}

	@Override
	public void onClickAd() {
		// The label is refreshed from the store after adding, so it shows the stored total.
		sf.addPoint();
		tvPoint.setText(sf.getPoint() + "");
	}

	@Override
	public void onRealClickAd() {
	}

	@Override
	public void onRequestAd() {
	}

	@Override
	public void onCloseAd() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_bk:
			ivBk3Selected.setVisibility(View.GONE);
			ivBk2Selected.setVisibility(View.GONE);
			ivBkSelected.setVisibility(View.VISIBLE);
			sf.saveCurrentBk(1);
			break;
		case R.id.iv_bk2:
			if (!sf.isBK2Unlock()) {
				// Passes the lock view as v so a successful unlock hides that overlay; returning
				// here means bk2 is not selected by this same tap.
				onClick(ivBk2Lock);
				return;
			}
			ivBk3Selected.setVisibility(View.GONE);
			ivBk2Selected.setVisibility(View.VISIBLE);
			ivBkSelected.setVisibility(View.GONE);
			sf.saveCurrentBk(2);
			break;
		case R.id.iv_bk2_lock:
			// The return value is used as the balance after paying; a negative result means 15
			// points were not available, so the lock and the balance label stay unchanged.
			int point = sf.subPoint(15);
			if (point >= 0) {
				v.setVisibility(View.GONE);
				sf.bk2Unlock();
				tvPoint.setText(point + "");
			} else {
				showToast("当前Exp不足15");
			}
			break;
		case R.id.btn_setting_wallpager:
			// The fee is taken before the wallpaper call, so the failure path has to give it back.
			int cost = 2;
			point = sf.subPoint(cost);
			if (point >= 0) {
				WallpaperManager wallpaperManager = WallpaperManager
						.getInstance(ServerWorkActivity.this);
				try {
					// Uses the background saved as current in the store, not the view that was
					// tapped.
					wallpaperManager.setResource(sf.currentBKRes());
					tvPoint.setText(point + "");
					showToast("设置成功");
				} catch (IOException e) {
					e.printStackTrace();
					// No wallpaper was set, so the points go back.
					sf.subPoint(-cost);
					showToast("设置失败");
				}
			} else {
				showToast("您的Exp不够");
			}
			break;
		case R.id.iv_bk3:
			if (sf.isBK3Unlock()) {
				ivBk3Selected.setVisibility(View.VISIBLE);
				ivBk2Selected.setVisibility(View.GONE);
				ivBkSelected.setVisibility(View.GONE);
				sf.saveCurrentBk(3);
			} else {
				onClick(ivBk3Lock);
				return;
			}
			break;
		case R.id.iv_bk3_lock:
			point = sf.subPoint(15);
			if (point >= 0) {
				v.setVisibility(View.GONE);
				sf.bk3Unlock();
				tvPoint.setText(point + "");
			} else {
				showToast("当前Exp不足15");
			}
			break;
		}
	}

	/**
	 * Reuses one Toast so a new message replaces the shown text instead of queueing another toast.
	 */
	private void showToast(String msg) {
		if (toast == null) {
			toast = Toast.makeText(this, msg, 3000);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

}
