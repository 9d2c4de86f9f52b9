package com.talrezo;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs MainActivity in Robolectric, its host here, and prints each row
 * of the puzzle list as it shows: difficulty icon, title, status icon. Not a test: the test command
 * picks up *Test classes only.
 */
@RunWith(RobolectricTestRunner.class)
public class ListRunner {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(ListRunner.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void printRows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.puzzle_list);
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            System.out.println(icon(row, R.id.puzzle_type_image) + "  "
                    + ((TextView) row.findViewById(R.id.puzzle_title)).getText() + "  "
                    + icon(row, R.id.puzzle_status_image));
        }
    }

    private static String icon(View row, int id) {
        int res = shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
        return "[" + row.getResources().getResourceEntryName(res) + "]";
    }
}
