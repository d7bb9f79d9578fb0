/*
 * Builds and queries the SQLite quiz store: one shared helper owns a categories table and a
 * questions table whose category_id points at a category row. On first open, onCreate creates both
 * tables and seeds five categories and then seventy-five questions through the private insert
 * helpers. Those helpers write through the db field, which onCreate sets before seeding. A version
 * bump sends onUpgrade down the same path after dropping both tables. onConfigure turns on foreign
 * keys for each connection, which is why the seeding order matters. The three public readers each
 * take a readable database, walk a cursor into Category or Question objects and close it.
 */
package com.albevik.futurecraftapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework decides when onCreate, onUpgrade and onConfigure run,
 * based on the stored version and on the first call to getReadableDatabase.
 */
public class Quizdbhelper  extends SQLiteOpenHelper{

    /**
     * Filled lazily by getInstance and kept for the life of the process, so every caller shares
     * one helper and the database it caches.
     */
    private static Quizdbhelper instance;
    private static final String DATABASE_NAME = "Myawsomequiz.db";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which wipes and
     * reseeds both tables.
     */
    private static final int DATABASE_VERSON = 2;

    /**
     * Shared by the seeding helpers and the query methods; onCreate points it at the database
     * being created, and each query method overwrites it with getReadableDatabase before use.
     */
    private SQLiteDatabase db;

