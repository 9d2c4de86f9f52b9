/*
 * Reads puzzle description files from the app's assets and turns each one into a PuzzleInfo.
 * loadDirectory lists an asset folder and calls loadPuzzle for every entry. loadPuzzle scans a
 * file line by line for key=value pairs, keeps the last value seen for each key in instance
 * fields, and then copies them into a new PuzzleInfo whose name is the asset path.
 */
package com.talrezo.puzzleloader;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

import com.talrezo.puzzledata.PuzzleInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Vector;

/**
 * The parsed fields are instance state, cleared before each file, so a file missing a key leaves
 * that field null.
 */
public class PuzzleInfoLoader implements Serializable
{
   private Context context;
   private String[] wordLines;
   private String[] startLines;
   private String[] definitionLines;
   private String sizeText;
   private String puzzleIdText;
   private String difficultyText;

   public PuzzleInfoLoader(Context c)
   {
      context = c;
   }

   public PuzzleInfo[] loadDirectory(String path)
   {
      Vector<PuzzleInfo> puzzleInfos = new Vector<PuzzleInfo>();

      try
      {
          Resources res = context.getResources();
          AssetManager am = res.getAssets();
          String fileList[] = am.list(path);
          // A null listing yields an empty array rather than null.
          if (fileList == null)
          {
            Log.d("FileM","Not Found");
            return puzzleInfos.toArray(new PuzzleInfo[puzzleInfos.size()]);
          }
          int numPuzzles = fileList.length;
          for (int i = 0; i < numPuzzles; i++)
          {
              try
              {
                  // When a file cannot be opened, loadPuzzle returns null and that null is added
                  // to the result as is; any other exception drops only that file.
                  puzzleInfos.add(loadPuzzle(path+"/"+fileList[i]));
              }
              catch (Exception e)
              {
                  e.printStackTrace();
              }
          }
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      return puzzleInfos.toArray(new PuzzleInfo[puzzleInfos.size()]);
   }

    public PuzzleInfo loadPuzzle(String filePath)
    {
        PuzzleInfo pzInf = null;
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        String line = "";

        wordLines = startLines = definitionLines = null;
        sizeText = puzzleIdText = difficultyText = null;
        try
        {
            inputStream = assets.open(filePath);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return pzInf;
        }

        try
        {
            // InputStreamReader here uses the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            if ( inputStream != null )
            {
                line = reader.readLine();
                while ( line != null )
                {

                    // Keys are matched with contains and are not exclusive, so a line holding
                    // several keys sets each of them, and a repeated key overwrites the earlier
                    // value.
                    if (line.contains("start="))
                    {
                        // List keys split on commas and strip the key and every hyphen from the
                        // first item only, so "start=-3,5" gives ["3", "5"].
                        startLines = line.split("[,]");
                        startLines[0] = startLines[0].replaceAll("start=","").replaceAll("-","");
                    }

                    if (line.contains("definizioni="))
                    {
                        definitionLines = line.split("[,]");
                        definitionLines[0] = definitionLines[0].replaceAll("definizioni=","").replaceAll("-","");
                    }
                    if (line.contains("size=")) {
                        // Scalar keys keep only the text before the first comma, so
                        // "size=9x9,extra" gives "9x9".
                        sizeText = line.split("[,]")[0];
                        sizeText = sizeText.replaceAll("size=", "");
                    }
                    if (line.contains("puzzleId="))
                    {
                        puzzleIdText = line.split("[,]")[0];
                        puzzleIdText = puzzleIdText.replaceAll("puzzleId=","");
                    }
                    if (line.contains("parole=")) {
                        wordLines = line.split("[,]");
                        wordLines[0] = wordLines[0].replaceAll("parole=", "").replaceAll("-", "");
                    }
                    if (line.contains("difficulty="))
                    {
                        difficultyText = line.split("[,]")[0];
                        difficultyText = difficultyText.replaceAll("difficulty=","");
                    }
                    line = reader.readLine();
                }
            }
            inputStream.close();

            pzInf = new PuzzleInfo(filePath);

            pzInf.setStart(startLines);
            pzInf.setSize(sizeText);
            pzInf.setDifficulty(difficultyText);
            pzInf.setPuzzleId(puzzleIdText);
            // With no parole line wordLines is null, and setWords leaves words null after printing
            // the caught exception.
            pzInf.setWords(wordLines);
            pzInf.setDefinitions(definitionLines);
            // A missing id or size shows up as "null" here, for example "null_9x9.txt".
            pzInf.setFileName(puzzleIdText + "_" + sizeText + ".txt");

        }
        catch (IOException e)
        {
            // A read error lands here before the PuzzleInfo is built, so the method returns null.
            e.printStackTrace();
        }
        return pzInf;
    }
}
