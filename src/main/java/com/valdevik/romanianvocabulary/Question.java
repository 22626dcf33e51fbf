/*
 * Holds one quiz item: two text values and an int image value, which can be read and replaced
 * through plain getters and setters.
 */
package com.valdevik.romanianvocabulary;

public class Question
{
    private String FIRST, SECOND;
    private int IMAGE;

    public Question()
    {
        // Empty strings and 0 as defaults, so the getters of a new question return no null.
        this.FIRST = "";
        this.SECOND = "";
        this.IMAGE = 0;
    }

    public Question(String FIRST_QUESTION, String SECOND_QUESTION, int IMAGE_PATH)
    {
        this.FIRST = FIRST_QUESTION;
        this.SECOND = SECOND_QUESTION;
        this.IMAGE = IMAGE_PATH;
    }

    public String getFIRST() { return this.FIRST; }
    public String getSECOND() { return this.SECOND; }
    public int getIMAGE() { return this.IMAGE; }

    public void setFIRST(String FIRST) { this.FIRST = FIRST; }
    public void setSECOND(String SECOND) { this.SECOND = SECOND; }
    public void setIMAGE(int IMAGE) { this.IMAGE = IMAGE; }
}
