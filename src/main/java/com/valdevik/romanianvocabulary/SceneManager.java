/*
 * Drives the app's screen changes: each scene method enters one prebuilt transition scene held on
 * MainActivity, looks up its views under the root's R.id.layout and fills them from resource
 * arrays, shared preferences and the other managers. Data flows from the category grid to a
 * category's quiz list, then to a per-quiz dialog whose buttons, through
 * MainActivity.clickManager, lead to review, play, suggestion, error and help scenes. The static
 * allViews list and the array field are shared state, replaced on each category or quiz load and
 * read later by click listeners and closingApp. currentScene records a numeric code for whichever
 * scene was entered last.
 */
package com.valdevik.romanianvocabulary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import com.valdevik.romanianvocabulary.settings.notifications.AlarmNotificationReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SceneManager {

    //views currently shown for selection
    public static List<View> allViews;

    /**
     * Holds the TypedArray most recently obtained by sceneSelectCategory or loadQuizzes; each call
     * recycles the previous one before replacing it, and the quiz click listeners read it when
     * clicked rather than when created.
     */
    TypedArray array;

    //set the current scene to main menu
    int currentScene = 1;

    /**
     * Shows the category grid and sets the scene code to 1. Each of the 18 fixed category views is
     * paired by index with an entry of the "categories" string array, so that array must not hold
     * more than 18 names or allViews.get(i) throws. Views past the array's length keep whatever
     * visibility the layout gives them.
     */
    public void sceneSelectCategory() {
        // The scene is entered before any lookup so that findViewById searches the layout now on
        // screen.
        MainActivity.scene_select_category.enter();
        currentScene = 1;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_select_category.getSceneRoot().findViewById(R.id.layout);

        //collect the category views
        allViews = new ArrayList<>();
        // The order of these adds is the slot order; entry i of the categories array is drawn into
        // the i-th view added here.
        allViews.add(layout.findViewById(R.id.cat_town));
        allViews.add(layout.findViewById(R.id.cat_business));
        allViews.add(layout.findViewById(R.id.cat_events_occassions));
        allViews.add(layout.findViewById(R.id.cat_fashion_clothing));
        allViews.add(layout.findViewById(R.id.cat_food_drinks));
        allViews.add(layout.findViewById(R.id.cat_foundation));
        allViews.add(layout.findViewById(R.id.cat_health_medicine));
        allViews.add(layout.findViewById(R.id.cat_hobbies));
        allViews.add(layout.findViewById(R.id.cat_home_garden));
        allViews.add(layout.findViewById(R.id.cat_nature_animals));
        allViews.add(layout.findViewById(R.id.cat_numbers_time));
        allViews.add(layout.findViewById(R.id.cat_people_relationships));
        allViews.add(layout.findViewById(R.id.cat_school_education));
        allViews.add(layout.findViewById(R.id.cat_society_politics));
        allViews.add(layout.findViewById(R.id.cat_sports_fitness));
        allViews.add(layout.findViewById(R.id.cat_technology));
        allViews.add(layout.findViewById(R.id.cat_transportation));
        allViews.add(layout.findViewById(R.id.cat_travel));

        //get the categories
        if (array != null) array.recycle();
        array = MainActivity.speakingResources.obtainTypedArray(MainActivity.speakingResources.getIdentifier("categories", "array", MainActivity.package_name));

        //load each category view with an image and text
        for (int i = 0; i < array.length(); i++) {
            SquareImageView imageView = allViews.get(i).findViewById(R.id.img_picture);
            // Each category name doubles as the name of its drawable, found by identifier in the
            // app package.
            imageView.setImageResource(MainActivity.speakingResources.getIdentifier(array.getString(i), "drawable", MainActivity.package_name));
            TextView textView = allViews.get(i).findViewById(R.id.img_text);
            // The same name is also the key of the string shown under the picture.
            textView.setText(FunctionManager.getStringResourceByName(array.getString(i)));
            allViews.get(i).setVisibility(View.VISIBLE);
            MainActivity.currentSelectedCategory = array.getString(i);
            // Every category view shares the central click handler, which tells them apart by
            // their view ids.
            allViews.get(i).setOnClickListener(MainActivity.clickManager);
        }

        //display the score
        MainActivity.scoreManager.setScoreForMainMenu(layout);

    }

    /**
     * Shows the quiz list for MainActivity.currentSelectedCategory with scene code 2, using 20
     * fixed slots, so the category's quiz array must hold at most 20 names.
     */
    public void sceneSelectQuiz() {
        MainActivity.scene_select_quiz.enter();
        currentScene = 2;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_select_quiz.getSceneRoot().findViewById(R.id.layout);

        //set the category title
        TextView title = layout.findViewById(R.id.title);
        title.setText(FunctionManager.getStringResourceByName(MainActivity.currentSelectedCategory));

        //add the quizzes to the list
        allViews = new ArrayList<>();
        allViews.add(layout.findViewById(R.id.cat_001));
        allViews.add(layout.findViewById(R.id.cat_002));
        allViews.add(layout.findViewById(R.id.cat_003));
        allViews.add(layout.findViewById(R.id.cat_004));
        allViews.add(layout.findViewById(R.id.cat_005));
        allViews.add(layout.findViewById(R.id.cat_006));
        allViews.add(layout.findViewById(R.id.cat_007));
        allViews.add(layout.findViewById(R.id.cat_008));
        allViews.add(layout.findViewById(R.id.cat_009));
        allViews.add(layout.findViewById(R.id.cat_010));
        allViews.add(layout.findViewById(R.id.cat_011));
        allViews.add(layout.findViewById(R.id.cat_012));
        allViews.add(layout.findViewById(R.id.cat_013));
        allViews.add(layout.findViewById(R.id.cat_014));
        allViews.add(layout.findViewById(R.id.cat_015));
        allViews.add(layout.findViewById(R.id.cat_016));
        allViews.add(layout.findViewById(R.id.cat_017));
        allViews.add(layout.findViewById(R.id.cat_018));
        allViews.add(layout.findViewById(R.id.cat_019));
        allViews.add(layout.findViewById(R.id.cat_020));

        // The header image is filled first from the selected category; loadQuizzes then needs
        // allViews already holding the 20 slots added above.
        loadCategoryImage();
        loadQuizzes(MainActivity.currentSelectedCategory);

    }

    /**
     * Fills the cat_selected header with the category's picture, its score badge and its display
     * name, all keyed by the category name.
     */
    public void loadCategoryImage() {

        //get the layout holder
        RelativeLayout layout = MainActivity.scene_select_quiz.getSceneRoot().findViewById(R.id.layout);

        //get the image field
        View categoryView = layout.findViewById(R.id.cat_selected);
        SquareImageView imageView = categoryView.findViewById(R.id.img_picture);
        imageView.setImageDrawable(FunctionManager.getDrawableResourceByName(MainActivity.currentSelectedCategory));

        //get the level image
        SquareImageView levelImageView = categoryView.findViewById(R.id.img_level);
        // A missing preference yields -1, which is what showCorrectScoreImage receives for a
        // category with no saved score.
        int quizScore = MainActivity.sharedPreferences.getInt(MainActivity.currentSelectedCategory, -1);
        // The badge is driven by a score stored under the category name itself, separate from the
        // per-quiz scores read in loadQuizzes.
        MainActivity.scoreManager.showCorrectScoreImage(levelImageView, quizScore);

        //get the text field
        TextView textView = categoryView.findViewById(R.id.img_text);
        String levelName = FunctionManager.getStringResourceByName(MainActivity.currentSelectedCategory);
        textView.setText(levelName);

    }

    /**
     * Looks up the string array named after the category, whose entries are quiz names; each name
     * is the key for that quiz's drawable, display string and saved score, and entry i fills
     * allViews slot i.
     */
    public void loadQuizzes(String currentSelectedCategory) {

        //get the level names
        int qArr = MainActivity.speakingResources.getIdentifier(currentSelectedCategory, "array", MainActivity.package_name);
        // Replacing the field means that later taps on these quiz views read their names from this
        // array until another load replaces it, which recycles it.
        if (array != null) array.recycle();
        array = MainActivity.speakingResources.obtainTypedArray(qArr);

        //load each quiz view with an image and text
        for (int i = 0; i < array.length(); i++) {

            //get the saved score for this quiz
            int quizScore = MainActivity.sharedPreferences.getInt(array.getString(i), -1);

            // For example, if the category array is ["q_a", "q_b"], slot 0 shows q_a's drawable,
            // its saved score badge (or -1 when unplayed) and its localised name; slot 1 does the
            // same for q_b.
            SquareImageView imageView = allViews.get(i).findViewById(R.id.img_picture);
            imageView.setImageDrawable(FunctionManager.getDrawableResourceByName(array.getString(i)));

            SquareImageView levelImageView = allViews.get(i).findViewById(R.id.img_level);
            MainActivity.scoreManager.showCorrectScoreImage(levelImageView, quizScore);

            TextView textView = allViews.get(i).findViewById(R.id.img_text);
            String levelName = FunctionManager.getStringResourceByName(array.getString(i));
            textView.setText(levelName);

            // Only filled slots are made visible; unused slots keep their layout visibility.
            allViews.get(i).setVisibility(View.VISIBLE);
            Log.e("quizName", array.getString(i));
            Log.e("quizScore", ""+quizScore);

            // The loop index is copied into an effectively final local because the lambda below
            // cannot capture the changing i.
            final int pos = i;

            //set the action for each view
            allViews.get(i).setOnClickListener(v -> {
                // The name is read again at click time from the array field using pos, so the
                // tapped slot opens the dialog for the quiz at the same index.
                String quizName = FunctionManager.getStringResourceByName(array.getString(pos));
                Drawable drawable = FunctionManager.getDrawableResourceByName(array.getString(pos));
                // The raw quiz name is passed as well, because the dialog stores it as the current
                // quiz for the review and result scenes.
                sceneDialog(quizName, drawable, array.getString(pos));
            });

            MainActivity.currentSelectedQuiz = array.getString(i);

        }

    }

    /**
     * Opens the quiz dialog, showing the given name and picture; it keeps scene code 2, the same
     * as the quiz list.
     */
    public void sceneDialog(String quizName, Drawable drawable, String currentSelectedQuiz) {

        MainActivity.scene_dialog.enter();
        // Left at 2, the dialog gets no scene code of its own, so getCurrentScene cannot tell it
        // from the quiz list.
        currentScene = 2;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_dialog.getSceneRoot().findViewById(R.id.layout);

        //make this the current categories quiz
        MainActivity.currentSelectedQuiz = currentSelectedQuiz;

        //display the quiz name
        TextView quizNameView = layout.findViewById(R.id.quizName);
        quizNameView.setText(quizName);

        //display the image
        ImageView imageView = layout.findViewById(R.id.quizImage);
        imageView.setImageDrawable(drawable);

        //set the button click listeners
        Button buttonStart = layout.findViewById(R.id.buttonStart);
        // All five dialog buttons go to the central click handler, which tells them apart by view
        // id.
        buttonStart.setOnClickListener(MainActivity.clickManager);

        Button buttonReview = layout.findViewById(R.id.buttonReview);
        buttonReview.setOnClickListener(MainActivity.clickManager);

        Button buttonSuggest = layout.findViewById(R.id.buttonSuggest);
        buttonSuggest.setOnClickListener(MainActivity.clickManager);

        Button buttonError = layout.findViewById(R.id.buttonError);
        buttonError.setOnClickListener(MainActivity.clickManager);

        Button buttonHelp = layout.findViewById(R.id.buttonHelp);
        buttonHelp.setOnClickListener(MainActivity.clickManager);

    }

    /**
     * Shows a flash-card browser for MainActivity.currentSelectedQuiz with scene code 4; left and
     * right arrows step through a shuffled list of Question objects built from the quiz's word
     * array.
     */
    public void sceneReview() {

        MainActivity.scene_review.enter();
        currentScene = 4;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_review.getSceneRoot().findViewById(R.id.layout);

        //get the texts and image
        final TextView wordLang1 = layout.findViewById(R.id.wordLang1);
        final TextView wordLang2 = layout.findViewById(R.id.wordLang2);
        final ImageView wordImage = layout.findViewById(R.id.wordImage);
        // A one-element array acts as a mutable index that both arrow lambdas can share and
        // change.
        final int[] count = {0};

        //get the quiz words as an array
        int qArr = MainActivity.speakingResources.getIdentifier(MainActivity.currentSelectedQuiz, "array", MainActivity.package_name);
        // The quiz name is the name of an array resource listing word keys.
        TypedArray list = MainActivity.speakingResources.obtainTypedArray(qArr);

        //add the question objects to a list
        final List<Question> quesList = new ArrayList<>();
        for (int i = 0; i < list.length() - 1; i++) {
            // Each Question holds the word's string, a second string whose key is "french"
            // followed by the word key minus its first four characters, and the drawable named by
            // the word key.
            Question q1 = new Question(FunctionManager.getStringResourceByName(list.getString(i)), FunctionManager.getStringResourceByName("french" + list.getString(i).substring(4)), MainActivity.speakingResources.getIdentifier(list.getString(i), "drawable", MainActivity.package_name));
            quesList.add(i, q1);
        }
        list.recycle();

        //shuffle the words into a random order
        Collections.shuffle(quesList);

        final ImageView arrowLeft = layout.findViewById(R.id.arrowLeft);
        final ImageView arrowRight = layout.findViewById(R.id.arrowRight);

        // Both arrows clamp the index to 0 through size-1, so taps at either end do nothing;
        // showWord also hides the arrow at each end.
        arrowLeft.setOnClickListener(v -> {
            if (count[0] != 0) {
                count[0] = count[0] - 1;
                showWord(wordLang1, wordLang2, wordImage, quesList, count[0], arrowLeft, arrowRight);
            }
        });

        arrowRight.setOnClickListener(v -> {
            // With a five-word list the index stops at 4, so a tap there is ignored.
            if (count[0] != quesList.size() - 1) {
                count[0] = count[0] + 1;
                showWord(wordLang1, wordLang2, wordImage, quesList, count[0], arrowLeft, arrowRight);
            }
        });

        //load the first word
        showWord(wordLang1, wordLang2, wordImage, quesList, count[0], arrowLeft, arrowRight);
    }


    /**
     * Shows a form whose submit button builds an email from the one text field, then opens a
     * chooser; scene code 4.
     */
    public void sceneSuggest() {

        //send an email
        MainActivity.scene_suggest.enter();
        currentScene = 4;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_suggest.getSceneRoot().findViewById(R.id.layout);

        //get edit views
        final EditText yourEdit = layout.findViewById(R.id.lang_target_edit_your);

        //get the submit button
        Button buttonSubmit = layout.findViewById(R.id.button_submit);

        buttonSubmit.setOnClickListener(v -> {

            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            //set email address
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@vocabulary.example"});

            //set email subject
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggest a Word");

            //set email body
            String message = "" + yourEdit.getText();
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);

            // The message/rfc822 type makes the chooser offer apps that handle email.
            emailIntent.setType("message/rfc822");
            // The field's text is read when submit is tapped, so it includes whatever the user
            // typed after the scene was shown.
            MainActivity.activity.startActivity(Intent.createChooser(emailIntent, "Choose an email client to send your translation"));
        });

    }

    /**
     * Same flow as sceneSuggest, but the body joins the two fields, separated by a space and a
     * line break.
     */
    public void sceneError() {

        MainActivity.scene_error.enter();
        currentScene = 4;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_error.getSceneRoot().findViewById(R.id.layout);

        //get edit views
        final EditText ourEdit = layout.findViewById(R.id.lang_target_edit_our);
        final EditText yourEdit = layout.findViewById(R.id.lang_target_edit_your);

        //get the submit button
        Button buttonSubmit = layout.findViewById(R.id.button_submit);

        buttonSubmit.setOnClickListener(v -> {

            //send an email
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            //set email address
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@vocabulary.example"});

            //set email subject
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Found a Mistake?");

            //set email body
            String message = ourEdit.getText() + " \n" + yourEdit.getText();
            // For example, entries "casa" and "house" give the body "casa \nhouse".
            emailIntent.putExtra(Intent.EXTRA_TEXT, message);

            emailIntent.setType("message/rfc822");
            MainActivity.activity.startActivity(Intent.createChooser(emailIntent, "Choose an email client to send your translation"));
        });

    }

    /**
     * Only enters the help scene and sets scene code 4; the layout lookup result is not used.
     */
    public void sceneHelp() {

        MainActivity.scene_help.enter();
        currentScene = 4;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_help.getSceneRoot().findViewById(R.id.layout);

    }

    /**
     * Draws word number count and sets arrow visibility from its position; the list must not be
     * empty, or get(count) throws.
     */
    private void showWord(TextView wordLang1, TextView wordLang2, ImageView wordImage, List<Question> quesList, int count, ImageView arrowLeft, ImageView arrowRight) {

        wordLang1.setText(quesList.get(count).getFIRST());
        wordLang2.setText(quesList.get(count).getSECOND());
        // The image id is resolved through the app context with AppCompatResources, not through
        // speakingResources.
        wordImage.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, quesList.get(count).getIMAGE()));

        // When the list holds a single word, count is both 0 and size-1, so both arrows are
        // hidden.
        if (count == 0) {
            arrowLeft.setVisibility(View.INVISIBLE);
        } else {
            arrowLeft.setVisibility(View.VISIBLE);
        }
        if (count == quesList.size() - 1) {
            arrowRight.setVisibility(View.INVISIBLE);
        } else {
            arrowRight.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The play scenes take codes 5, 7 and 9 for 2, 4 and 6 buttons and 6, 8 and 10 for 2, 4 and 6
     * images; answer is 11 and result is 12.
     */
    public void scenePlayButtons2() {

        MainActivity.scene_play_buttons_2.enter();
        currentScene = 5;

    }

    public void scenePlayButtons4() {

        MainActivity.scene_play_buttons_4.enter();
        currentScene = 7;

    }

    public void scenePlayButtons6() {

        MainActivity.scene_play_buttons_6.enter();
        currentScene = 9;

    }

    public void scenePlayImages2() {

        MainActivity.scene_play_images_2.enter();
        currentScene = 6;

    }

    public void scenePlayImages4() {

        MainActivity.scene_play_images_4.enter();
        currentScene = 8;

    }

    public void scenePlayImages6() {

        MainActivity.scene_play_images_6.enter();
        currentScene = 10;

    }

    /**
     * Shows the feedback for one answer: the translated word and its image, a right or wrong
     * title, picture and sound. It then queues the next question, so it must be called on a thread
     * with a Looper, since new Handler() binds to the calling thread.
     */
    public void scenePlayAnswer(boolean correct, String translatedWord, int translatedImage) {

        MainActivity.scene_play_answer.enter();
        currentScene = 11;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_play_answer.getSceneRoot().findViewById(R.id.layout);

        TextView title = layout.findViewById(R.id.title);
        TextView correctText = layout.findViewById(R.id.correct);
        ImageView imageAnswer = layout.findViewById(R.id.imageAnswer);
        TextView buttonAnswer = layout.findViewById(R.id.buttonAnswer);
        ImageView image = layout.findViewById(R.id.image);

        // If translatedImage is not a valid drawable id, getDrawable throws and the launcher icon
        // is shown in its place.
        try {
            imageAnswer.setImageDrawable(ResourcesCompat.getDrawable(MainActivity.speakingResources, translatedImage, null));
        } catch (Exception e) {
            imageAnswer.setImageDrawable(ResourcesCompat.getDrawable(MainActivity.speakingResources, R.mipmap.ic_launcher, null));
        }

        // The translated word is shown in both cases, so a wrong answer still reveals the correct
        // translation.
        buttonAnswer.setText(translatedWord);

        if (correct) {

            title.setText(R.string.answer_1);
            image.setImageDrawable(ResourcesCompat.getDrawable(MainActivity.speakingResources, R.drawable.answer_1, null));
            MainActivity.audioManager.playSoundAnswerCorrect();

        } else {

            title.setText(R.string.answer_2);
            image.setImageDrawable(ResourcesCompat.getDrawable(MainActivity.speakingResources, R.drawable.answer_2, null));
            MainActivity.audioManager.playSoundAnswerIncorrect();

        }

        image.setVisibility(View.VISIBLE);

        //show the next question after a delay
        Handler handler = new Handler();
        // Three seconds (3000 ms) after this scene opens, quizManager.setQuestionView runs on the
        // same thread.
        handler.postDelayed(() -> {

            MainActivity.quizManager.setQuestionView();

        }, 3000L);

    }

    /**
     * Shows the final score with scene code 12, wires the play-again button and saves the score
     * under the current quiz name.
     */
    public void scenePlayResult() {

        MainActivity.scene_play_result.enter();
        currentScene = 12;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_play_result.getSceneRoot().findViewById(R.id.layout);

        //get the score result
        TextView textResultNumber = layout.findViewById(R.id.textResultNumber);
        // The score is read from quizManager at entry; the string concatenation turns the int into
        // text.
        textResultNumber.setText("" + MainActivity.quizManager.score);

        //set the action and display the button
        Button button = layout.findViewById(R.id.button_play_quiz_again);
        button.setOnClickListener(MainActivity.clickManager);

        //update the level score
        MainActivity.scoreManager.updateScore(MainActivity.quizManager.score, MainActivity.currentSelectedQuiz);

        // Both sections go to the ad manager, which receives the ad area and the result area of
        // this layout.
        View sectionAds = layout.findViewById(R.id.sectionAds);
        View sectionResult = layout.findViewById(R.id.sectionResult);
        MainActivity.adManager.loadInterstitialAd(MainActivity.activity, sectionAds, sectionResult);

    }

    /**
     * Shows settings with scene code 3, binding the notification switch to the "notifications"
     * preference, which defaults to false.
     */
    public void sceneSettings() {

        MainActivity.scene_settings.enter();
        currentScene = 3;
        //get the layout holder
        RelativeLayout layout = MainActivity.scene_settings.getSceneRoot().findViewById(R.id.layout);

        //read the saved notification setting
        boolean existingInfo = MainActivity.sharedPreferences.getBoolean("notifications", false);

        //set the state of the switch
        SwitchCompat settingsSwitch = layout.findViewById(R.id.settingsNotificationSwitch);

        // The saved state is applied before the listener is attached, so setting it here neither
        // rewrites the preference nor schedules an alarm.
        settingsSwitch.setChecked(existingInfo);

        // Turning the switch on saves true and schedules the daily alarm; turning it off only
        // saves false.
        settingsSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            if (isChecked) {

                MainActivity.editor.putBoolean("notifications", true);
                startAlarm();

            } else {
                MainActivity.editor.putBoolean("notifications", false);
            }

            // apply() writes the edit to storage in the background; the in-memory value is updated
            // at once.
            MainActivity.editor.apply();

        });

    }

    /**
     * Schedules a daily repeating broadcast to AlarmNotificationReceiver at 08:30 local time,
     * which wakes the device.
     */
    private void startAlarm() {

        AlarmManager alarmMgr = (AlarmManager) MainActivity.context.getSystemService(Context.ALARM_SERVICE);

        // Only the hour and minute are set, so the seconds and milliseconds keep their current
        // values; called at 14:05:17, it gives 08:30:17 on the next day, as today's has passed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 30);
        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1);

        Intent intent = new Intent(MainActivity.context, AlarmNotificationReceiver.class);

        // Request code 0 and an identical intent make every call produce a matching PendingIntent,
        // so AlarmManager replaces the earlier alarm instead of adding another.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(MainActivity.context, 0, intent, 0);

        alarmMgr.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,
                alarmIntent);
    }

    /**
     * Returns the code set by the last scene method; it starts at 1 before any scene method has
     * run.
     */
    public int getCurrentScene() {
        return currentScene;
    }

    /**
     * Releases only the TypedArray now held in array; sceneSelectCategory or loadQuizzes must have
     * run first, or array is null and recycle throws.
     */
    public void closingApp() {
        array.recycle();
    }

}
