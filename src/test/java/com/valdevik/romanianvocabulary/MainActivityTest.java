package com.valdevik.romanianvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheCategoryGrid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(1, MainActivity.sceneManager.getCurrentScene());
        assertEquals(18, SceneManager.allViews.size());
        for (View tile : SceneManager.allViews) {
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertNotNull(((SquareImageView) tile.findViewById(R.id.img_level)).getDrawable());
            System.out.println(((TextView) tile.findViewById(R.id.img_text)).getText());
        }
    }
}
