/*
 * Callback interface with one method for the notice section and one for the homework section.
 */
package com.renvivex.libcare.ui.home;

public interface MessageSectionListener
{
	public void onNoticeClicked();
	public void onHomeworkClicked();
}
