/*
 * Base for presenters holding a view and the Lifecycle they observe; on ON_DESTROY, clean
 * unregisters the presenter and drops both references.
 */
package com.belretro.pjl.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class BaseIPresenter<V extends ActivityMarker.SubMarker> implements LifecycleObserver {

	protected V view;
	protected Lifecycle lifecycle;

	/**
	 * lifecycle must be assigned before destroy arrives, since clean uses it without a null check.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void clean() {
		lifecycle.removeObserver(this);
		lifecycle = null;
		view = null;
	}

}
