/*
 * Saves a card in a background task. It caches the fragment's front and back bitmaps under photo
 * names, gives the card a UUID if it has none, writes it with CardDao and dispatches event 5 with
 * the card under "cardInfo". onResultReceived then recycles both bitmaps. The fragment's
 * frontBitmap and backBitmap are therefore shared with this task and must stay in place until that
 * step.
 */
package com.torrizo.safebox.fragment.addcard;

import android.content.Context;
import android.os.Bundle;

import com.torrizo.safebox.core.BackgroundTask;
import com.torrizo.safebox.core.UserSession;
import com.torrizo.safebox.data.db.dao.CardDao;
import com.torrizo.safebox.data.model.CardInfo;
import com.torrizo.safebox.util.AppUtils;
import com.torrizo.safebox.util.ImageHelper;

import java.util.UUID;

final class CardSaveTask extends BackgroundTask
{
	final AddCardFragment fragment;
	
	Context context;
	CardInfo cardInfo;
	
	public CardSaveTask(AddCardFragment fragment, Context context, CardInfo cardInfo)
	{
		this.fragment = fragment;
		this.context = context;
		this.cardInfo = cardInfo;
	}

	@Override
	protected final Object runInBackground(Object[] params)
	{
		String frontName = null, backName = null;
		
		if(fragment.frontBitmap != null)
		{
			// A card that already has a front photo name keeps it. Otherwise a name is built from
			// "_front" and the card by prefixWithCardUuid.
			if(AppUtils.isBlank(cardInfo.getFrontPhotoName()))
			{
				frontName = AppUtils.prefixWithCardUuid("_front", cardInfo);
			}
			else
			{
				frontName = cardInfo.getFrontPhotoName();
			}
			
			ImageHelper.cacheBitmap(frontName, fragment.frontBitmap);
			cardInfo.setFrontPhotoName(frontName);
		}

		if(fragment.backBitmap != null)
		{
			// The back photo follows the same rule, with "_back" as the suffix.
			if(AppUtils.isBlank(cardInfo.getBackPhotoName()))
			{
				backName = AppUtils.prefixWithCardUuid("_back", cardInfo);
			}
			else
			{
				backName = cardInfo.getBackPhotoName();
			}
			
			ImageHelper.cacheBitmap(backName, fragment.backBitmap);
			cardInfo.setBackPhotoName(backName);
		}

		// Only a blank UUID is replaced, so a card that already has one is saved under the same
		// UUID.
		if(AppUtils.isBlank(cardInfo.getUuid()))
		{
			cardInfo.setUuid(UUID.randomUUID().toString());
		}
		
		CardDao.save(context, cardInfo);
		
		Bundle args = new Bundle();
		args.putSerializable("cardInfo", cardInfo);
		
		// The event is dispatched inside runInBackground, so listeners hear of the save before
		// onResultReceived recycles the bitmaps.
		UserSession.getInstance().getDispatcher().onEvent(5, args, null);
		
		// The null result is unused, because onResultReceived doesn't read it.
		return null;
	}

	@Override
	protected final void onProgress()
	{
		
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}

	@Override
	protected final void onResultReceived(Object result)
	{
		super.onResultReceived(result);
		
		// Recycled here, after runInBackground, because cacheBitmap above still reads these
		// bitmaps.
		AppUtils.recycleBitmap(fragment.frontBitmap);
		AppUtils.recycleBitmap(fragment.backBitmap);
	}
}
