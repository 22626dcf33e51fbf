/*
 * Tests MainActivity's first screen and top bar through Host: the category grid and its level
 * badges, the "cat" extra opening a quiz dialog, the missing-voice prompt, the speech and sound
 * toggles kept in shared preferences, and the back button. The checks read MainActivity's static
 * fields and SceneManager.allViews, so they only mean something after a Host.start call has filled
 * them. Scene 1 is the grid and scene 4 is review.
 */
package com.valdevik.romanianvocabulary;

import static com.valdevik.romanianvocabulary.Host.click;
import static com.valdevik.romanianvocabulary.Host.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each getDrawable call returns a new Drawable, so the match is made on the constant state
     * that drawables from one resource share.
     */
    static boolean shows(ImageView view, int drawable) {
        Drawable expected = AppCompatResources.getDrawable(MainActivity.context, drawable);
        return expected.getConstantState().equals(view.getDrawable().getConstantState());
    }

    @Test
    public void opensOnTheCategoryGridWithLevelBadges() {
        Context app = RuntimeEnvironment.getApplication();
        // A score of 7 for quiz_colours is stored before launch, and the loop below expects only
        // the cat_foundation tile to show aa07 while every other tile shows aa00.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putInt("quiz_colours", 7).commit();
        MainActivity activity = Host.start();
        for (int id : new int[]{R.id.button_settings, R.id.button_tts, R.id.button_sound, R.id.button_back}) {
            assertTrue(view(id).hasOnClickListeners());
        }
        assertEquals(1, MainActivity.sceneManager.getCurrentScene());
        String[] categories = activity.getResources().getStringArray(R.array.categories);
        // Tile i is checked against categories[i], so allViews has to keep the order of the
        // categories array.
        assertEquals(18, SceneManager.allViews.size());
        for (int i = 0; i < 18; i++) {
            View tile = SceneManager.allViews.get(i);
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertNotNull(((ImageView) tile.findViewById(R.id.img_picture)).getDrawable());
            assertEquals(FunctionManager.getStringResourceByName(categories[i]), ((TextView) tile.findViewById(R.id.img_text)).getText().toString());
            boolean foundation = tile.getId() == R.id.cat_foundation;
            assertTrue(shows(tile.findViewById(R.id.img_level), foundation ? R.drawable.aa07 : R.drawable.aa00));
        }
    }

    @Test
    public void catExtraOpensThatQuizDialog() {
        // The "cat" extra names a quiz, and the activity opens that quiz's dialog as soon as it
        // starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("cat", "quiz_colours");
        Host.start(intent, true);
        assertEquals("Colours", ((TextView) view(R.id.quizName)).getText().toString());
        click(R.id.buttonReview);
        // Review records the quiz as the current one and moves to scene 4.
        assertEquals("quiz_colours", MainActivity.currentSelectedQuiz);
        assertEquals(4, MainActivity.sceneManager.getCurrentScene());
    }

    @Test
    public void missingVoiceOffersToInstallItOrToGoOnWithoutSpeech() {
        MainActivity activity = Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), false);
        // Asked before the phone's engine is bound, any engine would answer that no voice is there.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The test calls the init listener itself with SUCCESS. Only after that does the app check
        // the language, and Host.start was told to leave Romanian out.
        shadowOf(AudioManager.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Item 0 starts the install-voice-data action and finishes the activity.
        shadowOf(dialog).clickOnItem(0);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        // A fresh activity is needed because the first one is finishing. Item 1 keeps the app
        // running with speech switched off in preferences.
        Host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), false);
        shadowOf(AudioManager.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertFalse(MainActivity.sharedPreferences.getBoolean("tts", true));
    }

    @Test
    public void speechButtonTurnsSpeechOffAndOn() {
        Host.start();
        // The default passed to each getBoolean is the opposite of the expected value, so a
        // missing key also fails the check.
        click(R.id.button_tts);
        assertFalse(MainActivity.sharedPreferences.getBoolean("tts", true));
        assertTrue(shows((ImageButton) view(R.id.button_tts), R.drawable.tts_off));
        // With speech off, playTTS leaves the engine's last spoken text null.
        MainActivity.audioManager.playTTS("Roșu");
        assertNull(shadowOf(AudioManager.textToSpeech).getLastSpokenText());
        click(R.id.button_tts);
        assertTrue(MainActivity.sharedPreferences.getBoolean("tts", false));
        assertTrue(shows((ImageButton) view(R.id.button_tts), R.drawable.tts_on));
        MainActivity.audioManager.playTTS("Roșu");
        assertEquals("Roșu", shadowOf(AudioManager.textToSpeech).getLastSpokenText());
    }

    @Test
    public void soundButtonTurnsAnswerSoundsOffAndOn() {
        Host.start();
        AudioManager audio = MainActivity.audioManager;
        click(R.id.button_sound);
        assertFalse(MainActivity.sharedPreferences.getBoolean("sound", true));
        assertTrue(shows((ImageButton) view(R.id.button_sound), R.drawable.sound_off));
        audio.playSoundAnswerCorrect();
        // With sounds off, the correct-answer player is not started.
        assertFalse(audio.mediaPlayerCorrect.isPlaying());
        click(R.id.button_sound);
        assertTrue(MainActivity.sharedPreferences.getBoolean("sound", false));
        assertTrue(shows((ImageButton) view(R.id.button_sound), R.drawable.sound_on));
        audio.playSoundAnswerCorrect();
        assertTrue(audio.mediaPlayerCorrect.isPlaying());
    }

    @Test
    public void backReturnsToTheGridAndThenCloses() {
        MainActivity activity = Host.start();
        // This opens a category, then its second quiz tile; one back goes straight to the grid
        // (scene 1), and a second back finishes the activity.
        click(R.id.cat_food_drinks);
        click(SceneManager.allViews.get(1));
        click(R.id.button_back);
        assertEquals(1, MainActivity.sceneManager.getCurrentScene());
        assertNotNull(view(R.id.cat_town));
        assertFalse(activity.isFinishing());
        click(R.id.button_back);
        assertTrue(activity.isFinishing());

        MainActivity second = Host.start();
        click(R.id.cat_town);
        // On a category's quiz list, system back finishes the activity instead of going back to
        // the grid.
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
