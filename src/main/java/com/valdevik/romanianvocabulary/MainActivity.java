/*
 * Runs the whole app inside one activity. onCreate fills public static fields with the activity,
 * its context, the preferences, the manager objects, the four header buttons and every scene, so
 * any class in the package can read them directly. All four buttons share one click listener.
 * Every scene is built on the same root container, so entering one replaces the layout shown
 * there. The category scene is entered once setup is done, and a back press goes to the scene
 * manager before the activity closes.
 */
package com.valdevik.romanianvocabulary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class MainActivity extends Activity
{
    // FINALS
    public static final int MAIN = 1056;

    // VARIABLES
    public static Activity activity;
    /**
     * These static references are null until onCreate runs, and they are reassigned each time it
     * runs again, for example when the activity is recreated.
     */
    public static Context context;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    public static Resources speakingResources;
    /**
     * Set by setUpAppContext and also used as the name of the preferences file.
     */
    static String package_name;

    //VIEWS
    public static RelativeLayout layout;
    /**
     * Looked up in onCreate and all given the single clickManager listener, which receives the
     * clicked view to tell them apart.
     */
    public static ImageButton button_settings, button_tts, button_sound, button_back;

    // CLASSES
    public static AdManager adManager;
    public static AudioManager audioManager;
    public static ClickManager clickManager;
    public static FunctionManager functionManager;
    public static QuizManager quizManager;
    public static SceneManager sceneManager;
    public static ScoreManager scoreManager;

    // SCENES AND TRANSITIONS
    public static ViewGroup               rootContainer;
    /**
     * Each scene pairs rootContainer with one layout; the layout is inflated when the scene is
     * entered, not when the Scene object is made.
     */
    public static Scene                   scene_select_category, scene_select_quiz, scene_dialog, scene_play_answer,
                                          scene_play_buttons_2, scene_play_images_2, scene_play_buttons_4, scene_play_images_4,
                                          scene_play_buttons_6, scene_play_images_6, scene_play_result, scene_settings,
                                          scene_review, scene_suggest, scene_error, scene_help;
    /**
     * Built at the end of onCreate from the bounds, fade-in and fade-out transitions created
     * there.
     */
    public static TransitionSet           transitionSet;
    public static Transition              Transition;

    // VARIABLES FOR GAME
    public static String currentSelectedCategory, currentSelectedQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // CONTENT
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // SYSTEM
        activity = this;
        // The application context is kept here rather than the activity; setUpAppContext opens the
        // preferences through it.
        context = getApplicationContext();
        // Must follow the two assignments above, since setUpAppContext dereferences both activity
        // and context.
        setUpAppContext();

        // INSTANTIATING CLASSES
        adManager = new AdManager();
        audioManager = new AudioManager();
        clickManager = new ClickManager();
        functionManager = new FunctionManager();
        quizManager = new QuizManager();
        sceneManager = new SceneManager();
        scoreManager = new ScoreManager();

        audioManager.setUpTextToSpeech();

        // SETTING UP VIEWS
        button_settings = findViewById(R.id.button_settings);
        button_tts = findViewById(R.id.button_tts);
        button_sound = findViewById(R.id.button_sound);
        button_back = findViewById(R.id.button_back);

        // SETTING UP ON-CLICK LISTENERS
        button_settings.setOnClickListener(clickManager);
        button_tts.setOnClickListener(clickManager);
        button_sound.setOnClickListener(clickManager);
        button_back.setOnClickListener(clickManager);

        // INSTANTIATING SCENES
        rootContainer = findViewById(R.id.rootContainer);
        scene_select_category = Scene.getSceneForLayout(rootContainer, R.layout.scene_select_category, this);
        scene_select_quiz = Scene.getSceneForLayout(rootContainer, R.layout.scene_select_quiz, this);
        scene_dialog = Scene.getSceneForLayout(rootContainer, R.layout.scene_dialog, this);
        scene_play_buttons_2 = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_buttons_2, this);
        scene_play_images_2 = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_images_2, this);
        scene_play_buttons_4 = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_buttons_4, this);
        scene_play_images_4 = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_images_4, this);
        scene_play_buttons_6 = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_buttons_6, this);
        scene_play_images_6 = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_images_6, this);
        scene_play_answer = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_answer, this);
        scene_play_result = Scene.getSceneForLayout(rootContainer, R.layout.scene_play_result, this);
        scene_settings = Scene.getSceneForLayout(rootContainer, R.layout.scene_settings, this);
        scene_review = Scene.getSceneForLayout(rootContainer, R.layout.scene_review, this);
        scene_suggest = Scene.getSceneForLayout(rootContainer, R.layout.scene_suggest, this);
        scene_error = Scene.getSceneForLayout(rootContainer, R.layout.scene_error, this);
        scene_help = Scene.getSceneForLayout(rootContainer, R.layout.scene_help, this);

        // Shows the category list as the first scene; this runs only after every scene object
        // exists.
        sceneManager.sceneSelectCategory();

        // A quiz handed in as the "cat" extra, as FavouriteActivity does, opens on its dialog.
        String cat = getIntent().getStringExtra("cat");
        if (cat != null) {
            sceneManager.sceneDialog(FunctionManager.getStringResourceByName(cat), FunctionManager.getDrawableResourceByName(cat), cat);
        }

        // INSTANTIATING TRANSITIONS
        Transition transition = new ChangeBounds();
        transition.setDuration(500);
        transition.setInterpolator(new LinearInterpolator());

        // With ORDERING_TOGETHER all three transitions start at once: the bounds change runs from
        // 0 to 500 ms, the picture fades in from 400 to 650 ms (a 400 ms delay plus 250 ms), and a
        // fade-out of the picture takes 50 ms.
        Transition transition_image = new Fade(Fade.IN);
        transition_image.setDuration(250);
        transition_image.setStartDelay(400);
        transition_image.addTarget(R.id.img_picture);

        Transition transition_fade = new Fade(Fade.OUT);
        transition_fade.setDuration(50);
        transition_fade.addTarget(R.id.img_picture);

        transitionSet = new TransitionSet();
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.addTransition(transition);
        transitionSet.addTransition(transition_image);
        transitionSet.addTransition(transition_fade);
    }

    public static void setUpAppContext()
    {
        // Preferences live in a private file named after the package, and a single editor is
        // created here and kept for later writes.
        package_name = activity.getPackageName();
        speakingResources = activity.getResources();
        sharedPreferences = context.getSharedPreferences(package_name, MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Overrides the default back handling: the scene manager is told the app is closing, and then
     * the activity finishes.
     */
    @Override public void onBackPressed() { sceneManager.closingApp(); MainActivity.this.finish(); }
}