    /**
     * Private, so getInstance is the only way to obtain a helper; the database file is not opened
     * here but on the first getReadableDatabase call.
     */
    private Quizdbhelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSON);
    }

    /**
     * synchronized so two threads making the first call cannot both see null and each build a
     * separate helper.
     */
    public  static synchronized Quizdbhelper getInstance(Context context){

        if(instance == null){
            // The application context is stored rather than the caller's, so the long-lived
            // singleton does not hold on to whichever Activity asked first.
            instance = new Quizdbhelper(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * The framework calls this inside a transaction when the database has no version yet, and
     * onUpgrade calls it again after dropping the tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // The fill helpers insert through this field, and calling getWritableDatabase here would
        // fail as a recursive open, so the handle passed in must be stored first.
        this.db = db;

        // Category ids come from AUTOINCREMENT, so in a fresh table the five inserts made by
        // fillcategoriestable get ids 1 to 5 in call order.
        final String SQL_CREATE_CATAGORIES_TABLE =  "CREATE TABLE quiz_categories( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "NAME TEXT )";

        // category_id is tied to quiz_categories._id with ON DELETE CASCADE. Because onConfigure
        // enables foreign keys, deleting a category also deletes its questions, and a question
        // whose category_id matches no category is rejected.
        final String SQL_creater_questions_table = "CREATE TABLE quiz_questions ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "question TEXT, " +
                "option1 TEXT, " +
                "option2 TEXT, " +
                "option3 TEXT, " +
                "option4 TEXT, " +
                "answer_nr INTEGER, " +
                "difficulty TEXT, " +
                "category_id INTEGER, " +
                "FOREIGN KEY(category_id) REFERENCES " +
                "quiz_categories(_id)" + "ON DELETE CASCADE " +
                ") ";

        // The categories table is created first because it is the parent that the questions table
        // references.
        db.execSQL(SQL_CREATE_CATAGORIES_TABLE);
        db.execSQL(SQL_creater_questions_table);

        // Categories must be seeded before questions. With foreign keys on, a question row naming
        // a category id that does not exist yet fails its check, and insert reports that by
        // returning -1 instead of throwing, so the row would simply be absent.
        fillcategoriestable();
        fillquestionstable();
    }





    /**
     * Runs when the stored version is lower than DATABASE_VERSON. Nothing is kept: both tables are
     * dropped and rebuilt from the seed data, so any row not part of the seed is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL(" DROP TABLE IF EXISTS quiz_categories");
        db.execSQL(" DROP TABLE IF EXISTS quiz_questions");
        // Reusing onCreate keeps schema and seed data in one place, and it also resets the db
        // field to this handle before the fill helpers run.
        onCreate(db);

    }

    /**
     * Runs on every open before onCreate, onUpgrade or any query. SQLite leaves foreign keys off
     * per connection unless told otherwise, so this call is what makes the FOREIGN KEY clause and
     * its cascade take effect.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Insert order fixes the ids in a fresh table: INFOTECH 1, MECHENICAL 2, COMPUTER 3,
     * ELECTRICAL 4, CHEMICAL 5. The category numbers passed to each Question in fillquestionstable
     * rely on exactly this order.
     */
    private void fillcategoriestable(){
        Category c1 = new Category("INFOTECH");
        addcategory(c1);

        Category c2 = new Category("MECHENICAL");
        addcategory(c2);

        Category c3 = new Category("COMPUTER");
        addcategory(c3);

        Category c4 = new Category("ELECTRICAL");
        addcategory(c4);

        Category c5 = new Category("CHEMICAL");
        addcategory(c5);
    }


    /**
     * Only the NAME column is written; _id is left out so SQLite assigns it. It is called only
     * from fillcategoriestable during onCreate, while db holds the database being created.
     */
    private void addcategory(Category category){

        ContentValues cv = new ContentValues();
        cv.put("NAME", category.getName());
        db.insert("quiz_categories", null ,cv);

    }




    /**
     * Seeds fifteen questions for each category number from 1 to 5, seventy-five in all, and every
     * one has difficulty "easy". In each call the integer after the four option strings lies
     * between 1 and 4, one value per option.
     */
    private void fillquestionstable(){
        // The last argument is 1, the INFOTECH id, for q1 to q15; the leading space in each
        // question string is stored as it is.
        Question q1 = new Question(" Which is most common language used in web designing ?","C", "C++","HTML","JAVA",3,"easy",1 );
        addquestion(q1);
        Question q2 = new Question(" One byte is equal to how many bits ?","16", "2", "4","8",4,"easy",1 );
        addquestion(q2);
        Question q3 = new Question(" GUI stands for :","Graph Use Interface", "Graphical User Interface", "Graphical Unique interface", "None of above",2,"easy",1 );
        addquestion(q3);
        Question q4 = new Question(" What is LINUX", "Malware", "Application Software","Firmware","Operating System",4,"easy",1 );
        addquestion(q4);
        Question q5 = new Question(" Select the biggest memory size :","Terabyte","Megabyte","Gigabyte","kilobyte",1,"easy",1 );
        addquestion(q5);
        Question q6 = new Question(" Full form of URL is ?", "Uniform Resource Locator","Uniform Resource Link","Uniform Resource line", "Uniform Registered locator",1,"easy",1 );
        addquestion(q6);
        Question q7 = new Question(" 1 megabyte is equals to :", "1024 Byte", "1024 Gigabyte", "1000 Kilobyte", "1024 Kilobyte", 4,"easy", 1);
        addquestion(q7);
        Question q8 = new Question(" Two types of IP addresses are : ","v4 & v5" , "v5 & v6" ,"v6 & v12" ,"v4 & v6" ,4 ,"easy",1 );
        addquestion(q8);
        Question q9 = new Question(" Microsoft Office is a type of software :","System Software","Application Software","Firmware", "Utility Software", 2,"easy",1 );
        addquestion(q9);
        Question q10 = new Question(" Which operating system is developed by Apple","Linux", "Windows","MAC OS", "DOS", 3,"easy",1 );
        addquestion(q10);
        Question q11 = new Question(" An error is also called as :","software","bug",  "virus", "All of above",2,"easy",1);
        addquestion(q11);
        Question q12 = new Question(" Can be used to share internet :", "SMS", "GPS", "Hotspot", "none of above", 3,"easy",1);
        addquestion(q12);
        Question q13 = new Question(" Which software can be used to compile C/C++ programs ?", "paint", "Notepad","MS Office", "Turbo c", 4,"easy",1);
        addquestion(q13);
        Question q14 = new Question(" 8bit is also called as :", "bit", "byte","megabyte", "none of above",2,"easy",1);
        addquestion(q14);
        Question q15 = new Question(" Which of the following is odd ?", "C","C++","java","HTML",4,"easy",1);
        addquestion(q15);






        // From here through q30 the last argument is 2, the MECHENICAL id.
        Question q16 = new Question(" Engine oil is used to reduce :", "Speed","Friction","None of above ","All of above",2,"easy",2);
        addquestion(q16);
        Question q17 = new Question(" ________ is a component in engine. ","Piston","Baring","Spring","None of above",1,"easy",2);
        addquestion(q17);
        Question q18 = new Question(" Full form of MPH is _________", "Minute per hour","Most per hour", "Mumbai Pune Hydrabad", "Miles per hour",4,"easy",2);
        addquestion(q18);
        Question q19 = new Question(" Full form of CAD is _________", "Confused aided design",  "computer aided design", "Computer and design", "None of Above",2,"easy",2);
        addquestion(q19);
        Question q20 = new Question(" Two general types of tyres are ________", "Air and Airless","Tube and Tubeless","All of above","None of Above", 2,"easy",2);
        addquestion(q20);
        Question q21 = new Question(" Thermodynamics is study related to :", "thermometer ", "gas", "heat and energy", "sound", 3,"easy",2);
        addquestion(q21);
        Question q22 = new Question(" Hydraulics works by use of _________", "gas","liquid","Spring", "None of above", 2,"easy",2);
        addquestion(q22);
        Question q23 = new Question(" painting automobiles are done to ", "to prevent damage","to prevent rust","only for external beauty", "none of above",4,"easy",2);
        addquestion(q23);
        Question q24 = new Question(" what type of bearings are commonly used in automobiles", "plain bearings","needle rollerbearings", "ball bearings", "roller bearing", 3,"easy",2);
        addquestion(q24);
        Question q25 = new Question(" a clutch is used in automobiles to disconnect", "wheels from vehicle","engine from battery", "engine from wheels","all of Above",3,"easy",2);
        addquestion(q25);
        Question q26 = new Question(" air bag is used in a vehicle for :", "storing luggage","fancy purpose","breaking system","safety purpose", 4,"easy",2);
        addquestion(q26);
        Question q27 = new Question(" ________ is not used in an electronic vehicle ", "breaking system","battery","wheels", "engine", 4,"easy",2);
        addquestion(q27);
        Question q28 = new Question(" which vehicles is most nature friendly", "petrol","diesel","CNG", "electronic", 4,"easy",2);
        addquestion(q28);
        Question q29 = new Question(" Full form of CNG is _________", "Compact natural gas","Compressed natural gas","Complete natural gas","Cool natural gas",2,"easy",2);
        addquestion(q29);
        Question q30 = new Question(" Naturally occurring unrefined fuel is _______", "Patrol", "Diesel", "CNG", "Crude oil", 4,"easy",2);
        addquestion(q30);




        // The last argument is 3, the COMPUTER id, for q31 to q45.
        Question q31 = new Question(" Is also called as brain of computer _______", "Monitor","Mouse","Printer","CPU", 4,"easy",3);
        addquestion(q31);
        Question q32 = new Question(" Computer virus is a _______","Hardware","Software","Frimware","Bacteria", 2,"easy",3);
        addquestion(q32);
        Question q33 = new Question(" First generation of computer was based on ________", "LSI", "VLSI", "Transistor", "Vaccume Tube", 4,"easy",3);
        addquestion(q33);
        Question q34 = new Question(" Where is RAM located ?", "Monitor", "Keyboard","Motherboard", "All of above",  3,"easy",3);
        addquestion(q34);
        Question q35 = new Question(" SMPS is used in ________","Mobile","Tablet","Computer", "None of above",3,"easy",3);
        addquestion(q35);
        Question q36 = new Question(" In which form ,data is stored in computer ?","Decimal","Binary", "Hexadecimal", "Octal", 2,"easy",3);
        addquestion(q36);
        Question q37 = new Question(" What is used to make computer chips","Copper","Silicon", "Steel", "Cardboard", 2,"easy",3);
        addquestion(q37);
        Question q38 = new Question(" Which of the following are components of central processing unit(CPU)","Arithmetical logical unit, mouse","Arithmetical logical unit, Control unit", "Arithmetical logical unit, Integrated circuit",
                "Arithmetical logical unit, monitor", 2,"easy",3);
        addquestion(q38);
        Question q39 = new Question(" What is full form of ALU ?","Analysis logical unit","All logical unit","Arithmetical log unit", "Arithmetical logical unit", 4,"easy",3);
        addquestion(q39);
        Question q40 = new Question(" Which of the following is odd ?","Pen drive","CD/DVD","Hard disk", "Mouse", 4,"easy",3);
        addquestion(q40);
        Question q41 = new Question(" Which of the following is odd ?","Keyboard","Mouse","Printer", "Scanner", 3,"easy",3);
        addquestion(q41);
        Question q42 = new Question(" Which one is one of the common image extensions ?","gif","mp4","3gp", "zip", 1,"easy",3);
        addquestion(q42);
        Question q43 = new Question(" What is the full form of TCP","Transmission Commit Protocol","Transmission Cancer Protocol","Transmission Common Protocol",
                "Transmission Control Protocol", 4,"easy",3);
        addquestion(q43);
        Question q44 = new Question(" Which of the following is odd ?","IBM","Windows","Dell", "HP", 2,"easy",3);
        addquestion(q44);
        Question q45 = new Question(" Which address is unique in every computer","IP address", "Local address","MAC address", "None of above", 3,"easy",3);
        addquestion(q45);

        // The last argument is 4, the ELECTRICAL id, for q46 to q60.
        Question q46 = new Question(" A multimeter Measures _______","Current","Resistance","Voltage", "All of These", 4,"easy",4);
        addquestion(q46);
        Question q47 = new Question(" Resistor ________ Flow of current.", "amplifies","opposes","stops",  "None of above", 2,"easy",4);
        addquestion(q47);
        Question q48 = new Question(" Which are the two types of current ?","Unidirectional and Bidirectional","AC and DC","Positive and Negative", "All of above", 2,"easy",4);
        addquestion(q48);
        Question q49 = new Question(" Most common law in electronics is _______" , "Volt","Current","Ohm's law", "All of above", 3,"easy",4);
        addquestion(q49);
        Question q50 = new Question(" Wires are commonly made of ________","Aluminium","Copper","plastic", "None of above", 2,"easy",4);
        addquestion(q50);
        Question q51 = new Question(" A type of magnet in which electric field is produced using electric current." , "magnet","electromagnet","conductor","natural magnet",2,"easy",4);
        addquestion(q51);
        Question q52 = new Question(" AC is non-oscillating current", "false","true","All of above", "None of above", 1,"easy",4);
        addquestion(q52);
        Question q53 = new Question(" Are used in electric motor" , "a rotor","carbon brushes","stator", "All of above",4,"easy",4);
        addquestion(q53);
        Question q54 = new Question(" SI unit of electric current is", "Volt","Current","ampere", "All of above",3,"easy",4);
        addquestion(q54);
        Question q55 = new Question(" SI unit of power is","ampere","volt","joule","watt",4,"easy",4);
        addquestion(q55);
        Question q56 = new Question(" Fleming's right hand rule shows the direction of induced current when a conductor" +
                "is " +
                "attached in a magnetic field " ,"true","false","None of above","All of These",4,"easy",4);
        addquestion(q56);
        Question q57= new Question(" SI unit of resistance is", "ohm","volt","ampere",  "watt", 1,"easy",4);
        addquestion(q57);
        Question q58 = new Question(" A device that stores electric charge is called _______","resistor","capacitor","inductor", "None of above", 2,"easy",4);
        addquestion(q58);
        Question q59 = new Question(" A transformer works on _______ supply" , "DC","AC","battery", "None of above", 2,"easy",4);
        addquestion(q59);
        Question q60 = new Question(" SI unit of voltage is","ampere","ohm","volt", "watt", 3,"easy",4);
        addquestion(q60);


        // The last argument is 5, the CHEMICAL id, for q61 to q75.
        Question q61 = new Question(" Chemical formula of water is _______" , "O2O","H2H", "H2O","O2H",3,"easy",5);
        addquestion(q61);
        Question q62 = new Question(" Which is the good conductor of electricity ?","Graphite","Plastic", "Rubber", "None of above", 1,"easy",5);
        addquestion(q62);
        Question q63 = new Question(" Nucleus in an atom consists of _______","proton,electron", "proton,neutron", "neutron,electron", "All of above", 2,"easy",5);
        addquestion(q63);
        Question q64 = new Question(" Mixture of two or more metals is called as ________","Metals","Non_metal", "Alloy", "None of above", 3,"easy",5);
        addquestion(q64);
        Question q65 = new Question(" Which metal is in  liquid form in room temperature ?","Iron", "Copper","Mercury","None of above",3,"easy",5);
        addquestion(q65);
        Question q66 = new Question(" In modern periodic table 'H' stands for ? ","Helium","Hexane","Hydrogen", "None of above",3,"easy",5);
        addquestion(q66);
        Question q67 = new Question(" Atomic number of Hydrogen is  ?","1","2","3", "4", 1,"easy",5);
        addquestion(q67);
        Question q68 = new Question(" _______ is used in thermometer","iron", "copper","mercury","silver",3,"easy",5);
        addquestion(q68);
        Question q69 = new Question(" A _________ is substance that increase rate of chemical reaction." , "catalyst","Non_metal", "Alloy", "solute", 1,"easy",5);
        addquestion(q69);
        Question q70 = new Question(" a chemical reaction in which a reactant combines with oxygen to form a product is.","reduction", "Oxidation","All of above","None of above",2,"easy",5);
        addquestion(q70);
        Question q71 = new Question(" Light changes its direction when going from one transparent medium to another is _________ of light" , "refraction","reflection","repultion","All of above",1,"easy",5);
        addquestion(q71);
        Question q72 = new Question(" A process of applying thin layer of zinc to prevent corrosion is called as ", "zincing","tinning","galvanizing", "alloying", 3,"easy",5);
        addquestion(q72);
        Question q73 = new Question(" A less reactive metal is coated on more reactive metal to prevent corrosion is", "plating", "electroplating", "alloying","All of above", 2,"easy",5);
        addquestion(q73);
        Question q74 = new Question(" In modern periodic table elements are arranged in increasing ","atomic number", "atomic mass number", "name", "None of above", 1,"easy",5);
        addquestion(q74);
        Question q75 = new Question(" In an atom, outer orbits are also called as ","ring","electron", "nucleus", "shell", 4,"easy",5);
        addquestion(q75);


    }

    /**
     * Copies every field except the id into one row, and SQLite assigns _id. The category_id value
     * must already exist in quiz_categories, or the foreign key check rejects the row and insert
     * returns -1.
     */
    private void addquestion(Question question){
        ContentValues cv = new ContentValues();
        cv.put("question" ,question.getQuestion());
        cv.put("option1" ,question.getOption1());
        cv.put("option2" ,question.getOption2());
        cv.put("option3" ,question.getOption3());
        cv.put("option4" ,question.getOption4());
        cv.put("answer_nr" ,question.getAnswernr());
        cv.put("difficulty" ,question.getDifficulty());
        cv.put("category_id" ,question.getCategoryid());

        db.insert("quiz_questions" ,null ,cv);
    }


    /**
     * Reads every category row into a new list; an empty table gives an empty list, never null.
     */
    public List<Category> getallcategories(){

        List<Category> categoryList = new ArrayList<>();
        // The first getReadableDatabase call is what triggers onCreate or onUpgrade, so the
        // seeding cost falls on whichever query runs first.
        db = getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM quiz_categories", null);

        // moveToFirst returns false when the query found no rows, which skips the do-while;
        // without that check the loop body would read from an empty cursor.
        if(c.moveToFirst()){
            do{
                Category category = new Category();
                // getColumnIndex looks each column up by name on every row, so "_id" and "NAME"
                // must match the CREATE TABLE text exactly.
                category.setId(c.getInt(c.getColumnIndex("_id")));
                category.setName(c.getString(c.getColumnIndex("NAME")));
                categoryList.add(category);
            }while (c.moveToNext());
        }


        // Closing the cursor releases its memory; the database itself stays open for later calls,
        // since the singleton keeps it.
        c.close();
        return categoryList;
    }


    /**
     * Uses the same cursor walk as getallcategories, but over every question row regardless of
     * category or difficulty.
     */
    public ArrayList<Question> getallquestions(){
        ArrayList<Question> questionList = new ArrayList<>();
        db = getReadableDatabase();

        Cursor c = db.rawQuery("SELECT * FROM quiz_questions" ,null);


        if(c.moveToFirst()){
            do {
                Question question = new Question();
                question.setId(c.getInt(c.getColumnIndex("_id")));
                question.setQuestion(c.getString(c.getColumnIndex("question")));
                question.setOption1(c.getString(c.getColumnIndex("option1")));
                question.setOption2(c.getString(c.getColumnIndex("option2")));
                question.setOption3(c.getString(c.getColumnIndex("option3")));
                question.setOption4(c.getString(c.getColumnIndex("option4")));
                // answer_nr and category_id are read as int and the other columns as strings,
                // mirroring the column types declared in onCreate.
                question.setAnswernr(c.getInt(c.getColumnIndex("answer_nr")));
                question.setDifficulty(c.getString(c.getColumnIndex("difficulty")));
                question.setCategoryid(c.getInt(c.getColumnIndex("category_id")));
                questionList.add(question);
            }while (c.moveToNext());
        }

        c.close();
        return questionList;
    }

    /**
     * Returns only questions whose category_id and difficulty both equal the arguments. Every
     * seeded row has difficulty "easy", so any other difficulty string, or a category id outside 1
     * to 5, yields an empty list.
     */
    public ArrayList<Question> getquestions(int categoryid , String difficulty){
        ArrayList<Question> questionList = new ArrayList<>();
        db = getReadableDatabase();

        // The ? placeholders are filled from selectionargs in order, so the values are bound
        // rather than pasted into the SQL text.
        String selection = "category_id = ?  AND " + "difficulty = ? ";

        // Bind arguments are strings, so the id is converted. SQLite applies the INTEGER affinity
        // of category_id when comparing, so "3" still matches a stored 3.
        String selectionargs [] = {String.valueOf(categoryid) , difficulty};

        // A null column list means all columns. The three trailing nulls skip GROUP BY, HAVING and
        // ORDER BY, so rows come back in no guaranteed order.
        Cursor c = db.query("quiz_questions" ,null , selection , selectionargs , null ,null,null);


        if(c.moveToFirst()){
            do {
                Question question = new Question();
                question.setId(c.getInt(c.getColumnIndex("_id")));
                question.setQuestion(c.getString(c.getColumnIndex("question")));
                question.setOption1(c.getString(c.getColumnIndex("option1")));
                question.setOption2(c.getString(c.getColumnIndex("option2")));
                question.setOption3(c.getString(c.getColumnIndex("option3")));
                question.setOption4(c.getString(c.getColumnIndex("option4")));
                question.setAnswernr(c.getInt(c.getColumnIndex("answer_nr")));
                question.setDifficulty(c.getString(c.getColumnIndex("difficulty")));
                question.setCategoryid(c.getInt(c.getColumnIndex("category_id")));
                questionList.add(question);
            }while (c.moveToNext());
        }

        c.close();
        return questionList;
    }

}
