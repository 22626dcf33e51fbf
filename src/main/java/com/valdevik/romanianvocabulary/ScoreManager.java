/*
 * Keeps a per-quiz score in shared preferences and turns those scores into level images on the
 * main menu. updateScore blends a new quiz result into the value already stored under the quiz's
 * key. setScoreForMainMenu later reads groups of those keys and averages each group into one
 * category score. It hands that score to showCorrectScoreImage, which maps it onto a drawable in a
 * SquareImageView. All state lives in the static sharedPreferences, editor and context fields of
 * MainActivity, so those must be set before any method here runs.
 */
package com.valdevik.romanianvocabulary;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.res.ResourcesCompat;

/**
 * Has no fields of its own, so every instance behaves the same and every call goes straight to
 * MainActivity's shared preferences.
 */
public class ScoreManager {

    public ScoreManager() {
    }

    /**
     * Stores the mean of the new result and the stored one, so each score moves halfway toward the
     * latest result instead of being replaced; a quiz's first result is stored as it is. quizName
     * must be the same key that setScoreForMainMenu reads, or the result never reaches a menu
     * image.
     */
    public void updateScore(int currentScore, String quizName) {
        // Reads the previous score, getting the default -1 when the key has never been written.
        int oldScore = MainActivity.sharedPreferences.getInt(quizName, -1);
        // A first result is stored as it is. Integer division truncates: stored 6 and current 10
        // give 8, and stored 7 and current 4 give 11 / 2 = 5. Recent results weigh most: from a
        // stored 6, results 10 then 2 move the value to 8, then 5.
        int newScore = oldScore == -1 ? currentScore : (currentScore + oldScore) / 2;
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so a read straight after sees the new value without blocking the caller.
        MainActivity.editor.putInt(quizName, newScore).apply();
    }

