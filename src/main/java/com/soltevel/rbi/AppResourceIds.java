/*
 * Holds a flat table of named int constants, all inside the nested StringResourceIds class, so
 * other code can refer to each number by name instead of writing it out. Each field is public
 * static final with a literal initializer, which makes it a compile-time constant: javac copies
 * the value into every class that reads it, and those classes keep the old number until they are
 * recompiled. Source order means nothing here. When the names are sorted by character code, the
 * values rise by one, from bank1 at 2131296256 to syllabus6 at 2131296854. No methods, shared
 * mutable state or call order are involved.
 */
package com.soltevel.rbi;

/**
 * Declared final, so it cannot be subclassed. It has no fields or methods of its own and only
 * supplies the outer name, so callers write AppResourceIds.StringResourceIds.question1.
 */
public final class AppResourceIds {

	/**
	 * Static nested class, so its constants are read through the class name without creating an
	 * instance of either class. Because each field is a constant, it can also be a case label in a
	 * switch on an int, as long as no two labels in that switch have the same value.
	 */
	public static final class StringResourceIds { 
		/**
		 * The question values follow the character order of the names, not the numeric suffix.
		 * question1 is 2131296744, question10 through question19 take 2131296745 to 2131296754,
		 * and only then does question2 appear at 2131296755.
		 */
		public static final int question1=2131296744;
		public static final int question2=2131296755;
		public static final int question3=2131296766;
		public static final int question4=2131296777;
		public static final int question5=2131296788;
		/**
		 * question6 to question9 hold the top of the run, 2131296790 to 2131296793. A lone 6, 7, 8
		 * or 9 after the word question sorts after every name that starts with question5, and
		 * question50 at 2131296789 is the last of those.
		 */
		public static final int question6=2131296790;
		public static final int question7=2131296791;
		public static final int question8=2131296792;
		public static final int question9=2131296793;
		/**
		 * question10 is exactly one above question1 (2131296745 against 2131296744). Adding 1 to
		 * question1 therefore gives question10's value, not question2's.
		 */
		public static final int question10=2131296745;
		public static final int question11=2131296746;
		public static final int question12=2131296747;
		public static final int question13=2131296748;
		public static final int question14=2131296749;
		public static final int question15=2131296750;
		public static final int question16=2131296751;
		public static final int question17=2131296752;
		public static final int question18=2131296753;
		public static final int question19=2131296754;
		/**
		 * Each tens block has the same shape: question2 at 2131296755, then question20 to
		 * question29 at 2131296756 to 2131296765, then question3 at 2131296766.
		 */
		public static final int question20=2131296756;
		public static final int question21=2131296757;
		public static final int question22=2131296758;
		public static final int question23=2131296759;
		public static final int question24=2131296760;
		public static final int question25=2131296761;
		public static final int question26=2131296762;
		public static final int question27=2131296763;
		public static final int question28=2131296764;
		public static final int question29=2131296765;
		public static final int question30=2131296767;
		public static final int question31=2131296768;
		public static final int question32=2131296769;
		public static final int question33=2131296770;
		public static final int question34=2131296771;
		public static final int question35=2131296772;
		public static final int question36=2131296773;
		public static final int question37=2131296774;
		public static final int question38=2131296775;
		public static final int question39=2131296776;
		public static final int question40=2131296778;
		public static final int question41=2131296779;
		public static final int question42=2131296780;
		public static final int question43=2131296781;
		public static final int question44=2131296782;
		public static final int question45=2131296783;
		public static final int question46=2131296784;
		public static final int question47=2131296785;
		public static final int question48=2131296786;
		public static final int question49=2131296787;
		/**
		 * question50 is 2131296789, one below question6. It falls inside the run 2131296744 to
		 * 2131296793, which holds the fifty question values.
		 */
		public static final int question50=2131296789;
		/**
		 * Every bank1_ name sorts after every bank19 name, because the underscore has a higher
		 * character code than any digit. That is why bank1_1116 at 2131296352 comes right after
		 * bank19_1994 at 2131296351, while bank1 itself is far lower.
		 */
		public static final int bank1_195=2131296357;
		/**
		 * Suffixes are compared as text. bank1_1116 (2131296352) comes before bank1_131
		 * (2131296353), even though 1116 is the larger number.
		 */
		public static final int bank1_1116=2131296352;
		public static final int bank1_131=2131296353;
		public static final int bank1_181=2131296354;
		public static final int bank1_182=2131296355;
		public static final int bank1_193=2131296356;
		/**
		 * bank1 holds 2131296256, the smallest value in the table. It sorts before bank10 at
		 * 2131296257 because a string that is a prefix of another comes first.
		 */
		public static final int bank1=2131296256;
		/**
		 * The bank2_ names follow bank25_93 (2131296420) and run from 2131296421 to 2131296432.
		 * They end with bank2_91 and bank2_93, because a suffix starting with 9 sorts after one
		 * starting with 2.
		 */
		public static final int bank2_201=2131296421;
		public static final int bank2_202=2131296422;
		public static final int bank2_203=2131296423;
		public static final int bank2_204=2131296424;
		public static final int bank2_205=2131296425;
		public static final int bank2_2116=2131296426;
		public static final int bank2_214=2131296427;
		public static final int bank2_281=2131296428;
		public static final int bank2_288=2131296429;
		public static final int bank2_294=2131296430;
		public static final int bank2_91=2131296431;
		public static final int bank2_93=2131296432;
		/**
		 * bank3_3111 and bank3_3116 are 2131296455 and 2131296456. They belong to the bank3_ block
		 * that opens with bank3_309 at 2131296451, which comes after all the bank31 and bank32
		 * names.
		 */
		public static final int bank3_3111=2131296455;
		public static final int bank3_3116=2131296456;
		/**
		 * bank3 is 2131296433 and is followed directly by bank31 at 2131296434. The bank3_ names
		 * only start after bank32_steps.
		 */
		public static final int bank3=2131296433;
		/**
		 * Letters sort after digits, so bank32_code (2131296449) comes after bank32_93
		 * (2131296448) and before bank32_steps (2131296450).
		 */
		public static final int bank32_code=2131296449;
		/**
		 * bank5_5108 (2131296471) comes before bank5_511 (2131296472) and bank5_5116 (2131296473).
		 * The comparison runs character by character, and 510 is lower than 511.
		 */
		public static final int bank5_5108=2131296471;
		public static final int bank5_5116=2131296473;
		public static final int bank5_585=2131296480;
		/**
		 * bank5 is 2131296470, one above bank4 at 2131296469. The bank5_ names follow up to
		 * bank5_594 at 2131296485.
		 */
		public static final int bank5=2131296470;
		/**
		 * bank6 is 2131296486. bank6_614 through bank6_618 then take 2131296487 to 2131296491, one
		 * step each, followed by bank6_687 and bank6_694.
		 */
		public static final int bank6_615=2131296488;
		public static final int bank6_616=2131296489;
		public static final int bank6=2131296486;
		/**
		 * bank7_7116 (2131296495) comes before bank7_732 (2131296496) because 71 sorts before 73.
		 */
		public static final int bank7_7116=2131296495;
		public static final int bank7_789=2131296500;
		public static final int bank7_791=2131296501;
		public static final int bank7=2131296494;
		/**
		 * After bank8 at 2131296503, the three-digit bank8_116 (2131296504) comes first, ahead of
		 * bank8_81 at 2131296505.
		 */
		public static final int bank8_81=2131296505;
		public static final int bank8_82=2131296506;
		public static final int bank8_83=2131296507;
		public static final int bank8_85=2131296509;
		public static final int bank8=2131296503;
		/**
		 * The bank9 names run from bank9 at 2131296512 to bank9_95 at 2131296524. bank9_116
		 * (2131296513) comes before bank9_26 for the same text-comparison reason.
		 */
		public static final int bank9_29=2131296516;
		public static final int bank9_30=2131296517;
		public static final int bank9_81=2131296518;
		public static final int bank9_89=2131296521;
		public static final int bank9_116=2131296513;
		public static final int bank9_26=2131296514;
		public static final int bank9_28=2131296515;
		public static final int bank9_82=2131296519;
		public static final int bank9_88=2131296520;
		public static final int bank9_90=2131296522;
		public static final int bank9_93=2131296523;
		public static final int bank9_95=2131296524;
		public static final int bank9=2131296512;
		/**
		 * bank10 (2131296257) and its suffixed names sit right after bank1 and before bank11.
		 * bank10 sorts before bank11, and bank1_ sorts after both.
		 */
		public static final int bank10=2131296257;
		public static final int bank10_82=2131296259;
		public static final int bank10_83=2131296260;
		public static final int bank10_116=2131296258;
		/**
		 * bank11_11116 (2131296262) comes before bank11_1116 (2131296263). Both share bank11_111,
		 * and the next characters are 1 and 6.
		 */
		public static final int bank11_1116=2131296263;
		public static final int bank11_1117=2131296264;
		public static final int bank11=2131296261;
		public static final int bank11_1118=2131296265;
		public static final int bank11_1119=2131296266;
		public static final int bank11_1120=2131296267;
		public static final int bank11_1128=2131296269;
		public static final int bank11_11116=2131296262;
		public static final int bank11_1126=2131296268;
		public static final int bank11_1136=2131296270;
		public static final int bank11_1137=2131296271;
		public static final int bank11_1138=2131296272;
		public static final int bank11_1139=2131296273;
		public static final int bank11_1140=2131296274;
		public static final int bank11_1181=2131296275;
		public static final int bank11_1187=2131296276;
		public static final int bank11_1188=2131296277;
		public static final int bank11_1190=2131296278;
		public static final int bank11_1194=2131296279;
		/**
		 * The bank12 names span 2131296280 to 2131296288. bank12_12116 comes first after bank12,
		 * and bank12_1292 comes last.
		 */
		public static final int bank12_1240=2131296283;
		public static final int bank12=2131296280;
		public static final int bank12_1239=2131296282;
		public static final int bank12_12116=2131296281;
		public static final int bank12_1290=2131296286;
		public static final int bank12_1291=2131296287;
		public static final int bank12_1292=2131296288;
		public static final int bank12_1284=2131296284;
		public static final int bank12_1286=2131296285;
		/**
		 * bank13_104 (2131296290) comes before bank13_116 (2131296291), and both come before
		 * bank13_82 because 1 is lower than 8.
		 */
		public static final int bank13=2131296289;
		public static final int bank13_116=2131296291;
		public static final int bank13_104=2131296290;
		public static final int bank13_82=2131296292;
		public static final int bank13_84=2131296293;
		public static final int bank13_95=2131296295;
		public static final int bank13_85=2131296294;
		/**
		 * bank14 is 2131296296. Its suffixed names are declared further down but hold the next
		 * values, from bank14_116 at 2131296297 to bank14_92 at 2131296307.
		 */
		public static final int bank14=2131296296;
		/**
		 * bank17 is 2131296323, and bank17_106 follows at 2131296324.
		 */
		public static final int bank17=2131296323;
		public static final int bank18=2131296331;
		public static final int bank19=2131296341;
		/**
		 * Each of bank21 to bank25 opens its own block. For example, bank21 at 2131296369 is
		 * followed by bank21_116 at 2131296370, and bank22 at 2131296376 by bank22_116 at
		 * 2131296377.
		 */
		public static final int bank21=2131296369;
		public static final int bank22_91=2131296382;
		public static final int bank22=2131296376;
		public static final int bank23=2131296385;
		/**
		 * bank23_2320 (2131296390) falls between bank23_2317 (2131296389) and bank23_2326
		 * (2131296391).
		 */
		public static final int bank23_2320=2131296390;
		/**
		 * bank24_2411 (2131296402) comes before bank24_24116 (2131296403) because the shorter
		 * string is a prefix of the longer one.
		 */
		public static final int bank24_24116=2131296403;
		public static final int bank24=2131296401;
		public static final int bank24_2411=2131296402;
		public static final int bank24_2483=2131296411;
		public static final int bank25=2131296413;
		/**
		 * bank15_15103 (2131296309) and bank15_15116 (2131296310) come before bank15_1582
		 * (2131296311), since 151 sorts before 158.
		 */
		public static final int bank15_15116=2131296310;
		public static final int bank15_15103=2131296309;
		public static final int bank15=2131296308;
		/**
		 * The bank16 group runs bank16 (2131296317), bank16_16111, bank16_16116, bank16_1624,
		 * bank16_1690 and bank16_1694 (2131296322), one step each.
		 */
		public static final int bank16_16111=2131296318;
		public static final int bank16_1694=2131296322;
		public static final int bank16=2131296317;
		/**
		 * bank32_111 is 2131296440, the first value after bank32 at 2131296439.
		 */
		public static final int bank32_111=2131296440;
		/**
		 * The help_ names run alphabetically from help_all_the_best at 2131296664 to help_wow at
		 * 2131296680. help_practice is 2131296670.
		 */
		public static final int help_practice=2131296670;
		/**
		 * The ibps_po_mt suffixes are compared as text. ibps_po_mt_6, at 2131296689, is the
		 * highest of the group, above ibps_po_mt_30 at 2131296688.
		 */
		public static final int ibps_po_mt_29=2131296687;
		public static final int ibps_po_mt_26=2131296684;
		public static final int ibps_po_mt_6=2131296689;
		public static final int ibps_po_mt_30=2131296688;
		/**
		 * ibps_po_mt_16qa (2131296683) sits between ibps_po_mt_11 (2131296682) and ibps_po_mt_26
		 * (2131296684).
		 */
		public static final int ibps_po_mt_16qa=2131296683;
		public static final int ibps_po_mt_27=2131296685;
		public static final int ibps_po_mt_11=2131296682;
		public static final int ibps_po_mt_28=2131296686;
		/**
		 * help_feedback (2131296666) falls between help_bug and help_font because f sorts between
		 * b and o.
		 */
		public static final int help_feedback=2131296666;
		public static final int help_privacy=2131296671;
		public static final int help_all_the_best=2131296664;
		public static final int help_wow=2131296680;
		public static final int help_share=2131296676;
		public static final int help_theme=2131296679;
		public static final int help_font=2131296667;
		public static final int help_help=2131296668;
		public static final int help_page=2131296669;
		public static final int help_bug=2131296665;
		public static final int help_real=2131296673;
		public static final int help_speech=2131296677;
		public static final int help_results=2131296674;
		public static final int help_submit=2131296678;
		public static final int help_ribbon=2131296675;
		public static final int help_pro=2131296672;
		/**
		 * syllabus is 2131296848. syllabus1 to syllabus6 follow one step each.
		 */
		public static final int syllabus=2131296848;
		public static final int syllabus1=2131296849;
		public static final int syllabus2=2131296850;
		public static final int syllabus3=2131296851;
		public static final int syllabus4=2131296852;
		public static final int syllabus5=2131296853;
		/**
		 * syllabus6 at 2131296854 is the largest value in the table. Subtracting it from
		 * 2147483647 leaves 16186793, so adding more than that to any of these values overflows an
		 * int.
		 */
		public static final int syllabus6=2131296854;
		/**
		 * Each english_NN value is 2131296609 plus NN, so english_05 is 2131296614 and english_54
		 * is 2131296663. The two-digit padding makes text order match numeric order here, unlike
		 * the question series.
		 */
		public static final int english_05=2131296614;
		public static final int english_07=2131296616;
		public static final int english_01=2131296610;
		public static final int english_24=2131296633;
		public static final int english_31=2131296640;
		public static final int english_15=2131296624;
		public static final int english_40=2131296649;
		public static final int english_49=2131296658;
		public static final int english_02=2131296611;
		public static final int english_34=2131296643;
		public static final int english_19=2131296628;
		public static final int english_14=2131296623;
		public static final int english_21=2131296630;
		public static final int english_36=2131296645;
		public static final int english_35=2131296644;
		public static final int english_29=2131296638;
		public static final int english_09=2131296618;
		public static final int english_23=2131296632;
		public static final int english_50=2131296659;
		public static final int english_12=2131296621;
		public static final int english_28=2131296637;
		public static final int english_46=2131296655;
		public static final int english_17=2131296626;
		public static final int english_38=2131296647;
		public static final int english_11=2131296620;
		public static final int english_32=2131296641;
		public static final int english_47=2131296656;
		public static final int english_06=2131296615;
		public static final int english_26=2131296635;
		public static final int english_13=2131296622;
		public static final int english_48=2131296657;
		public static final int english_18=2131296627;
		public static final int english_25=2131296634;
		public static final int english_20=2131296629;
		public static final int english_37=2131296646;
		public static final int english_30=2131296639;
		public static final int english_03=2131296612;
		public static final int english_04=2131296613;
		public static final int english_08=2131296617;
		public static final int english_10=2131296619;
		public static final int english_16=2131296625;
		public static final int english_22=2131296631;
		public static final int english_27=2131296636;
		public static final int english_33=2131296642;
		public static final int english_39=2131296648;
		public static final int english_41=2131296650;
		public static final int english_42=2131296651;
		public static final int english_43=2131296652;
		public static final int english_44=2131296653;
		public static final int english_45=2131296654;
		public static final int english_51=2131296660;
		public static final int english_52=2131296661;
		public static final int english_53=2131296662;
		public static final int english_54=2131296663;
		/**
		 * Each banking_NN value is 2131296524 plus NN, so banking_01 is 2131296525 and banking_27
		 * is 2131296551.
		 */
		public static final int banking_02=2131296526;
		public static final int banking_26=2131296550;
		public static final int banking_01=2131296525;
		public static final int banking_24=2131296548;
		public static final int banking_10=2131296534;
		public static final int banking_13=2131296537;
		public static final int banking_19=2131296543;
		public static final int banking_22=2131296546;
		public static final int banking_03=2131296527;
		public static final int banking_18=2131296542;
		public static final int banking_23=2131296547;
		public static final int banking_07=2131296531;
		public static final int banking_25=2131296549;
		public static final int banking_20=2131296544;
		public static final int banking_17=2131296541;
		public static final int banking_06=2131296530;
		public static final int banking_21=2131296545;
		public static final int banking_27=2131296551;
		public static final int banking_14=2131296538;
		public static final int banking_08=2131296532;
		public static final int banking_11=2131296535;
		public static final int banking_05=2131296529;
		public static final int banking_15=2131296539;
		public static final int banking_04=2131296528;
		public static final int banking_09=2131296533;
		public static final int banking_16=2131296540;
		public static final int banking_12=2131296536;
		/**
		 * Each quant_NN value is 2131296716 plus NN, so quant_08 is 2131296724 and quant_27 is
		 * 2131296743.
		 */
		public static final int quant_08=2131296724;
		public static final int quant_21=2131296737;
		public static final int quant_26=2131296742;
		public static final int quant_14=2131296730;
		public static final int quant_23=2131296739;
		public static final int quant_22=2131296738;
		public static final int quant_19=2131296735;
		public static final int quant_07=2131296723;
		public static final int quant_25=2131296741;
		public static final int quant_24=2131296740;
		public static final int quant_20=2131296736;
		public static final int quant_16=2131296732;
		public static final int quant_05=2131296721;
		public static final int quant_04=2131296720;
		public static final int quant_12=2131296728;
		public static final int quant_10=2131296726;
		public static final int quant_09=2131296725;
		public static final int quant_17=2131296733;
		public static final int quant_15=2131296731;
		public static final int quant_03=2131296719;
		public static final int quant_18=2131296734;
		public static final int quant_02=2131296718;
		public static final int quant_11=2131296727;
		public static final int quant_06=2131296722;
		public static final int quant_27=2131296743;
		public static final int quant_01=2131296717;
		public static final int quant_13=2131296729;
		/**
		 * Each reasoning_NN value is 2131296793 plus NN, so reasoning_01 is 2131296794 and
		 * reasoning_54 is 2131296847.
		 */
		public static final int reasoning_01=2131296794;
		public static final int reasoning_09=2131296802;
		public static final int reasoning_42=2131296835;
		public static final int reasoning_22=2131296815;
		public static final int reasoning_35=2131296828;
		public static final int reasoning_16=2131296809;
		public static final int reasoning_37=2131296830;
		public static final int reasoning_28=2131296821;
		public static final int reasoning_27=2131296820;
		public static final int reasoning_06=2131296799;
		public static final int reasoning_13=2131296806;
		public static final int reasoning_41=2131296834;
		public static final int reasoning_21=2131296814;
		public static final int reasoning_49=2131296842;
		public static final int reasoning_30=2131296823;
		public static final int reasoning_39=2131296832;
		public static final int reasoning_45=2131296838;
		public static final int reasoning_11=2131296804;
		public static final int reasoning_25=2131296818;
		public static final int reasoning_04=2131296797;
		public static final int reasoning_48=2131296841;
		public static final int reasoning_47=2131296840;
		public static final int reasoning_14=2131296807;
		public static final int reasoning_10=2131296803;
		public static final int reasoning_36=2131296829;
		public static final int reasoning_26=2131296819;
		public static final int reasoning_02=2131296795;
		public static final int reasoning_46=2131296839;
		public static final int reasoning_20=2131296813;
		public static final int reasoning_52=2131296845;
		public static final int reasoning_43=2131296836;
		public static final int reasoning_44=2131296837;
		public static final int reasoning_08=2131296801;
		public static final int reasoning_23=2131296816;
		public static final int reasoning_51=2131296844;
		public static final int reasoning_05=2131296798;
		public static final int reasoning_18=2131296811;
		public static final int reasoning_31=2131296824;
		public static final int reasoning_17=2131296810;
		public static final int reasoning_38=2131296831;
		public static final int reasoning_34=2131296827;
		public static final int reasoning_19=2131296812;
		public static final int reasoning_12=2131296805;
		public static final int reasoning_07=2131296800;
		public static final int reasoning_24=2131296817;
		public static final int reasoning_40=2131296833;
		public static final int reasoning_15=2131296808;
		public static final int reasoning_33=2131296826;
		public static final int reasoning_32=2131296825;
		public static final int reasoning_53=2131296846;
		public static final int reasoning_54=2131296847;
		public static final int reasoning_50=2131296843;
		public static final int reasoning_03=2131296796;
		public static final int reasoning_29=2131296822;
		/**
		 * ibps_po_mt is 2131296681, one below ibps_po_mt_11. The plain name sorts before every
		 * suffixed one.
		 */
		public static final int ibps_po_mt=2131296681;
		/**
		 * The space after the equals sign has no effect on the value. Each numerical_NN value is
		 * 2131296689 plus NN, so numerical_03 is 2131296692.
		 */
		public static final int numerical_03= 2131296692;
		public static final int numerical_27= 2131296716;
		public static final int numerical_15= 2131296704;
		public static final int numerical_05= 2131296694;
		public static final int numerical_17= 2131296706;
		public static final int numerical_06= 2131296695;
		public static final int numerical_14= 2131296703;
		public static final int numerical_22= 2131296711;
		public static final int numerical_04= 2131296693;
		public static final int numerical_08= 2131296697;
		public static final int numerical_19= 2131296708;
		public static final int numerical_11= 2131296700;
		public static final int numerical_07= 2131296696;
		public static final int numerical_10= 2131296699;
		public static final int numerical_13= 2131296702;
		public static final int numerical_18= 2131296707;
		public static final int numerical_21= 2131296710;
		public static final int numerical_24= 2131296713;
		public static final int numerical_25= 2131296714;
		public static final int numerical_23= 2131296712;
		public static final int numerical_26= 2131296715;
		public static final int numerical_12= 2131296701;
		public static final int numerical_16= 2131296705;
		public static final int numerical_09= 2131296698;
		public static final int numerical_20= 2131296709;
		public static final int numerical_01= 2131296690;
		public static final int numerical_02= 2131296691;
		/**
		 * bob_po_2015 is 2131296589. bob_po_2015_qa8 (2131296592) comes after bob_po_2015_qa31
		 * (2131296591) because the suffixes are compared as text.
		 */
		public static final int bob_po_2015=2131296589;	
		public static final int bob_po_2015_qa26=2131296590;
		public static final int bob_po_2015_qa31=2131296591;
		public static final int bob_po_2015_qa8=2131296592;
		/**
		 * datasufficiency_idata20 (2131296593) sits alone between the bob_po_2015 names and the
		 * ebook names.
		 */
		public static final int datasufficiency_idata20=2131296593;
		/**
		 * The trailing digit in an ebook name does not set its value. ebook_bankingandcommlaws5 is
		 * 2131296594 and ebook_bankingawareness1 is 2131296595, ordered by the letters before the
		 * digit.
		 */
		public static final int ebook_bankingandcommlaws5=2131296594;
		public static final int ebook_co_banks8=2131296598;
		public static final int ebook_creditfn12=2131296599;
		public static final int ebook_customerrelations6=2131296600;
		public static final int ebook_foreigntrade13=2131296601;
		public static final int ebook_keypoints15=2131296602;
		public static final int ebook_modernbanking14=2131296603;
		/**
		 * ebook_money3 and ebook_rbi3 share the trailing 3 but hold different values, 2131296604
		 * and 2131296608.
		 */
		public static final int ebook_money3=2131296604;
		public static final int ebook_nonperform10=2131296605;
		public static final int ebook_parabanking11=2131296606;
		public static final int ebook_priority9=2131296607;
		public static final int ebook_rbi3=2131296608;
		public static final int ebook_rrb7=2131296609;
		public static final int ebook_bankingawareness1=2131296595;
		public static final int ebook_bankingstructure2=2131296596;
		public static final int ebook_bankingsupply4=2131296597;
		/**
		 * bankingquiz1 is 2131296552 and bankingquiz10 is 2131296553. bankingquiz2 only comes at
		 * 2131296563, after bankingquiz19, so the suffix is not an offset from bankingquiz1.
		 */
		public static final int bankingquiz1=2131296552;
		public static final int bankingquiz10=2131296553;
		public static final int bankingquiz11=2131296554;
		public static final int bankingquiz12=2131296555;
		public static final int bankingquiz13=2131296556;
		public static final int bankingquiz14=2131296557;
		public static final int bankingquiz15=2131296558;
		public static final int bankingquiz16=2131296559;
		public static final int bankingquiz17=2131296560;
		public static final int bankingquiz18=2131296561;
		public static final int bankingquiz19=2131296562;
		public static final int bankingquiz2=2131296563;
		public static final int bankingquiz20=2131296564;
		public static final int bankingquiz21=2131296565;
		public static final int bankingquiz22=2131296566;
		public static final int bankingquiz23=2131296567;
		public static final int bankingquiz24=2131296568;
		public static final int bankingquiz25=2131296569;
		public static final int bankingquiz26=2131296570;
		public static final int bankingquiz27=2131296571;
		public static final int bankingquiz28=2131296572;
		public static final int bankingquiz29=2131296573;
		public static final int bankingquiz3=2131296574;
		public static final int bankingquiz30=2131296575;
		public static final int bankingquiz31=2131296576;
		public static final int bankingquiz32=2131296577;
		public static final int bankingquiz33=2131296578;
		public static final int bankingquiz4=2131296579;
		public static final int bankingquiz5=2131296580;
		public static final int bankingquiz6=2131296581;
		public static final int bankingquiz7=2131296582;
		public static final int bankingquiz8=2131296583;
		public static final int bankingquiz9=2131296584;
		/**
		 * banktest4_116 (2131296585) comes before banktest4_81 (2131296586) for the same
		 * text-comparison reason.
		 */
		public static final int banktest4_116=2131296585;
		public static final int banktest4_81=2131296586;
		public static final int banktest4_87=2131296587;
		public static final int banktest4_88=2131296588;
		/**
		 * bank2 is 2131296358, right after bank1_195 at 2131296357 and before bank20 at
		 * 2131296359.
		 */
		public static final int bank2=2131296358;
		/**
		 * bank4 is 2131296469, right after bank3_85 at 2131296468.
		 */
		public static final int bank4=2131296469;
		/**
		 * bank14_14 is 2131296298. It follows bank14_116 because 11 sorts before 14.
		 */
		public static final int bank14_14=2131296298;
		public static final int bank14_27=2131296299;
		public static final int bank14_28=2131296300;
		public static final int bank14_29=2131296301;
		public static final int bank14_30=2131296302;
		public static final int bank14_81=2131296303;
		public static final int bank14_86=2131296304;
		public static final int bank14_87=2131296305;
		public static final int bank14_90=2131296306;
		public static final int bank14_92=2131296307;
		public static final int bank14_116=2131296297;
		/**
		 * bank17_6 (2131296326) comes after bank17_116 (2131296325) and before bank17_84.
		 */
		public static final int bank17_6=2131296326;
		public static final int bank17_84=2131296327;
		public static final int bank17_88=2131296328;
		public static final int bank17_93=2131296329;
		public static final int bank17_95=2131296330;
		public static final int bank17_106=2131296324;
		public static final int bank17_116=2131296325;
		/**
		 * bank18_34 is 2131296333, after bank18_116 at 2131296332.
		 */
		public static final int bank18_34=2131296333;
		public static final int bank18_83=2131296334;
		public static final int bank18_84=2131296335;
		public static final int bank18_85=2131296336;
		public static final int bank18_89=2131296337;
		public static final int bank18_90=2131296338;
		public static final int bank18_92=2131296339;
		public static final int bank18_94=2131296340;
		public static final int bank18_116=2131296332;
		/**
		 * bank15_1582 to bank15_1595 take 2131296311 to 2131296316, with bank15_1583 at
		 * 2131296312.
		 */
		public static final int bank15_1583=2131296312;
		public static final int bank15_1584=2131296313;
		public static final int bank15_1587=2131296314;
		public static final int bank15_1593=2131296315;
		public static final int bank15_1595=2131296316;
		public static final int bank15_1582=2131296311;
		/**
		 * bank16_16116 (2131296319) comes after bank16_16111 and before bank16_1624.
		 */
		public static final int bank16_16116=2131296319;
		public static final int bank16_1690=2131296321;
		public static final int bank16_1624=2131296320;
		/**
		 * bank19_19116 is 2131296342, and bank19_1913 follows at 2131296343. bank19_1983 is
		 * 2131296345, and bank19_1994 closes the group at 2131296351.
		 */
		public static final int bank19_1913=2131296343;
		public static final int bank19_1921=2131296344;
		public static final int bank19_1985=2131296346;
		public static final int bank19_1992=2131296349;
		public static final int bank19_1993=2131296350;
		public static final int bank19_1994=2131296351;
		public static final int bank19_1986=2131296347;
		public static final int bank19_1987=2131296348;
		public static final int bank19_19116=2131296342;
		public static final int bank19_1983=2131296345;
		/**
		 * bank20 is 2131296359. bank20_2011 at 2131296360 comes before bank20_20115 at 2131296361
		 * because it is a prefix of it.
		 */
		public static final int bank20=2131296359;
		public static final int bank20_20115=2131296361;
		public static final int bank20_20116=2131296362;
		public static final int bank20_2011=2131296360;
		public static final int bank20_2023=2131296363;
		public static final int bank20_2083=2131296364;
		public static final int bank20_2088=2131296365;
		public static final int bank20_2089=2131296366;
		public static final int bank20_2091=2131296367;
		public static final int bank20_2092=2131296368;
		/**
		 * bank21_83 is 2131296371. bank21_96 ends the bank21 names at 2131296375.
		 */
		public static final int bank21_83=2131296371;
		public static final int bank21_84=2131296372;
		public static final int bank21_85=2131296373;
		public static final int bank21_90=2131296374;
		public static final int bank21_116=2131296370;
		public static final int bank21_96=2131296375;
		/**
		 * bank22_31 is 2131296378, after bank22_116 at 2131296377.
		 */
		public static final int bank22_31=2131296378;
		public static final int bank22_81=2131296379;
		public static final int bank22_89=2131296380;
		public static final int bank22_90=2131296381;
		public static final int bank22_93=2131296383;
		public static final int bank22_94=2131296384;
		public static final int bank22_116=2131296377;
		/**
		 * bank23_23116 and bank23_23142 (2131296386 and 2131296387) come before bank23_2316 at
		 * 2131296388.
		 */
		public static final int bank23_2316=2131296388;
		public static final int bank23_2317=2131296389;
		public static final int bank23_2326=2131296391;
		public static final int bank23_2327=2131296392;
		public static final int bank23_2328=2131296393;
		public static final int bank23_2329=2131296394;
		public static final int bank23_2330=2131296395;
		public static final int bank23_2386=2131296396;
		public static final int bank23_2388=2131296397;
		public static final int bank23_2389=2131296398;
		public static final int bank23_2390=2131296399;
		public static final int bank23_2394=2131296400;
		public static final int bank23_23116=2131296386;
		public static final int bank23_23142=2131296387;
		/**
		 * bank24_2490 at 2131296412 is the last bank24 name, directly below bank25 at 2131296413.
		 */
		public static final int bank24_2490=2131296412;
		public static final int bank24_2412=2131296404;
		public static final int bank24_2415=2131296405;
		public static final int bank24_2417=2131296406;
		public static final int bank24_2418=2131296407;
		public static final int bank24_2419=2131296408;
		public static final int bank24_2420=2131296409;
		public static final int bank24_2481=2131296410;
		/**
		 * bank25_81 is 2131296415. bank25_93 at 2131296420 is followed directly by bank2_201.
		 */
		public static final int bank25_81=2131296415;
		public static final int bank25_84=2131296416;
		public static final int bank25_89=2131296417;
		public static final int bank25_90=2131296418;
		public static final int bank25_91=2131296419;
		public static final int bank25_93=2131296420;
		public static final int bank25_116=2131296414;
		/**
		 * bank31_88 (2131296435) comes right after bank31 (2131296434).
		 */
		public static final int bank31_88=2131296435;
		public static final int bank31=2131296434;
		/**
		 * bank31_studentsappeared (2131296438) comes after bank31_94 because letters sort after
		 * digits.
		 */
		public static final int bank31_studentsappeared=2131296438;
		public static final int bank31_91=2131296436;
		public static final int bank31_94=2131296437;
		/**
		 * bank32 is 2131296439, right after bank31_studentsappeared.
		 */
		public static final int bank32=2131296439;
		public static final int bank32_116=2131296441;
		public static final int bank32_81=2131296442;
		public static final int bank32_83=2131296443;
		public static final int bank32_88=2131296444;
		public static final int bank32_90=2131296445;
		public static final int bank32_91=2131296446;
		public static final int bank32_92=2131296447;
		public static final int bank32_93=2131296448;
		/**
		 * bank32_steps is 2131296450, and bank3_309 follows at 2131296451.
		 */
		public static final int bank32_steps=2131296450;
		public static final int bank3_386=2131296464;
		public static final int bank3_387=2131296465;
		public static final int bank3_389=2131296466;
		public static final int bank3_390=2131296467;
		/**
		 * bank3_310 (2131296452), bank3_3100 (2131296453) and bank3_311 (2131296454) are in text
		 * order. bank3_312 lands at 2131296460, after bank3_3119.
		 */
		public static final int bank3_310=2131296452;
		public static final int bank3_309=2131296451;
		public static final int bank3_311=2131296454;
		public static final int bank3_312=2131296460;
		public static final int bank3_313=2131296462;
		public static final int bank3_3100=2131296453;
		public static final int bank3_384=2131296463;
		public static final int bank3_85=2131296468;
		public static final int bank3_3117=2131296457;
		public static final int bank3_3118=2131296458;
		public static final int bank3_3119=2131296459;
		public static final int bank3_3120=2131296461;
		/**
		 * bank5_511 is 2131296472, between bank5_5108 and bank5_5116.
		 */
		public static final int bank5_511=2131296472;
		public static final int bank5_512=2131296474;
		public static final int bank5_513=2131296475;
		public static final int bank5_514=2131296476;
		public static final int bank5_582=2131296478;
		public static final int bank5_584=2131296479;
		public static final int bank5_586=2131296481;
		public static final int bank5_588=2131296482;
		public static final int bank5_589=2131296483;
		public static final int bank5_593=2131296484;
		public static final int bank5_594=2131296485;
		public static final int bank5_515=2131296477;
		/**
		 * bank6_614 is 2131296487, the first value after bank6.
		 */
		public static final int bank6_614=2131296487;
		public static final int bank6_617=2131296490;
		public static final int bank6_618=2131296491;
		public static final int bank6_687=2131296492;
		public static final int bank6_694=2131296493;
		/**
		 * bank7_732 is 2131296496, after bank7_7116.
		 */
		public static final int bank7_732=2131296496;
		public static final int bank7_782=2131296497;
		public static final int bank7_784=2131296498;
		public static final int bank7_787=2131296499;
		public static final int bank7_792=2131296502;
		/**
		 * bank8_84 is 2131296508, between bank8_83 and bank8_85.
		 */
		public static final int bank8_84=2131296508;
		public static final int bank8_89=2131296510;
		public static final int bank8_93=2131296511;
		/**
		 * bank8_116 is 2131296504. Although it is declared last, it holds the lowest of the
		 * suffixed bank8 values.
		 */
		public static final int bank8_116=2131296504;

	}
}
