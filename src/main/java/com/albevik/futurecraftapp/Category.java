package com.albevik.futurecraftapp;

/**
 * A quiz category row; Quizdbhelper writes only the name, and its _id becomes the category_id of
 * the category's questions.
 */
public class Category {

    /**
     * Stays 0 until setId is called; no getter reads it back.
     */
    private int id;
    private String name;

    public Category() {
    }

    public Category(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
