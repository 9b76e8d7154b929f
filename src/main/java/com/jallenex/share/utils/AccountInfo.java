package com.jallenex.share.utils;

/**
 * Account binding callbacks of the sharing services.
 */
public class AccountInfo {

	/** Told when a sharing account has been bound. */
	public interface BoundListener {
		void onBoundSuccess();
	}
}