    /**
     * Switches on the exact value. Each whole number from 1 to 10 selects its own drawable, aa01
     * to aa10, and every other int goes to the default branch.
     */
    public void showCorrectScoreImage(SquareImageView squareImageView, int averageScore) {
        switch (averageScore) {
            case 1:
                // Every branch loads its drawable through ResourcesCompat with a null theme and
                // MainActivity's static context, so that context must be non-null when this runs.
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa01, null));
                break;
            case 2:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa02, null));
                break;
            case 3:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa03, null));
                break;
            case 4:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa04, null));
                break;
            case 5:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa05, null));
                break;
            case 6:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa06, null));
                break;
            case 7:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa07, null));
                break;
            case 8:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa08, null));
                break;
            case 9:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa09, null));
                break;
            case 10:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa10, null));
                break;
            // Handles 0, negatives and values above 10. For example, a category whose keys were
            // never stored averages to -1 and shows aa00.
            default:
                squareImageView.setImageDrawable(ResourcesCompat.
                        getDrawable(MainActivity.context.getResources(), R.drawable.aa00, null));
                break;
        }
    }

    /**
     * Refreshes the level image on every category button in the given layout. Each category score
     * is the sum of its quizzes' stored scores, with -1 for any key never stored, divided by the
     * number of keys in that sum. The divisor is written by hand and must change whenever a key is
     * added to or removed from a group. Java's integer division truncates toward zero, so
     * fractions are dropped.
     */
    public void setScoreForMainMenu(RelativeLayout relativeLayout) {
        //TOWN
        int townScore = (MainActivity.sharedPreferences.getInt("quiz_town_places", -1) +
                MainActivity.sharedPreferences.getInt("quiz_post_office", -1) +
                MainActivity.sharedPreferences.getInt("quiz_playgrounds", -1) +
                MainActivity.sharedPreferences.getInt("quiz_bank", -1) +
                MainActivity.sharedPreferences.getInt("quiz_shopping", -1)) / 5;
        // Five town keys never stored sum to -5 and give -1, so aa00 shows. One at 10 with four
        // missing gives (10 - 4) / 5 = 1, so aa01 shows. Each category button is an included
        // layout holding a SquareImageView with id img_level. If the category id is absent from
        // the layout, findViewById returns null and the next line throws a NullPointerException.
        View includeBtnTown = relativeLayout.findViewById(R.id.cat_town);
        SquareImageView imgCatTown = includeBtnTown.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatTown, townScore);

        //BUSINESS
        int businessScore = (MainActivity.sharedPreferences.getInt("quiz_careers", -1) +
                MainActivity.sharedPreferences.getInt("quiz_letters_mail", -1)) / 2;
        // Two keys: stored 9 and 6 give 15 / 2 = 7.
        View includeBtnBusiness = relativeLayout.findViewById(R.id.cat_business);
        SquareImageView imgCatBusiness = includeBtnBusiness.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatBusiness, businessScore);

        //EVENTS AND OCCASSIONS
        int eventsAndOccassionsScore = (MainActivity.sharedPreferences.getInt("quiz_christmas", -1) +
                MainActivity.sharedPreferences.getInt("quiz_mothers_day", -1) +
                MainActivity.sharedPreferences.getInt("quiz_fathers_day", -1) +
                MainActivity.sharedPreferences.getInt("quiz_birthdays", -1) +
                MainActivity.sharedPreferences.getInt("quiz_easter", -1) +
                MainActivity.sharedPreferences.getInt("quiz_new_years", -1) +
                MainActivity.sharedPreferences.getInt("quiz_valentines_day", -1)) / 7;
        // Seven keys divided by 7; all seven at 10 give 10 and the aa10 image.
        View includeBtnEventsAndOccassions = relativeLayout.findViewById(R.id.cat_events_occassions);
        SquareImageView imgCatEventsAndOccassions = includeBtnEventsAndOccassions.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatEventsAndOccassions, eventsAndOccassionsScore);

        //FASHION AND CLOTHING
        int fashionAndClothingScore = (MainActivity.sharedPreferences.getInt("quiz_everyday_clothing", -1) +
                MainActivity.sharedPreferences.getInt("quiz_sportsware", -1) +
                MainActivity.sharedPreferences.getInt("quiz_accessories", -1) +
                MainActivity.sharedPreferences.getInt("quiz_makeup", -1) +
                MainActivity.sharedPreferences.getInt("quiz_winter_clothing", -1) +
                MainActivity.sharedPreferences.getInt("quiz_jewelary", -1) +
                MainActivity.sharedPreferences.getInt("quiz_business_clothing", -1) +
                MainActivity.sharedPreferences.getInt("quiz_hair", -1)) / 8;
        // Eight keys: seven at 10 and one missing give (70 - 1) / 8 = 8, so aa08.
        View includeBtnFashionAndClothing = relativeLayout.findViewById(R.id.cat_fashion_clothing);
        SquareImageView imgCatFashionAndClothing = includeBtnFashionAndClothing.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatFashionAndClothing, fashionAndClothingScore);

        //FOOD AND DRINKS
        int foodAndDrinksScore = (MainActivity.sharedPreferences.getInt("quiz_drinks", -1) +
                MainActivity.sharedPreferences.getInt("quiz_food", -1) +
                MainActivity.sharedPreferences.getInt("quiz_fruit", -1) +
                MainActivity.sharedPreferences.getInt("quiz_herbs_spices", -1) +
                MainActivity.sharedPreferences.getInt("quiz_vegetables", -1) +
                MainActivity.sharedPreferences.getInt("quiz_wine", -1) +
                MainActivity.sharedPreferences.getInt("quiz_pizza", -1) +
                MainActivity.sharedPreferences.getInt("quiz_condiments", -1) +
                MainActivity.sharedPreferences.getInt("quiz_fish_seafood", -1) +
                MainActivity.sharedPreferences.getInt("quiz_utensils", -1) +
                MainActivity.sharedPreferences.getInt("quiz_pancakes", -1) +
                MainActivity.sharedPreferences.getInt("quiz_cooking", -1) +
                MainActivity.sharedPreferences.getInt("quiz_meats", -1)) / 13;
        // Thirteen keys, the largest group, so one missing quiz barely moves it: twelve at 10 and
        // one -1 give 119 / 13 = 9.
        View includeBtnFoodAndDrinks = relativeLayout.findViewById(R.id.cat_food_drinks);
        SquareImageView imgCatFoodAndDrinks = includeBtnFoodAndDrinks.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatFoodAndDrinks, foodAndDrinksScore);

        //FOUNDATION
        int foundationScore = MainActivity.sharedPreferences.getInt("quiz_colours", -1);
        // Foundation reads a single key with no division, so its image tracks that one quiz's
        // stored score exactly and shows aa00 until it is first stored.
        View includeBtnFoundation = relativeLayout.findViewById(R.id.cat_foundation);
        SquareImageView imgCatFoundation = includeBtnFoundation.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatFoundation, foundationScore);

        //HEALTH AND MEDICINE
        int healthAndMedicineScore = (MainActivity.sharedPreferences.getInt("quiz_aliments_remedies", -1) +
                MainActivity.sharedPreferences.getInt("quiz_emergencies", -1) +
                MainActivity.sharedPreferences.getInt("quiz_body_parts", -1)) / 3;
        // Three keys: 5, 5 and a missing -1 give 9 / 3 = 3.
        View includeBtnHealthAndMedicine = relativeLayout.findViewById(R.id.cat_health_medicine);
        SquareImageView imgCatHealthAndMedicine = includeBtnHealthAndMedicine.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatHealthAndMedicine, healthAndMedicineScore);

        //HOBBIES
        int hobbiesScore = (MainActivity.sharedPreferences.getInt("quiz_musical_instruments", -1) +
                MainActivity.sharedPreferences.getInt("quiz_camping", -1) +
                MainActivity.sharedPreferences.getInt("quiz_hobbies", -1) +
                MainActivity.sharedPreferences.getInt("quiz_diy", -1) +
                MainActivity.sharedPreferences.getInt("quiz_poetry", -1) +
                MainActivity.sharedPreferences.getInt("quiz_singers_songs", -1) +
                MainActivity.sharedPreferences.getInt("quiz_art_paintings", -1) +
                MainActivity.sharedPreferences.getInt("quiz_reading", -1)) / 8;
        // Same eight-key averaging as fashion and clothing, over its own quiz keys.
        View includeBtnHobbies = relativeLayout.findViewById(R.id.cat_hobbies);
        SquareImageView imgCatHobbies = includeBtnHobbies.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatHobbies, hobbiesScore);

        //HOME AND GARDEN
        int homeAndGardenScore = (MainActivity.sharedPreferences.getInt("quiz_bathroom", -1) +
                MainActivity.sharedPreferences.getInt("quiz_bedroom", -1) +
                MainActivity.sharedPreferences.getInt("quiz_dining", -1) +
                MainActivity.sharedPreferences.getInt("quiz_house", -1) +
                MainActivity.sharedPreferences.getInt("quiz_kitchen", -1) +
                MainActivity.sharedPreferences.getInt("quiz_parts", -1)) / 6;
        // Six keys; as everywhere here, a key read must match the quizName passed to updateScore
        // to count.
        View includeBtnHomeAndGarden = relativeLayout.findViewById(R.id.cat_home_garden);
        SquareImageView imgCatHomeAndGarden = includeBtnHomeAndGarden.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatHomeAndGarden, homeAndGardenScore);

        //NATURE AND ANIMALS
        int natureAndAnimalsScore = (MainActivity.sharedPreferences.getInt("quiz_seaside", -1) +
                MainActivity.sharedPreferences.getInt("quiz_farm_animals", -1) +
                MainActivity.sharedPreferences.getInt("quiz_weather", -1) +
                MainActivity.sharedPreferences.getInt("quiz_nature", -1) +
                MainActivity.sharedPreferences.getInt("quiz_wild_animals", -1) +
                MainActivity.sharedPreferences.getInt("quiz_countryside", -1) +
                MainActivity.sharedPreferences.getInt("quiz_sea_animals", -1) +
                MainActivity.sharedPreferences.getInt("quiz_environment", -1)) / 8;
        // Eight keys: 1, 0 and six missing give (1 - 6) / 8, which truncates to 0 and shows aa00.
        View includeBtnNatureAndAnimals = relativeLayout.findViewById(R.id.cat_nature_animals);
        SquareImageView imgCatNatureAndAnimals = includeBtnNatureAndAnimals.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatNatureAndAnimals, natureAndAnimalsScore);

        //NUMBERS AND TIME
        int numbersAndTimeScore = (MainActivity.sharedPreferences.getInt("quiz_numbers", -1) +
                MainActivity.sharedPreferences.getInt("quiz_dates", -1) +
                MainActivity.sharedPreferences.getInt("quiz_times", -1) +
                MainActivity.sharedPreferences.getInt("quiz_cardinal", -1) +
                MainActivity.sharedPreferences.getInt("quiz_large_numbers", -1) +
                MainActivity.sharedPreferences.getInt("quiz_days_months", -1)) / 6;
        // Six keys: three at 10 and three missing give 27 / 6 = 4.
        View includeBtnNumbersAndTime = relativeLayout.findViewById(R.id.cat_numbers_time);
        SquareImageView imgCatNumbersAndTime = includeBtnNumbersAndTime.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatNumbersAndTime, numbersAndTimeScore);

        //PEOPLE AND RELATIONSHIPS
        int peopleAndRelationshipsScore = (MainActivity.sharedPreferences.getInt("quiz_emotions_feelings", -1) +
                MainActivity.sharedPreferences.getInt("quiz_family", -1) +
                MainActivity.sharedPreferences.getInt("quiz_relationships", -1) +
                MainActivity.sharedPreferences.getInt("quiz_chores", -1) +
                MainActivity.sharedPreferences.getInt("quiz_biographies", -1)) / 5;
        // Five keys divided by 5, as in the town group.
        View includeBtnPeopleAndRelationships = relativeLayout.findViewById(R.id.cat_people_relationships);
        SquareImageView imgCatPeopleAndRelationships = includeBtnPeopleAndRelationships.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatPeopleAndRelationships, peopleAndRelationshipsScore);

        //SCHOOL AND EDUCATION
        int schoolAndEducationScore = (MainActivity.sharedPreferences.getInt("quiz_stationary", -1) +
                MainActivity.sharedPreferences.getInt("quiz_school_subjects", -1) +
                MainActivity.sharedPreferences.getInt("quiz_school", -1) +
                MainActivity.sharedPreferences.getInt("quiz_exams", -1)) / 4;
        // Four keys: all at 8 give 8, but one missing drops it to 23 / 4 = 5.
        View includeBtnSchoolAndEducation = relativeLayout.findViewById(R.id.cat_school_education);
        SquareImageView imgCatSchoolAndEducation = includeBtnSchoolAndEducation.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatSchoolAndEducation, schoolAndEducationScore);

        //SOCIETY AND POLITICS
        int societyAndPoliticsScore = (MainActivity.sharedPreferences.getInt("quiz_nationalities", -1) +
                MainActivity.sharedPreferences.getInt("quiz_languages", -1) +
                MainActivity.sharedPreferences.getInt("quiz_news_current_affairs", -1) +
                MainActivity.sharedPreferences.getInt("quiz_prime_ministers", -1) +
                MainActivity.sharedPreferences.getInt("quiz_judiciary", -1) +
                MainActivity.sharedPreferences.getInt("quiz_elections", -1) +
                MainActivity.sharedPreferences.getInt("quiz_protests", -1)) / 7;
        // Seven keys divided by 7, like the events group.
        View includeBtnSocietyAndPolitics = relativeLayout.findViewById(R.id.cat_society_politics);
        SquareImageView imgCatSocietyAndPolitics = includeBtnSocietyAndPolitics.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatSocietyAndPolitics, societyAndPoliticsScore);

        //SPORTS AND FITNESS
        int sportsAndFitnessScore = (MainActivity.sharedPreferences.getInt("quiz_football", -1) +
                MainActivity.sharedPreferences.getInt("quiz_cycling", -1) +
                MainActivity.sharedPreferences.getInt("quiz_winter_sports", -1) +
                MainActivity.sharedPreferences.getInt("quiz_paralympics", -1) +
                MainActivity.sharedPreferences.getInt("quiz_swimming", -1)) / 5;
        // Five keys: 10, 10 and three missing give 17 / 5 = 3.
        View includeBtnSportsAndFitness = relativeLayout.findViewById(R.id.cat_sports_fitness);
        SquareImageView imgCatSportsAndFitness = includeBtnSportsAndFitness.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatSportsAndFitness, sportsAndFitnessScore);

        //TECHNOLOGY
        int technologyScore = (MainActivity.sharedPreferences.getInt("quiz_computers", -1) +
                MainActivity.sharedPreferences.getInt("quiz_internet", -1)) / 2;
        // Two keys: 10 and a missing -1 give 9 / 2 = 4.
        View includeBtnTechnology = relativeLayout.findViewById(R.id.cat_technology);
        SquareImageView imgCatTechnology = includeBtnTechnology.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatTechnology, technologyScore);

        //TRANSPORTATION
        int transportationScore = (MainActivity.sharedPreferences.getInt("quiz_transportation", -1) +
                MainActivity.sharedPreferences.getInt("quiz_car_accident", -1) +
                MainActivity.sharedPreferences.getInt("quiz_car_parts", -1)) / 3;
        // Three keys divided by 3.
        View includeBtnTransportation = relativeLayout.findViewById(R.id.cat_transportation);
        SquareImageView imgCatTransportation = includeBtnTransportation.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatTransportation, transportationScore);

        //TRAVEL
        int travelScore = (MainActivity.sharedPreferences.getInt("quiz_hotel", -1) +
                MainActivity.sharedPreferences.getInt("quiz_directions", -1) +
                MainActivity.sharedPreferences.getInt("quiz_countries", -1) +
                MainActivity.sharedPreferences.getInt("quiz_taxi", -1) +
                MainActivity.sharedPreferences.getInt("quiz_packing", -1) +
                MainActivity.sharedPreferences.getInt("quiz_plane_travel", -1) +
                MainActivity.sharedPreferences.getInt("quiz_train_travel", -1)) / 7;
        // Each category is found by its own id, so the order of these blocks does not change the
        // result.
        View includeBtnTravel = relativeLayout.findViewById(R.id.cat_travel);
        SquareImageView imgCatTravel = includeBtnTravel.findViewById(R.id.img_level);
        showCorrectScoreImage(imgCatTravel, travelScore);
    }
}
