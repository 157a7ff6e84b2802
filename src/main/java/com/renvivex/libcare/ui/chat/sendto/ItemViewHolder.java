/*
 * Holds a row's name and avatar views, kept as the row's tag by SendToAdapter.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder
{
	TextView name;
	ImageView icon;
}
