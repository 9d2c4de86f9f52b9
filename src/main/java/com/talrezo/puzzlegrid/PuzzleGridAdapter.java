/*
 * Turns asterisk-separated puzzle entries into list rows, each with a title, a status icon and a
 * difficulty icon. The constructor parses every entry once, drops solved ones when asked, saves
 * the total solved count through CreditStore, and stores the results in parallel arrays indexed by
 * row position. For puzzles not yet downloaded, getView compares the row position with thresholds
 * built from the stored credits, the static solvedCount and the per-category base and limit
 * values, and appends a pro-only or locked label. Because solvedCount is static, each constructor
 * call resets the value that every instance's getView reads.
 */
package com.talrezo.puzzlegrid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrezo.CreditStore;
import com.talrezo.R;

import java.util.Vector;

public class PuzzleGridAdapter extends BaseAdapter
{
	private Context context;
	private String[] puzzleIds;
	private String[] typeCodes;
	private String[] titles;
	private String[] categories;
	private int[] statusIcons;
	private int[] typeIcons;
	private String[] rawEntries;
    /**
     * Number of solved entries hidden by the latest constructor call; getView subtracts it from
     * each threshold.
     */
    public static int solvedCount = 0;

    /**
     * Per-category offsets added to the credit surplus to get the first labelled row in getView.
     */
    public static int baseNine		= 35000;
    public static int baseEleven 	= 15000;
    public static int baseThirteen = 100000;
    public static int baseFifteen 	= 500000;
    public static int baseSpecial 	= 1;
    public static int baseBifronte 	= 1;

    /**
     * Per-category upper row limits used in getView, each reduced by solvedCount; limitDefault
     * serves 9x9 and any category not listed there.
     */
    public static int limitDefault 	= 30000;
    public static int limitEleven 	= 10000;
    public static int limitThirteen 	= 99000;
    public static int limitFifteen 	= 60000;
    public static int limitSpecial 	= 15;
    public static int limitBifronte = 21;

    /**
     * Multiplier that turns stored credits into the balance; it is also the width of the pro-only
     * band in getView.
     */
    public static int creditFactor = 3;

    private static int hardLevel = 2;

