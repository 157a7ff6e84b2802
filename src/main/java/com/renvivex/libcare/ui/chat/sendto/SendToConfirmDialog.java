/*
 * Asks the user to confirm sending to a single target, read as the parcelable under "send_to_item"
 * in the fragment's arguments. Callers set the confirm and cancel listeners before the view is
 * built, since onCreateView attaches them to the buttons only once. The dialog window is centered,
 * left undimmed and kept open on outside touches.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.R;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.ui.chat.model.SendToItem;

public class SendToConfirmDialog extends DialogFragment
{
	private OnClickListener confirmListener;
	private OnClickListener cancelListener;

	/**
	 * Only passes through to the superclass.
	 */
	@Override
	public void setArguments(Bundle args)
	{
		super.setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.chat_send_to_confirm_layout,
				container, false);
		TextView name = (TextView) view
				.findViewById(R.id.chat_send_to_confirm_name_textView);
		ImageView icon = (ImageView) view
				.findViewById(R.id.chat_send_to_confirm_head_imageView);

		View cancelBtn = view
				.findViewById(R.id.chat_send_to_confirm_cancel_button);
		View send = view.findViewById(R.id.chat_send_to_confirm_send_button);
		// A listener set after this point is not attached, and a null one leaves that button
		// without a handler.
		cancelBtn.setOnClickListener(cancelListener);
		send.setOnClickListener(confirmListener);

		// Arguments must be set before showing, or args is null here.
		Bundle args = getArguments();
		SendToItem item = args.getParcelable("send_to_item");
		if (item != null)
		{
			name.setText(item.name);
			// Same display rule as the SendToAdapter rows: type 1 gets the group icon, and other
			// types get a loaded avatar.
			if (item.type == 1)
			{
				icon.setImageResource(R.drawable.group_icon);
			} 
			else
			{
				Drawable alterDrawable = AvatarHelper.createLetterDrawable(item.name);
				DisplayImageOptions _options = new Builder()
	            .showImageOnLoading(alterDrawable)
	            .showImageForEmptyUri(alterDrawable)
	            .showImageOnFail(alterDrawable)
	            .cacheInMemory(true)
	            .cacheOnDisk(true)
	            .considerExifParams(true)
	            .build();
				ImageLoader.getInstance().displayImage(item.photoUrl,icon,_options);
			}
		}
		

		// The fragment must be shown as a dialog, since getDialog returns null otherwise.
		Dialog dialog = getDialog();
		Window window = dialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.gravity = Gravity.CENTER;
		// Clears only the dim-behind bit and keeps any other window flags.
		wl.flags = wl.flags & ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		window.setAttributes(wl);
		dialog.setTitle(R.string.chat_send_to_confirm_title);
		dialog.setCanceledOnTouchOutside(false);

		return view;
	}

	public void setConfirmListener(OnClickListener listener)
	{
		confirmListener = listener;
	}

	public void setCancelListener(OnClickListener listener)
	{
		cancelListener = listener;
	}
}
