/*
 * Stores the set of favourite quiz names in private SharedPreferences under the key "favourites".
 * The constructor loads a private copy, and every add or remove changes that copy and writes the
 * whole set back with apply(). Each instance keeps its own snapshot, so changes made through one
 * instance are not seen by another instance created earlier.
 */
package com.valdevik.romanianvocabulary.favourites;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdevik.romanianvocabulary.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavouriteManager {

    Set<String> favourite_quizzes;
    SharedPreferences preferences;

    public FavouriteManager(Context c) {
        preferences = c.getSharedPreferences(c.getString(R.string.package_name), Context.MODE_PRIVATE);
        // Passing null as the default shows whether the key was ever saved.
        favourite_quizzes = preferences.getStringSet("favourites", null);
        if(favourite_quizzes == null) favourite_quizzes = new HashSet<>();
        // Copy, since the set returned by SharedPreferences must not be modified
        else favourite_quizzes = new HashSet<>(favourite_quizzes);
    }

    /**
     * A Set ignores duplicates, so adding a name twice stores it once. apply() writes to disk in
     * the background.
     */
    public void favouriteQuiz(String quizname){
        favourite_quizzes.add(quizname);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("favourites", favourite_quizzes);
        editor.apply();
    }

    /**
     * Removing a name that is not present leaves the set unchanged, but the set is still written
     * back.
     */
    public void unFavouriteQuiz(String quizname){
        favourite_quizzes.remove(quizname);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putStringSet("favourites", favourite_quizzes);
        editor.apply();
    }

    public Boolean contains(String quizname){
        if(favourite_quizzes != null) return favourite_quizzes.contains(quizname);
        return false;
    }

    /**
     * Returns a new list sorted by String natural order, which is case-sensitive: "Zoo" sorts
     * before "animals". Callers can change the list without touching the stored set.
     */
    public List<String> getOrderedFavourites(){
        if(favourite_quizzes != null) {
            List<String> list = new ArrayList<>(favourite_quizzes);
            Collections.sort(list);
            return list;
        }
        else return null;
    }
}
