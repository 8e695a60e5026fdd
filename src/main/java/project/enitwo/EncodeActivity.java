/*
 * Encodes one selected entry's text into seven letter strings as soon as the activity is created,
 * then closes the activity. Each variant starts from a text built from the entry: the entry alone,
 * the entry with a string resource appended, or the entry with a score appended. It adds one of
 * four offsets, derived from a three-digit key, to each character code in rotation, wraps the sum
 * into range and writes each result as three decimal digits. It then maps every digit character to
 * a letter through 2c+1 and stores the result in a public static field. The working fields
 * loopIndex, shiftIndex, currentResult and the result arrays are shared by all variants and reset
 * at the start of each step, so the steps run one after another in the order codificar sets.
 */
package project.enitwo;

import android.app.Activity;
import android.os.Bundle;

public class EncodeActivity extends Activity {
	private String text11;
	private char[] textChars11;
	private String[] shiftedStrings11;
	private int[] textCodes11;
	private String key11;
	private char[] key11Chars;
	private int[] key11Digits;
	/**
	 * Holds four offsets, so its size is the key length plus one; each encoding method fills this
	 * kind of array the same way.
	 */
	private int[] offsets11;
	private int[] shiftedCodes11;
	/**
	 * Loop counter shared by every loop in every encoding method; each loop sets it back to 0
	 * before it starts.
	 */
	private int loopIndex;
	/**
	 * Selects which of the four offsets the next character gets; each method resets it to 0, so
	 * the rotation always restarts at the first offset.
	 */
	private int shiftIndex;
	private String concat11;
	private int[] resultCodes;
	private char[] resultChars;
	private String[] charCodeStrings;
	/**
	 * Working copy of the digit string currently being turned into letters; each encoding method
	 * overwrites it, along with resultChars, resultCodes and the doubled arrays.
	 */
	private String currentResult;
	private int[] doubledCodes;
	private char[] doubledChars;
	/**
	 * Set by codificar11 and read by no code in this class; after the activity finishes, it keeps
	 * whatever the last run wrote.
	 */
	public static String encodedFirst;

	private String text12;
	private char[] textChars12;
	private String[] shiftedStrings12;
	private int[] textCodes12;
	private String key12;
	private char[] key12Chars;
	private int[] key12Digits;
	private int[] offsets12;
	private int[] shiftedCodes12;
	private String concat12;
	public static String encodedSecond;

	private String text13;
	private char[] textChars13;
	private String[] shiftedStrings13;
	private int[] textCodes13;
	private String key13;
	private char[] key13Chars;
	private int[] key13Digits;
	private int[] offsets13;
	private int[] shiftedCodes13;
	private String concat13;
	public static String encodedThird;

	private String text14;
	private char[] text14Chars;
	private String[] shiftedStrings14;
	private int[] textCodes14;
	private String key14;
	private char[] key14Chars;
	private int[] key14Digits;
	private int[] offsets14;
	private int[] shiftedCodes14;
	private String concat14;
	public static String encodedFourth;

	private String baseText;
	private char[] baseChars;
	private String[] baseShiftedStrings;
	private int[] baseCodes;
	private String key3;
	private char[] key3Chars;
	private int[] key3Digits;
	private int[] offsets3;
	private int[] shiftedBaseCodes3;
	private String concat3;
	public static String encodedFifth;

	private String key6;
	private char[] key6Chars;
	private int[] key6Digits;
	private int[] offsets6;
	private int[] shiftedBaseCodes6;
	private String concat6;
	public static String encodedSixth;

