/*
 * Routes Lifecycle events to a BaseIPresenter: ON_DESTROY triggers clean, while other events and
 * the onAny pass do nothing. When a MethodCallsLogger is passed, clean runs only if the logger
 * approves the call.
 */
package com.belretro.pjl.activity;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseIPresenter_LifecycleAdapter implements GeneratedAdapter {

	final BaseIPresenter mReceiver;

	BaseIPresenter_LifecycleAdapter(BaseIPresenter receiver) {
		this.mReceiver = receiver;
	}

	@Override
	public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
		boolean hasLogger = logger != null;
		if (onAny) {
		} else {
			if (event == Lifecycle.Event.ON_DESTROY) {
				if (!hasLogger || logger.approveCall("clean", 1)) {
					this.mReceiver.clean();
				}

			}
		}
	}
}
