package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the AdMob banner (the ad service is not rebuilt, no network): a load answers later
 * on the main looper, and the loaded banner is a solid strip 50dp high across the top.
 */
public class AdView extends View 
{
	private AdListener _listener = null;
	private boolean _loaded = false;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		_listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				_loaded = true;
				setBackgroundColor(Color.YELLOW);
				_listener.onAdLoaded();
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always 50dp here; an AdMob smart banner varies from 32 to 90dp with screen height.
		int height = _loaded ? (int) (50 * getResources().getDisplayMetrics().density) : 0;
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
	}
}
