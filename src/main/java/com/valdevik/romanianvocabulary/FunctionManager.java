/*
 * Static helpers that find resources by name at runtime, plus two small integer utilities. The
 * resource lookups read MainActivity.package_name, speakingResources, activity and context, so
 * those must be set first.
 */
package com.valdevik.romanianvocabulary;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import java.lang.reflect.Field;
import java.util.Random;

public class FunctionManager{

    //Get a string resource by name. Example: If you wanted to get String R.string.question from its name you would pass in the String value "question" (without quotes)
    public static String getStringResourceByName(String aString) {
        String packageName = MainActivity.package_name;
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws instead of
        // returning a value.
        int resId = MainActivity.speakingResources.getIdentifier(aString, "string", packageName);
        return MainActivity.activity.getString( resId );
    }

    //Get a drawable resource by name. Example: If you wanted to get Drawable R.drawable.question from its name you would pass in the String value "question" (without quotes)
    public static Drawable getDrawableResourceByName(String aString) {
        String packageName = MainActivity.package_name;
        int resId = MainActivity.speakingResources.getIdentifier(aString, "drawable", packageName);
        return AppCompatResources.getDrawable(MainActivity.context,resId);
    }

    /**
     * Reads a static int field of class c by name, such as an R.id entry. Any failure, for example
     * a missing field, prints the stack trace and returns -1.
     */
    public static int getResId(String resourName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(resourName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int average(int par1, int par2){
        // The sum is taken as a long, so it cannot overflow int. For example, average(3, 5) gives
        // 4 and average(10, 20) gives 15.
        int result = (int) (((long) par1 + par2) / 2);
        return result;
    }

    public static int getRandomNumber(int max){
        Random rand = new Random();
        // Returns a value from 1 to max inclusive. max must be at least 1, or nextInt throws.
        int randomNum = rand.nextInt((max - 1) + 1) + 1;

        return randomNum;
    }


}
