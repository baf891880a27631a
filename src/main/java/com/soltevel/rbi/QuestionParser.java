package com.soltevel.rbi;

import android.content.Context;
import android.util.Log;

/**
 * Takes a input Quiz data and sets up question objects
 *
 */
public class QuestionParser{

	/**
	 * Questions use slots 1 to 201, and slot 0 is never written. The arrays are static, so each
	 * parse replaces the results of the previous one.
	 */
	private static int QUESTION_LIMIT = 201;
	private static String[] paragraphs = new String[QUESTION_LIMIT+1];
	private static String[] explanations = new String[QUESTION_LIMIT+1];
	private static String[] questions = new String[QUESTION_LIMIT+1];
	private static String[] categories = new String[QUESTION_LIMIT+1];
	private static String[] images= new String[QUESTION_LIMIT+1];
	private static String[] optionA= new String[QUESTION_LIMIT+1];
	private static String[] optionB= new String[QUESTION_LIMIT+1];
	private static String[] optionC= new String[QUESTION_LIMIT+1];
	private static String[] optionD= new String[QUESTION_LIMIT+1];	
	private static String[] optionE= new String[QUESTION_LIMIT+1];
	private static String[] answers= new String[QUESTION_LIMIT+1];
	private static boolean hasOptionE = false;
	private static String errorLog = "";
	private static Context context = null;
	private static String fileName =null;
	private static boolean resourceCheckEnabled = false;
	
