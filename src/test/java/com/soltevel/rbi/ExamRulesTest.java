/*
 * Checks the quiz page's pure logic without a screen: parsing a paper into 1-based arrays, scoring
 * loaded answers, and searching for wrong answers. Private fields are read back by name through
 * the reflection helpers, and pageWith builds a parsed four-question page with chosen answers for
 * the scoring and search tests.
 */
package com.soltevel.rbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The rules the quiz pages rest on: the paper parser, scoring and the wrong-answer search. */
@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {

    /**
     * getDeclaredField looks only at the runtime class itself, so a field from a superclass, or a
     * misspelt name, throws NoSuchFieldException and fails the test.
     */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static String[] array(Object owner, String name) throws Exception {
        return (String[]) field(owner, name);
    }

    @Test
    public void parserReadsDirectivesHeadersOptionsAnswersAndContinuations() throws Exception {
        ExamPage page = new ExamPage();
        // Directive lines start with ** and set page state; question, option and answer markers
        // take a dot or a colon, and a line with no marker continues the item above it.
        String paper = "** TIME_IN_MINUTES=7\n** SPEECH=OFF\n** AFTER_EXAM_SHOW_RESULTS=FALSE\n** CAT=General\n"
                + "Q1. First question\nwith a second line\nA. one\nB. two\nC. three\nD. four\nE. five\nAns. (c)\n"
                + "Exp. Because three.\nit goes on\n"
                + "Q12: Second question\nA: w\nB: x\nC: y\nD: z\nE: v\nKey. d\n"
                + "Q123. Third question\nA. p\nB. q\nC. r\nD. s\nAns. A\n"
                + "** PARA=A short passage\nQ4. Fourth question\nA. k\nB. l\nC. m\nD. n\nE. o\nAns. e\n";

        // The return value counts stored questions, not question headers.
        assertEquals(3, page.parseQuestions(paper));
        assertEquals(7, field(page, "timeLimit"));
        assertEquals(false, field(page, "speechEnabled"));
        assertEquals(false, page.showResults);
        assertEquals(true, field(page, "hasOptionE"));
        // Slot 0 is unused; the space after the Q1. marker stays, and each continuation line is
        // joined with <br>.
        assertEquals(" First question<br>with a second line", array(page, "questions")[1]);
        // The key (c) is stored as the text of option C, not as the letter.
        assertEquals("three", array(page, "answers")[1]);
        assertEquals("Because three.<bR>it goes on", array(page, "explanations")[1]);
        assertEquals("General", array(page, "categories")[1]);
        assertEquals(" Second question", array(page, "questions")[2]);
        assertEquals("z", array(page, "answers")[2]);
        // Q123 has no option E, which question 1 made required, so Q4 overwrites its slot.
        assertEquals(" Fourth question", array(page, "questions")[3]);
        assertEquals("o", array(page, "answers")[3]);
        assertEquals("A short passage", array(page, "paragraphs")[3]);
    }

    @Test
    public void parserWithoutOptionEAndTooShortPapers() throws Exception {
        ExamPage page = new ExamPage();
        assertEquals(0, page.parseQuestions(null));
        assertEquals(0, page.parseQuestions("Q1. Only\nA. a\n"));
        String paper = "** TIME_IN_MINUTES=150\nQ1. Four options\nA. a\nB. b\nC. c\nD. d\nAns. b\n"
                + "Q2. No answer options\nAns. a\nQ3. Again\nA. a\nB. b\nC. c\nD. d\nKey. x\n";
        // Only Q1 counts: Q2 has no options and Q3's key x names none of A to D, so slot 2 keeps
        // no answer.
        assertEquals(1, page.parseQuestions(paper));
        assertEquals(150, field(page, "timeLimit"));
        assertEquals(false, field(page, "hasOptionE"));
        assertNull(array(page, "answers")[2]);
    }

    @Test
    public void parsersTakeTheKeyLetterAndStartEachPaperAfresh() throws Exception {
        String five = "Q1. One\nA. a\nB. b\nC. c\nD. d\nE. e\nAns. B as stated\n";
        ExamPage page = new ExamPage();
        assertEquals(1, page.parseQuestions(five));
        // Only the letter B is taken from the key line, mapped to option text b.
        assertEquals("b", array(page, "answers")[1]);
        assertEquals(1, QuestionParser.parseQuestions(five));
        // A new instance, read after the static call, shows the answers that call parsed.
        assertEquals("b", array(new QuestionParser(), "answers")[1]);

        // A four-option paper next: its first question lacks option D and is skipped, and option E
        // is not asked of the others.
        String four = "Q1. One\nA. a\nB. b\nC. c\nAns. A\nQ2. Two\nA. a\nB. b\nC. c\nD. d\nAns. D\n"
                + "Q3. Three\nA. a\nB. b\nC. c\nD. d\nAns. C\n";
        // A count of 2 rather than 0 shows the option E requirement from the previous paper was
        // cleared.
        assertEquals(2, QuestionParser.parseQuestions(four));
    }

    /**
     * Four questions with options a1 to d4 and answer A each; questionCount is set from the parse
     * result before loadAnswers reads one chosen option text per line.
     */
    private static ExamPage pageWith(String answers) throws Exception {
        ExamPage page = new ExamPage();
        String paper = "";
        for (int q = 1; q <= 4; q++)
            paper += "Q" + q + ". Question " + q + "\nA. a" + q + "\nB. b" + q + "\nC. c" + q + "\nD. d" + q + "\nAns. A\n";
        Field count = ExamPage.class.getDeclaredField("questionCount");
        count.setAccessible(true);
        count.setInt(page, page.parseQuestions(paper));
        page.loadAnswers(answers);
        return page;
    }

    @Test
    public void scoreCountsOnlyAnswersThatAreOptions() throws Exception {
        ExamPage page = pageWith("a1\nb2\nnull\na4\n");
        page.computeScore();
        // a1 and a4 are correct, b2 is wrong, and the text null matches no option, so 2 correct
        // out of 3 answered.
        assertEquals(2, field(page, "correctCount"));
        assertEquals(3, field(page, "answeredCount"));
    }

    @Test
    public void wrongAnswerSearchGoesForwardAndBack() throws Exception {
        ExamPage page = pageWith("a1\nb2\nnull\na4\n");
        // Only question 2 (wrong) and 3 (unanswered) qualify; the start itself is skipped, and
        // from 4, with nothing after it, 4 comes back.
        assertEquals(2, page.findNextWrongAnswer(1));
        assertEquals(3, page.findNextWrongAnswer(2));
        assertEquals(4, page.findNextWrongAnswer(4));
        // Backward from 2, with question 1 correct, 2 comes back, while from 1, or from 5 past the
        // last question, the result is 0.
        assertEquals(3, page.findPreviousWrongAnswer(4));
        assertEquals(2, page.findPreviousWrongAnswer(3));
        assertEquals(2, page.findPreviousWrongAnswer(2));
        assertEquals(0, page.findPreviousWrongAnswer(1));
        assertEquals(0, page.findPreviousWrongAnswer(5));
    }
}
