/*
 * Orders send-to items by type, then by name, and a null item sorts ahead of a non-null one.
 */
package com.renvivex.libcare.ui.chat.sendto;

import com.renvivex.libcare.ui.chat.model.SendToItem;

import java.util.Comparator;

final class SendToItemComparator implements Comparator<SendToItem>
{

	public int compare(SendToItem a, SendToItem b)
	{
		return compareItems(a, b);
	}

	public int compareItems(SendToItem a, SendToItem b)
	{
		int result = 0;
		if (b == null)
		{
			result = 1;
		} 
		else if (a == null)
		{
			result = -1;
		} 
		else
		{
			// Types are small, so the difference keeps its sign; for example, type 1 against type
			// 3 gives -2.
			result = a.type - b.type;

			if (result == 0)
			{
				result = a.name.compareTo(b.name);
			}
		}
		return result;
	}
}
