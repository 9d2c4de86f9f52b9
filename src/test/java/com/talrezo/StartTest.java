/*
 * End-to-end Robolectric checks of the launcher and puzzle screens as the app starts them: the
 * list contents, a row tap through the ad launch, and typing answers on the on-screen keyboard.
 * Helpers read rows and icons through the list's adapter and press keys by sending touch events at
 * each key's centre. The solving test then pauses the screen and builds both screens again, to
 * confirm that the saved answers feed the launcher's status icon and the restored boxes.
 */
package com.talrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1 to 4: the launcher's list, a row tap and solving, as the manifest starts them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static ListView list(MainActivity main) {
        return (ListView) main.findViewById(R.id.puzzle_list);
    }

    private static View row(MainActivity main, int position) {
        return list(main).getAdapter().getView(position, null, list(main));
    }

    private static int statusIcon(MainActivity main, int position) {
        ImageView status = (ImageView) row(main, position).findViewById(R.id.puzzle_status_image);
        // The drawable's source resource id is what identifies the icon.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchListsTheBundledPuzzles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // There are three bundled puzzles, each titled "Puzzle n" and showing the not-started
        // icon, because no answers are saved yet.
        assertEquals(3, list(main).getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            TextView title = (TextView) row(main, i).findViewById(R.id.puzzle_title);
            assertEquals("Puzzle " + (i + 1), title.getText().toString());
            assertEquals(R.drawable.ic_action_get_app, statusIcon(main, i));
        }
    }

    @Test
    public void aRowTapOpensThePuzzleThroughLaunchWithAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLog.clear();
        // Position 1 is the second row, whose id maps to the file 9x9/2_9x9.txt.
        shadowOf(list(main)).performItemClick(1);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PuzzleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("9x9/2_9x9.txt", started.getStringExtra(PuzzleActivity.EXTRA_FILE));
        // The list leaves one credit, so the launch shows the ad of the next slot.
        assertEquals(1, main.getSharedPreferences("adsManager", Context.MODE_PRIVATE).getLong("adsCounter", -1));
        assertTrue(ShadowLog.getLogsForTag("AdMob").get(0).msg.endsWith("shown"));
    }

    @Test
    public void solvingChecksEachBoxLeftAndSavesTheAnswers() {
        Intent intent = new Intent().putExtra(PuzzleActivity.EXTRA_FILE, "9x9/1_9x9.txt");
        ActivityController<PuzzleActivity> controller = Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
        PuzzleActivity puzzle = controller.get();
        LinearLayout row = (LinearLayout) puzzle.findViewById(R.id.letter_boxes);
        TextView clue = (TextView) puzzle.findViewById(R.id.clue);
        KeyboardView keyboard = (KeyboardView) puzzle.findViewById(R.id.keyboard);
        TextView[] boxes = new TextView[row.getChildCount()];
        for (int i = 0; i < boxes.length; i++) boxes[i] = (TextView) row.getChildAt(i);
        // The first and last boxes show their words, inner boxes show the word length, and the
        // keyboard stays hidden until a box is tapped.
        assertEquals("mare", boxes[0].getText().toString());
        assertEquals("(4)", boxes[1].getText().toString());
        assertEquals("tono", boxes[3].getText().toString());
        assertEquals(View.GONE, keyboard.getVisibility());

        // Tapping box 1 shows the keyboard and that box's definition.
        boxes[1].performClick();
        assertEquals(View.VISIBLE, keyboard.getVisibility());
        assertEquals("Definizione: Si usa per vogare", clue.getText().toString());
        type(keyboard, "rema");
        boxes[2].performClick();
        // After the wrong "rema", moving to box 2 turns box 1 red with the selected background.
        // The clue keeps box 1's definition until box 0 is tapped.
        assertEquals(Color.RED, boxes[1].getCurrentTextColor());
        assertEquals(R.drawable.text_background_sel, shadowOf(boxes[1].getBackground()).getCreatedFromResId());
        assertEquals("Definizione: Si usa per vogare", clue.getText().toString());
        boxes[0].performClick();
        assertEquals("Definizione: Distesa d'acqua salata", clue.getText().toString());

        // The delete and the "o" that follow still edit box 1, turning "rema" into "remo".
        tap(keyboard, Keyboard.KEYCODE_DELETE);
        type(keyboard, "o");
        assertEquals("remo", boxes[1].getText().toString());
        boxes[2].performClick();
        // Leaving the box again checks it, and the now correct answer turns green.
        assertEquals(Color.parseColor("#006600"), boxes[1].getCurrentTextColor());
        // Pausing writes the answers that the next two screens read.
        controller.pause();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One of the two inner answers filled gives status 1, which shows as the edit icon.
        assertEquals(R.drawable.ic_editor_mode_edit, statusIcon(main, 0));
        PuzzleActivity again = Robolectric.buildActivity(PuzzleActivity.class, intent).setup().get();
        LinearLayout restored = (LinearLayout) again.findViewById(R.id.letter_boxes);
        assertEquals("remo", ((TextView) restored.getChildAt(1)).getText().toString());
        assertEquals("(4)", ((TextView) restored.getChildAt(2)).getText().toString());
        // The saved string keeps the given end words and an empty slot for the unsolved box.
        assertEquals("mare,remo,,tono", puzzle.getSharedPreferences("answers", Context.MODE_PRIVATE).getString("9x9/1_9x9.txt", null));
    }

    private static void type(KeyboardView keyboard, String letters) {
        for (char c : letters.toCharArray()) tap(keyboard, c);
    }

    /** Touches the middle of the key with that code, as a finger would. */
    private static void tap(KeyboardView keyboard, int code) {
        for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
            // Keys are matched on their first code, and every key with that code is tapped.
            if (key.codes[0] != code) continue;
            // Key positions are relative to the keyboard's content area, so the padding is added
            // to hit each key's centre.
            float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
            float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
            long now = SystemClock.uptimeMillis();
            keyboard.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // An up event 10 ms after the down makes a short tap at the same point.
            keyboard.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        }
    }
}
