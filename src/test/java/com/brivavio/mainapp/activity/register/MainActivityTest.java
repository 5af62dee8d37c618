/*
 * Checks that the launcher entry named "Test3" starts Test3Activity and that this screen's layout
 * is a LinearLayout whose second child is a NewHomeFragmentListView.
 */
package com.brivavio.mainapp.activity.register;

import android.content.Intent;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.activity.land.Test3Activity;
import com.brivavio.mainapp.customview.NewHomeFragmentListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void test3OpensFromTheStartAndShowsItsLayout() {
        // Harness.open returns the intent that the entry with this label started.
        Intent started = Harness.open("Test3");
        assertEquals(Test3Activity.class.getName(), started.getComponent().getClassName());
        Test3Activity test3 = Robolectric.buildActivity(Test3Activity.class, started).setup().get();
        // The content frame holds the inflated layout as its first child.
        assertTrue(((android.view.ViewGroup) test3.findViewById(android.R.id.content)).getChildAt(0)
                instanceof android.widget.LinearLayout);
        // Index 1 is the second view inside that LinearLayout.
        assertTrue(((android.view.ViewGroup) ((android.view.ViewGroup) test3.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1) instanceof NewHomeFragmentListView);
    }
}
