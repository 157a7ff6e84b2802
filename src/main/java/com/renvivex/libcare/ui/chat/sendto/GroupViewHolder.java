/*
 * Holds a section header's title view, kept as the header's tag by SendToAdapter.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.widget.TextView;

class GroupViewHolder
{
	TextView title;
}
