/*
 * Robolectric checks of how PuzzleGridAdapter builds rows from star-separated entries: difficulty
 * and status icons, row backgrounds, title labels for pro and locked rows by category and credit
 * balance, and dropping solved rows in hidden mode. setUp zeroes the stored credits so that each
 * test starts from a known balance. solvedCount is a static field that the assertions read
 * straight after building an adapter.
 */
package com.talrezo.puzzlegrid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrezo.CreditStore;
import com.talrezo.MainActivity;
import com.talrezo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PuzzleGridAdapterTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CreditStore.setCredits(activity, 0);
    }

    private View row(PuzzleGridAdapter adapter, int position) {
        return adapter.getView(position, null, new ListView(activity));
    }

    private static TextView title(View row) {
        return (TextView) row.findViewById(R.id.puzzle_title);
    }

    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rowsShowStatusAndDifficultyIcons() {
        PuzzleGridAdapter adapter = new PuzzleGridAdapter(activity, new String[] {
                "1*1000*9x9*Uno*0", "2*2*9x9*Due*1", "bad entry", "3*1*9x9*Tre*2", "4**9x9*Quattro*0"}, false, "9x9");
        assertEquals(4, adapter.getCount());
        int[][] icons = {
                {R.drawable.ic_super_hard, R.drawable.ic_action_get_app},
                {R.drawable.ic_hard, R.drawable.ic_editor_mode_edit},
                {R.drawable.ic_medium, R.drawable.ic_action_done},
                {R.drawable.ic_easy, R.drawable.ic_action_get_app}};
        for (int i = 0; i < icons.length; i++) {
            View row = row(adapter, i);
            assertEquals(icons[i][0], icon(row, R.id.puzzle_type_image));
            assertEquals(icons[i][1], icon(row, R.id.puzzle_status_image));
        }
        // Row 2 is the third valid entry, "Tre", because the bad entry is gone.
        assertEquals("Tre", title(row(adapter, 2)).getText().toString());
        // The first two rows are expected to have these two different background colours.
        assertEquals(Color.rgb(246, 242, 242), ((ColorDrawable) row(adapter, 0).findViewById(R.id.mainLinearLayout).getBackground()).getColor());
        assertEquals(Color.rgb(0, 255, 255), ((ColorDrawable) row(adapter, 1).findViewById(R.id.mainLinearLayout).getBackground()).getColor());
    }

    @Test
    public void notStartedRowsAreLabelledByTheCategoryBaseAndLimit() {
        String[] special = new String[18];
        String[] nine = new String[18];
        for (int i = 0; i < special.length; i++) {
            // In "special" only the last entry has status 1; in "9x9" every entry has status 0.
            special[i] = i + "*0*x*T" + i + (i == 17 ? "*1" : "*0");
            nine[i] = i + "*0*x*T" + i + "*0";
        }
        // One stored credit gives a balance of 3: the pro band starts at 1 + 3 and is 3 wide; the
        // limit is 15.
        CreditStore.setCredits(activity, 1);
        PuzzleGridAdapter adapter = new PuzzleGridAdapter(activity, special, false, "special");
        // In "special", difficulty 0 shows the super hard icon, while in "9x9" the same 0 shows
        // easy.
        assertEquals(R.drawable.ic_super_hard, icon(row(adapter, 0), R.id.puzzle_type_image));
        // Row 3 is plain and row 4 opens the pro band. Rows 7 and 15 are locked up to the limit,
        // row 16 past the limit is pro-only in red, and the started row 17 stays plain.
        assertTitle("T3", Color.BLACK, row(adapter, 3));
        assertTitle("T4" + activity.getString(R.string.pro_only), Color.BLUE, row(adapter, 4));
        assertTitle("T7" + activity.getString(R.string.bloccato), Color.GRAY, row(adapter, 7));
        assertTitle("T15" + activity.getString(R.string.bloccato), Color.GRAY, row(adapter, 15));
        assertTitle("T16" + activity.getString(R.string.solo_pro), Color.RED, row(adapter, 16));
        assertTitle("T17", Color.BLACK, row(adapter, 17));

        adapter = new PuzzleGridAdapter(activity, nine, false, "9x9");
        // The same entries in "9x9" leave row 16 plain, so these labels depend on the category.
        assertTitle("T16", Color.BLACK, row(adapter, 16));
        assertEquals(R.drawable.ic_easy, icon(row(adapter, 0), R.id.puzzle_type_image));
    }

    private static void assertTitle(String text, int colour, View row) {
        assertEquals(text, title(row).getText().toString());
        assertEquals(colour, title(row).getCurrentTextColor());
    }

    @Test
    public void hiddenSolvedRowsAreDroppedCountedAndToppedUpWithCredits() {
        // Three entries have status 2.
        String[] entries = {"1*0*9x9*A*2", "2*0*9x9*B*0", "3*0*9x9*C*2", "4*0*9x9*D*2", "5*0*9x9*E*1"};
        PuzzleGridAdapter shown = new PuzzleGridAdapter(activity, entries, false, "9x9");
        assertEquals(5, shown.getCount());
        // Showing every row leaves solvedCount at 0.
        assertEquals(0, PuzzleGridAdapter.solvedCount);

        PuzzleGridAdapter hidden = new PuzzleGridAdapter(activity, entries, true, "9x9");
        // Hidden mode keeps only ids 2 and 5, puts the three solved entries in solvedCount, and
        // stores that count as solved_9x9.
        assertEquals(2, hidden.getCount());
        assertEquals("2", hidden.getPuzzleId(0));
        assertEquals("5", hidden.getPuzzleId(1));
        assertEquals(3, PuzzleGridAdapter.solvedCount);
        assertEquals(3, activity.getSharedPreferences("credits", Context.MODE_PRIVATE).getInt("solved_9x9", -1));

        // Building a row of the hidden adapter raises the stored credits from 0 to 2, and
        // getCreditBalance then reports 6.
        row(hidden, 0);
        assertEquals(2, CreditStore.getCredits(activity));
        assertEquals(6, PuzzleGridAdapter.getCreditBalance(activity));
    }
}
