package com.sydetec.mp3cutter;

import android.graphics.Bitmap;

/**
 * One promoted app on the exit screen list: its icon and name, and its description.
 */
public class AppInfo1 extends AppInfo
{
	/**
	 * The text the exit list's rows show as the app's description.
	 */
	private String diss;

	public AppInfo1(Bitmap icon, String name, String diss)
	{
		super(icon, name);
		this.diss = diss;
	}

	public String getDiss()
	{
		return diss;
	}
}
