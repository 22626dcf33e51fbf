/*
 * Runs one ten-question vocabulary quiz on scene views that MainActivity owns. startNewQuiz loads
 * the selected quiz's typed array into shuffled Question objects, resets the counters and calls
 * setQuestionView. setQuestionView picks a random layout, fills its choices from the head of the
 * list and binds each choice to one of the two checkAnswer overloads. Each answer plays the spoken
 * word and shows the answer scene. Three seconds later it either shows another question or, after
 * the tenth answer, stores an averaged result in shared preferences and shows the result scene.
 * All state lives in instance fields that these methods read and overwrite in turn.
 */
package com.valdevik.romanianvocabulary;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class QuizManager {

    /**
     * Shuffled pool of questions. The current question is taken from index qid, and the wrong
     * choices come from the entries right after it.
     */
    List<Question> questionList;
    /**
     * Question being asked. Its SECOND value is the expected text answer and its IMAGE id the
     * expected picture.
     */
    Question currentQuestion;

    /**
     * Key under which the final result is read and written in MainActivity.sharedPreferences.
     */
    String message;

    /**
     * Root view of the scene chosen by the latest selectQuizLayout call.
     */
    RelativeLayout relativeLayout;

    /**
     * Title view of the current scene; setQuizData fills it and startNewQuiz hides the one it
     * finds.
     */
    TextView quiz_name;

    /**
     * Picture prompt, used only by the button layouts.
     */
    ImageView imgQuestion;

    /**
     * Word prompt, used only by the picture layouts.
     */
    TextView txtQuestion;

    /**
     * Picture choices; a layout sets only as many of these as it shows (two, four or six).
     */
    ImageView image1;
    ImageView image2;
    ImageView image3;
    ImageView image4;
    ImageView image5;
    ImageView image6;


    /**
     * Typed array of the selected quiz. It stays open for the whole quiz and is recycled only when
     * the tenth answer is processed.
     */
    TypedArray array;

    /**
     * Score view of the current scene, rewritten by setQuizData on every question.
     */
    TextView scored;
    Button button1;
    Button button2;
    Button button3;
    Button button4;
    Button button5;
    Button button6;
    /**
     * Correct answers so far; shown as "score / 10" and used for the stored result.
     */
    int score = 0;
    /**
     * Index of the current question. It stays 0 here, because each round reshuffles the list
     * instead of advancing.
     */
    int qid = 0;
    /**
     * Answers given so far; reaching 10 ends the quiz.
     */
    int counter = 0;
    /**
     * Layout code picked by selectQuizLayout; 2 to 6 select a named scene and any other value
     * selects the two-button scene.
     */
    int whichLayout;



    /**
     * Starts a quiz for MainActivity.currentSelectedQuiz. An array resource with that name must
     * exist, and the pool must hold at least six questions when the six-image layout is chosen,
     * since its choices read up to qid + 5.
     */
    public void startNewQuiz() {

        // Looks up the array resource by name in the app package and keeps it open in the field
        // until the quiz ends.
        array = MainActivity.speakingResources.obtainTypedArray(MainActivity.speakingResources.getIdentifier(MainActivity.currentSelectedQuiz, "array", MainActivity.package_name));

        List<Question> quesList = new ArrayList<>();
        // Reads every array entry except the last. The "french" string name is built by dropping
        // the first four characters of the entry: for example, "abcdcat" leads to "frenchcat". An
        // entry shorter than four characters throws.
        for (int i = 0; i < array.length() - 1; i++) {

            // Build a question from each entry of the quiz array: its string, the matching "french" string and its drawable.
            quesList.add(i, new Question(

                    FunctionManager.getStringResourceByName(array.getString(i)),
                    FunctionManager.getStringResourceByName("french" + array.getString(i).substring(4)),
                    MainActivity.speakingResources.getIdentifier(array.getString(i), "drawable", MainActivity.package_name)));
        }

        // Shuffling here only randomizes the pool; setQuestionView still takes index 0.
        Collections.shuffle(quesList);

        // Resets the per-quiz counters so that a replay starts from zero.
        score = 0;
        counter = 0;
        qid = 0;

        // setQuestionView picks again and replaces this choice; this call only ensures
        // relativeLayout is set before then.
        selectQuizLayout();

        // The list must be assigned before setQuestionView runs, because it reads the current
        // question and its neighbours from the list.
        questionList = quesList;
        currentQuestion = questionList.get(qid);

        setQuestionView();

        // relativeLayout now points at the scene picked inside setQuestionView, so the score and
        // title views come from the scene on screen.
        scored = relativeLayout.findViewById(R.id.score);

        // Hides the title that setQuizData just filled. This local variable shadows the field, so
        // the field keeps its own reference.
        TextView quiz_name = relativeLayout.findViewById(R.id.quiz_name);
        quiz_name.setVisibility(View.INVISIBLE);

    }

    /**
     * Picks a random layout, enters its scene through sceneManager and stores the scene's root
     * view in relativeLayout. The value stored under the quiz name (-1 when never saved) sets the
     * cap passed to getRandomNumber: below 3 gives 2, 3 to 5 gives 4, and 6 or more gives 6.
     * Higher values therefore allow layouts with more choices; for example, a stored 4 caps the
     * pick at 4, so the largest code it can reach is the four-image scene.
     */
    private void selectQuizLayout() {

        int n = MainActivity.sharedPreferences.getInt(MainActivity.currentSelectedQuiz, -1);

        if (n < 3) {
            whichLayout = FunctionManager.getRandomNumber(2);
        } else if (n < 6) {
            whichLayout = FunctionManager.getRandomNumber(4);
        } else {
            whichLayout = FunctionManager.getRandomNumber(6);
        }

        // Values 2 to 6 map to named scenes; every other value, including 1, falls to the
        // two-button default.
        switch (whichLayout) {

            case 2:
                MainActivity.sceneManager.scenePlayImages2();

                relativeLayout = MainActivity.scene_play_images_2.getSceneRoot().findViewById(R.id.layout);
                break;
            case 3:
                MainActivity.sceneManager.scenePlayButtons4();
                relativeLayout = MainActivity.scene_play_buttons_4.getSceneRoot().findViewById(R.id.layout);
                break;
            case 4:
                MainActivity.sceneManager.scenePlayImages4();
                relativeLayout = MainActivity.scene_play_images_4.getSceneRoot().findViewById(R.id.layout);
                break;
            case 5:
                MainActivity.sceneManager.scenePlayButtons6();
                relativeLayout = MainActivity.scene_play_buttons_6.getSceneRoot().findViewById(R.id.layout);
                break;
            case 6:
                MainActivity.sceneManager.scenePlayImages6();
                relativeLayout = MainActivity.scene_play_images_6.getSceneRoot().findViewById(R.id.layout);
                break;
            default:
                MainActivity.sceneManager.scenePlayButtons2();
                relativeLayout = MainActivity.scene_play_buttons_2.getSceneRoot().findViewById(R.id.layout);

        }

    }

    /**
     * Handles a tap on a text choice. The tapped text is compared with the current question's
     * SECOND value by exact string equality, so a button's text must match it character for
     * character. Speech and the answer scene start at once, and the next step runs after a
     * three-second delay.
     */
    private void checkAnswer(String answer) {

        // Counted before the check so that the delayed step already includes this answer.
        counter++;

        MainActivity.audioManager.playTTS(currentQuestion.getSECOND()); //Hear what is said.

        if (currentQuestion.getSECOND().equals(answer)) {
            score++;

            // Both branches pass the answer scene the correct word and picture; only the flag
            // differs.
            MainActivity.sceneManager.scenePlayAnswer(true, currentQuestion.getSECOND(), currentQuestion.getIMAGE());

        } else {

            MainActivity.sceneManager.scenePlayAnswer(false, currentQuestion.getSECOND(), currentQuestion.getIMAGE());

        }

        // The delay gives the spoken word and the answer scene time to show before the layout is
        // replaced.
        int delay = 3000;
        // The no-argument Handler binds to the calling thread's Looper. Here that is the UI thread
        // that delivered the click, so the posted step can touch views.
        Handler handler = new Handler();

        handler.postDelayed(() -> {

            // The quiz ends after exactly ten answers, whatever the size of the pool.
            if (counter < 10) {

                // Reshuffles the whole pool and takes index 0 again, so a word can come back
                // within the same quiz.
                Collections.shuffle(questionList);
                currentQuestion = questionList.get(qid);
                setQuestionView();
            } else {

                //Store user result every time they complete a quiz.
                SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();

                int val = 5; //Added to the score before averaging.

                // Reads the previous result; -1 means none was stored yet.
                int oldScore = MainActivity.sharedPreferences.getInt(message, -1);

                // Example: 7 correct answers give 12.
                int newScore = score + val;

                // Averages the new value with the old one, for example 12 with the stored value;
                // a first finish stores the new value as it is.
                int storedScore = oldScore == -1 ? newScore : FunctionManager.average(oldScore, newScore);

                editor.putInt(message, storedScore);

                // apply updates the in-memory preferences at once and writes them to disk
                // asynchronously.
                editor.apply();

                // Stops any speech still playing from the last answer before the result scene
                // appears.
                MainActivity.audioManager.stopTTS();

                //The quiz is over, so recycle the typed array.
                array.recycle();

                MainActivity.sceneManager.scenePlayResult();

            }
        }, delay);

    }



    /**
     * Handles a tap on a picture choice. Scoring, the delay and the end-of-quiz steps match the
     * text overload; only the way correctness is decided differs.
     */
    private void checkAnswer(Drawable answer) {

        // Loads the current question's picture again to get a drawable to compare with the tapped
        // one.
        Drawable drawable = AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE());

        // A missing drawable throws NullPointerException here instead of failing later in the
        // comparison.
        Drawable question = Objects.requireNonNull(drawable);
        // Drawables loaded from the same resource normally share one ConstantState. Comparing
        // states therefore tells whether the tapped image is the question's picture without
        // comparing pixels.
        Drawable.ConstantState cqs = question.getConstantState();

        Drawable.ConstantState cas = answer.getConstantState();

        // Counted before the check so that the delayed step already includes this answer.
        counter++;

        MainActivity.audioManager.playTTS(currentQuestion.getSECOND()); //Hear what is said.

        if (cqs.equals(cas)) {

            score++;

            // As in the text overload, the answer scene always receives the correct word and
            // picture.
            MainActivity.sceneManager.scenePlayAnswer(true, currentQuestion.getSECOND(), currentQuestion.getIMAGE());

        } else {

            MainActivity.sceneManager.scenePlayAnswer(false, currentQuestion.getSECOND(), currentQuestion.getIMAGE());

        }

        int delay = 3000;
        Handler handler = new Handler();

        // Runs on the UI thread three seconds later, like the text overload's follow-up step.
        handler.postDelayed(() -> {

            // Same ten-answer limit as the text overload.
            if (counter < 10) {

                // Reshuffles and takes index 0 again, so a picture can recur within the quiz.
                Collections.shuffle(questionList);
                currentQuestion = questionList.get(qid);
                setQuestionView();

            } else {

                //Store user result every time they complete a quiz.
                SharedPreferences.Editor editor = MainActivity.sharedPreferences.edit();

                int val = 5; //Added to the score before averaging.

                // -1 stands for no earlier result under this key.
                int oldScore = MainActivity.sharedPreferences.getInt(message, -1);

                int newScore = score + val;

                // Example: 9 correct answers give 14, which is averaged with the stored value, or
                // stored as it is on a first finish.
                int storedScore = oldScore == -1 ? newScore : FunctionManager.average(oldScore, newScore);

                editor.putInt(message, storedScore);

                editor.apply();

                MainActivity.audioManager.stopTTS();

                //The quiz is over, so recycle the typed array.
                array.recycle();

                MainActivity.sceneManager.scenePlayResult();
            }
        }, delay);

    }

    /**
     * Fills the title and running-score views of the given scene. Example: with 3 correct answers
     * the score view reads "3 / 10". The value shown is the score before the current question is
     * answered.
     */
    private void setQuizData(RelativeLayout relativeLayout) {

        //Get Quiz Name.
        // The quiz name doubles as the name of the string resource that holds its display title.
        String quiz = FunctionManager.getStringResourceByName(MainActivity.currentSelectedQuiz);

        String score_s = score + " / " + 10;

        // Stores the views in the fields, so later reads of quiz_name and scored use this scene.
        quiz_name = relativeLayout.findViewById(R.id.quiz_name);
        quiz_name.setText(quiz);
        scored = relativeLayout.findViewById(R.id.score);
        scored.setText(score_s);

    }


    /**
     * Shows the current question in a freshly chosen layout. Each branch enters its scene and
     * fills the title and score. It then places the correct choice in a random slot, fills the
     * other slots from the entries after qid and binds each view to checkAnswer. Listeners are set
     * again on every call, so a view always answers for the latest question.
     */
    public void setQuestionView() {

        // The layout is picked again for every question, so the format can change from one
        // question to the next.
        selectQuizLayout();

        switch (whichLayout) {

            // Text prompt over two pictures: the player taps the picture that matches the word.
            case 2:
                MainActivity.scene_play_images_2.enter();

                // This local is declared inside the switch, so it stays in scope for the later
                // cases, which reassign it rather than the field.
                RelativeLayout relativeLayout = MainActivity.scene_play_images_2.getSceneRoot().findViewById(R.id.layout);

                setQuizData(relativeLayout);

                txtQuestion = relativeLayout.findViewById(R.id.txtQuestion);
                txtQuestion.setText(currentQuestion.getSECOND()); //Text

                image1 = relativeLayout.findViewById(R.id.image1);
                image2 = relativeLayout.findViewById(R.id.image2);

                // d picks the slot for the correct picture; the other slot gets entry qid + 1, so
                // the pool needs at least two entries.
                int d = FunctionManager.getRandomNumber(2);

                switch (d) {
                    case 1:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE()));//Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image


                        break;
                    case 2:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE()));//Image
                        break;
                }

                // The listener passes the view's current drawable, which the picture overload
                // compares with the question's picture.
                image1.setOnClickListener(v -> {

                    checkAnswer(image1.getDrawable());

                });

                image2.setOnClickListener(v -> {

                    checkAnswer(image2.getDrawable());

                });


                break;
            // One picture over four text buttons: the player taps the word that matches the
            // picture.
            case 3:
                MainActivity.scene_play_buttons_4.enter();

                relativeLayout = MainActivity.scene_play_buttons_4.getSceneRoot().findViewById(R.id.layout);
                setQuizData(relativeLayout);

                imgQuestion = relativeLayout.findViewById(R.id.imageQuestion);
                imgQuestion.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image

                button1 = relativeLayout.findViewById(R.id.button1);
                button2 = relativeLayout.findViewById(R.id.button2);
                button3 = relativeLayout.findViewById(R.id.button3);
                button4 = relativeLayout.findViewById(R.id.button4);

                // The value picks the button that holds the correct word; the other three buttons
                // get entries qid + 1 to qid + 3 in order.
                switch (FunctionManager.getRandomNumber(4)) {
                    case 1:

                        button1.setText(currentQuestion.getSECOND());
                        button2.setText(questionList.get(qid + 1).getSECOND());
                        button3.setText(questionList.get(qid + 2).getSECOND());
                        button4.setText(questionList.get(qid + 3).getSECOND());
                        break;
                    case 2:
                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(currentQuestion.getSECOND());
                        button3.setText(questionList.get(qid + 2).getSECOND());
                        button4.setText(questionList.get(qid + 3).getSECOND());
                        break;
                    case 3:
                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(questionList.get(qid + 2).getSECOND());
                        button3.setText(currentQuestion.getSECOND());
                        button4.setText(questionList.get(qid + 3).getSECOND());
                        break;
                    case 4:

                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(questionList.get(qid + 2).getSECOND());
                        button3.setText(questionList.get(qid + 3).getSECOND());
                        button4.setText(currentQuestion.getSECOND());
                        break;
                }

                // checkAnswer compares the button's text, so the text must stay as set above.
                button1.setOnClickListener(v -> {

                    checkAnswer(button1.getText().toString());
                });

                button2.setOnClickListener(v -> {

                    checkAnswer(button2.getText().toString());
                });

                button3.setOnClickListener(v -> {

                    checkAnswer(button3.getText().toString());
                });

                button4.setOnClickListener(v -> {

                    checkAnswer(button4.getText().toString());
                });

                break;
            // Text prompt over four pictures; the correct picture goes in the slot chosen below,
            // and entries qid + 1 to qid + 3 fill the rest.
            case 4:
                MainActivity.scene_play_images_4.enter();

                relativeLayout = MainActivity.scene_play_images_4.getSceneRoot().findViewById(R.id.layout);

                setQuizData(relativeLayout);

                txtQuestion = relativeLayout.findViewById(R.id.txtQuestion);
                txtQuestion.setText(currentQuestion.getSECOND()); //Text

                image1 = relativeLayout.findViewById(R.id.image1);
                image2 = relativeLayout.findViewById(R.id.image2);
                image3 = relativeLayout.findViewById(R.id.image3);
                image4 = relativeLayout.findViewById(R.id.image4);

                switch (FunctionManager.getRandomNumber(4)) {
                    case 1:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        break;
                    case 2:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE()));//Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE()));//Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        break;
                    case 3:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        break;
                    case 4:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        break;
                }

                image1.setOnClickListener(v -> {
                    checkAnswer(image1.getDrawable());

                });

                image2.setOnClickListener(v -> {
                    checkAnswer(image2.getDrawable());

                });

                image3.setOnClickListener(v -> {
                    checkAnswer(image3.getDrawable());

                });

                image4.setOnClickListener(v -> {

                    checkAnswer(image4.getDrawable());

                });

                break;
            // One picture over six text buttons; wrong words come from entries qid + 1 to qid + 5,
            // so the pool needs at least six entries.
            case 5:
                MainActivity.scene_play_buttons_6.enter();

                relativeLayout = MainActivity.scene_play_buttons_6.getSceneRoot().findViewById(R.id.layout);

                setQuizData(relativeLayout);

                imgQuestion = relativeLayout.findViewById(R.id.imageQuestion);
                imgQuestion.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image


                button1 = relativeLayout.findViewById(R.id.button1);
                button2 = relativeLayout.findViewById(R.id.button2);
                button3 = relativeLayout.findViewById(R.id.button3);
                button4 = relativeLayout.findViewById(R.id.button4);
                button5 = relativeLayout.findViewById(R.id.button5);
                button6 = relativeLayout.findViewById(R.id.button6);

                // Example: a value of 1 puts the correct word on button1 and entries qid + 1 to
                // qid + 5 on buttons 2 to 6.
                switch (FunctionManager.getRandomNumber(6)) {
                    case 1:

                        button1.setText(currentQuestion.getSECOND());
                        button2.setText(questionList.get(qid + 1).getSECOND());
                        button3.setText(questionList.get(qid + 2).getSECOND());
                        button4.setText(questionList.get(qid + 3).getSECOND());
                        button5.setText(questionList.get(qid + 4).getSECOND());
                        button6.setText(questionList.get(qid + 5).getSECOND());
                        break;
                    case 2:
                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(currentQuestion.getSECOND());
                        button3.setText(questionList.get(qid + 2).getSECOND());
                        button4.setText(questionList.get(qid + 3).getSECOND());
                        button5.setText(questionList.get(qid + 4).getSECOND());
                        button6.setText(questionList.get(qid + 5).getSECOND());
                        break;
                    case 3:
                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(questionList.get(qid + 2).getSECOND());
                        button3.setText(currentQuestion.getSECOND());
                        button4.setText(questionList.get(qid + 3).getSECOND());
                        button5.setText(questionList.get(qid + 4).getSECOND());
                        button6.setText(questionList.get(qid + 5).getSECOND());
                        break;
                    case 4:

                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(questionList.get(qid + 2).getSECOND());
                        button3.setText(questionList.get(qid + 3).getSECOND());
                        button4.setText(currentQuestion.getSECOND());
                        button5.setText(questionList.get(qid + 4).getSECOND());
                        button6.setText(questionList.get(qid + 5).getSECOND());
                        break;
                    case 5:

                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(questionList.get(qid + 2).getSECOND());
                        button3.setText(questionList.get(qid + 3).getSECOND());
                        button4.setText(questionList.get(qid + 4).getSECOND());
                        button5.setText(currentQuestion.getSECOND());
                        button6.setText(questionList.get(qid + 5).getSECOND());
                        break;
                    case 6:
                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(questionList.get(qid + 2).getSECOND());
                        button3.setText(questionList.get(qid + 3).getSECOND());
                        button4.setText(questionList.get(qid + 4).getSECOND());
                        button5.setText(questionList.get(qid + 5).getSECOND());
                        button6.setText(currentQuestion.getSECOND());
                        break;
                }

                button1.setOnClickListener(v -> {

                    checkAnswer(button1.getText().toString());
                });

                button2.setOnClickListener(v -> {

                    checkAnswer(button2.getText().toString());
                });

                button3.setOnClickListener(v -> {

                    checkAnswer(button3.getText().toString());
                });

                button4.setOnClickListener(v -> {
                    checkAnswer(button4.getText().toString());

                });

                button5.setOnClickListener(v -> {

                    checkAnswer(button5.getText().toString());
                });

                button6.setOnClickListener(v -> {

                    checkAnswer(button6.getText().toString());
                });

                break;

            // Text prompt over six pictures; wrong pictures come from entries qid + 1 to qid + 5,
            // so the pool needs at least six entries.
            case 6:
                MainActivity.scene_play_images_6.enter();

                relativeLayout = MainActivity.scene_play_images_6.getSceneRoot().findViewById(R.id.layout);

                setQuizData(relativeLayout);

                txtQuestion = relativeLayout.findViewById(R.id.txtQuestion);
                txtQuestion.setText(currentQuestion.getSECOND()); //Text

                image1 = relativeLayout.findViewById(R.id.image1);
                image2 = relativeLayout.findViewById(R.id.image2);
                image3 = relativeLayout.findViewById(R.id.image3);
                image4 = relativeLayout.findViewById(R.id.image4);
                image5 = relativeLayout.findViewById(R.id.image5);
                image6 = relativeLayout.findViewById(R.id.image6);

                // Example: a value of 4 puts the correct picture in image4 and the five wrong
                // pictures in order around it.
                switch (FunctionManager.getRandomNumber(6)) {
                    case 1:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        image5.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 4).getIMAGE())); //Image
                        image6.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 5).getIMAGE())); //Image
                        break;
                    case 2:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE()));//Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE()));//Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        image5.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 4).getIMAGE())); //Image
                        image6.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 5).getIMAGE())); //Image
                        break;
                    case 3:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        image5.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 4).getIMAGE())); //Image
                        image6.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 5).getIMAGE())); //Image
                        break;
                    case 4:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image5.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 4).getIMAGE())); //Image
                        image6.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 5).getIMAGE())); //Image
                        break;
                    case 5:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 4).getIMAGE())); //Image
                        image5.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        image6.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 5).getIMAGE())); //Image
                        break;
                    case 6:
                        image1.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 1).getIMAGE())); //Image
                        image2.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 2).getIMAGE())); //Image
                        image3.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 3).getIMAGE())); //Image
                        image4.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 4).getIMAGE())); //Image
                        image5.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, questionList.get(qid + 5).getIMAGE())); //Image
                        image6.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image
                        break;
                }

                image1.setOnClickListener(v -> {

                    checkAnswer(image1.getDrawable());

                });

                image2.setOnClickListener(v -> {

                    checkAnswer(image2.getDrawable());

                });

                image3.setOnClickListener(v -> {

                    checkAnswer(image3.getDrawable());

                });

                image4.setOnClickListener(v -> {

                    checkAnswer(image4.getDrawable());

                });

                image5.setOnClickListener(v -> {

                    checkAnswer(image5.getDrawable());

                });

                image6.setOnClickListener(v -> {

                    checkAnswer(image6.getDrawable());

                });

                break;


            // One picture over two text buttons; this branch also handles any layout code outside
            // 2 to 6.
            default:
                MainActivity.scene_play_buttons_2.enter();

                relativeLayout = MainActivity.scene_play_buttons_2.getSceneRoot().findViewById(R.id.layout);

                setQuizData(relativeLayout);

                imgQuestion = relativeLayout.findViewById(R.id.imageQuestion);
                imgQuestion.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context, currentQuestion.getIMAGE())); //Image

                button1 = relativeLayout.findViewById(R.id.button1);
                button2 = relativeLayout.findViewById(R.id.button2);

                // A value of 1 puts the correct word on button1 and 2 puts it on button2; the
                // other button gets entry qid + 1.
                switch (FunctionManager.getRandomNumber(2)) {
                    case 1:

                        button1.setText(currentQuestion.getSECOND());
                        button2.setText(questionList.get(qid + 1).getSECOND());
                        break;
                    case 2:
                        button1.setText(questionList.get(qid + 1).getSECOND());
                        button2.setText(currentQuestion.getSECOND());
                        break;
                }

                button1.setOnClickListener(v -> {

                    checkAnswer(button1.getText().toString());
                });

                button2.setOnClickListener(v -> {

                    checkAnswer(button2.getText().toString());
                });

        }
    }
}
