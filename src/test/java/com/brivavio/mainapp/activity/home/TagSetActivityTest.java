/*
 * Exercises the tag picker. It lists six tags, ticks those passed in the "taglist" extra, refuses
 * a sixth pick, saves the ticks to the profile's flag column, and hands advert tags to the first
 * advert-editing step. open signs in and waits until the six-row adapter is filled. row builds a
 * fresh row view from the adapter so its tick mark and click target can be inspected. The @After
 * hook destroys any step-one activity still open and sets user 1's flag back to "1,2", because the
 * first test overwrites it in the shared Backend.
 */
package com.brivavio.mainapp.activity.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOneTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TagSetActivityTest {

    /**
     * Kept in a field so that close can destroy it after the test, even when an assertion fails
     * first.
     */
    private ActivityController<EditAdvertActivityOne> step1;

    @After
    public void close() {
        if (step1 != null) {
            step1.destroy();
        }
        // Restores the value the first test starts from; without this, a later run would see
        // "1,2,3,4,5" already ticked.
        Backend.row("profile", "userid", "1").put("flag", "1,2");
    }

    private static TagSetActivity open(Intent intent) {
        Harness.signIn("tok-alice");
        TagSetActivity screen = Robolectric.buildActivity(TagSetActivity.class, intent).setup().get();
        ListView lv = (ListView) screen.findViewById(R.id.list);
        // The list fills after an asynchronous load, and six is the tag count the position checks
        // rely on.
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getCount() == 6);
        return screen;
    }

    private static View row(TagSetActivity screen, int position) {
        ListView lv = (ListView) screen.findViewById(R.id.list);
        // Asks the adapter for a new view with no convertView, so the row reflects the current
        // ticks without the list having been laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    @Test
    public void listsTagsWithTheUsersTickedAndSavesTheTicks() {
        // Splits the stored flag "1,2" into ["1","2"] and passes it as the pre-ticked tags.
        TagSetActivity screen = open(new Intent().putStringArrayListExtra("taglist",
                new ArrayList<>(Arrays.asList(Backend.row("profile", "userid", "1").get("flag").split(",")))));
        // Positions map to tag ids as position + 1: flag "1,2" ticks positions 0 and 1, so
        // position 1 shows its tick and position 2 does not.
        assertEquals(View.VISIBLE, row(screen, 1).findViewById(R.id.iv_choosen).getVisibility());
        assertEquals(View.INVISIBLE, row(screen, 2).findViewById(R.id.iv_choosen).getVisibility());
        // Starting from two ticks, positions 2–4 bring the total to five. The click on position 5
        // would be a sixth, so it is refused with the toast and the saved flag stops at
        // "1,2,3,4,5".
        for (int p : new int[]{2, 3, 4, 5}) {
            row(screen, p).findViewById(R.id.root).performClick();
        }
        assertEquals("You can pick at most five tags", Harness.toast());
        screen.findViewById(R.id.tv_save).performClick();
        // Saving finishes the screen only after the backend answers, so the test waits before
        // checking the toast and the row.
        Harness.waitFor(screen::isFinishing);
        assertEquals("Saved", Harness.toast());
        assertEquals("1,2,3,4,5", Backend.row("profile", "userid", "1").get("flag"));
    }

    @Test
    public void savingNoTagAsksForOne() {
        Harness.signIn("tok-alice");
        TagSetActivity screen = open(Harness.open("Tags"));
        screen.findViewById(R.id.tv_save).performClick();
        // The "Tags" intent carries no taglist, so nothing is ticked and saving is refused.
        assertEquals("Please pick at least one", Harness.toast());
    }

    @Test
    public void advertTagsShowAsChipsOnStepOne() {
        Harness.signIn("tok-alice");
        TagSetActivity screen = open(Harness.open("Advert tags"));
        // Positions 0 and 3 are tag ids 1 and 4, which become the "1,4" string in
        // EditAdvertActivityOne's static field.
        row(screen, 0).findViewById(R.id.root).performClick();
        row(screen, 3).findViewById(R.id.root).performClick();
        screen.findViewById(R.id.tv_save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("1,4", EditAdvertActivityOne.spreadLableString);
        step1 = Robolectric.buildActivity(EditAdvertActivityOne.class,
                EditAdvertActivityOneTest.step1("0", "1", null)).setup();
        ViewGroup chips = (ViewGroup) step1.get().findViewById(R.id.label_my_view_group);
        // One chip per chosen tag; chip index 1 holds the name of tag id 4.
        assertEquals(2, chips.getChildCount());
        assertEquals("Fashion", ((TextView) chips.getChildAt(1)).getText().toString());
    }
}
