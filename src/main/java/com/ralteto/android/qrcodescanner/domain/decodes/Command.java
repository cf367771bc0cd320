package com.ralteto.android.qrcodescanner.domain.decodes;

import com.ralteto.android.qrcodescanner.ui.base.BusFragmentActivity;

/*
 * Action returned by ResultHandlerFactory for a scanned result
 */
public interface Command {
	/**
	 * Runs the action for one scanned result, using the given activity as the context for starting
	 * any new screen.
	 */
	void execute(BusFragmentActivity activity);
}