	public PuzzleGridAdapter(Context c, String[] data, boolean hideSolved, String sizeCategory)
	{
		super();
		context = c;
		int numPuzzles = data.length;
        int solved = 0;
		Vector<Integer> localStatusIcons = new Vector<Integer>();
		Vector<Integer> localTypeIcons = new Vector<Integer>();
		Vector<String> localTitles = new Vector<String>();
		Vector<String> localCategories = new Vector<String>();
		Vector<String> localIds = new Vector<String>();
		Vector<String> localTypes = new Vector<String>();
		rawEntries = new String[numPuzzles];
        int indicizzatore = 0;
        solvedCount = 0;

		for (int i = 0; i < numPuzzles; i++)
		{
			try
			{
				rawEntries[i] = data[i];

				// Fields used are [0] id, [1] difficulty, [3] title and [4] status; an entry with
				// fewer than five fields throws at one of these reads, before anything is added,
				// and is skipped.
				String infoFields[] = rawEntries[i].split("[*]");
				String difficultyString = infoFields[1];
				// An empty difficulty becomes "50", which matches neither 2 nor 1 and so gets the
				// easy icon unless the category overrides it.
				if (difficultyString.equals("")) difficultyString = "50";

                String puzzleStatus = infoFields[4];
				//puzzleStatus = 0 NOT DOWNLOADED
				//puzzleStatus = 1 IN PROGRESS
				//puzzleStatus = 2 SOLVED
				if (puzzleStatus.equals("2"))
				{
                    // solved counts every solved entry for CreditStore, whereas solvedCount counts
                    // only the entries actually hidden.
                    solved++;
					if (hideSolved)
					{
						solvedCount++;
						continue;
					}
				}

				localTitles.add(indicizzatore, infoFields[3]);
				localIds.add(indicizzatore, infoFields[0]);
				localCategories.add(indicizzatore, sizeCategory);
				localTypes.add(indicizzatore, puzzleStatus);

                if (puzzleStatus.equals("0")) localStatusIcons.add(indicizzatore, R.drawable.ic_action_get_app);
                else if (puzzleStatus.equals("1")) localStatusIcons.add(indicizzatore, R.drawable.ic_editor_mode_edit);
                else localStatusIcons.add(indicizzatore, R.drawable.ic_action_done);

                Integer puzzleTypeIcon;
                // The special and bifronte categories get the super-hard icon whatever the
                // difficulty; otherwise "1000" is super hard, 2 hard, 1 medium, and any other
                // number easy.
                if (difficultyString.equals("1000") || sizeCategory.equals("special") || sizeCategory.equals("bifronte"))
                    puzzleTypeIcon = R.drawable.ic_super_hard;

                else if (Integer.parseInt(difficultyString) == hardLevel) puzzleTypeIcon = R.drawable.ic_hard;

                else if (Integer.parseInt(difficultyString) == 1) puzzleTypeIcon = R.drawable.ic_medium;

                else puzzleTypeIcon = R.drawable.ic_easy;

                localTypeIcons.add(puzzleTypeIcon);

                // indicizzatore advances only for rows that are kept, so the local lists stay
                // dense when solved entries are skipped.
                indicizzatore++;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

        CreditStore.saveSolvedCount(c, sizeCategory, solved);

		int numAdaptedPuzzles = localStatusIcons.size();
		titles = new String[localTitles.size()];
		titles = localTitles.toArray(titles);
		categories = new String[localCategories.size()];
		categories = localCategories.toArray(categories);
		puzzleIds = new String[localIds.size()];
		puzzleIds = localIds.toArray(puzzleIds);
		typeCodes = new String[localTypes.size()];
		typeCodes = localTypes.toArray(typeCodes);
		statusIcons = new int[numAdaptedPuzzles];
		typeIcons = new int[numAdaptedPuzzles];
		for (int i = 0; i < numAdaptedPuzzles; i++)
		{
			statusIcons[i] = localStatusIcons.get(i).intValue();
			try{ typeIcons[i] = localTypeIcons.get(i).intValue();}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

    /**
     * Stored credits times creditFactor; 10 stored credits give a balance of 30.
     */
    public static long getCreditBalance(Context c) {
        return CreditStore.getCredits(c) * creditFactor;
    }

	public String getPuzzleId(int position)
	{
		return puzzleIds[position];
	}

	@Override
	public int getCount()
	{
		return statusIcons.length;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

    public String getTypeCode(int position) {
        return typeCodes[position];
    }

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public static class ViewHolder
	{
		TextView titleView;
		ImageView statusImage;
        ImageView typeImage;
        LinearLayout rowLayout;
	}

	ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row view is inflated and its child views are cached in a ViewHolder tag, while a
		// recycled view reuses its tag; the cast requires context to be an Activity.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.puzzle_grid, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.puzzle_title);
			holder.statusImage = (ImageView)convertView.findViewById(R.id.puzzle_status_image);
			holder.typeImage = (ImageView)convertView.findViewById(R.id.puzzle_type_image);
            holder.rowLayout = (LinearLayout)convertView.findViewById(R.id.mainLinearLayout);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}

        // Even positions get a near-white background and odd positions cyan.
        if (position % 2 == 0) holder.rowLayout.setBackgroundColor(Color.rgb(246,242,242));
        else holder.rowLayout.setBackgroundColor(Color.CYAN);

        holder.typeImage.setImageResource(typeIcons[position]);
		holder.titleView.setText(titles[position]);
		holder.statusImage.setImageResource(statusIcons[position]);
		holder.statusImage.setTag(puzzleIds[position]);

        String sizeCategory = categories[position];

        long currentCredit = getCreditBalance(context);

        holder.titleView.setTextColor(Color.BLACK);

        String typeCode = typeCodes[position];

        // Raise the stored credits until the balance exceeds the hidden solved count
        while(currentCredit <= solvedCount) {
            // Each pass adds one stored credit and raises the balance by creditFactor; with
            // solvedCount 7 and a balance of 0 it runs three times, reaching 9.
            CreditStore.setCredits(context, CreditStore.getCredits(context) + 1);

            currentCredit = getCreditBalance(context);

        }

        // soloOmbra is the balance's surplus over solvedCount, and after the loop it is at least
        // 1.
        long soloOmbra = currentCredit - solvedCount;
        long indexCruci = baseNine + soloOmbra;

        // These start with the 9x9 values, which stay in force for categories that none of the
        // branches below match.
        long indexWordsProTrOmbra = indexCruci + PuzzleGridAdapter.creditFactor;
        long indexWordsTopTrOmbra = limitDefault - solvedCount;

        // Only rows whose puzzle is not downloaded get labels; rows in progress or solved keep the
        // plain black title.
        if (typeCode.equals("0"))
        {
            if (sizeCategory.equals("9x9")) {
                indexCruci = baseNine + soloOmbra;
                indexWordsProTrOmbra = indexCruci + PuzzleGridAdapter.creditFactor;
            }

            if (sizeCategory.equals("11x11")) {
                indexCruci = baseEleven + soloOmbra;
                indexWordsProTrOmbra = indexCruci + PuzzleGridAdapter.creditFactor;
                indexWordsTopTrOmbra = limitEleven - solvedCount;
           }

            if (sizeCategory.equals("13x13")) {
                indexCruci = baseThirteen + soloOmbra;
                indexWordsProTrOmbra = indexCruci + PuzzleGridAdapter.creditFactor;
                indexWordsTopTrOmbra = limitThirteen - solvedCount;
            }

            if (sizeCategory.equals("15x15") ) {
                indexCruci = baseFifteen + soloOmbra;
                indexWordsProTrOmbra = indexCruci + PuzzleGridAdapter.creditFactor;
                indexWordsTopTrOmbra = limitFifteen - solvedCount;
            }

            if (sizeCategory.equals("special")) {
                indexCruci = baseSpecial + soloOmbra;
                indexWordsProTrOmbra = indexCruci + PuzzleGridAdapter.creditFactor;
                indexWordsTopTrOmbra = limitSpecial - solvedCount;
            }

            if (sizeCategory.equals("bifronte")) {
                indexCruci = baseBifronte + soloOmbra;
                indexWordsProTrOmbra = indexCruci + PuzzleGridAdapter.creditFactor;
                indexWordsTopTrOmbra = limitBifronte - solvedCount;
            }

            // Rows from indexCruci up to indexWordsTopTrOmbra are marked, the first creditFactor
            // of them pro-only in blue and the rest locked in grey, while rows past the limit are
            // red. For special with 2 stored credits and solvedCount 0, the balance is 6,
            // indexCruci 7, the blue band ends before 10 and the limit is 15, so rows 7-9 are
            // blue, 10-15 grey and 16 onward red.
            if (position >= indexCruci && position <= indexWordsTopTrOmbra)
            {
                if (position < indexWordsProTrOmbra) {
                    holder.titleView.setTextColor(Color.BLUE);
                    holder.titleView.setText(String.format("%s%s", titles[position], context.getString(R.string.pro_only)));
                }
                else {
                    holder.titleView.setTextColor(Color.GRAY);
                    holder.titleView.setText(String.format("%s%s", titles[position], context.getString(R.string.bloccato)));
                }
            }
            else if (position > indexWordsTopTrOmbra) {
                holder.titleView.setTextColor(Color.RED);
                holder.titleView.setText(String.format("%s%s", titles[position], context.getString(R.string.solo_pro)));
            }
        }

		return convertView;
	}
}
