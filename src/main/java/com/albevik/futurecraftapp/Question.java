/*
 * Holds one quiz question: its text, four option strings, the number of the right option, a
 * difficulty label and the id of its category. Objects are made in one of two ways. The field
 * constructor leaves id at 0 until setId is called. CREATOR rebuilds an object from a Parcel
 * through the protected Parcel constructor. That constructor must read fields in the same order
 * and types as writeToParcel writes them, or values land in the wrong fields.
 */
package com.albevik.futurecraftapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quiz question with four options; answernr is the 1-based number of the right option. It is
 * Parcelable so the quiz screens can save their shuffled list across recreation.
 */
public class Question implements Parcelable {

    private int id;
    private String question;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private int answernr;
    private String difficulty;
    private int categoryid;

    public Question() {
    }

    /**
     * Sets every field except id, which stays 0 until setId is called.
     */
    public Question(String question, String option1, String option2, String option3, String option4,
                    int answernr, String difficulty, int categoryid) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answernr = answernr;
        this.difficulty = difficulty;
        this.categoryid = categoryid;
    }

    /**
     * Reads an int, five strings, an int, a string and an int, the exact sequence writeToParcel
     * writes. A new field must go at the same position in both methods.
     */
    protected Question(Parcel in) {
        id = in.readInt();
        question = in.readString();
        option1 = in.readString();
        option2 = in.readString();
        option3 = in.readString();
        option4 = in.readString();
        answernr = in.readInt();
        difficulty = in.readString();
        categoryid = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order as the Parcel constructor reads them back.
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeInt(answernr);
        dest.writeString(difficulty);
        dest.writeInt(categoryid);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and strings are written and no file descriptors.
        return 0;
    }

    /**
     * Android finds the unparceling factory through this public static final field named CREATOR,
     * so the name and modifiers cannot change.
     */
    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the platform to
            // fill.
            return new Question[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public int getAnswernr() {
        return answernr;
    }

    public void setAnswernr(int answernr) {
        this.answernr = answernr;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }
}
