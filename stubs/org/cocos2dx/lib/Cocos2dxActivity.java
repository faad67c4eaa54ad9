package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt): it lays out the view
 * that onCreateView() returns as the activity's content.
 */
public class Cocos2dxActivity extends Activity 
{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads no native engine, unlike Cocos2d-x.
		setContentView(onCreateView());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		return new Cocos2dxGLSurfaceView(this);
	}
}
