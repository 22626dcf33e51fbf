/*
 * Routes every button click in the app to the shared managers and scene switches held as static
 * fields on MainActivity. One listener serves all buttons and branches on the clicked view's id.
 * Most branches first start a slide transition and then change the scene, so the change is
 * animated. The category buttons also record which category was chosen, before the quiz-selection
 * scene opens.
 */
package com.valdevik.romanianvocabulary;

import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ClickManager implements View.OnClickListener{

    /**
     * beginDelayedTransition records the current state of rootContainer. It must therefore be
     * called before the views change, which is why every caller runs it first. The slide lasts 500
     * ms and accelerates then decelerates.
     */
    private void transitionSlide(){
        Slide transition = new Slide();
        transition.setDuration(500).setInterpolator(new AccelerateDecelerateInterpolator());
        TransitionManager.beginDelayedTransition(MainActivity.rootContainer,transition);
    }

    /**
     * Each check is a separate if rather than else-if. Only the branch whose id matches does
     * anything, but every condition is still evaluated on each click.
     */
    @Override
    public void onClick(View v) {

        // BUTTON SHARED BUTTONS FROM VARIOUS SCENES
        // SETTINGS BUTTON
        if(v.getId() == R.id.button_settings){
            // Slide first, then switch scenes, so the settings scene animates in.
            transitionSlide();
            MainActivity.sceneManager.sceneSettings();
        }

        // TTS BUTTON
        if(v.getId() == R.id.button_tts){
            // Only flips the TTS preference and icon; no scene change, so no transition.
            MainActivity.audioManager.togglePlayingTTS();
        }

        // SOUND BUTTON
        if(v.getId() == R.id.button_sound){
            // Same as the TTS button, but for the answer sound effects.
            MainActivity.audioManager.togglePlayingSounds();
        }

        // BACK BUTTON
        if(v.getId() == R.id.button_back){
            // When the current scene is 1 the activity is finished. There is no return, so the
            // slide and the category scene below still run afterwards.
            if(MainActivity.sceneManager.getCurrentScene() == 1){
                MainActivity.activity.finish();
            }

            transitionSlide();
            MainActivity.sceneManager.sceneSelectCategory();
        }

        // CATEGORY BUTTONS
        if(v.getId() == R.id.cat_town){
            // Every category branch follows the same order: start the slide, call enter on the
            // quiz-selection scene, store the category key, then show that scene. The stored
            // string is the id's own resource name, for example R.id.cat_travel stores
            // "cat_travel", so a new category needs its id and string kept identical.
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_town";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_business){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_business";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        // The stored key must keep the same spelling as the id name, as it does here.
        if(v.getId() == R.id.cat_events_occassions){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_events_occassions";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_fashion_clothing){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_fashion_clothing";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_food_drinks){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_food_drinks";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_foundation){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_foundation";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_health_medicine){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_health_medicine";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_hobbies){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_hobbies";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_home_garden){
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_home_garden";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_nature_animals) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_nature_animals";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_numbers_time) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_numbers_time";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_people_relationships) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_people_relationships";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_school_education) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_school_education";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_society_politics) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_society_politics";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_sports_fitness) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_sports_fitness";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_technology) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_technology";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_transportation) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_transportation";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        if(v.getId() == R.id.cat_travel) {
            transitionSlide();
            MainActivity.scene_select_quiz.enter();
            MainActivity.currentSelectedCategory = "cat_travel";
            MainActivity.sceneManager.sceneSelectQuiz();
        }

        // QUIZ SELECTOR BUTTONS
        if(v.getId() == R.id.buttonStart){
            // Starting a quiz is left to quizManager, which decides which scene appears.
            transitionSlide();
            MainActivity.quizManager.startNewQuiz();
        }

        // Review, suggest, error and help each only slide to their own scene and keep no state
        // here.
        if(v.getId() == R.id.buttonReview) {
            transitionSlide();
            MainActivity.sceneManager.sceneReview();
        }

        if(v.getId() == R.id.buttonSuggest) {
            transitionSlide();
            MainActivity.sceneManager.sceneSuggest();
        }

        if(v.getId() == R.id.buttonError) {
            transitionSlide();
            MainActivity.sceneManager.sceneError();
        }

        if(v.getId() == R.id.buttonHelp) {
            transitionSlide();
            MainActivity.sceneManager.sceneHelp();
        }

        // AFTER QUIZ BUTTONS
        if(v.getId() == R.id.button_play_quiz_again){
            //just play again with the current quiz
            MainActivity.quizManager.startNewQuiz();

        }

    }
}
