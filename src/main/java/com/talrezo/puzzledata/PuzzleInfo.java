/*
 * Carries one puzzle's metadata and content as plain fields that a loader fills through the
 * setters and callers read back. Grid rows and title are set together by setGridAndTitle, and two
 * puzzles can be compared by those rows. Word lists are copied element by element, while the other
 * arrays are kept as passed. toString joins the main scalar fields with asterisks.
 */
package com.talrezo.puzzledata;

import java.io.Serializable;

public class PuzzleInfo implements Serializable
{
   private String puzzleId;
   private String name;
   private String[] gridData;
   private String[] gridRows;
   private String[] start;
   private String size;
   private String[] words;

   private String[] definitions;
   private String title;
   private String difficulty;
   private String fileName;

	public PuzzleInfo(String name)
	{
	    setName(name);
	}

   	public String getName()
	{
		return getName2();
	}

	public void setDifficulty(String diff)
	{
		difficulty = diff;
	}

	public void setDefinitions(String[] s)
	{
		definitions = s;
	}

	/**
	 * Both gridData and gridRows end up pointing at the caller's array s, so later edits to s show
	 * through both; a null s throws at s.length, is caught and printed, and leaves every field
	 * unchanged.
	 */
	public void setGridAndTitle(String[] s, String t)
	{
	    try
	    {
	        int numRows = s.length;
	        gridData = new String[numRows];
	        for (int i = 0; i < numRows; i++)
	        {
	    	    gridData[i] = s[i];
	        }
	        gridData = s;
	        gridRows = s;
	        title = t;
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	}

    /**
     * Compares the grids kept by setGridAndTitle row by row; this throws if either puzzle has no
     * grid or a null row.
     */
    public boolean isSameGridRows(PuzzleInfo otherpuzzle)
    {
       if (otherpuzzle.gridRows.length != gridRows.length) return false;
       for (int i = 0; i < otherpuzzle.gridRows.length; i++)
    	   if (!otherpuzzle.gridRows[i].equals(gridRows[i])) return false;
       return true;
    }

	public void setFileName(String s)
	{
		fileName = s;
	}

    public void setStart(String[] s)
    {
        start = s;
    }

	public String[] getGridData()
	{
	    return gridData;
	}

	public void setName(String s)
	{
	    name = s;
	}

	/**
	 * A null array is caught at s.length and leaves words as it was, while a null element throws
	 * inside the loop and leaves the later slots null.
	 */
	public void setWords(String[] s)
	{
	    try
	    {
	        int wordCount = s.length;
	        words = new String[wordCount];
	        for (int i = 0; i < wordCount; i++)
	        {
	            words[i] = new String(s[i]);
	        }
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
	}

	public String[] getDefinitions()
	{
		return definitions;
	}

	public String getDifficulty()
	{
		return difficulty;
	}

    public void setPuzzleId(String s)
    {
        puzzleId = s;
    }

	public String getFileName()
	{
		return fileName;
	}

    public void setSize(String s)
    {
        size = s;
    }

   	public String getName2()
	{
	 	return name;
	}

    public String getPuzzleId()
    {
        return puzzleId;
    }

    public String getSize()
    {
        return size;
    }

    public String[] getStart()
    {
        return start;
    }

	public String getTitle()
	{
        return title;
    }

	public String[] getWords()
	{
		return words;
	}

	@Override
	public String toString()
	{
		// For name "a.txt", difficulty "2", size "9x9" and id "42" this gives "a.txt*2*9x9*42";
		// unset fields print as "null".
		return name+"*"+getDifficulty()+"*"+getSize()+"*"+getPuzzleId();
	}
}
