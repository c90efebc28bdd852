/*
 * Shows a scrollable grid of glyphs and, on Use, inserts a code sequence for the chosen glyph into
 * the parent screen's message. The constructor wraps glyph indexes 87 to 174 into lines by the
 * widths in parentScreen.info, then records each line's length. paint and keyPressed both depend
 * on those two tables. keyPressed moves the selection through selectedLine and selectedIndex, and
 * paint highlights that glyph in white. commandAction either returns to parentScreen through
 * navigator, or expands the selection with appendCharacterBytes, inserts each code at the parent's
 * cursor and reruns the parent's langRule, prefix and ProcConjunct passes over the whole message.
 */
package hello;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Lines are numbered from 1, so row 0 of lineCharIndexes and slot 0 of lineLengths stay unused.
 */
public final class VietnameseCharPicker extends Canvas implements CommandListener
{

	/**
	 * getWidth and getHeight are read once here, so the layout and visibleLines match the canvas
	 * size at construction. layoutLines must run before computeLineLengths, which searches for the
	 * -1 markers it writes. Example: a height of 320 gives 320 / 19 - 3 = 13.
	 */
	public VietnameseCharPicker(KeyboardScreen screen, FacebookStatusUpdater navigate)
	{
		topMargin = 5;
		lineHeight = 19;
		rightLimit = getWidth() - 10;
		leftMargin = 5;
		selectedLine = 1;
		firstVisibleLine = 1;
		visibleLines = getHeight() / lineHeight - 3;
		selectedIndex = 0;
		lineCharIndexes = new int[100][100];
		lineCount = 1;
		// The longest sequence that appendCharacterBytes writes is 7 codes, so 10 slots are enough
		// for one selection.
		userBytes = new int[10];
		byteCount = 0;
		parentScreen = screen;
		navigator = navigate;
		layoutLines();
		computeLineLengths();
		backCommand = new Command("Back", Command.SCREEN, 2);
		useCommand = new Command("Use", Command.SCREEN, 1);
		addCommand(useCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	// Wraps glyphs 87..174 into lines that fit the screen width; -1 ends each line
	private void layoutLines()
	{
		// i is the x position of the next glyph and j is its column on the current line.
		int i = leftMargin;
		int j = 0;
		int k = 87;
		for(int a = 1; a <= 88; a++)
		{
			int glyph = k++;
			// Column 1 of info is the glyph width in pixels; column 0 is its height.
			int width = parentScreen.info[glyph][1];
			// The line wraps before the glyph is placed, so the glyph that does not fit starts the
			// next line at leftMargin. Example: with rightLimit 230 and every glyph 10 wide, x
			// runs 5, 16, ..., 214 for 20 glyphs, and the 21st would start at 225 and end at 235 >
			// 230, so it wraps.
			if(i + width > rightLimit)
			{
				lineCharIndexes[lineCount][j] = -1;
				j = 0;
				lineCount++;
				i = leftMargin;
			}
			lineCharIndexes[lineCount][j++] = glyph;
			// The extra 1 is the one-pixel gap that paint also adds between glyphs.
			i += width + 1;
		}

		// Closes the last line, which has no later glyph to trigger a wrap.
		lineCharIndexes[lineCount][j] = -1;
	}

	private void computeLineLengths()
	{
		// Sized lineCount + 1 so that lines can be indexed from 1. Each entry is the column of the
		// line's first -1, which equals its glyph count.
		lineLengths = new int[lineCount + 1];
		for(int i = 1; i <= lineCount; i++)
		{
			// If no -1 appears in the 100 slots, that line's length stays 0, and paint draws
			// nothing for it.
			for(int j = 0; j < 100; j++)
				if(lineCharIndexes[i][j] == -1)
				{
					lineLengths[i] = j;
					break;
				}

		}

	}

	protected final void paint(Graphics g)
	{
		g.setColor(204, 204, 204);
		g.fillRect(0, 0, getWidth(), getHeight());
		// Scrolls so that the selected line is at most visibleLines rows below the top. Example:
		// visibleLines 13 and selectedLine 20 give a first line of 7, which puts the selection on
		// row 13, counting from 0. Lines past the bottom are still drawn and are cut off by the
		// canvas.
		firstVisibleLine = selectedLine - visibleLines;
		if(firstVisibleLine < 1)
			firstVisibleLine = 1;
		int row = 0;
		for(int i = firstVisibleLine; i <= lineCount; i++)
		{
			int left = leftMargin;
			int top = lineHeight * row++ + topMargin;
			for(int column = 0; column < lineLengths[i]; column++)
			{
				int code = lineCharIndexes[i][column];
				int width = parentScreen.info[code][1];
				int height = parentScreen.info[code][0];
				// Only the glyph at both the selected line and the selected column is drawn white;
				// every other glyph is drawn red.
				if(i == selectedLine && column == selectedIndex)
					g.setColor(255, 255, 255);
				else
					g.setColor(255, 0, 0);
				String glyph = EncodedData.encodedChunks[code];
				// glyph bitmap is a row-major string of '0'/'1' pixels
				for(int y1 = 0; y1 < height; y1++)
				{
					// Each '1' is plotted as a one-point line, which sets a single pixel.
					for(int x = 0; x < width; x++)
						if(glyph.charAt(y1 * width + x) == '1')
							g.drawLine(left + x, top + y1, left + x, top + y1);

				}

				left += width + 1;
			}

		}

	}

	/**
	 * Each direction matches any of three forms: the Canvas constant, a raw negative key code (-1
	 * up, -2 down, -3 left, -4 right) or the key name.
	 */
	protected final void keyPressed(int keyCode)
	{
		String keyName = getKeyName(keyCode);
		if(keyCode == UP || keyCode == -1 || keyName.equalsIgnoreCase("Up"))
		{
			System.out.println("Up Key Pressed");
			if(selectedLine - 1 > 0) {
				selectedLine = selectedLine - 1;
	            // Moving onto a shorter line pulls the column back to that line's last glyph.
	            if (selectedIndex >= lineLengths[selectedLine]) {
	            	selectedIndex = lineLengths[selectedLine] - 1;
	            }
	            repaint();
			}
		} else
		if(keyCode == DOWN || keyCode == -2 || keyName.equalsIgnoreCase("Down"))
		{
			System.out.println("Down Key Pressed");
            // Down stops at lineCount, again without a repaint.
            if (selectedLine + 1 <= lineCount) {
            	selectedLine = selectedLine + 1;
                if (selectedIndex >= lineLengths[selectedLine]) {
                    selectedIndex = lineLengths[selectedLine] - 1;
                }
                repaint();
            }
		} else
		if(keyCode == RIGHT || keyCode == -4 || keyName.equalsIgnoreCase("Right"))
		{
			System.out.println("Right Key Pressed");
			selectedIndex++;
			System.out.println((new StringBuffer()).append("index: ").append(selectedIndex).append("    line number: ").append(selectedLine).append("    total letters: ").append(lineLengths[selectedLine]).toString());
			// Going past the end of a line moves to column 0 of the next line. On the last line
			// the increment is undone and the method returns without a repaint.
			if(selectedIndex > lineLengths[selectedLine] - 1)
				if(selectedLine + 1 > lineCount)
				{
					selectedIndex--;
					return;
				} else
				{
					selectedLine++;
					selectedIndex = 0;
				}
			System.out.println((new StringBuffer()).append("index: ").append(selectedIndex).append("    line number: ").append(selectedLine).append("    total letters: ").append(lineLengths[selectedLine]).toString());
			repaint();
		} else
		if(keyCode == LEFT || keyCode == -3 || keyName.equalsIgnoreCase("Left"))
		{
			System.out.println("Left Key Pressed");
			selectedIndex--;
			if(selectedIndex < 0)
				if(selectedLine - 1 <= 0)
					selectedIndex++;
				else
				{
					selectedLine--;
					selectedIndex = lineLengths[selectedLine] - 1;
				}
			repaint();
		}
	}

	public final void commandAction(Command cmd, Displayable dis)
	{
		if(cmd == backCommand)
		{
			// Back returns to the parent screen without changing its message.
			navigator.switchDisplayable(null, parentScreen);
			return;
		}
		if(cmd == useCommand)
		{
			// Clears userBytes to -1 so unused slots are skipped below, and starts byteCount again
			// for each use.
			for(int j = 0; j < 10; j++)
				userBytes[j] = -1;
			byteCount = 0;

			// The glyph index under the selection, which layoutLines placed in the range 87..174.
			int i = lineCharIndexes[selectedLine][selectedIndex];
			appendCharacterBytes(i);
			System.out.println("Printing User");
			for(int j = 0; j < byteCount; j++)
				System.out.println((new StringBuffer()).append(j).append(" : ").append(userBytes[j]).toString());

			System.out.println("User printing complete");
			// Each code is inserted at the cursor: the tail moves one slot right, the code goes in
			// at cursor_position and the cursor moves after it.
			for(int j = 0; j < byteCount; j++)
				if((i = userBytes[j]) != -1)
				{
					// buffer_idx becomes the new last index and cursor_position the insertion
					// slot. Example: buffer_idx 4 and cursor_position 2 become 5 and 3,
					// message[3..4] shifts to [4..5], and the code is written at message[3].
					parentScreen.buffer_idx++;
					parentScreen.cursor_position++;
					for(int k = parentScreen.buffer_idx; k > parentScreen.cursor_position; k--)
						parentScreen.message[k] = parentScreen.message[k - 1];

					parentScreen.message[parentScreen.cursor_position] = -1;
					parentScreen.message[parentScreen.cursor_position] = i;
					// pencodes is rebuilt from scratch from the whole message after every inserted
					// code.
					parentScreen.xl = -1;
					System.out.println((new StringBuffer()).append("\nBufferIndex: ").append(parentScreen.buffer_idx).toString());
					// Walks message positions 0..buffer_idx in order, appending each one at ++xl
					// so that the passes see the prefix already shaped for the earlier positions.
					for(int k = 0; k <= parentScreen.buffer_idx; k++)
					{
						System.out.println((new StringBuffer()).append(k).append(": ").append(parentScreen.message[k]).append("  ").toString());
						parentScreen.pencodes[++parentScreen.xl] = parentScreen.message[k];
						// Each pass leaves the new last index in tllc, so xl is put back from it
						// after the pass.
						parentScreen.tllc = parentScreen.xl;
						// The three passes run in order for each position: langRule, then
						// prefix, then ProcConjunct.
						parentScreen.pencodes = parentScreen.langRule(parentScreen.pencodes, parentScreen.message, parentScreen.xl, k);
						if(parentScreen.xl != parentScreen.tllc)
							parentScreen.xl = parentScreen.tllc;
						// cursorIndex records the glyph index at the cursor position.
						if(k == parentScreen.cursor_position)
							parentScreen.cursorIndex = parentScreen.xl;
						// prefix sees the xl that langRule left behind, so the order of the passes
						// matters.
						parentScreen.pencodes = parentScreen.prefix(parentScreen.pencodes, parentScreen.xl);
						if(parentScreen.xl != parentScreen.tllc)
							parentScreen.xl = parentScreen.tllc;
						if(k == parentScreen.cursor_position)
							parentScreen.cursorIndex = parentScreen.xl;
						parentScreen.pencodes = parentScreen.ProcConjunct(parentScreen.pencodes, parentScreen.xl);
						if(parentScreen.xl != parentScreen.tllc)
							parentScreen.xl = parentScreen.tllc;
						if(k == parentScreen.cursor_position)
							parentScreen.cursorIndex = parentScreen.xl;
					}

				}

			// The parent is repainted before it is shown again, so it displays the updated
			// message.
			parentScreen.repaint();
			navigator.switchDisplayable(null, parentScreen);
		}
	}

	// Appends the byte sequence for the selected glyph index to userBytes
	private void appendCharacterBytes(int i)
	{
		System.out.println((new StringBuffer()).append("selected index: ").append(i).toString());
		// Each case writes 4 to 7 codes starting at byteCount. An index outside 87..174 falls to
		// default and writes nothing, so commandAction then inserts nothing.
		switch(i)
		{
		case 87:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 224;
			break;
		case 88:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 236;
			break;
		case 89:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			break;
		case 90:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 233;
			break;
		case 91:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 92:
		// Indexes 92 and 95 produce the same sequence.
		case 95:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 200;
			break;
		// This is the sequence of 92 with 194 added at the end.
		case 93:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 200;
			userBytes[byteCount++] = 194;
			break;
		case 94:
			userBytes[byteCount++] = 224;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 234;
			break;
		case 96:
			userBytes[byteCount++] = 219;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 220;
			break;
		case 97:
			userBytes[byteCount++] = 219;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 228;
			break;
		case 98:
			userBytes[byteCount++] = 219;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 99:
			userBytes[byteCount++] = 219;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 228;
			break;
		case 100:
			userBytes[byteCount++] = 194;
			userBytes[byteCount++] = 219;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 224;
			break;
		case 101:
			userBytes[byteCount++] = 194;
			userBytes[byteCount++] = 219;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 219;
			break;
		case 102:
			userBytes[byteCount++] = 213;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 213;
			break;
		case 103:
			userBytes[byteCount++] = 213;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 213;
			userBytes[byteCount++] = 220;
			break;
		case 104:
			userBytes[byteCount++] = 223;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 223;
			break;
		case 105:
			userBytes[byteCount++] = 223;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 106:
			userBytes[byteCount++] = 194;
			userBytes[byteCount++] = 185;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 213;
			break;
		case 107:
			userBytes[byteCount++] = 194;
			userBytes[byteCount++] = 185;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 213;
			userBytes[byteCount++] = 220;
			break;
		case 108:
			userBytes[byteCount++] = 194;
			userBytes[byteCount++] = 185;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 223;
			break;
		case 109:
			userBytes[byteCount++] = 236;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 236;
			break;
		case 110:
			userBytes[byteCount++] = 215;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 215;
			break;
		case 111:
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			break;
		case 112:
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 228;
			break;
		case 113:
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 114:
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 227;
			break;
		case 115:
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 233;
			break;
		case 116:
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			break;
		case 117:
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 220;
			break;
		case 118:
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		// This produces the same sequence as 117.
		case 119:
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 220;
			break;
		case 120:
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 227;
			break;
		case 121:
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 122:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 236;
			break;
		case 123:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 236;
			userBytes[byteCount++] = 220;
			break;
		case 124:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 215;
			break;
		case 125:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			break;
		case 126:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 233;
			break;
		case 127:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 220;
			break;
		case 128:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			break;
		case 129:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 220;
			break;
		case 130:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 222;
			break;
		case 131:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 132:
			userBytes[byteCount++] = 228;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 227;
			break;
		case 133:
			userBytes[byteCount++] = 231;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			break;
		case 134:
			userBytes[byteCount++] = 231;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 228;
			break;
		case 135:
			userBytes[byteCount++] = 231;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 231;
			break;
		case 136:
			userBytes[byteCount++] = 231;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 137:
			userBytes[byteCount++] = 212;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			break;
		case 138:
			userBytes[byteCount++] = 212;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 181;
			userBytes[byteCount++] = 220;
			break;
		case 139:
			userBytes[byteCount++] = 212;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 140:
			userBytes[byteCount++] = 212;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 216;
			break;
		case 141:
			userBytes[byteCount++] = 227;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 142:
			userBytes[byteCount++] = 227;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 231;
			break;
		case 143:
			userBytes[byteCount++] = 227;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 231;
			userBytes[byteCount++] = 220;
			break;
		case 144:
			userBytes[byteCount++] = 227;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 145:
			userBytes[byteCount++] = 227;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			userBytes[byteCount++] = 220;
			break;
		case 146:
			userBytes[byteCount++] = 227;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 227;
			break;
		case 147:
			userBytes[byteCount++] = 227;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 148:
			userBytes[byteCount++] = 225;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 224;
			break;
		case 149:
			userBytes[byteCount++] = 225;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 236;
			break;
		case 150:
			userBytes[byteCount++] = 225;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 231;
			break;
		case 151:
			userBytes[byteCount++] = 225;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 152:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 213;
			break;
		case 153:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 228;
			break;
		case 154:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 155:
			userBytes[byteCount++] = 234;
			// falls through: 155 is 174's sequence with a leading 234
		case 174:
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 227;
			break;
		case 156:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 157:
			userBytes[byteCount++] = 200;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 224;
			break;
		case 158:
			userBytes[byteCount++] = 200;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 236;
			break;
		case 159:
			userBytes[byteCount++] = 200;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 236;
			userBytes[byteCount++] = 220;
			break;
		case 160:
			userBytes[byteCount++] = 200;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 194;
			break;
		case 161:
			userBytes[byteCount++] = 200;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 231;
			break;
		case 162:
			userBytes[byteCount++] = 200;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 227;
			break;
		case 163:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 224;
			break;
		case 164:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			break;
		case 165:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 202;
			userBytes[byteCount++] = 220;
			break;
		case 166:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 228;
			break;
		case 167:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 231;
			break;
		case 168:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 231;
			userBytes[byteCount++] = 220;
			break;
		case 169:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		case 170:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 227;
			break;
		case 171:
			userBytes[byteCount++] = 234;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 225;
			break;
		case 172:
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 228;
			break;
		case 173:
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 186;
			userBytes[byteCount++] = 220;
			userBytes[byteCount++] = 212;
			break;
		default:
			break;
		}
	}

	/**
	 * Owns info, message, pencodes, the cursor and buffer indexes, and the shaping passes; this
	 * class reads and updates them directly.
	 */
	private KeyboardScreen parentScreen;
	private Command backCommand;
	private Command useCommand;
	private int topMargin;
	private int lineHeight;
	private int rightLimit;
	private int leftMargin;
	/**
	 * A 1-based line number in the range 1..lineCount.
	 */
	private int selectedLine;
	/**
	 * Recomputed on each paint from selectedLine and visibleLines.
	 */
	private int firstVisibleLine;
	private int visibleLines;
	/**
	 * A 0-based column on selectedLine, kept below lineLengths[selectedLine].
	 */
	private int selectedIndex;
	private int lineCharIndexes[][];
	private int lineLengths[];
	private int userBytes[];
	/**
	 * The number of userBytes slots filled for the current selection; it is reset on each Use.
	 */
	private int byteCount;
	private int lineCount;
	/**
	 * Used only to switch the display back to parentScreen.
	 */
	private FacebookStatusUpdater navigator;

}
