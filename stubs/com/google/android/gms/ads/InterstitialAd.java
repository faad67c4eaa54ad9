package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob interstitial (the ad service is not rebuilt, no network): a load answers
 * later on the main looper; show() puts up a plain dialog for the ad, and closing it calls onAdClosed.
 */
public class InterstitialAd 
{
	private final Context _context;
	private AdListener _listener = null;
	private boolean _loaded = false;

	public InterstitialAd(Context context) {
		_context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		_listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				_loaded = true;
				_listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return _loaded;
	}

	/**
	 * Shows even when nothing is loaded, unlike AdMob, which then shows nothing.
	 */
	public void show() {
		_loaded = false;
		new AlertDialog.Builder(_context)
		        .setMessage("Interstitial ad")
		        .setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						_listener.onAdClosed();
					}
				})
		        .create().show();
	}
}
