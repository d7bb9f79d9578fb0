/*
 * Checks the seeded quiz database through the Quizdbhelper singleton. It verifies the five
 * category names in order, their _id values read directly from the table, the 75 questions in five
 * groups of 15 easy ones with answers in range, one known first row, and that an unknown category
 * or difficulty returns an empty list.
 */
package com.albevik.futurecraftapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizdbhelperTest {

    private final Quizdbhelper dbhelper = Quizdbhelper.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void freshDatabaseHoldsFiveCategoriesInOrderAndFifteenQuestionsEach() {
        String[] names = {"INFOTECH", "MECHENICAL", "COMPUTER", "ELECTRICAL", "CHEMICAL"};
        List<Category> categories = dbhelper.getallcategories();
        assertEquals(5, categories.size());
        // The raw query confirms that categories got _id 1 to 5 in insertion order, which is what
        // each question's categoryid refers to.
        Cursor c = dbhelper.getReadableDatabase().rawQuery("SELECT _id, NAME FROM quiz_categories ORDER BY _id", null);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], categories.get(i).getName());
            assertTrue(c.moveToNext());
            assertEquals(i + 1, c.getInt(0));
            assertEquals(names[i], c.getString(1));
        }
        c.close();

        // 75 questions in total, matching 5 categories × 15 questions.
        assertEquals(75, dbhelper.getallquestions().size());
        for (int category = 1; category <= 5; category++) {
            ArrayList<Question> questions = dbhelper.getquestions(category, "easy");
            assertEquals(15, questions.size());
            for (Question q : questions) {
                assertEquals(category, q.getCategoryid());
                assertEquals("easy", q.getDifficulty());
                // Keeps answernr within 1..4, so it always names one of the four options.
                assertTrue(q.getAnswernr() >= 1 && q.getAnswernr() <= 4);
            }
        }
        Question first = dbhelper.getquestions(1, "easy").get(0);
        // The stored text begins with a space, and it is compared exactly.
        assertEquals(" Which is most common language used in web designing ?", first.getQuestion());
        assertEquals("HTML", first.getOption3());
        assertEquals(3, first.getAnswernr());
    }

    @Test
    public void unknownCategoryOrDifficultyGivesNoQuestions() {
        // 6 is one past the last category id, and no row has the difficulty "hard", so both
        // queries return empty lists.
        assertTrue(dbhelper.getquestions(6, "easy").isEmpty());
        assertTrue(dbhelper.getquestions(1, "hard").isEmpty());
    }
}
