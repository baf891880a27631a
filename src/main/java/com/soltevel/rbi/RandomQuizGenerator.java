/*
 * Builds a 20-question random quiz. It picks random raw banks named by the fields of
 * AppResourceIds.StringResourceIds and takes one random question block from each. It renumbers the
 * block with a running counter and appends it. After each addition it reparses the whole text with
 * QuestionParser to count complete questions. At 20 it writes the text to the private file
 * randomquestions.txt, and the loop only ends through that save.
 */
package com.soltevel.rbi;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.regex.Pattern;

public class RandomQuizGenerator{

	/**
	 * Static and never reset, so question numbers keep rising across calls.
	 */
	static int questionCounter = 0;

	private static boolean isQuizFile(String src){
		// For example, "bank_2" is rejected, "bank1" passes, and names containing "help",
		// "syllabus", "ebook" or "banktest" are rejected.
		if(src.contains("bank")){
			if(src.contains("_"))
				return false;
		}
		if(src.contains("help") || src.contains("syllabus") || src.contains("ebook") || src.contains("banktest"))
			return false ;
		return true;
	}
	
	private static String pickRandomQuestion (Context context, String randomBankName){
		
		String oneRandomQues=null;
		if (randomBankName!=null){
			Random randomGenerator  = new Random();
			String inputString = AppUtils.readRawResource(context, randomBankName);
			if(inputString != null){
				// Splitting on a newline followed by Q and digits strips the number. A piece such
				// as ". What is..." becomes "Q7. What is..." below, and the first piece is any
				// text before the first question.
				String[] ques = Pattern.compile("\\nQ+\\d*").split(inputString);
				
				int rand = randomGenerator.nextInt(ques.length);
				
				// Only blocks with options A to E and an answer line, and no paragraph, are taken;
				// otherwise null makes the caller try another bank.
				if(	ques[rand].contains("PARA=") == false&&
					ques[rand].indexOf("A.") >=0 &&
					ques[rand].indexOf("B.") >=0 &&
					ques[rand].indexOf("C.") >=0 &&
					ques[rand].indexOf("D.") >=0 &&
					ques[rand].indexOf("E.") >=0 &&
					ques[rand].indexOf("Ans.") >=0	){
							questionCounter++;
							oneRandomQues = "Q"+questionCounter+ ques[rand];								
				}
			}
		}
		return oneRandomQues;			
	}
	
	public static boolean generateRandomQuiz(Context context){
		String randomBankName;
		// Deleted first, so a failed save leaves no old quiz behind.
		context.deleteFile("randomquestions.txt");
		Field[] allQuizes = AppResourceIds.StringResourceIds.class.getFields();
		Random randomGenerator  = new Random();
		String result = "";
		while(true){			
			randomBankName = allQuizes[randomGenerator.nextInt(allQuizes.length)].getName();	
			if(isQuizFile(randomBankName)){
				String question = pickRandomQuestion(context, randomBankName);
				if (question != null){					
					result +=question + "\n\n";
					// A block counts only once QuestionParser finds a question, A to D and a
					// matching key. Its static arrays then hold this accumulated set.
					int parsedQues = QuestionParser.parseQuestions(result);
					Log.v("RandomQuiz", "parsedQues = " +String.valueOf(parsedQues));
					if(parsedQues >= 20){ // required Number of Questions 
						if(AppUtils.savePrivateFile(context,"randomquestions.txt", result)==false){
							Log.w("RandomQuiz", "randomGenerator : File creation error");							
							return false;							
						}
						else{
							Log.i("RandomQuiz", "randomGenerator : File creation success");							
							return true;
						}
					}
				} 
				if(QuestionParser.parseQuestions(result) < 20){ // not enough questions yet, keep picking
				}
			}
			
		}
	}
}
