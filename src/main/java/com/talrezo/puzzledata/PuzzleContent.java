/*
 * Holds a puzzle's words, start entries, definitions and notes as public growable lists that
 * callers fill directly, and hands out array snapshots of the first three.
 */
package com.talrezo.puzzledata;

import java.io.Serializable;
import java.util.Vector;

public class PuzzleContent implements Serializable
{
	public Vector<String> words = new Vector<String>();
	public Vector<String> starts = new Vector<String>();
   	public Vector<String> definitions = new Vector<String>();
    public Vector<String> notes;
	public PuzzleContent()
	{
        super();
        notes = new Vector<String>();
    }

	/**
	 * Each getter copies the list's current contents into a new array, so later list changes do
	 * not show in an array already returned.
	 */
	public String[] getStarts()
    {
        return this.starts.toArray(new String[this.starts.size()]);
    }

    public String[] getDefinitions()
    {
        return this.definitions.toArray(new String[this.definitions.size()]);
    }

    public String[] getWords()
    {
        return this.words.toArray(new String[this.words.size()]);
    }
}
