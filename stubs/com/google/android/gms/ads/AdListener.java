package com.google.android.gms.ads;

/** Stand-in for the AdMob ad service's listener (the ad service is not rebuilt). */
public abstract class AdListener 
{
	public void onAdFailedToLoad(int error) {
	}

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
