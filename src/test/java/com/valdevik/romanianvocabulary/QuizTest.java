/*
 * Drives the Town Places quiz, the first tile of cat_town, through MainActivity: the category quiz
 * list, the quiz dialog, ten questions to the stored result, play again, the six-button layout,
 * review, the suggest and error emails, help, and a check of every quiz's resources. answer taps a
 * right or wrong choice on whichever layout QuizManager picked, and playToResult builds on it.
 * Scenes seen are 2 for a quiz list, 4 for review and help, 5 to 10 for question layouts, 11 for
 * answer feedback and 12 for the result.
 */
package com.valdevik.romanianvocabulary;

import static com.valdevik.romanianvocabulary.Host.click;
import static com.valdevik.romanianvocabulary.Host.idle;
import static com.valdevik.romanianvocabulary.Host.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The six choice slots; a given layout shows only some of them, and view returns null for the
     * rest.
     */
    static final int[] BUTTONS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6};
    static final int[] IMAGES = {R.id.image1, R.id.image2, R.id.image3, R.id.image4, R.id.image5, R.id.image6};

    MainActivity activity;

    @Before
    public void openTownPlaces() {
        activity = Host.start();
        click(R.id.cat_town);
        click(SceneManager.allViews.get(0));
    }

    static String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the right choice, or a wrong one, on whichever layout the question came in. */
    static void answer(boolean right) {
        // The question is read before tapping because the tap moves the quiz on.
        Question question = MainActivity.quizManager.currentQuestion;
        // With a question image on screen the choices are word buttons. "== right" turns the text
        // match into "differs" when a wrong answer is wanted.
        if (view(R.id.imageQuestion) != null) {
            for (int id : BUTTONS) {
                Button button = view(id);
                if (button != null && button.getText().toString().equals(question.getSECOND()) == right) {
                    click(button);
                    return;
                }
            }
        }
        // Otherwise, or if no button matched, the choices are pictures compared with the
        // question's image by constant state.
        Drawable.ConstantState picture = AppCompatResources.getDrawable(MainActivity.context, question.getIMAGE()).getConstantState();
        for (int id : IMAGES) {
            ImageView image = view(id);
            if (image != null && picture.equals(image.getDrawable().getConstantState()) == right) {
                click(image);
                return;
            }
        }
        throw new AssertionError("no choice to tap");
    }

    /** Plays the quiz through, the first answer wrong and the other nine right. */
    static void playToResult() {
        click(R.id.buttonStart);
        for (int i = 0; i < 10; i++) {
            Question question = MainActivity.quizManager.currentQuestion;
            // Question 0 is answered wrongly and questions 1 to 9 rightly, which gives 9 of 10.
            answer(i > 0);
            assertEquals(11, MainActivity.sceneManager.getCurrentScene());
            assertEquals(i > 0 ? "Correct!" : "Wrong!", text(R.id.title));
            assertEquals(question.getSECOND(), text(R.id.buttonAnswer));
            // The right word is spoken on the feedback scene whether the answer was right or
            // wrong.
            assertEquals(question.getSECOND(), shadowOf(AudioManager.textToSpeech).getLastSpokenText());
            AudioManager audio = MainActivity.audioManager;
            assertTrue((i > 0 ? audio.mediaPlayerCorrect : audio.mediaPlayerIncorrect).isPlaying());
            // Three seconds on the feedback scene lets the quiz move to the next question, or to
            // the result after the tenth.
            idle(3000);
        }
    }

    @Test
    public void categoryTileOpensItsQuizList() {
        // Back leaves the dialog for the grid, so a different category can be opened.
        click(R.id.button_back);
        click(R.id.cat_travel);
        assertEquals(2, MainActivity.sceneManager.getCurrentScene());
        assertEquals("Travel", text(R.id.title));
        View header = view(R.id.cat_selected);
        assertEquals("Travel", ((TextView) header.findViewById(R.id.img_text)).getText().toString());
        assertNotNull(((ImageView) header.findViewById(R.id.img_level)).getDrawable());
        String[] names = new String[2];
        // The list has 20 slots; Travel has two quizzes, so only slots 0 and 1 are visible.
        for (int i = 0; i < 20; i++) {
            View slot = SceneManager.allViews.get(i);
            assertEquals(i < 2 ? View.VISIBLE : View.GONE, slot.getVisibility());
            if (i < 2) {
                names[i] = ((TextView) slot.findViewById(R.id.img_text)).getText().toString();
                assertNotNull(((ImageView) slot.findViewById(R.id.img_picture)).getDrawable());
                assertNotNull(((ImageView) slot.findViewById(R.id.img_level)).getDrawable());
            }
        }
        assertArrayEquals(new String[]{"Hotel", "Directions"}, names);
    }

    @Test
    public void quizTileOpensItsDialog() {
        assertEquals("quiz_town_places", MainActivity.currentSelectedQuiz);
        assertEquals("Town Places", text(R.id.quizName));
        assertNotNull(((ImageView) view(R.id.quizImage)).getDrawable());
        for (int id : new int[]{R.id.buttonStart, R.id.buttonReview, R.id.buttonSuggest, R.id.buttonError, R.id.buttonHelp}) {
            assertTrue(view(id).hasOnClickListeners());
        }
    }

    @Test
    public void quizPlaysTenQuestionsToTheStoredResult() {
        playToResult();
        assertEquals(12, MainActivity.sceneManager.getCurrentScene());
        assertEquals("9", text(R.id.textResultNumber));
        // The score is stored under the quiz's own name.
        assertEquals(9, MainActivity.sharedPreferences.getInt("quiz_town_places", -1));
        assertEquals(4, FunctionManager.average(3, 5));
        // The ads section is shown first and gives way to the result after another three seconds.
        assertEquals(View.VISIBLE, view(R.id.sectionAds).getVisibility());
        assertEquals(View.GONE, view(R.id.sectionResult).getVisibility());
        idle(3000);
        assertEquals(View.GONE, view(R.id.sectionAds).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.sectionResult).getVisibility());
    }

    @Test
    public void playAgainStartsANewQuizOfTheSameQuiz() {
        playToResult();
        idle(3000);
        // The last spoken text is cleared so the check below proves the new answer was spoken.
        shadowOf(AudioManager.textToSpeech).clearLastSpokenText();
        click(R.id.button_play_quiz_again);
        int scene = MainActivity.sceneManager.getCurrentScene();
        // A new question can come in any of the question layouts, scenes 5 to 10.
        assertTrue(scene >= 5 && scene <= 10);
        assertEquals("Town Places", text(R.id.quiz_name));
        assertEquals("0 / 10", text(R.id.score));
        Question question = MainActivity.quizManager.currentQuestion;
        answer(true);
        assertEquals("Correct!", text(R.id.title));
        assertEquals(question.getSECOND(), shadowOf(AudioManager.textToSpeech).getLastSpokenText());
    }

    @Test
    public void sixButtonLayoutShowsSixDifferentWordsWithTheRightOne() {
        // With a score of 6 stored, the loop reopens and restarts the quiz until layout 5 comes
        // up, failing after 500 tries.
        MainActivity.editor.putInt("quiz_town_places", 6).apply();
        for (int tries = 0; MainActivity.quizManager.whichLayout != 5; tries++) {
            assertTrue(tries < 500);
            click(R.id.button_back);
            click(R.id.cat_town);
            click(SceneManager.allViews.get(0));
            click(R.id.buttonStart);
        }
        Set<String> words = new HashSet<>();
        for (int id : BUTTONS) {
            words.add(((Button) view(id)).getText().toString());
        }
        // Six distinct words, one of them the right answer.
        assertEquals(6, words.size());
        assertTrue(words.contains(MainActivity.quizManager.currentQuestion.getSECOND()));
    }

    @Test
    public void reviewStepsThroughEveryWordOfTheQuiz() {
        click(R.id.buttonReview);
        assertEquals(4, MainActivity.sceneManager.getCurrentScene());
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            // The left arrow is hidden on the first word and the right arrow on the sixth.
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, view(R.id.arrowLeft).getVisibility());
            assertEquals(i == 5 ? View.INVISIBLE : View.VISIBLE, view(R.id.arrowRight).getVisibility());
            assertNotNull(((ImageView) view(R.id.wordImage)).getDrawable());
            assertNotEquals("", text(R.id.wordLang1));
            seen.add(text(R.id.wordLang2));
            click(R.id.arrowRight);
        }
        // wordLang2 shows the Romanian word, so the six words seen must be exactly these.
        assertEquals(Set.of("Biserică", "Spital", "Bibliotecă", "Parc", "Muzeu", "Piață"), seen);
    }

    @Test
    public void suggestSendsTheWordByEmail() {
        // Suggest opens the form inside MainActivity; its email body is only the typed word.
        click(R.id.buttonSuggest);
        ((EditText) view(R.id.lang_target_edit_your)).setText("fereastră");
        click(R.id.button_submit);
        Intent email = Host.sentEmail(activity);
        assertEquals("Suggest a Word", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("fereastră", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void errorReportSendsBothTranslationsByEmail() {
        click(R.id.buttonError);
        ((EditText) view(R.id.lang_target_edit_our)).setText("Parc");
        ((EditText) view(R.id.lang_target_edit_your)).setText("Grădină publică");
        click(R.id.button_submit);
        Intent email = Host.sentEmail(activity);
        assertEquals("Found a Mistake?", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // As in FormBetterTranslation, the two fields are joined by a space and a newline.
        assertEquals("Parc \nGrădină publică", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpShowsTheHelpText() {
        click(R.id.buttonHelp);
        assertEquals(4, MainActivity.sceneManager.getCurrentScene());
        ArrayList<View> found = new ArrayList<>();
        MainActivity.rootContainer.findViewsWithText(found, activity.getString(R.string.help_text), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the root container carries the help text.
        assertEquals(1, found.size());
    }

    @Test
    public void everyQuizAndWordResolvesToItsStringsAndPicture() {
        // Resource names are looked up at run time. Each category and each quiz needs a string, a
        // drawable and an array. Each quiz array holds six words and then the quiz's own name, and
        // each word starting with eng_ needs a string, a drawable, and a string whose name is
        // "french" plus the rest after eng_ (eng_x gives frenchx).
        Resources res = activity.getResources();
        String pkg = activity.getPackageName();
        String[] categories = res.getStringArray(res.getIdentifier("categories", "array", pkg));
        assertEquals(18, categories.length);
        Set<String> words = new HashSet<>();
        for (String category : categories) {
            assertNotEquals(0, res.getIdentifier(category, "string", pkg));
            assertNotEquals(0, res.getIdentifier(category, "drawable", pkg));
            for (String quiz : res.getStringArray(res.getIdentifier(category, "array", pkg))) {
                assertNotEquals(quiz, 0, res.getIdentifier(quiz, "string", pkg));
                assertNotEquals(quiz, 0, res.getIdentifier(quiz, "drawable", pkg));
                String[] entries = res.getStringArray(res.getIdentifier(quiz, "array", pkg));
                assertEquals(quiz, 7, entries.length);
                assertEquals(quiz, entries[6]);
                for (int i = 0; i < 6; i++) {
                    String word = entries[i];
                    // words.add returns false on a repeat, so no word may appear in two quizzes.
                    assertTrue(word, word.startsWith("eng_") && words.add(word));
                    assertNotEquals(word, 0, res.getIdentifier(word, "string", pkg));
                    assertNotEquals(word, 0, res.getIdentifier(word, "drawable", pkg));
                    assertNotEquals(word, 0, res.getIdentifier("french" + word.substring(4), "string", pkg));
                }
            }
        }
        // 210 distinct words means 35 quizzes of 6 words.
        assertEquals(210, words.size());
    }
}
