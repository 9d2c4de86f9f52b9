/*
 * Launcher screen that rebuilds the puzzle list from the "9x9" asset folder on every resume, so
 * progress saved by the puzzle screen shows up on return. Each puzzle becomes a star-separated
 * entry for PuzzleGridAdapter. A map from puzzle id to file name turns the id of a tapped row back
 * into the file that PuzzleActivity loads, and the launch goes through launchWithAd.
 */
package com.talrezo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talrezo.puzzledata.PuzzleInfo;
import com.talrezo.puzzlegrid.PuzzleGridAdapter;
import com.talrezo.puzzleloader.PuzzleInfoLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * The launcher: lists the puzzles bundled under assets and opens the one tapped.
 */
public class MainActivity extends AdActivity implements AdapterView.OnItemClickListener {
    /** The folder under assets that holds the bundled puzzles; its name is their category. */
    static final String CATEGORY = "9x9";

    private ListView puzzleList;
    private PuzzleGridAdapter adapter;
    private final Map<String, String> filesById = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        puzzleList = (ListView) findViewById(R.id.puzzle_list);
        puzzleList.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Vector<String> entries = new Vector<String>();
        // Cleared first so ids from a previous resume never linger. Because the map is keyed by
        // id, puzzles sharing an id keep only the last file.
        filesById.clear();
        for (PuzzleInfo puzzle : new PuzzleInfoLoader(this).loadDirectory(CATEGORY)) {
            if (puzzle == null) continue;
            filesById.put(puzzle.getPuzzleId(), puzzle.getName());
            // The layout is id*difficulty*size*title*status, with status 0, 1 or 2 from
            // PuzzleActivity.status. For example, id 2 with difficulty 1, size 9x9 and no saved
            // answers gives "2*1*9x9*Puzzle 2*0".
            entries.add(puzzle.getPuzzleId() + "*" + puzzle.getDifficulty() + "*" + puzzle.getSize()
                    + "*Puzzle " + puzzle.getPuzzleId() + "*" + PuzzleActivity.status(this, puzzle.getName()));
        }
        adapter = new PuzzleGridAdapter(this, entries.toArray(new String[entries.size()]), false, CATEGORY);
        puzzleList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PuzzleActivity.class);
        intent.putExtra(PuzzleActivity.EXTRA_FILE, filesById.get(adapter.getPuzzleId(position)));
        launchWithAd(intent);
    }
}
