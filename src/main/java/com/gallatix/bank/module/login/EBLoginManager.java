/*
 * Lazily created singleton that keeps one pending destination, an activity class plus its Bundle,
 * in a static field. pushLoginStackWithDesIntent overwrites that field, and
 * getCacheWhenBankOnresume hands it back once and then clears it.
 */
package com.gallatix.bank.module.login;

import android.content.Context;
import android.os.Bundle;

public class EBLoginManager
{

	private final String TAG = EBLoginManager.class.getSimpleName();

	private EBLoginManager()
	{
	}

	private static EBLoginManager mInstance;

	public static EBLoginManager getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new EBLoginManager();
		}
		return mInstance;
	}

	/**
	 * Returns false for every class passed in, null included.
	 */
	public boolean scanIfNeedLoginStack(Class desClass)
	{

		return false;
	}

	private static IntentCacheEntity mCache;

	// Returns the pending cached target once and clears it
	public IntentCacheEntity getCacheWhenBankOnresume()
	{
		IntentCacheEntity cache = mCache;
		mCache = null;
		return cache;
	}

	public void pushLoginStackWithDesIntent(Context context, Class<?> targetActivityCls, Bundle bundle)
	{
		// A second push before the cache is read replaces the first target.
		mCache = new IntentCacheEntity(targetActivityCls, bundle);
	}
}
