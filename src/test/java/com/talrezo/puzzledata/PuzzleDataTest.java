/*
 * Plain JUnit checks of the two puzzle data holders. They cover PuzzleInfo's star-joined toString,
 * its title and its row-by-row grid comparison, and PuzzleContent's conversion of its word, start
 * and definition lists into arrays.
 */
package com.talrezo.puzzledata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PuzzleDataTest {

    private static PuzzleInfo withGrid(String... rows) {
        PuzzleInfo puzzle = new PuzzleInfo("9x9/1_9x9.txt");
        puzzle.setGridAndTitle(rows, "Puzzle 1");
        return puzzle;
    }

    @Test
    public void puzzleInfoJoinsItsFieldsAndComparesGrids() {
        PuzzleInfo puzzle = withGrid("ab", "cd");
        puzzle.setDifficulty("2");
        puzzle.setSize("9x9");
        puzzle.setPuzzleId("1");
        // toString joins name, difficulty, size and id with "*". The title set together with the
        // grid is not part of it.
        assertEquals("9x9/1_9x9.txt*2*9x9*1", puzzle.toString());
        assertEquals("Puzzle 1", puzzle.getTitle());

        assertTrue(puzzle.isSameGridRows(withGrid("ab", "cd")));
        // Grids that differ in one letter, or in their number of rows, both compare unequal.
        assertFalse(puzzle.isSameGridRows(withGrid("ab", "ce")));
        assertFalse(puzzle.isSameGridRows(withGrid("ab")));
    }

    @Test
    public void puzzleContentReturnsItsListsAsArrays() {
        PuzzleContent content = new PuzzleContent();
        content.words.add("mare");
        content.starts.add("0");
        content.definitions.add("Distesa d'acqua salata");
        assertArrayEquals(new String[] {"mare"}, content.getWords());
        assertArrayEquals(new String[] {"0"}, content.getStarts());
        assertArrayEquals(new String[] {"Distesa d'acqua salata"}, content.getDefinitions());
    }
}
