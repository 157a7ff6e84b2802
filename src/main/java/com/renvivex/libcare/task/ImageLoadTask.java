/*
 * Decodes a local video thumbnail in the background, then shows, caches and makes clickable the
 * result so a tap opens the video. When no image can be shown, it may start a message fetch that
 * refreshes the adapter. Subclasses choose the activity class the click opens.
 */
package com.renvivex.libcare.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.util.ImageUtils;
import com.renvivex.libcare.ui.chat.ShowVideoActivity;
import com.renvivex.libcare.util.CommonUtils;
import com.renvivex.libcare.util.ImageCache;

import java.io.File;

public abstract class ImageLoadTask extends AsyncTask<Object, Void, Bitmap>{
	private ImageView imageView = null;
	String localPath = null;
	String thumbPath = null;
	Activity activity = null;
	EMMessage message = null;
	BaseAdapter adapter = null;
	

	@Override
	protected Bitmap doInBackground(Object[] params) {
		return loadImage(params);
	}

	@Override
	protected void onPostExecute(Bitmap res) {
		applyBitmap(res);
	}
	
	abstract protected Class<? extends ShowVideoActivity> getTargetActivityClass();
	
	
	/**
	 * Parameters must come in this order: local path, thumbnail path, ImageView, Activity,
	 * message, adapter. A different order or type throws ClassCastException. Returns null when the
	 * file is missing or decoding fails.
	 */
	protected Bitmap loadImage(Object... obj){
		localPath = (String)obj[0];
		thumbPath = (String)obj[1];
		imageView = (ImageView)obj[2];
		activity = (Activity)obj[3];
		message = (EMMessage)obj[4];
		adapter = (BaseAdapter)obj[5];
		Bitmap bitmap = null;
		if (new File(localPath).exists()) {
			Bitmap ret = ImageUtils.decodeScaleImage(localPath, 120, 120);
			if (ret != null) {
				bitmap = ret;
			} else {
				bitmap = null;
			}
		}
		return bitmap;
	}
	
	protected void applyBitmap(Bitmap bitmap){
		super.onPostExecute(bitmap);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			ImageCache.getInstance().put(localPath, bitmap);
			
			imageView.setClickable(true);
            imageView.setTag(localPath);
            imageView.setOnClickListener(new VideoOpenListener(this));
            
		} else {
			// A fetch starts only for failed or incoming messages while a network is available;
			// otherwise the view stays without an image.
			if ((message.status == EMMessage.Status.FAIL || message.direct == Direct.RECEIVE)
					&& CommonUtils.isNetworkAvailable(activity)) {
				new FetchMessageTask(this).execute();
			}
		}
	}

}
