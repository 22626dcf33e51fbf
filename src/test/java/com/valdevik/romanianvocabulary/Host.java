/*
 * Helpers that launch MainActivity under Robolectric after preparing the media and speech shadows,
 * then find views on MainActivity.activity, tap them and run the paused main looper forward. Each
 * click is followed by a zero-length idle, so work the click posts has already run when the test
 * checks the screen. sentEmail expects the activity's next started intent to be a chooser that
 * wraps a send intent addressed to exactly one recipient.
 */
package com.valdevik.romanianvocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Locale;

/** Starts the app as its launcher does, with the host playing the phone's media and voice parts. */
final class Host {

    static MainActivity start() {
        // The default launch, with Romanian speech reported as available.
        return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), true);
    }

    static MainActivity start(Intent intent, boolean romanianVoice) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (int raw : new int[]{R.raw.correct, R.raw.incorrect}) {
            // Each answer sound is loaded from its android.resource URI, and ShadowMediaPlayer
            // needs media info registered for that exact source, here 100 ms long with no
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + raw), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        if (romanianVoice) {
            // Without this the text-to-speech shadow reports the ro locale as unavailable, which
            // is how MainActivityTest reaches the missing-voice dialog.
            ShadowTextToSpeech.addLanguageAvailability(new Locale("ro"));
        }
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The unchecked cast lets a caller assign the result to any View subtype. It returns null when
     * the id is not in the current layout, which QuizTest.answer relies on.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(int id) {
        return (T) MainActivity.activity.findViewById(id);
    }

    static void click(View view) {
        view.performClick();
        idle(0);
    }

    static void click(int id) {
        click(view(id));
    }

    static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs the tasks that fall due in that
        // window; idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The email that the activity last handed to the system chooser. */
    static Intent sentEmail(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the next
        // one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals(1, email.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
        return email;
    }
}
