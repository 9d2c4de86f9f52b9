package com.talrezo.puzzledata;

import java.io.Serializable;
import java.util.Vector;

/**
 * Parallel lists of words, start positions and definitions.
 */
public class PuzzleContent implements Serializable
{
	public Vector<String> words = new Vector<String>();
	public Vector<String> starts = new Vector<String>();
   	public Vector<String> definitions = new Vector<String>();
    public Vector<String> notes;
	public PuzzleContent()
	{
        super();
        new Vector<String>();
        notes = new Vector<String>();
    }

	/**
	 * Each call returns a new array, so changes to it do not reach the vector.
	 */
	public String[] getStarts()
    {
        return (String[])this.starts.toArray(new String[this.starts.size()]);
    }

    public String[] getDefinitions()
    {
        return (String[])this.definitions.toArray(new String[this.definitions.size()]);
    }

    public String[] getWords()
    {
        return (String[])this.words.toArray(new String[this.words.size()]);
    }
}
