/*
 * Covers the screens outside MainActivity's scenes: GoodbyeActivity's store link and continue
 * button, FormBetterTranslation's email and back handling, FavouriteManager's stored set, and
 * FavouriteActivity opening a quiz. Each activity is built directly with Robolectric, and what it
 * starts is read back from its shadow's list of started intents.
 */
package com.valdevik.romanianvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.valdevik.romanianvocabulary.favourites.FavouriteActivity;
import com.valdevik.romanianvocabulary.favourites.FavouriteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void goodbyeOffersTheOtherAppOrGoesOn() {
        GoodbyeActivity goodbye = Robolectric.setupActivity(GoodbyeActivity.class);
        // The phone has the store app but not yet the other app.
        ComponentName storeApp = new ComponentName("com.android.vending", "com.android.vending.Store");
        // The store entry claims VIEW intents with an http scheme in the default category.
        IntentFilter page = new IntentFilter(Intent.ACTION_VIEW);
        page.addCategory(Intent.CATEGORY_DEFAULT);
        page.addDataScheme("http");
        shadowOf(goodbye.getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(goodbye.getPackageManager()).addIntentFilterForActivity(storeApp, page);
        // checkActivities makes startActivity fail for intents that no registered activity
        // resolves, so the store intent read below must be one the store entry accepts.
        shadowOf(goodbye.getApplication()).checkActivities(true);
        goodbye.findViewById(R.id.buttonDownload).performClick();
        Intent store = shadowOf(goodbye).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        // The id query parameter names the package of the other app.
        assertEquals("com.valdevik.leaf", store.getData().getQueryParameter("id"));
        goodbye.findViewById(R.id.buttonContinue).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(goodbye).getNextStartedActivity().getComponent().getClassName());
        assertTrue(goodbye.isFinishing());
    }

    @Test
    public void betterTranslationIsEmailedAndBackOpensTheApp() {
        FormBetterTranslation form = Robolectric.setupActivity(FormBetterTranslation.class);
        ((EditText) form.findViewById(R.id.lang_target_edit_our)).setText("Mamă");
        ((EditText) form.findViewById(R.id.lang_target_edit_your)).setText("Maică");
        form.findViewById(R.id.button_submit).performClick();
        Intent email = Host.sentEmail(form);
        assertEquals("Found a Mistake?", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body is the two fields joined by a space and a newline.
        assertEquals("Mamă \nMaică", email.getStringExtra(Intent.EXTRA_TEXT));
        form.onBackPressed();
        // Back opens MainActivity as well as finishing the form.
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertTrue(form.isFinishing());
    }

    @Test
    public void favouritesAreKeptInTheAppPreferencesAcrossInstances() {
        Context app = RuntimeEnvironment.getApplication();
        // Each manager reads the set when it is built. first, built before quiz_colours was added,
        // still lists only quiz_food, while a new instance sees both, with quiz_colours first.
        FavouriteManager first = new FavouriteManager(app);
        first.favouriteQuiz("quiz_food");
        FavouriteManager second = new FavouriteManager(app);
        second.favouriteQuiz("quiz_colours");
        assertEquals(Arrays.asList("quiz_food"), first.getOrderedFavourites());
        assertEquals(Arrays.asList("quiz_colours", "quiz_food"), new FavouriteManager(app).getOrderedFavourites());
        // Both names are stored as one string set under "favourites" in the preferences file named
        // after the package.
        assertEquals(2, app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getStringSet("favourites", null).size());
        second.unFavouriteQuiz("quiz_food");
        // A removal made through one instance is written out, so an instance built afterwards no
        // longer sees quiz_food.
        FavouriteManager third = new FavouriteManager(app);
        assertFalse(third.contains("quiz_food"));
        assertTrue(third.contains("quiz_colours"));
    }

    @Test
    public void favouritesScreenOpensTheChosenQuiz() {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();
        new FavouriteManager(app).favouriteQuiz("quiz_food");
        new FavouriteManager(app).favouriteQuiz("quiz_colours");
        FavouriteActivity favourites = Robolectric.setupActivity(FavouriteActivity.class);
        assertEquals("Favourites", ((TextView) favourites.findViewById(R.id.title)).getText().toString());
        GridLayout grid = favourites.findViewById(R.id.grid_favourites);
        // One tile per favourite; child 0 is Colours, the first entry of the ordered list.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Colours", ((TextView) dialog.findViewById(R.id.quizName)).getText().toString());
        for (int id : new int[]{R.id.buttonStart, R.id.buttonReview, R.id.buttonSuggest, R.id.buttonHelp, R.id.buttonError}) {
            dialog.findViewById(id).performClick();
            Intent next = shadowOf(favourites).getNextStartedActivity();
            // Every button starts an activity that carries "cat" set to quiz_colours. Error goes
            // to FormBetterTranslation and the other four go to MainActivity.
            Class<?> expected = id == R.id.buttonError ? FormBetterTranslation.class : MainActivity.class;
            assertEquals(expected.getName(), next.getComponent().getClassName());
            assertEquals("quiz_colours", next.getStringExtra("cat"));
        }
        assertTrue(favourites.isFinishing());
    }
}