	/**
	 * Converts data in the input string into QuestionList(s)
	 * @param inputText
	 * @return number of complete questions parsed
	 */
	public static int parseQuestions(String inputText){
		
		if (inputText == null){
			Log.w("QParse", "parseQuestions: Empty runtext1 passed");	
			return 0;			
		}
		String[] lines = inputText.split("\n");
		// Input with fewer than 3 lines yields 0 questions.
		if (lines.length <3){
			Log.w("QParse", "parseQuestions: Empty runtext1 passed");			
			return 0;
		}
		
		int i=0;  //loops over the lines[]
		int qIndex = 1;
		int isPara = 0;
		int isQues = 0;
		int isExp = 0;
		char[] currChar;
		String para="";
		String category="";
		errorLog ="";
		hasOptionE = false;
		// Only these columns are cleared. Paragraphs, explanations, categories and images keep
		// values from an earlier parse until a slot is written again.
		for (String[] column : new String[][]{questions, optionA, optionB, optionC, optionD, optionE, answers})
			java.util.Arrays.fill(column, null);
		
		for(;i<lines.length;i++){
			currChar = lines[i].toCharArray();
			// Blank and very short lines are appended to whichever question, paragraph or
			// explanation is still open.
			if (currChar.length < 3){
			// This line has less than 3 chars
			 	  // continuation lines
					if(isQues == 1){
						questions[qIndex]+="<br>";
						questions[qIndex]+=lines[i];	
					}
					else if (isPara == 1){
						para+="<br>";
						para+=lines[i];
					}
					else if ((isExp ==1)&&(qIndex>1)){
						explanations[qIndex -1] += "<br>";
						explanations[qIndex -1] += lines[i];
					}
					continue; // --
			}
			// check for special line prefix "** CAT="
			if (lines[i].regionMatches(0, "** CAT=", 0, 7)){
				category = lines[i].substring(7).trim();
				continue;
			}
			// check for special line prefix "** PARA="	
			else if (lines[i].regionMatches(0, "** PARA=", 0, 8)){
				para = lines[i].substring(8).trim();
				isPara =1;
				isQues =0;
				isExp = 0;
				continue;				
			}
			// check for Question "Q1." or "Q1:" or "Q11." or "Q11:" or "Q111." or "Q111:"
			// only lines with more than 5 chars are taken as questions
			else if (lines[i].length() > 5 && currChar[0] == 'Q' && currChar[1] > '/' && currChar[1] < ':'){					
				// every slot holds a question: the rest of the paper is left out
				if(qIndex > QUESTION_LIMIT){
					break;
				}
				int offset = 3; // default offset, as for Q1.
				if(currChar[2]=='.' || currChar[2]==':'){ 
					offset =3; //Q1. or Q1:
				}
				else if(currChar[2]>'/' && currChar[2]<':' && (currChar[3]=='.' || currChar[3]==':')){
					offset =4; //Q12. or Q12:		
				}
				else if(currChar[2]>'/' && currChar[2]<':' && currChar[3]>'/' && currChar[3]<':' && (currChar[4]=='.' || currChar[4]==':')){
					offset =5; //Q123. or Q123:
				}				
				questions[qIndex]= lines[i].substring(offset);
				isQues =1;
				isPara=0;
				isExp =0;
				continue;		
			}
			// check for Image
			else if (lines[i].regionMatches(0, "Img.", 0, 4)){				
				// For "Img. pic01.png", the name becomes "pic01". Names of 5 characters or fewer
				// are kept unchanged.
				images[qIndex] = lines[i].substring(4).trim();
				int testLen = images[qIndex].length();
				if(testLen > 5){
					// strip the 4 char file extension
					testLen -= 4;
					images[qIndex] = images[qIndex].substring(0,testLen);
					// The resource check covers a single parse, because the flag is reset at the
					// end.
					if(resourceCheckEnabled){
						if(context.getResources().getIdentifier(images[qIndex],"raw", context.getPackageName()) == 0){
							errorLog += "<br><font color=\"gray\">File: "+fileName+" Line "+String.valueOf(i)+" </font><br>";
							errorLog += "<font color=\"red\">Img. "+images[qIndex]+"</font><br>";
						}						
					}
				}				
				isPara=0;
				isQues =0;				
				isExp = 0;
				continue;	
			}				
			else if (((currChar[0] == 'A') || (currChar[0] == 'a')) && ((currChar[1] == '.')||(currChar[1] == ':'))){									
				optionA[qIndex]= lines[i].substring(2).trim();
        		isQues=0;
        		isExp = 0;
       	 		continue;				
			}
			else if (((currChar[0] == 'B') || (currChar[0] == 'b')) && ((currChar[1] == '.')||(currChar[1] == ':'))){				
        		optionB[qIndex]= lines[i].substring(2).trim();
        		continue;				
			}
			else if (((currChar[0] == 'C') || (currChar[0] == 'c')) && ((currChar[1] == '.')||(currChar[1] == ':'))){		
        		optionC[qIndex]= lines[i].substring(2).trim();
        		continue;				
			}
			else if (((currChar[0] == 'D') || (currChar[0] == 'd')) && ((currChar[1] == '.')||(currChar[1] == ':'))){					
        		optionD[qIndex]= lines[i].substring(2).trim();
        		continue;				
			}
			else if (((currChar[0] == 'E') || (currChar[0] == 'e')) && ((currChar[1] == '.')||(currChar[1] == ':'))){
				// The first question alone decides whether option E is required. If it has an E,
				// every later question needs one to count as complete.
				if(qIndex==1){
					hasOptionE = true; 
				}
        		optionE[qIndex]= lines[i].substring(2).trim();
        		continue;				
			}
			//explanations
			else if (lines[i].trim().startsWith("Exp.")&& qIndex> 1){								
				explanations[qIndex -1] = lines[i].trim().substring(4).trim();
				isPara=0;
				isQues =0;
				isExp = 1;
				continue;	
			}
			// check for Answer "Key." or "Ans."
			else if (lines[i].regionMatches(0, "Key.", 0, 4) || lines[i].regionMatches(0, "Ans.", 0, 4)){
        		// assign correct option text to answers 
				if(optionA[qIndex]== null || optionB[qIndex]== null || optionC[qIndex]== null || optionD[qIndex]== null){
					// we cant store answer
				}				
				else{
					// the key is the first letter after "Key." or "Ans."; words after it are not read
					String key = lines[i].substring(4).replaceFirst("^[^A-Za-z]*([A-Za-z]?).*", "$1");
					if(key.contains("a")|| key.contains("A")){
						answers[qIndex]= optionA[qIndex];
					}
					else if(key.contains("b")||key.contains("B")){
						answers[qIndex]= optionB[qIndex];
					}
					else if(key.contains("c")||key.contains("C")){
						answers[qIndex]= optionC[qIndex];
					}
					else if(key.contains("d")||key.contains("D")){
						answers[qIndex]= optionD[qIndex];						
					}
					else if(key.contains("e")||key.contains("E")){
						answers[qIndex]= optionE[qIndex];
					}						
        		
					// Only a complete question advances qIndex. An incomplete one is overwritten
					// by the next question.
					if(questions[qIndex]!= null && 
						optionA[qIndex]!= null &&
						optionB[qIndex]!= null &&
						optionC[qIndex]!= null &&
						optionD[qIndex]!= null &&
						answers[qIndex]!= null &&
						(hasOptionE == false ||(hasOptionE == true && optionE[qIndex]!= null))){
						// Category and paragraph are copied at the answer line. The paragraph
						// carries on to later questions until a new "** PARA=" line.
						categories[qIndex]=category;
						paragraphs[qIndex]= para;				
						qIndex++;			
					}
					else if (questions[qIndex]!= null ){
					}		
				}						
			}					
			// not explanations, could be for long text after A or B OR question
			else{
				if(isQues == 1){
					questions[qIndex]+="<br>";
					questions[qIndex]+=lines[i];	
				}	
				else if (isPara == 1){
					// Paragraph continuation lines of 3 characters or fewer are dropped.
					if(lines[i].length()>3){
						para+="<br>";
						para+=lines[i];
					}
				}				
				else if ((isExp ==1)&& qIndex >1){
					explanations[qIndex -1] += "<bR>";
					explanations[qIndex -1] += lines[i];
				}					
			}				
		}
			
		resourceCheckEnabled = false;
		// The count of complete questions, held in slots 1 to qIndex-1.
		return qIndex - 1;
	}
}
