/*
 * Holds a fixed catalog of quiz sets as public static fields, with no methods. For each set there
 * is a title string, an int count, an array of display names, an array of quiz id strings and an
 * array of limit values kept as digit strings. The three arrays of a set are matched by position,
 * so the display name at index i goes with the id and limit at that same index. Every field is
 * mutable and shared by all code that reads it. Nothing here checks that a set's count agrees with
 * its array lengths, and in several sets the count and the lengths differ.
 */
package com.soltevel.rbi;

/**
 * Has only static fields and declares no constructor, so Java supplies a public no-argument one.
 * An instance carries no state of its own, and every reader sees the same static values.
 */
public class QuizCatalog {
    /**
     * Public, static and not final, so any code can overwrite it at run time and every later
     * reader sees the new value. Nothing in this class reads or changes it.
     */
    public static int configVersion = 10385;

    // Each set: a title, a count, display names, quiz ids and per-quiz limit values.

    public static String[] pub_text_emptyhtml_quiz_list_json = new String[]{"", "", "", "", "", "", "", "", "", "", "", ""};
    /**
     * Each set repeats the same five-field pattern, with this title first. The int field after it
     * holds a count rather than an identifier, despite its id_ prefix and _json suffix.
     */
    public static String Model_Set_1_json = "RBI Model Set 1";
    /**
     * The count of 10 matches each of the three arrays below, so indices 0 to 9 are valid in all
     * of them.
     */
    public static int id_Model_Set_1_json = 10;
    public static String[] pub_Model_Set_1 = new String[]{"RBI-BankExam-01", "RBI-BankExam-02", "RBI-BankExam-03", "RBI-BankExam-04", "RBI-BankExam-05", "RBI-BankExam-06", "RBI-BankExam-07", "RBI-BankExam-08", "RBI-BankExam-09", "RBI-BankExam-10"};
    /**
     * Ids run downward while display names run upward. Index 0 pairs RBI-BankExam-01 with bank20,
     * and index 9 pairs RBI-BankExam-10 with bank11. Reordering either array alone breaks these
     * pairings.
     */
    public static String[] id_Model_Set_1 = new String[]{"bank20", "bank19", "bank18", "bank17", "bank16", "bank15", "bank14", "bank13", "bank12", "bank11"};
    /**
     * Limits are digit strings, not ints, so any arithmetic needs a parse first. Integer.parseInt
     * turns "180" into 180 and throws NumberFormatException on an entry that is not a valid
     * integer.
     */
    public static String[] id_Model_Set_1_limits = new String[]{"180", "180", "180", "180", "180", "180", "180", "180", "180", "180"};
    public static String Model_Set_2_json = "RBI Model Set 2";
    public static int id_Model_Set_2_json = 10;
    public static String[] pub_Model_Set_2 = new String[]{"RBI-BankExam-11", "RBI-BankExam-12", "RBI-BankExam-13", "RBI-BankExam-14", "RBI-BankExam-15", "RBI-BankExam-16", "RBI-BankExam-17", "RBI-BankExam-18", "RBI-BankExam-19", "RBI-BankExam-20"};
    /**
     * The downward run continues from Set 1. RBI-BankExam-11 pairs with bank10 and RBI-BankExam-20
     * with bank1, so across Sets 1 and 2, display numbers 01 to 20 map to bank20 down to bank1.
     */
    public static String[] id_Model_Set_2 = new String[]{"bank10", "bank9", "bank8", "bank7", "bank6", "bank5", "bank4", "bank3", "bank2", "bank1"};
    public static String[] id_Model_Set_2_limits = new String[]{"180", "180", "180", "180", "180", "180", "180", "180", "180", "180"};
    public static String Model_Set_3_json = "RBI Model Set 3";
    /**
     * This count of 9 equals the id and limit array lengths, but the display array holds 10 names.
     * RBI-BankExam-30 at index 9 has no id or limit at its position, and reading id_Model_Set_3[9]
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int id_Model_Set_3_json = 9;
    public static String[] pub_Model_Set_3 = new String[]{"RBI-BankExam-21", "RBI-BankExam-22", "RBI-BankExam-23", "RBI-BankExam-24", "RBI-BankExam-25", "RBI-BankExam-26", "RBI-BankExam-27", "RBI-BankExam-28", "RBI-BankExam-29", "RBI-BankExam-30"};
    /**
     * Ids mix patterns: bank31 and bank32 come first, then bank25 down to bank21, then two ids
     * outside the bankN form. Nothing from bank26 to bank30 appears here.
     */
    public static String[] id_Model_Set_3 = new String[]{"bank31", "bank32", "bank25", "bank24", "bank23", "bank22", "bank21", "bob_po_2015", "ibps_po_mt"};
    /**
     * Limits are not uniform within this set. Index 7 (bob_po_2015) has 150 and index 8
     * (ibps_po_mt) has 100, while indices 0 to 6 have 180, so a single limit per set cannot be
     * assumed.
     */
    public static String[] id_Model_Set_3_limits = new String[]{"180", "180", "180", "180", "180", "180", "180", "150", "100"};
    public static String Bank_Set_1_json = "Bank Set 1";
    public static int id_Bank_Set_1_json = 10;
    public static String[] pub_Bank_Set_1 = new String[]{"Bank-Quiz-01", "Bank-Quiz-02", "Bank-Quiz-03", "Bank-Quiz-04", "Bank-Quiz-05", "Bank-Quiz-06", "Bank-Quiz-07", "Bank-Quiz-08", "Bank-Quiz-09", "Bank-Quiz-10"};
    /**
     * Only the first two ids are swapped. Bank-Quiz-01 pairs with banking_02 and Bank-Quiz-02 with
     * banking_01, and from index 2 onward the ids follow the display order.
     */
    public static String[] id_Bank_Set_1 = new String[]{"banking_02", "banking_01", "banking_03", "banking_04", "banking_05", "banking_06", "banking_07", "banking_08", "banking_09", "banking_10"};
    /**
     * Every entry here is 20, against 180 in the Model sets, so limits vary by set as well as by
     * entry.
     */
    public static String[] id_Bank_Set_1_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Bank_Set_2_json = "Bank Set 2";
    public static int id_Bank_Set_2_json = 10;
    public static String[] pub_Bank_Set_2 = new String[]{"Bank-Quiz-11", "Bank-Quiz-12", "Bank-Quiz-13", "Bank-Quiz-14", "Bank-Quiz-15", "Bank-Quiz-16", "Bank-Quiz-17", "Bank-Quiz-18", "Bank-Quiz-19", "Bank-Quiz-20"};
    public static String[] id_Bank_Set_2 = new String[]{"banking_11", "banking_12", "banking_13", "banking_14", "banking_15", "banking_16", "banking_17", "banking_18", "banking_19", "banking_20"};
    public static String[] id_Bank_Set_2_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Bank_Set_3_json = "Bank Set 3";
    public static int id_Bank_Set_3_json = 10;
    public static String[] pub_Bank_Set_3 = new String[]{"Bank-Quiz-21", "Bank-Quiz-22", "Bank-Quiz-23", "Bank-Quiz-24", "Bank-Quiz-25", "Bank-Quiz-26", "Bank-Quiz-27", "Bank-Quiz-28", "Bank-Quiz-29", "Bank-Quiz-30"};
    /**
     * The last three entries switch from banking_NN to bankingquizN ids, with bankingquiz1 paired
     * to Bank-Quiz-28. That numbering continues through Sets 4 to 6 and ends at bankingquiz33.
     */
    public static String[] id_Bank_Set_3 = new String[]{"banking_21", "banking_22", "banking_23", "banking_24", "banking_25", "banking_26", "banking_27", "bankingquiz1", "bankingquiz2", "bankingquiz3"};
    /**
     * Limits follow the id pattern. The seven banking_NN ids get 20 and the three bankingquizN ids
     * get 25.
     */
    public static String[] id_Bank_Set_3_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "25", "25", "25"};
    public static String Bank_Set_4_json = "Bank Set 4";
    public static int id_Bank_Set_4_json = 10;
    /**
     * From this set on, display names drop the hyphen between Bank and Quiz (BankQuiz-31 against
     * Bank-Quiz-30). A text match on the prefix Bank-Quiz- finds no name in Sets 4 to 6.
     */
    public static String[] pub_Bank_Set_4 = new String[]{"BankQuiz-31", "BankQuiz-32", "BankQuiz-33", "BankQuiz-34", "BankQuiz-35", "BankQuiz-36", "BankQuiz-37", "BankQuiz-38", "BankQuiz-39", "BankQuiz-40"};
    /**
     * Each bankingquizN id pairs with the display number N plus 27: bankingquiz4 with BankQuiz-31,
     * and bankingquiz13 with BankQuiz-40. The same offset holds from Bank-Quiz-28 in Set 3 through
     * BankQuiz-60 in Set 6.
     */
    public static String[] id_Bank_Set_4 = new String[]{"bankingquiz4", "bankingquiz5", "bankingquiz6", "bankingquiz7", "bankingquiz8", "bankingquiz9", "bankingquiz10", "bankingquiz11", "bankingquiz12", "bankingquiz13"};
    /**
     * All ten entries are 25, matching the bankingquizN entries at the end of Set 3.
     */
    public static String[] id_Bank_Set_4_limits = new String[]{"25", "25", "25", "25", "25", "25", "25", "25", "25", "25"};
    public static String Bank_Set_5_json = "Bank Set 5";
    public static int id_Bank_Set_5_json = 10;
    public static String[] pub_Bank_Set_5 = new String[]{"BankQuiz-41", "BankQuiz-42", "BankQuiz-43", "BankQuiz-44", "BankQuiz-45", "BankQuiz-46", "BankQuiz-47", "BankQuiz-48", "BankQuiz-49", "BankQuiz-50"};
    /**
     * The offset of 27 still holds: bankingquiz14 pairs with BankQuiz-41 and bankingquiz23 with
     * BankQuiz-50.
     */
    public static String[] id_Bank_Set_5 = new String[]{"bankingquiz14", "bankingquiz15", "bankingquiz16", "bankingquiz17", "bankingquiz18", "bankingquiz19", "bankingquiz20", "bankingquiz21", "bankingquiz22", "bankingquiz23"};
    public static String[] id_Bank_Set_5_limits = new String[]{"25", "25", "25", "25", "25", "25", "25", "25", "25", "25"};
    public static String Bank_Set_6_json = "Bank Set 6";
    public static int id_Bank_Set_6_json = 10;
    public static String[] pub_Bank_Set_6 = new String[]{"BankQuiz-51", "BankQuiz-52", "BankQuiz-53", "BankQuiz-54", "BankQuiz-55", "BankQuiz-56", "BankQuiz-57", "BankQuiz-58", "BankQuiz-59", "BankQuiz-60"};
    /**
     * The bankingquizN run ends here, with bankingquiz33 paired to BankQuiz-60 at index 9.
     */
    public static String[] id_Bank_Set_6 = new String[]{"bankingquiz24", "bankingquiz25", "bankingquiz26", "bankingquiz27", "bankingquiz28", "bankingquiz29", "bankingquiz30", "bankingquiz31", "bankingquiz32", "bankingquiz33"};
    public static String[] id_Bank_Set_6_limits = new String[]{"25", "25", "25", "25", "25", "25", "25", "25", "25", "25"};
    public static String Computers_Set_1_json = "Computers Set 1";
    public static int id_Computers_Set_1_json = 10;
    /**
     * The -Fre suffix appears on the first name of each Computers set, and in Set 1 on the second
     * name too. It is part of the stored string, not a separate field, so a comparison against a
     * plain CompQuiz-NN name does not match these entries.
     */
    public static String[] pub_Computers_Set_1 = new String[]{"CompQuiz-01-Fre", "CompQuiz-02-Fre", "CompQuiz-03", "CompQuiz-04", "CompQuiz-05", "CompQuiz-06", "CompQuiz-07", "CompQuiz-08", "CompQuiz-09", "CompQuiz-10"};
    /**
     * As in the Bank and English sets, the first two ids are swapped: CompQuiz-01-Fre pairs with
     * question2 and CompQuiz-02-Fre with question1.
     */
    public static String[] id_Computers_Set_1 = new String[]{"question2", "question1", "question3", "question4", "question5", "question6", "question7", "question8", "question9", "question10"};
    public static String[] id_Computers_Set_1_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Computers_Set_2_json = "Computers Set 2";
    public static int id_Computers_Set_2_json = 10;
    public static String[] pub_Computers_Set_2 = new String[]{"CompQuiz-11-Fre", "CompQuiz-12", "CompQuiz-13", "CompQuiz-14", "CompQuiz-15", "CompQuiz-16", "CompQuiz-17", "CompQuiz-18", "CompQuiz-19", "CompQuiz-20"};
    /**
     * From here through Set 5, questionN matches display number N at every index, for example
     * question11 with CompQuiz-11-Fre and question50 with CompQuiz-50.
     */
    public static String[] id_Computers_Set_2 = new String[]{"question11", "question12", "question13", "question14", "question15", "question16", "question17", "question18", "question19", "question20"};
    public static String[] id_Computers_Set_2_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Computers_Set_3_json = "Computers Set 3";
    public static int id_Computers_Set_3_json = 10;
    public static String[] pub_Computers_Set_3 = new String[]{"CompQuiz-21-Fre", "CompQuiz-22", "CompQuiz-23", "CompQuiz-24", "CompQuiz-25", "CompQuiz-26", "CompQuiz-27", "CompQuiz-28", "CompQuiz-29", "CompQuiz-30"};
    public static String[] id_Computers_Set_3 = new String[]{"question21", "question22", "question23", "question24", "question25", "question26", "question27", "question28", "question29", "question30"};
    public static String[] id_Computers_Set_3_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Computers_Set_4_json = "Computers Set 4";
    public static int id_Computers_Set_4_json = 10;
    public static String[] pub_Computers_Set_4 = new String[]{"CompQuiz-31-Fre", "CompQuiz-32", "CompQuiz-33", "CompQuiz-34", "CompQuiz-35", "CompQuiz-36", "CompQuiz-37", "CompQuiz-38", "CompQuiz-39", "CompQuiz-40"};
    public static String[] id_Computers_Set_4 = new String[]{"question31", "question32", "question33", "question34", "question35", "question36", "question37", "question38", "question39", "question40"};
    public static String[] id_Computers_Set_4_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Computers_Set_5_json = "Computers Set 5";
    public static int id_Computers_Set_5_json = 10;
    public static String[] pub_Computers_Set_5 = new String[]{"CompQuiz-41-Fre", "CompQuiz-42", "CompQuiz-43", "CompQuiz-44", "CompQuiz-45", "CompQuiz-46", "CompQuiz-47", "CompQuiz-48", "CompQuiz-49", "CompQuiz-50"};
    public static String[] id_Computers_Set_5 = new String[]{"question41", "question42", "question43", "question44", "question45", "question46", "question47", "question48", "question49", "question50"};
    public static String[] id_Computers_Set_5_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String English_Set_1_json = "English Set 1";
    public static int id_English_Set_1_json = 10;
    public static String[] pub_English_Set_1 = new String[]{"Eng-Quiz-01", "Eng-Quiz-02", "Eng-Quiz-03", "Eng-Quiz-04", "Eng-Quiz-05", "Eng-Quiz-06", "Eng-Quiz-07", "Eng-Quiz-08", "Eng-Quiz-09", "Eng-Quiz-10"};
    /**
     * Eng-Quiz-01 pairs with english_02 and Eng-Quiz-02 with english_01. The rest of the English
     * sets keep english_NN equal to the display number.
     */
    public static String[] id_English_Set_1 = new String[]{"english_02", "english_01", "english_03", "english_04", "english_05", "english_06", "english_07", "english_08", "english_09", "english_10"};
    public static String[] id_English_Set_1_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String English_Set_2_json = "English Set 2";
    public static int id_English_Set_2_json = 10;
    public static String[] pub_English_Set_2 = new String[]{"Eng-Quiz-11", "Eng-Quiz-12", "Eng-Quiz-13", "Eng-Quiz-14", "Eng-Quiz-15", "Eng-Quiz-16", "Eng-Quiz-17", "Eng-Quiz-18", "Eng-Quiz-19", "Eng-Quiz-20"};
    public static String[] id_English_Set_2 = new String[]{"english_11", "english_12", "english_13", "english_14", "english_15", "english_16", "english_17", "english_18", "english_19", "english_20"};
    public static String[] id_English_Set_2_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String English_Set_3_json = "English Set 3";
    public static int id_English_Set_3_json = 10;
    public static String[] pub_English_Set_3 = new String[]{"Eng-Quiz-21", "Eng-Quiz-22", "Eng-Quiz-23", "Eng-Quiz-24", "Eng-Quiz-25", "Eng-Quiz-26", "Eng-Quiz-27", "Eng-Quiz-28", "Eng-Quiz-29", "Eng-Quiz-30"};
    public static String[] id_English_Set_3 = new String[]{"english_21", "english_22", "english_23", "english_24", "english_25", "english_26", "english_27", "english_28", "english_29", "english_30"};
    public static String[] id_English_Set_3_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String English_Set_4_json = "English Set 4";
    public static int id_English_Set_4_json = 10;
    public static String[] pub_English_Set_4 = new String[]{"Eng-Quiz-31", "Eng-Quiz-32", "Eng-Quiz-33", "Eng-Quiz-34", "Eng-Quiz-35", "Eng-Quiz-36", "Eng-Quiz-37", "Eng-Quiz-38", "Eng-Quiz-39", "Eng-Quiz-40"};
    public static String[] id_English_Set_4 = new String[]{"english_31", "english_32", "english_33", "english_34", "english_35", "english_36", "english_37", "english_38", "english_39", "english_40"};
    public static String[] id_English_Set_4_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String English_Set_5_json = "English Set 5";
    public static int id_English_Set_5_json = 10;
    public static String[] pub_English_Set_5 = new String[]{"Eng-Quiz-41", "Eng-Quiz-42", "Eng-Quiz-43", "Eng-Quiz-44", "Eng-Quiz-45", "Eng-Quiz-46", "Eng-Quiz-47", "Eng-Quiz-48", "Eng-Quiz-49", "Eng-Quiz-50"};
    public static String[] id_English_Set_5 = new String[]{"english_41", "english_42", "english_43", "english_44", "english_45", "english_46", "english_47", "english_48", "english_49", "english_50"};
    public static String[] id_English_Set_5_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String English_Set_6_json = "English Set 6";
    /**
     * The count is 4, yet all three arrays below hold ten entries. Stopping at the count reaches
     * only Eng-Quiz-51 to Eng-Quiz-54, while iterating by array length reaches all ten, so the two
     * give different results for this set.
     */
    public static int id_English_Set_6_json = 4;
    public static String[] pub_English_Set_6 = new String[]{"Eng-Quiz-51", "Eng-Quiz-52", "Eng-Quiz-53", "Eng-Quiz-54", "Eng-Quiz-55", "Eng-Quiz-56", "Eng-Quiz-57", "Eng-Quiz-58", "Eng-Quiz-59", "Eng-Quiz-60"};
    public static String[] id_English_Set_6 = new String[]{"english_51", "english_52", "english_53", "english_54", "english_55", "english_56", "english_57", "english_58", "english_59", "english_60"};
    public static String[] id_English_Set_6_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Reasoning_Set_1_json = "Reasoning Set 1";
    public static int id_Reasoning_Set_1_json = 10;
    public static String[] pub_Reasoning_Set_1 = new String[]{"Reasoning-01", "Reasoning-02", "Reasoning-03", "Reasoning-04", "Reasoning-05", "Reasoning-06", "Reasoning-07", "Reasoning-08", "Reasoning-09", "Reasoning-10"};
    /**
     * The same first-pair swap applies here: Reasoning-01 pairs with reasoning_02 and Reasoning-02
     * with reasoning_01.
     */
    public static String[] id_Reasoning_Set_1 = new String[]{"reasoning_02", "reasoning_01", "reasoning_03", "reasoning_04", "reasoning_05", "reasoning_06", "reasoning_07", "reasoning_08", "reasoning_09", "reasoning_10"};
    public static String[] id_Reasoning_Set_1_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Reasoning_Set_2_json = "Reasoning Set 2";
    public static int id_Reasoning_Set_2_json = 10;
    public static String[] pub_Reasoning_Set_2 = new String[]{"Reasoning-11", "Reasoning-12", "Reasoning-13", "Reasoning-14", "Reasoning-15", "Reasoning-16", "Reasoning-17", "Reasoning-18", "Reasoning-19", "Reasoning-20"};
    public static String[] id_Reasoning_Set_2 = new String[]{"reasoning_11", "reasoning_12", "reasoning_13", "reasoning_14", "reasoning_15", "reasoning_16", "reasoning_17", "reasoning_18", "reasoning_19", "reasoning_20"};
    public static String[] id_Reasoning_Set_2_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Reasoning_Set_3_json = "Reasoning Set 3";
    public static int id_Reasoning_Set_3_json = 10;
    public static String[] pub_Reasoning_Set_3 = new String[]{"Reasoning-21", "Reasoning-22", "Reasoning-23", "Reasoning-24", "Reasoning-25", "Reasoning-26", "Reasoning-27", "Reasoning-28", "Reasoning-29", "Reasoning-30"};
    public static String[] id_Reasoning_Set_3 = new String[]{"reasoning_21", "reasoning_22", "reasoning_23", "reasoning_24", "reasoning_25", "reasoning_26", "reasoning_27", "reasoning_28", "reasoning_29", "reasoning_30"};
    public static String[] id_Reasoning_Set_3_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Reasoning_Set_4_json = "Reasoning Set 4";
    public static int id_Reasoning_Set_4_json = 10;
    public static String[] pub_Reasoning_Set_4 = new String[]{"Reasoning-31", "Reasoning-32", "Reasoning-33", "Reasoning-34", "Reasoning-35", "Reasoning-36", "Reasoning-37", "Reasoning-38", "Reasoning-39", "Reasoning-40"};
    public static String[] id_Reasoning_Set_4 = new String[]{"reasoning_31", "reasoning_32", "reasoning_33", "reasoning_34", "reasoning_35", "reasoning_36", "reasoning_37", "reasoning_38", "reasoning_39", "reasoning_40"};
    public static String[] id_Reasoning_Set_4_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Reasoning_Set_5_json = "Reasoning Set 5";
    public static int id_Reasoning_Set_5_json = 10;
    public static String[] pub_Reasoning_Set_5 = new String[]{"Reasoning-41", "Reasoning-42", "Reasoning-43", "Reasoning-44", "Reasoning-45", "Reasoning-46", "Reasoning-47", "Reasoning-48", "Reasoning-49", "Reasoning-50"};
    public static String[] id_Reasoning_Set_5 = new String[]{"reasoning_41", "reasoning_42", "reasoning_43", "reasoning_44", "reasoning_45", "reasoning_46", "reasoning_47", "reasoning_48", "reasoning_49", "reasoning_50"};
    public static String[] id_Reasoning_Set_5_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Reasoning_Set_6_json = "Reasoning Set 6";
    /**
     * The count of 4 matches the id and limit arrays, but the display array holds ten names.
     * Reasoning-55 to Reasoning-60, at indices 4 to 9, have no id or limit at their positions.
     */
    public static int id_Reasoning_Set_6_json = 4;
    public static String[] pub_Reasoning_Set_6 = new String[]{"Reasoning-51", "Reasoning-52", "Reasoning-53", "Reasoning-54", "Reasoning-55", "Reasoning-56", "Reasoning-57", "Reasoning-58", "Reasoning-59", "Reasoning-60"};
    public static String[] id_Reasoning_Set_6 = new String[]{"reasoning_51", "reasoning_52", "reasoning_53", "reasoning_54"};
    public static String[] id_Reasoning_Set_6_limits = new String[]{"20", "20", "20", "20"};
    public static String Numerical_Set_1_json = "Numerical Set 1";
    public static int id_Numerical_Set_1_json = 10;
    public static String[] pub_Numerical_Set_1 = new String[]{"Numerical-01", "Numerical-02", "Numerical-03", "Numerical-04", "Numerical-05", "Numerical-06", "Numerical-07", "Numerical-08", "Numerical-09", "Numerical-10"};
    /**
     * Numerical-01 pairs with numerical_02 and Numerical-02 with numerical_01. Later indices
     * follow the display order.
     */
    public static String[] id_Numerical_Set_1 = new String[]{"numerical_02", "numerical_01", "numerical_03", "numerical_04", "numerical_05", "numerical_06", "numerical_07", "numerical_08", "numerical_09", "numerical_10"};
    public static String[] id_Numerical_Set_1_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Numerical_Set_2_json = "Numerical Set 2";
    public static int id_Numerical_Set_2_json = 10;
    public static String[] pub_Numerical_Set_2 = new String[]{"Numerical-11", "Numerical-12", "Numerical-13", "Numerical-14", "Numerical-15", "Numerical-16", "Numerical-17", "Numerical-18", "Numerical-19", "Numerical-20"};
    public static String[] id_Numerical_Set_2 = new String[]{"numerical_11", "numerical_12", "numerical_13", "numerical_14", "numerical_15", "numerical_16", "numerical_17", "numerical_18", "numerical_19", "numerical_20"};
    public static String[] id_Numerical_Set_2_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Numerical_Set_3_json = "Numerical Set 3";
    /**
     * The count is 7 while all three arrays hold ten. Numerical-28 to Numerical-30, with ids
     * numerical_28 to numerical_30, sit at indices 7 to 9, past the count.
     */
    public static int id_Numerical_Set_3_json = 7;
    public static String[] pub_Numerical_Set_3 = new String[]{"Numerical-21", "Numerical-22", "Numerical-23", "Numerical-24", "Numerical-25", "Numerical-26", "Numerical-27", "Numerical-28", "Numerical-29", "Numerical-30"};
    public static String[] id_Numerical_Set_3 = new String[]{"numerical_21", "numerical_22", "numerical_23", "numerical_24", "numerical_25", "numerical_26", "numerical_27", "numerical_28", "numerical_29", "numerical_30"};
    public static String[] id_Numerical_Set_3_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Aptitude_Set_1_json = "Aptitude Set 1";
    public static int id_Aptitude_Set_1_json = 10;
    /**
     * Display names use Quant- and ids use quant_ while the title says Aptitude, so neither the
     * names nor the ids can be built from the title string.
     */
    public static String[] pub_Aptitude_Set_1 = new String[]{"Quant-01", "Quant-02", "Quant-03", "Quant-04", "Quant-05", "Quant-06", "Quant-07", "Quant-08", "Quant-09", "Quant-10"};
    /**
     * Quant-01 pairs with quant_02 and Quant-02 with quant_01, the same swap used at the start of
     * the other subject sets.
     */
    public static String[] id_Aptitude_Set_1 = new String[]{"quant_02", "quant_01", "quant_03", "quant_04", "quant_05", "quant_06", "quant_07", "quant_08", "quant_09", "quant_10"};
    public static String[] id_Aptitude_Set_1_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Aptitude_Set_2_json = "Aptitude Set 2";
    public static int id_Aptitude_Set_2_json = 10;
    public static String[] pub_Aptitude_Set_2 = new String[]{"Quant-11", "Quant-12", "Quant-13", "Quant-14", "Quant-15", "Quant-16", "Quant-17", "Quant-18", "Quant-19", "Quant-20"};
    public static String[] id_Aptitude_Set_2 = new String[]{"quant_11", "quant_12", "quant_13", "quant_14", "quant_15", "quant_16", "quant_17", "quant_18", "quant_19", "quant_20"};
    public static String[] id_Aptitude_Set_2_limits = new String[]{"20", "20", "20", "20", "20", "20", "20", "20", "20", "20"};
    public static String Aptitude_Set_3_json = "Aptitude Set 3";
    /**
     * Unlike Numerical Set 3, this count of 7 equals all three array lengths, so indices 0 to 6
     * are valid in each and Quant-27 pairs with quant_27.
     */
    public static int id_Aptitude_Set_3_json = 7;
    public static String[] pub_Aptitude_Set_3 = new String[]{"Quant-21", "Quant-22", "Quant-23", "Quant-24", "Quant-25", "Quant-26", "Quant-27"};
    public static String[] id_Aptitude_Set_3 = new String[]{"quant_21", "quant_22", "quant_23", "quant_24", "quant_25", "quant_26", "quant_27"};
    /**
     * This is the last set, and every one of its seven limits is 20.
     */
    public static String[] id_Aptitude_Set_3_limits = new String[]{"20", "20", "20", "20", "20", "20", "20"};
}
