/*
 * Asks the chat manager on a background thread to fetch the message held by the owning
 * ImageLoadTask, then refreshes that task's adapter on the UI thread.
 */
package com.renvivex.libcare.task;

import android.os.AsyncTask;

import com.easemob.chat.EMChatManager;

class FetchMessageTask extends AsyncTask<Void, Void, Void> {
	
	final ImageLoadTask task;

	FetchMessageTask(ImageLoadTask t) {
		task = t;
	}

	@Override
	protected Void doInBackground(Void[] params) {
		return fetchMessage(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		notifyAdapter(result);
	}
	
	protected Void fetchMessage(Void... voids) {
		EMChatManager.getInstance().asyncFetchMessage(task.message);
		return null;
	}
	
	protected void notifyAdapter(Void result) {
		task.adapter.notifyDataSetChanged();
	}
}
