/*
 * Shows the user's favourite quizzes as a two-column grid of square tiles, each with the quiz
 * picture and its name, and opens an action dialog when a tile is tapped. onCreate gets the sorted
 * quiz names from FavouriteManager and uses each name as the key for both a drawable and a string
 * resource of the same name. showDialog then passes that name as the "cat" extra to the next
 * activity, and this activity finishes.
 */
package com.valdevik.romanianvocabulary.favourites;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.valdevik.romanianvocabulary.FormBetterTranslation;
import com.valdevik.romanianvocabulary.MainActivity;
import com.valdevik.romanianvocabulary.R;
import com.valdevik.romanianvocabulary.ScoreManager;
import com.valdevik.romanianvocabulary.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends Activity {

    /**
     * Sorted quiz names from FavouriteManager; each one is also a resource name. The tile click
     * listeners read this list when a tile is tapped, not when the tile is built.
     */
    List<String> favourite_quizzes;
    List<View> favourites_views;
    List<SquareImageView> favourites_images;
    List<TextView> favourites_texts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is added, so this has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scene_favourite);
        ImageButton settings = findViewById(R.id.button_settings);
        settings.setOnClickListener(view -> {
        });

        TextView title = findViewById(R.id.title);
        title.setText(R.string.favourites);

        FavouriteManager fm = new FavouriteManager(getApplicationContext());
        // The manager replaces a missing saved set with an empty one, so with no favourites the
        // loop below does not run and the grid stays empty.
        favourite_quizzes = fm.getOrderedFavourites();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width in pixels. Each tile is width/2 square, so two tiles fill a row: on a 1080 px
        // screen every tile is 540 x 540.
        int width = displayMetrics.widthPixels;

        if(favourite_quizzes != null) {

            favourites_views = new ArrayList<>();
            favourites_images = new ArrayList<>();
            favourites_texts = new ArrayList<>();
            GridLayout grid = findViewById(R.id.grid_favourites);
            // Two columns of width/2 cells match the full screen width.
            grid.setColumnCount(2);

            for (int i = 0; i < favourite_quizzes.size(); i ++) {

                Log.e("favourite: ", favourite_quizzes.get(i));

                // Create a RelativeLayout instance
                RelativeLayout actionImage = new RelativeLayout(this);

                // These LayoutParams are for the actionImage View.
                ViewGroup.LayoutParams relativeLayoutParams = new ViewGroup.LayoutParams(
                        width/2,
                        width/2);

                // Add the LayoutParams to the actionImage View.
                actionImage.setLayoutParams(relativeLayoutParams);

                SquareImageView score = new SquareImageView(this);
                ViewGroup.LayoutParams relativeLayoutParams0 = new ViewGroup.LayoutParams(
                        width/2,
                        width/2);
                score.setLayoutParams(relativeLayoutParams0);
                new ScoreManager().showCorrectScoreImage(score, 1);

                // Create an ImageView instance
                SquareImageView quiz = new SquareImageView(this);

                // Add the LayoutParams to the quiz View.
                ViewGroup.LayoutParams relativeLayoutParams1 = new ViewGroup.LayoutParams(
                        width/2,
                        width/2);
                quiz.setLayoutParams(relativeLayoutParams1);
                // getIdentifier returns 0 when no drawable has this name.
                quiz.setImageResource(getResources().getIdentifier(favourite_quizzes.get(i), "drawable", getPackageName()));

                // New TextView
                TextView quizName = new TextView(this);
                // Shows the string resource whose name is the quiz name, not the raw name itself.
                quizName.setText(getStringResourceByName(favourite_quizzes.get(i)));
                quizName.setTextAppearance(R.style.AudioFileInfoOverlayText);
                ViewGroup.LayoutParams relativeLayoutParams2 = new ViewGroup.LayoutParams(
                        width/2,
                        width/2);

                quizName.setLayoutParams(relativeLayoutParams2);

                // Center the text in its cell
                quizName.setGravity(Gravity.CENTER);

                // RelativeLayout draws its children in the order they are added, so the name text
                // is drawn over the picture.
                actionImage.addView(quiz);
                actionImage.addView(quizName);
                // The lambda can only capture an effectively final local, so the loop index is
                // copied here.
                int finalI = i;
                actionImage.setOnClickListener(v -> {
                    // Passes the quiz's display name, its drawable id and its raw name. The raw
                    // name becomes the category handed to the next screen.
                    showDialog(getStringResourceByName(favourite_quizzes.get(finalI)), getResources().getIdentifier(favourite_quizzes.get(finalI), "drawable", getPackageName()), favourite_quizzes.get(finalI));
                });
                grid.addView(actionImage);
            }
        }
    }

    /**
     * Looks up a string resource by its name in this package. If no string has that name, the id
     * is 0 and getString throws Resources.NotFoundException.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    /**
     * Builds the quiz dialog from scene_dialog. quizImage is a drawable id and cat is the quiz
     * name forwarded as the "cat" extra.
     */
    private void showDialog(String quizName, int quizImage, String cat) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.scene_dialog);
        dialog.setTitle(getString(R.string.app_name));

        ((TextView) dialog.findViewById(R.id.quizName)).setText(quizName);
        ((ImageView) dialog.findViewById(R.id.quizImage)).setImageDrawable(ResourcesCompat.getDrawable(getResources(), quizImage, null));

        dialog.show();

        Button button = dialog.findViewById(R.id.buttonStart);
        // Opens MainActivity with the chosen category. finish() then removes this screen, so Back
        // does not return to it.
        button.setOnClickListener(view -> {
            Intent comp = new Intent(FavouriteActivity.this, MainActivity.class);
            comp.putExtra("cat", cat);
            startActivity(comp);
            dialog.dismiss();
            finish();
        });
        Button button1 = dialog.findViewById(R.id.buttonReview);
        button1.setOnClickListener(view -> {
            Intent comp = new Intent(FavouriteActivity.this, MainActivity.class);
            comp.putExtra("cat", cat);
            startActivity(comp);
            dialog.dismiss();
            finish();
        });
        Button button2 = dialog.findViewById(R.id.buttonSuggest);
        button2.setOnClickListener(view -> {
            Intent comp = new Intent(FavouriteActivity.this, MainActivity.class);
            comp.putExtra("cat", cat);
            startActivity(comp);
            dialog.dismiss();
            finish();
        });
        // This button opens FormBetterTranslation instead of MainActivity, with the same "cat"
        // extra.
        Button button3 = dialog.findViewById(R.id.buttonError);
        button3.setOnClickListener(view -> {
            Intent comp = new Intent(FavouriteActivity.this, FormBetterTranslation.class);
            comp.putExtra("cat", cat);
            startActivity(comp);
            dialog.dismiss();
            finish();
        });
        Button button4 = dialog.findViewById(R.id.buttonHelp);
        button4.setOnClickListener(view -> {
            Intent comp = new Intent(FavouriteActivity.this, MainActivity.class);
            comp.putExtra("cat", cat);
            startActivity(comp);
            dialog.dismiss();
            finish();
        });
    }
}