	private String finalText;
	private char[] textCharsFinal;
	private String[] shiftedStringsFinal;
	private int[] textCodesFinal;
	private String keyFinal;
	private char[] keyFinalChars;
	private int[] keyFinalDigits;
	private int[] offsetsFinal;
	private int[] shiftedCodesFinal;
	private String concatFinal;
	public static String encodedFinal;
	/**
	 * Score read in codificarFIN and appended to the base text as decimal digits.
	 */
	private int finalSuffix;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e);
		setTitle(R.string.zwz);

		// Encoding runs synchronously inside onCreate, so all seven static results are set before
		// finish() closes the activity without waiting for any input.
		codificar();
		finish();
	}

	// Encodes the selected entry's text in several variants and stores them in the static fields.
	private void codificar() {
		// Requires userNames to hold a non-null entry at levelIndex; a missing index throws
		// ArrayIndexOutOfBoundsException, and a null entry fails on length() on the next line.
		baseText = MainMenuActivity.userNames[EnigmaActivity.levelIndex];
		// These three arrays are allocated only here, sized to baseText, and then filled by both
		// codificar3 and codificar6, so those two must run after this point.
		baseChars = new char[baseText.length()];
		baseShiftedStrings = new String[baseText.length()];
		baseCodes = new int[baseText.length()];
		// Each call rebuilds its own static result from scratch. The order matters only because
		// the working fields are shared and each call leaves them holding its own values.
		codificar11();
		codificar12();
		codificar13();
		codificar14();
		codificar3();
		codificar6();
		codificarFIN();
	}

	private void codificar11() {
		// The key digits 1, 1 and 6 give the offsets 8, -4, -6 and -8.
		key11 = new StringBuilder("116").toString();
		// The string resource is appended after the entry text, so array sizes below follow the
		// combined length, not baseText alone.
		text11 = new StringBuilder("" + baseText)
				.append(getText(R.string.mvz)).toString();
		textChars11 = new char[text11.length()];
		shiftedStrings11 = new String[text11.length()];
		textCodes11 = new int[text11.length()];
		key11Chars = new char[key11.length()];
		key11Digits = new int[key11.length()];
		offsets11 = new int[key11.length() + 1];
		shiftedCodes11 = new int[text11.length()];
		loopIndex = 0;

		while (loopIndex < key11.length()) {
			key11Chars[loopIndex] = key11.charAt(loopIndex);
			// Each key character is parsed on its own as one decimal digit; a non-digit character
			// would throw NumberFormatException.
			key11Digits[loopIndex] = Integer.parseInt(String.valueOf(key11Chars[loopIndex]));

			loopIndex++;
		}

		// Four offsets derived from the key digits, applied to the characters in rotation
		offsets11[0] = key11Digits[0] + key11Digits[1] + key11Digits[2];
		offsets11[1] = key11Digits[0] + key11Digits[1] - key11Digits[2];
		offsets11[2] = key11Digits[0] - key11Digits[1] - key11Digits[2];
		offsets11[3] = key11Digits[0] * -1 - key11Digits[1] - key11Digits[2];
		// With key 116 the offsets are 1+1+6=8, 1+1-6=-4, 1-1-6=-6 and -1-1-6=-8. shiftIndex
		// starts at 0, so the first character always gets +8.
		shiftIndex = 0;
		loopIndex = 0;

		while (loopIndex < text11.length()) {
			textChars11[loopIndex] = text11.charAt(loopIndex);
			// The char widens to its UTF-16 code unit, e.g. 'A' becomes 65.
			textCodes11[loopIndex] = textChars11[loopIndex];

			// Since the key length is 3, indices 0 through 3 pass this test. When shiftIndex
			// reaches 4, the else branch resets it to 0, so characters 0, 1, 2, 3, 4 get offsets
			// 8, -4, -6, -8, 8.
			if (shiftIndex <= key11.length()) {
				shiftedCodes11[loopIndex] = 
						(textCodes11[loopIndex] + offsets11[shiftIndex]);
			} else {
				shiftIndex = 0;
				shiftedCodes11[loopIndex] = 
						(textCodes11[loopIndex] + offsets11[shiftIndex]);
			}
			shiftIndex++;

			// Only one adjustment is made: 250+8=258 becomes 3, and 5-8=-3 becomes 252. Only sums
			// between -255 and 510 land inside 0 to 255.
			if (shiftedCodes11[loopIndex] > 255) {
				shiftedCodes11[loopIndex] -= 255;
			} else if (shiftedCodes11[loopIndex] < 0) {
				shiftedCodes11[loopIndex] += 255;
			}
			// For codes 0 to 255, fixed width gives each character exactly three digits in
			// concat11, so the digit string is three times as long as text11. Strings that already
			// have three or more digits are left as they are.
			shiftedStrings11[loopIndex] = String.valueOf(shiftedCodes11[loopIndex]);

			// Pad each code to three digits
			if (shiftedStrings11[loopIndex].length() == 1) {
				shiftedStrings11[loopIndex] = new StringBuilder("00")
						.append(shiftedStrings11[loopIndex]).toString();
			} else if (shiftedStrings11[loopIndex].length() == 2) {
				shiftedStrings11[loopIndex] = new StringBuilder("0")
						.append(shiftedStrings11[loopIndex]).toString();
			}
			loopIndex++;
		}
		// Starting from an empty string means the digits of the previous run are not carried over.
		concat11 = "";
		loopIndex = 0;

		while (loopIndex < text11.length()) {
			concat11 = new StringBuilder("" + concat11)
					.append(shiftedStrings11[loopIndex]).toString();
			loopIndex++;
		}
		currentResult = concat11;
		resultChars = new char[currentResult.length()];
		charCodeStrings = new String[currentResult.length()];
		resultCodes = new int[currentResult.length()];
		loopIndex = 0;

		// Every character here is a decimal digit, since the shifted codes are non-negative after
		// wrapping, so resultCodes holds values from 48 to 57.
		while (loopIndex < currentResult.length()) {
			resultChars[loopIndex] = currentResult.charAt(loopIndex);
			resultCodes[loopIndex] = resultChars[loopIndex];
			charCodeStrings[loopIndex] = String.valueOf(resultCodes[loopIndex]);

			loopIndex++;
		}
		doubledCodes = new int[currentResult.length()];
		doubledChars = new char[currentResult.length()];
		loopIndex = 0;

		// Map each digit character to the character with code 2 * c + 1
		while (loopIndex < currentResult.length()) {
			// '0' (48) becomes 97 'a', '7' (55) becomes 111 'o' and '9' (57) becomes 115 's', so
			// the ten digits map to every other letter from 'a' to 's'. For example, 'A' (65) plus
			// 8 gives 73, which becomes "073" and then "aog".
			doubledCodes[loopIndex] = resultCodes[loopIndex] * 2 + 1;
			doubledChars[loopIndex] = (char) doubledCodes[loopIndex];

			loopIndex++;
		}
		// Reset to empty before appending, so a repeated run of the activity replaces the old
		// value instead of extending it.
		encodedFirst = "";
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			encodedFirst = new StringBuilder("" + encodedFirst)
					.append(doubledChars[loopIndex]).toString();
			loopIndex++;
		}
	}

	private void codificar12() {
		// Same steps and same key as codificar11, so the offsets are again 8, -4, -6 and -8. Only
		// the appended resource differs, and the result goes to encodedSecond.
		key12 = new StringBuilder("116").toString();
		text12 = new StringBuilder("" + baseText)
				.append(getText(R.string.uvz)).toString();
		textChars12 = new char[text12.length()];
		shiftedStrings12 = new String[text12.length()];
		textCodes12 = new int[text12.length()];
		key12Chars = new char[key12.length()];
		key12Digits = new int[key12.length()];
		offsets12 = new int[key12.length() + 1];
		shiftedCodes12 = new int[text12.length()];
		loopIndex = 0;

		while (loopIndex < key12.length()) {
			key12Chars[loopIndex] = key12.charAt(loopIndex);
			key12Digits[loopIndex] = Integer.parseInt(String.valueOf(key12Chars[loopIndex]));

			loopIndex++;
		}
		offsets12[0] = key12Digits[0] + key12Digits[1] + key12Digits[2];
		offsets12[1] = key12Digits[0] + key12Digits[1] - key12Digits[2];
		offsets12[2] = key12Digits[0] - key12Digits[1] - key12Digits[2];
		offsets12[3] = key12Digits[0] * -1 - key12Digits[1] - key12Digits[2];
		shiftIndex = 0;
		loopIndex = 0;

		while (loopIndex < text12.length()) {
			textChars12[loopIndex] = text12.charAt(loopIndex);
			textCodes12[loopIndex] = textChars12[loopIndex];

			// Same rotation: shiftIndex takes 0 to 3 and then wraps to 0 on the fifth character.
			if (shiftIndex <= key12.length()) {
				shiftedCodes12[loopIndex] = 
						(textCodes12[loopIndex] + offsets12[shiftIndex]);
			} else {
				shiftIndex = 0;
				shiftedCodes12[loopIndex] = 
						(textCodes12[loopIndex] + offsets12[shiftIndex]);
			}
			shiftIndex++;

			if (shiftedCodes12[loopIndex] > 255) {
				shiftedCodes12[loopIndex] -= 255;
			} else if (shiftedCodes12[loopIndex] < 0) {
				shiftedCodes12[loopIndex] += 255;
			}
			shiftedStrings12[loopIndex] = String.valueOf(shiftedCodes12[loopIndex]);

			if (shiftedStrings12[loopIndex].length() == 1) {
				shiftedStrings12[loopIndex] = new StringBuilder("00")
						.append(shiftedStrings12[loopIndex]).toString();
			} else if (shiftedStrings12[loopIndex].length() == 2) {
				shiftedStrings12[loopIndex] = new StringBuilder("0")
						.append(shiftedStrings12[loopIndex]).toString();
			}
			loopIndex++;
		}
		concat12 = "";
		loopIndex = 0;

		while (loopIndex < text12.length()) {
			concat12 = new StringBuilder("" + concat12)
					.append(shiftedStrings12[loopIndex]).toString();
			loopIndex++;
		}
		// Replaces the working arrays left by codificar11; nothing from the earlier run is read
		// after this point.
		currentResult = concat12;
		resultChars = new char[currentResult.length()];
		charCodeStrings = new String[currentResult.length()];
		resultCodes = new int[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			resultChars[loopIndex] = currentResult.charAt(loopIndex);
			resultCodes[loopIndex] = resultChars[loopIndex];
			charCodeStrings[loopIndex] = String.valueOf(resultCodes[loopIndex]);

			loopIndex++;
		}
		doubledCodes = new int[currentResult.length()];
		doubledChars = new char[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			doubledCodes[loopIndex] = resultCodes[loopIndex] * 2 + 1;
			doubledChars[loopIndex] = (char) doubledCodes[loopIndex];

			loopIndex++;
		}
		// The letter string is three times as long as text12, one letter per digit.
		encodedSecond = "";
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			encodedSecond = new StringBuilder("" + encodedSecond)
					.append(doubledChars[loopIndex]).toString();
			loopIndex++;
		}
	}

	private void codificar13() {
		// Same procedure with key 116 and the R.string.vzu resource appended; the result is stored
		// in encodedThird.
		key13 = new StringBuilder("116").toString();
		text13 = new StringBuilder("" + baseText)
				.append(getText(R.string.vzu)).toString();
		textChars13 = new char[text13.length()];
		shiftedStrings13 = new String[text13.length()];
		textCodes13 = new int[text13.length()];
		key13Chars = new char[key13.length()];
		key13Digits = new int[key13.length()];
		offsets13 = new int[key13.length() + 1];
		shiftedCodes13 = new int[text13.length()];
		loopIndex = 0;

		while (loopIndex < key13.length()) {
			key13Chars[loopIndex] = key13.charAt(loopIndex);
			key13Digits[loopIndex] = Integer.parseInt(String.valueOf(key13Chars[loopIndex]));

			loopIndex++;
		}
		offsets13[0] = key13Digits[0] + key13Digits[1] + key13Digits[2];
		offsets13[1] = key13Digits[0] + key13Digits[1] - key13Digits[2];
		offsets13[2] = key13Digits[0] - key13Digits[1] - key13Digits[2];
		offsets13[3] = key13Digits[0] * -1 - key13Digits[1] - key13Digits[2];
		shiftIndex = 0;
		loopIndex = 0;

		while (loopIndex < text13.length()) {
			textChars13[loopIndex] = text13.charAt(loopIndex);
			textCodes13[loopIndex] = textChars13[loopIndex];

			if (shiftIndex <= key13.length()) {
				shiftedCodes13[loopIndex] = 
						(textCodes13[loopIndex] + offsets13[shiftIndex]);
			} else {
				shiftIndex = 0;
				shiftedCodes13[loopIndex] = 
						(textCodes13[loopIndex] + offsets13[shiftIndex]);
			}
			shiftIndex++;

			// For example, 'b' (98) at position 1 gets -4, giving 94, which needs no wrap and
			// becomes "094" and then "asi".
			if (shiftedCodes13[loopIndex] > 255) {
				shiftedCodes13[loopIndex] -= 255;
			} else if (shiftedCodes13[loopIndex] < 0) {
				shiftedCodes13[loopIndex] += 255;
			}
			shiftedStrings13[loopIndex] = String.valueOf(shiftedCodes13[loopIndex]);

			if (shiftedStrings13[loopIndex].length() == 1) {
				shiftedStrings13[loopIndex] = new StringBuilder("00")
						.append(shiftedStrings13[loopIndex]).toString();
			} else if (shiftedStrings13[loopIndex].length() == 2) {
				shiftedStrings13[loopIndex] = new StringBuilder("0")
						.append(shiftedStrings13[loopIndex]).toString();
			}
			loopIndex++;
		}
		concat13 = "";
		loopIndex = 0;

		while (loopIndex < text13.length()) {
			concat13 = new StringBuilder("" + concat13)
					.append(shiftedStrings13[loopIndex]).toString();
			loopIndex++;
		}
		currentResult = concat13;
		resultChars = new char[currentResult.length()];
		charCodeStrings = new String[currentResult.length()];
		resultCodes = new int[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			resultChars[loopIndex] = currentResult.charAt(loopIndex);
			resultCodes[loopIndex] = resultChars[loopIndex];
			charCodeStrings[loopIndex] = String.valueOf(resultCodes[loopIndex]);

			loopIndex++;
		}
		doubledCodes = new int[currentResult.length()];
		doubledChars = new char[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			doubledCodes[loopIndex] = resultCodes[loopIndex] * 2 + 1;
			doubledChars[loopIndex] = (char) doubledCodes[loopIndex];

			loopIndex++;
		}
		encodedThird = "";
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			encodedThird = new StringBuilder("" + encodedThird)
					.append(doubledChars[loopIndex]).toString();
			loopIndex++;
		}
	}

	private void codificar14() {
		// Same procedure with key 116 and the R.string.wun resource appended; the result is stored
		// in encodedFourth.
		key14 = new StringBuilder("116").toString();
		text14 = new StringBuilder("" + baseText)
				.append(getText(R.string.wun)).toString();
		text14Chars = new char[text14.length()];
		shiftedStrings14 = new String[text14.length()];
		textCodes14 = new int[text14.length()];
		key14Chars = new char[key14.length()];
		key14Digits = new int[key14.length()];
		offsets14 = new int[key14.length() + 1];
		shiftedCodes14 = new int[text14.length()];
		loopIndex = 0;

		while (loopIndex < key14.length()) {
			key14Chars[loopIndex] = key14.charAt(loopIndex);
			key14Digits[loopIndex] = Integer.parseInt(String.valueOf(key14Chars[loopIndex]));

			loopIndex++;
		}
		offsets14[0] = key14Digits[0] + key14Digits[1] + key14Digits[2];
		offsets14[1] = key14Digits[0] + key14Digits[1] - key14Digits[2];
		offsets14[2] = key14Digits[0] - key14Digits[1] - key14Digits[2];
		offsets14[3] = key14Digits[0] * -1 - key14Digits[1] - key14Digits[2];
		shiftIndex = 0;
		loopIndex = 0;

		while (loopIndex < text14.length()) {
			text14Chars[loopIndex] = text14.charAt(loopIndex);
			textCodes14[loopIndex] = text14Chars[loopIndex];

			if (shiftIndex <= key14.length()) {
				shiftedCodes14[loopIndex] = 
						(textCodes14[loopIndex] + offsets14[shiftIndex]);
			} else {
				shiftIndex = 0;
				shiftedCodes14[loopIndex] = 
						(textCodes14[loopIndex] + offsets14[shiftIndex]);
			}
			shiftIndex++;

			// With offsets from -8 to 8, a wrap happens only for codes from 248 up or below 8.
			if (shiftedCodes14[loopIndex] > 255) {
				shiftedCodes14[loopIndex] -= 255;
			} else if (shiftedCodes14[loopIndex] < 0) {
				shiftedCodes14[loopIndex] += 255;
			}
			shiftedStrings14[loopIndex] = String.valueOf(shiftedCodes14[loopIndex]);

			if (shiftedStrings14[loopIndex].length() == 1) {
				shiftedStrings14[loopIndex] = new StringBuilder("00")
						.append(shiftedStrings14[loopIndex]).toString();
			} else if (shiftedStrings14[loopIndex].length() == 2) {
				shiftedStrings14[loopIndex] = new StringBuilder("0")
						.append(shiftedStrings14[loopIndex]).toString();
			}
			loopIndex++;
		}
		concat14 = "";
		loopIndex = 0;

		while (loopIndex < text14.length()) {
			concat14 = new StringBuilder("" + concat14)
					.append(shiftedStrings14[loopIndex]).toString();
			loopIndex++;
		}
		currentResult = concat14;
		resultChars = new char[currentResult.length()];
		charCodeStrings = new String[currentResult.length()];
		resultCodes = new int[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			resultChars[loopIndex] = currentResult.charAt(loopIndex);
			resultCodes[loopIndex] = resultChars[loopIndex];
			charCodeStrings[loopIndex] = String.valueOf(resultCodes[loopIndex]);

			loopIndex++;
		}
		doubledCodes = new int[currentResult.length()];
		doubledChars = new char[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			doubledCodes[loopIndex] = resultCodes[loopIndex] * 2 + 1;
			doubledChars[loopIndex] = (char) doubledCodes[loopIndex];

			loopIndex++;
		}
		encodedFourth = "";
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			encodedFourth = new StringBuilder("" + encodedFourth)
					.append(doubledChars[loopIndex]).toString();
			loopIndex++;
		}
	}

	private void codificar3() {
		// Key 376 gives the offsets 3+7+6=16, 3+7-6=4, 3-7-6=-10 and -3-7-6=-16. This variant
		// encodes baseText with nothing appended.
		key3 = new StringBuilder("376").toString();
		key3Chars = new char[key3.length()];
		key3Digits = new int[key3.length()];
		offsets3 = new int[key3.length() + 1];
		// Only the shifted-code array is new here; baseChars, baseCodes and baseShiftedStrings
		// come from codificar.
		shiftedBaseCodes3 = new int[baseText.length()];
		loopIndex = 0;

		while (loopIndex < key3.length()) {
			key3Chars[loopIndex] = key3.charAt(loopIndex);
			key3Digits[loopIndex] = Integer.parseInt(String.valueOf(key3Chars[loopIndex]));

			loopIndex++;
		}
		offsets3[0] = key3Digits[0] + key3Digits[1] + key3Digits[2];
		offsets3[1] = key3Digits[0] + key3Digits[1] - key3Digits[2];
		offsets3[2] = key3Digits[0] - key3Digits[1] - key3Digits[2];
		offsets3[3] = key3Digits[0] * -1 - key3Digits[1] - key3Digits[2];
		shiftIndex = 0;
		loopIndex = 0;

		while (loopIndex < baseText.length()) {
			// baseChars and baseCodes are refilled from baseText here, and codificar6 writes the
			// same values again. The two methods leave the same contents, whichever runs last.
			baseChars[loopIndex] = baseText.charAt(loopIndex);
			baseCodes[loopIndex] = baseChars[loopIndex];

			if (shiftIndex <= key3.length()) {
				shiftedBaseCodes3[loopIndex] = 
						(baseCodes[loopIndex] + offsets3[shiftIndex]);
			} else {
				shiftIndex = 0;
				shiftedBaseCodes3[loopIndex] = 
						(baseCodes[loopIndex] + offsets3[shiftIndex]);
			}
			shiftIndex++;

			// For example, 'z' (122) with +16 gives 138 and 'a' (97) with -16 gives 81; neither
			// needs a wrap.
			if (shiftedBaseCodes3[loopIndex] > 255) {
				shiftedBaseCodes3[loopIndex] -= 255;
			} else if (shiftedBaseCodes3[loopIndex] < 0) {
				shiftedBaseCodes3[loopIndex] += 255;
			}
			// baseShiftedStrings is shared with codificar6, which overwrites every entry. concat3
			// is therefore built from it before codificar6 runs.
			baseShiftedStrings[loopIndex] = String.valueOf(shiftedBaseCodes3[loopIndex]);

			if (baseShiftedStrings[loopIndex].length() == 1) {
				baseShiftedStrings[loopIndex] = new StringBuilder("00")
						.append(baseShiftedStrings[loopIndex]).toString();
			} else if (baseShiftedStrings[loopIndex].length() == 2) {
				baseShiftedStrings[loopIndex] = new StringBuilder("0")
						.append(baseShiftedStrings[loopIndex]).toString();
			}
			loopIndex++;
		}
		concat3 = "";
		loopIndex = 0;

		while (loopIndex < baseText.length()) {
			concat3 = new StringBuilder("" + concat3)
					.append(baseShiftedStrings[loopIndex]).toString();
			loopIndex++;
		}
		currentResult = concat3;
		resultChars = new char[currentResult.length()];
		charCodeStrings = new String[currentResult.length()];
		resultCodes = new int[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			resultChars[loopIndex] = currentResult.charAt(loopIndex);
			resultCodes[loopIndex] = resultChars[loopIndex];
			charCodeStrings[loopIndex] = String.valueOf(resultCodes[loopIndex]);

			loopIndex++;
		}
		doubledCodes = new int[currentResult.length()];
		doubledChars = new char[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			doubledCodes[loopIndex] = resultCodes[loopIndex] * 2 + 1;
			doubledChars[loopIndex] = (char) doubledCodes[loopIndex];

			loopIndex++;
		}
		// The result has three letters for each character of baseText.
		encodedFifth = "";
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			encodedFifth = new StringBuilder("" + encodedFifth)
					.append(doubledChars[loopIndex]).toString();
			loopIndex++;
		}
	}

	private void codificar6() {
		// Key 652 gives the offsets 6+5+2=13, 6+5-2=9, 6-5-2=-1 and -6-5-2=-13, applied to
		// baseText alone.
		key6 = new StringBuilder("652").toString();
		key6Chars = new char[key6.length()];
		key6Digits = new int[key6.length()];
		offsets6 = new int[key6.length() + 1];
		shiftedBaseCodes6 = new int[baseText.length()];
		loopIndex = 0;

		while (loopIndex < key6.length()) {
			key6Chars[loopIndex] = key6.charAt(loopIndex);
			key6Digits[loopIndex] = Integer.parseInt(String.valueOf(key6Chars[loopIndex]));

			loopIndex++;
		}
		offsets6[0] = key6Digits[0] + key6Digits[1] + key6Digits[2];
		offsets6[1] = key6Digits[0] + key6Digits[1] - key6Digits[2];
		offsets6[2] = key6Digits[0] - key6Digits[1] - key6Digits[2];
		offsets6[3] = key6Digits[0] * -1 - key6Digits[1] - key6Digits[2];
		shiftIndex = 0;
		loopIndex = 0;

		while (loopIndex < baseText.length()) {
			baseChars[loopIndex] = baseText.charAt(loopIndex);
			baseCodes[loopIndex] = baseChars[loopIndex];

			if (shiftIndex <= key6.length()) {
				shiftedBaseCodes6[loopIndex] = 
						(baseCodes[loopIndex] + offsets6[shiftIndex]);
			} else {
				shiftIndex = 0;
				shiftedBaseCodes6[loopIndex] = 
						(baseCodes[loopIndex] + offsets6[shiftIndex]);
			}
			shiftIndex++;

			if (shiftedBaseCodes6[loopIndex] > 255) {
				shiftedBaseCodes6[loopIndex] -= 255;
			} else if (shiftedBaseCodes6[loopIndex] < 0) {
				shiftedBaseCodes6[loopIndex] += 255;
			}
			// These overwrite the strings written by codificar3, whose output is already stored in
			// concat3 and encodedFifth.
			baseShiftedStrings[loopIndex] = String.valueOf(shiftedBaseCodes6[loopIndex]);

			if (baseShiftedStrings[loopIndex].length() == 1) {
				baseShiftedStrings[loopIndex] = new StringBuilder("00")
						.append(baseShiftedStrings[loopIndex]).toString();
			} else if (baseShiftedStrings[loopIndex].length() == 2) {
				baseShiftedStrings[loopIndex] = new StringBuilder("0")
						.append(baseShiftedStrings[loopIndex]).toString();
			}
			loopIndex++;
		}
		concat6 = "";
		loopIndex = 0;

		while (loopIndex < baseText.length()) {
			concat6 = new StringBuilder("" + concat6)
					.append(baseShiftedStrings[loopIndex]).toString();
			loopIndex++;
		}
		currentResult = concat6;
		resultChars = new char[currentResult.length()];
		charCodeStrings = new String[currentResult.length()];
		resultCodes = new int[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			resultChars[loopIndex] = currentResult.charAt(loopIndex);
			resultCodes[loopIndex] = resultChars[loopIndex];
			charCodeStrings[loopIndex] = String.valueOf(resultCodes[loopIndex]);

			loopIndex++;
		}
		doubledCodes = new int[currentResult.length()];
		doubledChars = new char[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			doubledCodes[loopIndex] = resultCodes[loopIndex] * 2 + 1;
			doubledChars[loopIndex] = (char) doubledCodes[loopIndex];

			loopIndex++;
		}
		// Same length as encodedFifth, since both encode baseText at three letters per character.
		encodedSixth = "";
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			encodedSixth = new StringBuilder("" + encodedSixth)
					.append(doubledChars[loopIndex]).toString();
			loopIndex++;
		}
	}

	private void codificarFIN() {
		// Key 996 gives the offsets 9+9+6=24, 9+9-6=12, 9-9-6=-3 and -9-9-6=-24, the widest spread
		// of the four keys used.
		keyFinal = new StringBuilder("996").toString();
		// Reads the score at the same index as the name, so userScores needs an entry at
		// levelIndex as well.
		finalSuffix = MainMenuActivity.userScores
				[EnigmaActivity.levelIndex];
		// append(int) adds the score's decimal digits, with a leading '-' if it is negative. For
		// example, "Ab" with score 7 becomes "Ab7".
		finalText = new StringBuilder("" + baseText)
				.append(finalSuffix).toString();
		textCharsFinal = new char[finalText.length()];
		shiftedStringsFinal = new String[finalText.length()];
		textCodesFinal = new int[finalText.length()];
		keyFinalChars = new char[keyFinal.length()];
		keyFinalDigits = new int[keyFinal.length()];
		offsetsFinal = new int[keyFinal.length() + 1];
		shiftedCodesFinal = new int[finalText.length()];
		loopIndex = 0;

		while (loopIndex < keyFinal.length()) {
			keyFinalChars[loopIndex] = keyFinal.charAt(loopIndex);
			keyFinalDigits[loopIndex] = Integer.parseInt(String.valueOf(keyFinalChars[loopIndex]));

			loopIndex++;
		}
		offsetsFinal[0] = keyFinalDigits[0] + keyFinalDigits[1] + keyFinalDigits[2];
		offsetsFinal[1] = keyFinalDigits[0] + keyFinalDigits[1] - keyFinalDigits[2];
		offsetsFinal[2] = keyFinalDigits[0] - keyFinalDigits[1] - keyFinalDigits[2];
		offsetsFinal[3] = keyFinalDigits[0] * -1 - keyFinalDigits[1] - keyFinalDigits[2];
		shiftIndex = 0;
		loopIndex = 0;

		while (loopIndex < finalText.length()) {
			textCharsFinal[loopIndex] = finalText.charAt(loopIndex);
			// The appended score's digits are shifted like any other character. In "Ab7", '7' (55)
			// sits at position 2 and gets -3, giving 52, which becomes "052" and then "ake".
			textCodesFinal[loopIndex] = textCharsFinal[loopIndex];

			if (shiftIndex <= keyFinal.length()) {
				shiftedCodesFinal[loopIndex] = 
						(textCodesFinal[loopIndex] + offsetsFinal[shiftIndex]);
			} else {
				shiftIndex = 0;
				shiftedCodesFinal[loopIndex] = 
						(textCodesFinal[loopIndex] + offsetsFinal[shiftIndex]);
			}
			shiftIndex++;

			// With these offsets wraps are more frequent: 240+24=264 becomes 9, and 10-24=-14
			// becomes 241.
			if (shiftedCodesFinal[loopIndex] > 255) {
				shiftedCodesFinal[loopIndex] -= 255;
			} else if (shiftedCodesFinal[loopIndex] < 0) {
				shiftedCodesFinal[loopIndex] += 255;
			}
			shiftedStringsFinal[loopIndex] = String.valueOf(shiftedCodesFinal[loopIndex]);

			if (shiftedStringsFinal[loopIndex].length() == 1) {
				shiftedStringsFinal[loopIndex] = new StringBuilder("00")
						.append(shiftedStringsFinal[loopIndex]).toString();
			} else if (shiftedStringsFinal[loopIndex].length() == 2) {
				shiftedStringsFinal[loopIndex] = new StringBuilder("0")
						.append(shiftedStringsFinal[loopIndex]).toString();
			}
			loopIndex++;
		}
		concatFinal = "";
		loopIndex = 0;

		while (loopIndex < finalText.length()) {
			concatFinal = new StringBuilder("" + concatFinal)
					.append(shiftedStringsFinal[loopIndex]).toString();
			loopIndex++;
		}
		currentResult = concatFinal;
		resultChars = new char[currentResult.length()];
		charCodeStrings = new String[currentResult.length()];
		resultCodes = new int[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			resultChars[loopIndex] = currentResult.charAt(loopIndex);
			resultCodes[loopIndex] = resultChars[loopIndex];
			charCodeStrings[loopIndex] = String.valueOf(resultCodes[loopIndex]);

			loopIndex++;
		}
		doubledCodes = new int[currentResult.length()];
		doubledChars = new char[currentResult.length()];
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			doubledCodes[loopIndex] = resultCodes[loopIndex] * 2 + 1;
			doubledChars[loopIndex] = (char) doubledCodes[loopIndex];

			loopIndex++;
		}
		// For "Ab7" the result is nine letters, three for each character of finalText.
		encodedFinal = "";
		loopIndex = 0;

		while (loopIndex < currentResult.length()) {
			encodedFinal = new StringBuilder("" + encodedFinal)
					.append(doubledChars[loopIndex]).toString();
			loopIndex++;
		}
	}
}
