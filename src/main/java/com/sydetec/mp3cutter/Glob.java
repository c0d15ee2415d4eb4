/*
 * Holds static values that the activities read and write in common, such as the song position,
 * song count and loop flag.
 */
package com.sydetec.mp3cutter;

public class Glob
{
	public static int      songpostion=0;  
	public static int      totalsongnextprevise=0;
	public static int      stopsongstop=0; 
	public static String   filepath=null; 	
	public static int      sliderlayout=0; 
	public static String   outputfilename=null; 	
	public static int      bottumlayoutshow=0; 
	
	
	
}
