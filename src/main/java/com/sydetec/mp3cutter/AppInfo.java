package com.sydetec.mp3cutter;

import android.graphics.Bitmap;

/**
 * One promoted app on the start screen grid: its icon and its name.
 */
public class AppInfo
{
	/**
	 * Set only by the constructor, and there are no setters, so a cell keeps the icon and name it
	 * was built with.
	 */
	private Bitmap icon;
	private String name;

	public AppInfo(Bitmap icon, String name)
	{
		this.icon = icon;
		this.name = name;
	}

	public Bitmap getIcon()
	{
		return icon;
	}

	public String getName()
	{
		return name;
	}
}
