/*
 * Puzzle screen. It loads the puzzle file named by the intent, builds one tappable letter box per
 * word, and hands the boxes, words, saved answers and definitions to ClueKeyboard, whose
 * currentIndex marks the selected box. Presses on the KeyboardView edit that box's text. onPause
 * writes every answer back as one comma-joined string under the file name in the "answers"
 * preferences. The static helpers read that string back, both for this screen and for the
 * launcher's status icon.
 */
package com.talrezo;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrezo.puzzledata.PuzzleInfo;
import com.talrezo.puzzleloader.PuzzleInfoLoader;

import java.util.Arrays;

/**
 * The puzzle screen: one letter box per word, checked by ClueKeyboard, typed into through the
 * KeyboardView. The answers are kept per puzzle file in the "answers" preferences.
 */
public class PuzzleActivity extends AdActivity implements KeyboardView.OnKeyboardActionListener {
    static final String EXTRA_FILE = "file";

    private String file;
    private TextView[] boxes;
    private ClueKeyboard clueKeyboard;

    /** The answers saved for a puzzle file, or null when none are. */
    static String[] savedAnswers(Context c, String file) {
        String saved = c.getSharedPreferences("answers", MODE_PRIVATE).getString(file, null);
        // The limit of -1 keeps trailing empty answers, so the entry count still matches the word
        // count; for example, "mare,remo,," splits into four entries.
        return saved == null ? null : saved.split(",", -1);
    }

    /** 0 when no inner box is solved, 2 when all are, else 1. */
    static int status(Context c, String file) {
        String[] saved = savedAnswers(c, file);
        if (saved == null) return 0;
        int solved = 0;
        // The first and last entries are given words, not answers, so only indices 1 to length-2
        // are counted. With two or fewer entries nothing is counted and the result is 0.
        for (int i = 1; i < saved.length - 1; i++) {
            if (!saved[i].isEmpty()) solved++;
        }
        // Example: "mare,remo,,tono" has one of its two inner answers filled, so the result is 1;
        // with both filled it would be 2.
        return solved == 0 ? 0 : solved == saved.length - 2 ? 2 : 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);
        file = getIntent().getStringExtra(EXTRA_FILE);
        PuzzleInfo puzzle = new PuzzleInfoLoader(this).loadPuzzle(file);
        String[] words = puzzle.getWords();
        String[] saved = savedAnswers(this, file);
        if (saved == null) {
            // With nothing saved, every answer starts empty and the array is sized to the word
            // list.
            saved = new String[words.length];
            Arrays.fill(saved, "");
        }

        KeyboardView keyboard = (KeyboardView) findViewById(R.id.keyboard);
        keyboard.setKeyboard(new Keyboard(this, R.xml.letters));
        keyboard.setOnKeyboardActionListener(this);
        clueKeyboard = new ClueKeyboard(keyboard, this);

        LinearLayout row = (LinearLayout) findViewById(R.id.letter_boxes);
        boxes = new TextView[words.length];
        for (int i = 0; i < words.length; i++) {
            boxes[i] = new TextView(this);
            // The tag holds the box index, and the box's clicks go to clueKeyboard.
            boxes[i].setTag(i);
            boxes[i].setBackgroundResource(R.drawable.text_background);
            boxes[i].setOnClickListener(clueKeyboard);
            // The first and last words are given and shown as they are. An inner box shows its
            // saved answer, or the word length as a hint when the answer is empty; for example,
            // "(4)" for a four-letter word.
            if (i == 0 || i == words.length - 1) boxes[i].setText(words[i]);
            else if (saved[i].isEmpty()) boxes[i].setText("(" + words[i].length() + ")");
            else boxes[i].setText(saved[i]);
            row.addView(boxes[i]);
        }
        clueKeyboard.setup(boxes, words, saved, puzzle.getDefinitions(), (TextView) findViewById(R.id.clue));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on every pause keeps the answers when the screen is left, so the launcher's
        // status reflects them on its next resume.
        getSharedPreferences("answers", MODE_PRIVATE).edit()
                .putString(file, TextUtils.join(",", clueKeyboard.getUserAnswers())).apply();
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // A negative currentIndex means no box is selected, so key presses are ignored.
        if (clueKeyboard.currentIndex < 0) return;
        TextView box = boxes[clueKeyboard.currentIndex];
        CharSequence text = box.getText();
        // Any code other than delete is appended as the character with that code. Delete drops the
        // last character and does nothing on an empty box.
        if (primaryCode != Keyboard.KEYCODE_DELETE) box.append(String.valueOf((char) primaryCode));
        else if (text.length() > 0) box.setText(text.subSequence(0, text.length() - 1));
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
