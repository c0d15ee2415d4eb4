package com.sydetec.mp3cutter;

/**
 * The list that Start opens to pick the song to cut: the same rows, taps and back as My Work.
 */
public class AudioSelectActivity extends ConvertsListMusic_Activity
{
}
