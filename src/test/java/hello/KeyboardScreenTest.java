/*
 * Drives KeyboardScreen through Emulator key presses and commands. The tests check the typed key
 * codes in message[0..buffer_idx] and the glyph codes in pencodes[0..xl]. Each test starts from a
 * fresh keyboard made by Emulator.write, with the Bangla font on or off. Several follow the screen
 * flow on to the preview, the main screen, the help and the pickers.
 */
package hello;

import static hello.Emulator.codes;
import static hello.Emulator.keys;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class KeyboardScreenTest {

	/**
	 * These are the game key codes the tests send for the left and right cursor keys.
	 */
	private static final int LEFT = -3;
	private static final int RIGHT = -4;

	@Test
	public void latinMultiTapStepsWrapsAndSwitchesCase() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", false);
		// b; d after wrapping past 3; # then A
		keys(keyboard, '2', '2', '3', '3', '3', '3', '3', '#', '2');
		// Two taps of 2 give b (212), five taps of 3 wrap to d (215), and # then 2 gives A (177).
		assertArrayEquals(new int[] {212, 215, 177}, codes(keyboard.message, keyboard.buffer_idx));
		// Without the Bangla font, the glyph codes equal the key codes unchanged.
		assertArrayEquals(new int[] {212, 215, 177}, codes(keyboard.pencodes, keyboard.xl));
		// a repeat after more than a second starts a new character
		Thread.sleep(1100);
		keys(keyboard, '2');
		// 177 again shows that # still selects capitals after the pause.
		assertArrayEquals(new int[] {212, 215, 177, 177}, codes(keyboard.message, keyboard.buffer_idx));
	}

	@Test
	public void banglaRulesJoinPlaceAndCombineGlyphs() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", true);
		// k h, space, k i, space, k Hh k
		keys(keyboard, '5', '5', '4', '4', '0', '5', '5', '4', '4', '4', '0',
				'5', '5', '#', '4', '4', '#', '4', '4', '5', '5');
		// Here 5 twice is k (224), 4 twice is h (220), 0 is a space (59), and Hh is 186 then 220.
		assertArrayEquals(new int[] {224, 220, 59, 224, 221, 59, 224, 186, 220, 224},
				codes(keyboard.message, keyboard.buffer_idx));
		// kh becomes the single glyph 13, ki becomes 63 then 12 with the sign placed before k, and
		// k Hh k becomes the one conjunct 0x57.
		assertArrayEquals(new int[] {13, 59, 63, 12, 59, 0x57}, codes(keyboard.pencodes, keyboard.xl));
	}

	@Test
	public void cursorKeysMoveTheInsertionPoint() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", false);
		keys(keyboard, '2', '3', '4', LEFT, LEFT, LEFT, LEFT);
		// The fourth LEFT leaves the cursor at -1, so it does not go below the start.
		assertEquals(-1, keyboard.cursor_position);
		keys(keyboard, RIGHT, '5', RIGHT, RIGHT, RIGHT, '6');
		// One RIGHT puts the cursor after a, so j (223) goes in at index 1. RIGHT stops at the
		// last index, so 6 appends m (227), and the cursor ends on index 4.
		assertArrayEquals(new int[] {211, 223, 215, 219, 227}, codes(keyboard.message, keyboard.buffer_idx));
		assertEquals(4, keyboard.cursor_position);
		// a cursor key ends the multi-tap: the same number key right after it adds a new character
		keyboard = Emulator.write("", "", false);
		keys(keyboard, '2', LEFT, '2');
		// A continued multi-tap would have given b; here the result is a twice.
		assertArrayEquals(new int[] {211, 211}, codes(keyboard.message, keyboard.buffer_idx));
	}

	@Test
	public void theCursorBlinksWhileTheKeyboardIsShown() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", false);
		keys(keyboard, '2');
		boolean before = keyboard.cursor_painted;
		// cursor_painted changes by itself, so the test polls for up to about 2 s (80 × 25 ms) for
		// a change.
		for (int i = 0; i < 80 && keyboard.cursor_painted == before; i++) {
			Thread.sleep(25);
		}
		assertTrue(keyboard.cursor_painted != before);
	}

	@Test
	public void clearDeletesAtTheCursorAndRebuildsTheGlyphs() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", true);
		// g l a 0 g k h
		keys(keyboard, '4', '5', '5', '5', '2', '0', '0', '4', '5', '5', '4', '4', LEFT, LEFT);
		Emulator.press(keyboard, "Clear");
		// Before Clear the codes were g l a 0 g k h, with two LEFTs leaving the cursor on index 4.
		// Clear removed that g (219) and moved the cursor back to 3; 0 twice gave the digit 0
		// (60).
		assertArrayEquals(new int[] {219, 225, 211, 60, 224, 220}, codes(keyboard.message, keyboard.buffer_idx));
		// After the rebuild, kh is again the single glyph 13.
		assertArrayEquals(new int[] {14, 44, 61, 60, 13}, codes(keyboard.pencodes, keyboard.xl));
		assertEquals(3, keyboard.cursor_position);
		// so does Clear
		keyboard = Emulator.write("", "", false);
		keys(keyboard, '3', '2');
		Emulator.press(keyboard, "Clear");
		keys(keyboard, '2');
		// Clear deletes a, so the next 2 starts a new a (211) instead of stepping to b.
		assertArrayEquals(new int[] {215, 211}, codes(keyboard.message, keyboard.buffer_idx));
	}

	@Test
	public void okWithoutIdPreviewsTheStatusAndBackBringsTheTextBack() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", false);
		// H i , space " 0 .
		keys(keyboard, '#', '4', '4', '#', '4', '4', '4', '1', '0', '1', '1', '1', '1', '1', '0', '0',
				'1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1');
		Emulator.press(keyboard, "Ok");
		Form preview = (Form) Emulator.waitFor(Form.class);
		assertEquals("Preview", preview.getTitle());
		// One tap of 1 gives ',', five give '"' and eleven give '.'. One 0 gives a space, and 0
		// twice gives the digit 0.
		assertEquals("Hi, \"0.", ((StringItem) preview.get(0)).getText());
		Emulator.press(preview, "Back");
		KeyboardScreen again = (KeyboardScreen) Emulator.waitFor(KeyboardScreen.class);
		// The keyboards are compared by content, because Back builds a new KeyboardScreen.
		assertArrayEquals(codes(keyboard.message, keyboard.buffer_idx), codes(again.message, again.buffer_idx));
	}

	@Test
	public void backReturnsToTheMainScreenAndWriteRestoresTheText() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", false);
		keys(keyboard, '2', '3');
		Emulator.press(keyboard, "Ok");
		Emulator.waitFor(Form.class);
		// Back is pressed on the keyboard while the preview form is showing; Write still brings
		// back the text typed before Ok.
		Emulator.press(keyboard, "Back");
		MainScreen main = (MainScreen) Emulator.waitFor(MainScreen.class);
		Emulator.press(main, "Write");
		KeyboardScreen again = (KeyboardScreen) Emulator.waitFor(KeyboardScreen.class);
		assertArrayEquals(new int[] {211, 215}, codes(again.message, again.buffer_idx));
	}

	@Test
	public void phoneticHelpOpensAndReturnsToTheKeyboard() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", true);
		Emulator.press(keyboard, "Phonetic Help");
		Alert help = (Alert) Emulator.waitFor(Alert.class);
		assertEquals("Phonetic Help", help.getTitle());
		assertEquals(Alert.FOREVER, help.getTimeout());
		Emulator.press(help, "OK");
		// After OK, the same keyboard object is current again, not a new one.
		assertSame(keyboard, Emulator.waitFor(KeyboardScreen.class));
	}

	@Test
	public void starOpensTheNumberThenTheConjunctPicker() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", true);
		keys(keyboard, '5', '5', '*');
		NumberPickerScreen numbers = (NumberPickerScreen) Emulator.waitFor(NumberPickerScreen.class);
		numbers.setSelectedIndex(3, true);
		Emulator.press(numbers, "Use");
		Emulator.waitFor(KeyboardScreen.class);
		// Digit 3 inserts its key code 218 at the cursor, and it is drawn as glyph 23 after k's
		// 12.
		assertArrayEquals(new int[] {224, 218}, codes(keyboard.message, keyboard.buffer_idx));
		assertArrayEquals(new int[] {12, 23}, codes(keyboard.pencodes, keyboard.xl));

		keys(keyboard, '*');
		VietnameseCharPicker conjuncts = (VietnameseCharPicker) Emulator.waitFor(VietnameseCharPicker.class);
		Emulator.press(conjuncts, "Use");
		Emulator.waitFor(KeyboardScreen.class);
		// The first conjunct adds k Hh k (224, 186, 220, 224), drawn as the single glyph 0x57, and
		// the cursor ends on the last glyph.
		assertArrayEquals(new int[] {224, 218, 224, 186, 220, 224}, codes(keyboard.message, keyboard.buffer_idx));
		assertArrayEquals(new int[] {12, 23, 0x57}, codes(keyboard.pencodes, keyboard.xl));
		assertEquals(keyboard.xl, keyboard.cursorIndex);
		// each Use inserts the chosen conjunct's codes once more
		Emulator.press(conjuncts, "Use");
		Emulator.press(conjuncts, "Use");
		// Starting from six codes (buffer_idx 5), two more Uses add four codes each, giving 5 + 8
		// = 13.
		assertEquals(13, keyboard.buffer_idx);
	}

	@Test
	public void starDoesNothingWithoutTheBanglaFont() throws Exception {
		KeyboardScreen keyboard = Emulator.write("", "", false);
		keys(keyboard, '*');
		// The wait gives a picker time to appear if * opened one; without the Bangla font, nothing
		// changes.
		Thread.sleep(200);
		assertSame(keyboard, Emulator.current());
		assertEquals(-1, keyboard.buffer_idx);
	}

}
