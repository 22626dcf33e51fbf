/*
 * Owns the app's audio: two short answer sounds and a shared text-to-speech engine. Both on/off
 * switches are read from shared preferences when the object is built, and the toggle methods write
 * them back and change the matching button icons. setUpTextToSpeech must run before playTTS,
 * stopTTS or isLanguageAvailable, because all three use the static engine it creates. When the
 * language check fails, a dialog offers to install the voice or to turn the "tts" preference off;
 * when setup throws, it is turned off.
 */
package com.valdevik.romanianvocabulary;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Locale;
import java.util.Set;

public class AudioManager{

    /**
     * Static and rewritten by setUpTextToSpeech. It is kept apart from playingTTS even though both
     * read the "tts" key, so toggling one does not update the other.
     */
    public static boolean usingTTS = true;
    /**
     * These initialisers run at construction, so MainActivity.sharedPreferences must exist before
     * an AudioManager is created. A missing key defaults to true.
     */
    boolean playingSounds = MainActivity.sharedPreferences.getBoolean("sound", true);
    boolean playingTTS = MainActivity.sharedPreferences.getBoolean("tts",true);

    /**
     * Each player is created once and reused for every answer rather than rebuilt per sound.
     */
    MediaPlayer mediaPlayerCorrect = MediaPlayer.create(MainActivity.context, R.raw.correct);
    MediaPlayer mediaPlayerIncorrect = MediaPlayer.create(MainActivity.context, R.raw.incorrect);

    /**
     * Null until setUpTextToSpeech runs; every method that uses it assumes it has been created.
     */
    public static TextToSpeech textToSpeech;

    /**
     * Does nothing when the "tts" preference is false. Otherwise it creates the engine, whose
     * language is set later in the asynchronous onInit. onInit then checks, on the bound engine,
     * whether the voice data for the app language is installed.
     */
    public void setUpTextToSpeech() {


        usingTTS = MainActivity.sharedPreferences.getBoolean("tts",true);

        if(usingTTS) {

            try{

                // 1) Initialise TextToSpeech with the app's language
                textToSpeech = new TextToSpeech(MainActivity.context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // The locale comes from the tts_language string in speakingResources.
                            // An unsupported or missing language is logged, and the engine is kept;
                            // the check below then offers to install it.
                            int result = textToSpeech.setLanguage(new Locale(MainActivity.speakingResources.getString(R.string.tts_language)));

                            if (result == TextToSpeech.LANG_MISSING_DATA
                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("error", "This Language is not supported");
                            }
                        } else
                            Log.e("error", "Text to Speech Failed!");

                        // 2) Once the engine is bound, check if the user's phone has the language installed and if not then prepare a dialog offering to install it
                        if(!isLanguageAvailable(new Locale(MainActivity.speakingResources.getString(R.string.tts_language)))){

                            // The index of each entry is the value of which in the click handler below: 0
                            // installs, 1 continues.
                            final String[] items = new String[]{
                                    "Install Language", "Continue without TTS"
                            };

                            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.activity);
                            builder.setTitle("The necessary TTS language is not currently installed");
                            builder.setItems(items, (dialog, which) -> {

                                // Opens the system TTS data installer and finishes the current activity,
                                // so the app has to be reopened after installing.
                                if(which == 0){

                                    Intent TTS = new Intent();
                                    TTS.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                                    MainActivity.activity.startActivity(TTS);
                                    MainActivity.activity.finish();

                                }else{

                                    // set shared prefs to false
                                    MainActivity.editor.putBoolean("tts", false);
                                    // Persisting false means later calls to setUpTextToSpeech skip TTS
                                    // entirely until the preference is turned back on.
                                    MainActivity.editor.apply();

                                    // set TTS as not in use
                                    usingTTS = false;

                                }


                            });

                            builder.show();

                        }

                    }

                });

            }catch(Exception e){

                // set shared prefs to false
                MainActivity.editor.putBoolean("tts", false);
                // Any exception during setup disables TTS in the same way as choosing "Continue
                // without TTS".
                MainActivity.editor.apply();

                // set TTS as not in use
                usingTTS = false;

            }
        }


    }
    /**
     * Returns true only when the engine reports the locale as available and the voice it picks has
     * no "not installed" feature. A null locale returns false.
     */
    public boolean isLanguageAvailable(final Locale locale) {
        boolean available = false;
        if (locale == null) {
            return false;
        }

        switch (textToSpeech.isLanguageAvailable(locale)) {
            case TextToSpeech.LANG_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_AVAILABLE:
            case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                // The language is switched to the probed locale so that getVoice describes that
                // locale's voice. The app language is restored afterwards, so the probe leaves the
                // engine as it found it.
                textToSpeech.setLanguage(locale);

                final Voice voice = textToSpeech.getVoice();
                if (voice != null) {
                    Set<String> features = voice.getFeatures();
                    // A voice with null features counts as unavailable, just as one flagged as not
                    // installed does.
                    if (features != null && !features.contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED)) {
                        available = true;
                    }
                }

                // Set back the language to the chosen language for the app
                textToSpeech.setLanguage(new Locale(MainActivity.speakingResources.getString(R.string.tts_language)));
                break;
            default:
                break;
        }

        return available;

    }

    /**
     * Flips the flag, persists it under "sound" and sets the icon to match. The icon always
     * follows the new value.
     */
    public void togglePlayingSounds(){
        // Invert boolean
        playingSounds = !playingSounds;
        // Save the info to shared prefs
        MainActivity.editor.putBoolean("sound", playingSounds);
        MainActivity.editor.apply();
        // Change the image of the button for audio
        if(playingSounds){
            MainActivity.button_sound.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context,R.drawable.sound_on));
        }else{
            MainActivity.button_sound.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context,R.drawable.sound_off));
        }
    }

    /**
     * Changes only playingTTS and the icon. The static usingTTS and the engine itself are left
     * untouched.
     */
    public void togglePlayingTTS(){
        // Invert boolean
        playingTTS = !playingTTS;
        // Save the info to shared prefs
        MainActivity.editor.putBoolean("tts", playingTTS);
        MainActivity.editor.apply();
        // Change the image of the button for TTS
        if(playingTTS){
            MainActivity.button_tts.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context,R.drawable.tts_on));
        }else{
            MainActivity.button_tts.setImageDrawable(AppCompatResources.getDrawable(MainActivity.context,R.drawable.tts_off));
        }
    }

    public void playSoundAnswerCorrect(){
        if(playingSounds) {
            mediaPlayerCorrect.start();
        }
    }

    public void playSoundAnswerIncorrect(){
        if(playingSounds) {
            mediaPlayerIncorrect.start();
        }
    }

    /**
     * QUEUE_ADD places the phrase after anything still being spoken instead of cutting it off.
     */
    public void playTTS(String phrase){
        if(playingTTS){
            // Pass in the String that was passed in
            textToSpeech.speak(phrase, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    /**
     * Stops any speech still playing. The engine is kept, so playTTS speaks in the next quiz.
     */
    public void stopTTS(){
        textToSpeech.stop();
    }


}
