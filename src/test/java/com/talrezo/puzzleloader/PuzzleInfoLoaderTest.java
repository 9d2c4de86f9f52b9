/*
 * Checks the puzzle loader against the bundled puzzle files under Robolectric. One test loads the
 * "9x9" category and inspects the entry whose id is "1". The other checks that a missing file
 * gives null and a missing folder gives an empty array.
 */
package com.talrezo.puzzleloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talrezo.puzzledata.PuzzleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleInfoLoaderTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own loader.
     */
    private final PuzzleInfoLoader loader = new PuzzleInfoLoader(RuntimeEnvironment.getApplication());

    @Test
    public void loadsEveryBundledPuzzleOfACategory() {
        PuzzleInfo[] puzzles = loader.loadDirectory("9x9");
        assertEquals(3, puzzles.length);
        PuzzleInfo first = null;
        // The test does not rely on the order of the returned array, so it finds the puzzle by id.
        for (PuzzleInfo puzzle : puzzles) {
            if (puzzle.getPuzzleId().equals("1")) first = puzzle;
        }
        // If no puzzle has id "1", first stays null and this line throws a NullPointerException.
        assertEquals("9x9/1_9x9.txt", first.getName());
        assertEquals("1_9x9.txt", first.getFileName());
        assertEquals("9x9", first.getSize());
        assertEquals("0", first.getDifficulty());
        assertArrayEquals(new String[] {"0", "2", "4", "6"}, first.getStart());
        assertArrayEquals(new String[] {"mare", "remo", "moto", "tono"}, first.getWords());
        assertEquals("Distesa d'acqua salata", first.getDefinitions()[0]);
        assertEquals("Suono musicale- anche timbro", first.getDefinitions()[3]);
    }

    @Test
    public void aMissingFileOrFolderGivesNothing() {
        assertNull(loader.loadPuzzle("9x9/99_9x9.txt"));
        assertEquals(0, loader.loadDirectory("21x21").length);
    }
}
