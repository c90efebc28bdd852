/*
 * A multi-tap text entry canvas: number keys cycle through groups of key codes, the picked codes
 * are kept in message, and a chain of rewriting rules turns them into drawable glyph codes in
 * pencodes, which paint lays out in wrapped lines. Every edit (a key press, the Clear command,
 * loadText in the constructor) rebuilds pencodes from message by appending one code at a time and
 * running langRule (which first tries specialGlyphs), prefix and ProcConjunct. Each rule leaves
 * the new last index in the shared field tllc, which the caller copies back into xl. Two cursors
 * are kept in step: cursor_position indexes message and cursorIndex indexes pencodes, because the
 * rules merge, split and reorder entries. The commands hand the text to other screens through the
 * shared data object, and a Timer runs a BlinkTask for this screen while it is shown.
 */
package hello;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Listens to its own commands: the constructor registers this object with setCommandListener, so
 * Clear, Ok, Back and Phonetic Help all arrive in commandAction.
 */
public final class KeyboardScreen extends Canvas implements CommandListener {

    /**
     * Set only by the star key, each time to a new instance that is given this screen and data.
     */
    private VietnameseCharPicker symbolScreen;
    private NumberPickerScreen numberScreen;
    // Keyboard related variables
    private int presscount;
    /**
     * Key code of the last key handled; a number key equal to it counts as a repeat. Clear sets it
     * to 0 and non-character keys overwrite it, which both end a multi-tap run.
     */
    private int prevcode;
    /**
     * Key code picked by the latest number-key press, or -1 when the press added nothing; paint
     * shows its group in the bottom strip while it is 0 or more, and drawKeyBar lowers it by one
     * on every paint.
     */
    private int pendingCode;
    /**
     * Time of the previous key press of any kind; the next press measures elapsed from it.
     */
    private long prevTime;
    private long currentTime;
    /**
     * Glyph codes produced from message by the rules and drawn by paint; only indexes 0 to xl are
     * meaningful, later slots may hold -1 or leftovers from an earlier rebuild.
     */
    int pencodes[];
    /**
     * Index of the last glyph in pencodes, -1 when there is none; paint treats -1 as empty text
     * and only draws the cursor.
     */
    int xl;
    /**
     * Copied from data.banglafont in the constructor. When false, all four rule methods return the
     * array unchanged, so raw key codes are drawn as glyph numbers; the star key does nothing, and
     * keys 0 and 1 use other code ranges.
     */
    boolean font;
    /**
     * Toggled by the pound key; true selects codes 177 to 210 for keys 2 to 9, false selects 211
     * to 244. It also picks the last three glyphs of the key bar.
     */
    private boolean KeyBoardLayOut;
    /**
     * Raw key codes in typing order, padded with -1 after the last one; buffer_idx is the index of
     * the last code, -1 when the text is empty.
     */
    int message[];
    int buffer_idx;
    // glyph codes laid out on each text line, terminated by -1
    private int lineGlyphs[][];
    /**
     * Index in message of the code the cursor follows; -1 puts the cursor before the first code.
     * New codes are inserted right after it and Clear deletes the code at it.
     */
    int cursor_position;
    /**
     * Glyph index in pencodes after which paint draws the cursor. It differs from cursor_position
     * as soon as a rule merges, splits or reorders glyphs, so both are updated together.
     */
    int cursorIndex;
    // Display related variables
    private int keyBarHeight;
    private int stripHeight;
    private int line_height;
    /**
     * Right edge for line wrapping: a glyph that would end past it starts a new line. With a
     * 240-pixel-wide canvas it is 235.
     */
    private int bufobj_width;
    private int canvas_text_start;
    private int text_start;
    /**
     * Created by showNotify and cancelled by hideNotify.
     */
    private Timer paintTimer;
    /**
     * paint draws the cursor only while this is true. Nothing in this class sets it to false.
     */
    boolean cursor_painted;
    int fadeLevel;
    int fadeStep;
    /**
     * Set by every key press and cleared by the paint that draws the candidate strip, so the strip
     * appears on the first paint after a press only.
     */
    private boolean keyboard_painted;
    boolean text_painted;
    /**
     * Raised by specialGlyphs and prefix when they merged the new code with a neighbour; langRule
     * then returns at once and clears it.
     */
    private boolean glyphsMerged;
    /**
     * Shared result index for the rule chain: callers set it to xl before langRule, each rule that
     * changes the length sets it to the new last index, and the caller copies it back into xl
     * after every rule.
     */
    int tllc;
    // first text line that is drawn
    private int firstVisibleLine;
    // number of text lines laid out
    private int lineCount;
    /**
     * Number of text lines that fit below the key bar and above the strip, one less than the full
     * count; paint scrolls so the cursor line stays within this many lines from the top.
     */
    private int visibleLines;
    /**
     * Line of the cursor, from 1; paint sets it where it draws the cursor, and up and down change
     * it directly.
     */
    private int cursor_line;
    /**
     * Static, so shared by all instances; the constructor resets its five entries to -1.
     */
    static int lc[] = new int[5];
    private Command CLR;
    private Command OK;
    private Command BACK;
    private Command HELP;
    /**
     * Chooses which picker the star key opens next; it flips on each star press.
     */
    private boolean numberPickerNext;
    /**
     * Key colour for bar glyphs, status colour for bar backgrounds, font colour for the
     * highlighted candidate in the strip.
     */
    private int keyred;
    private int keygreen;
    private int keyblue;
    private int statusRed;
    private int statusGreen;
    private int statusBlue;
    private int fontRed;
    private int fontGreen;
    private int fontBlue;
    // glyph height and width, indexed by glyph code
    byte[][] info = {{10, 12}, {10, 16}, {13, 9}, {13, 10}, {13, 10}, {13, 10}, {10, 10}, {10, 9}, {13, 10}, {10, 10},
            {12, 11}, {10, 7}, {10, 11}, {10, 9}, {10, 10}, {10, 8}, {10, 8}, {10, 7}, {10, 8}, {10, 9}, {10, 12},
            {10, 10}, {10, 13}, {10, 10}, {13, 8}, {13, 7}, {10, 9}, {10, 7}, {10, 8}, {10, 9}, {10, 10}, {10, 9},
            {10, 8}, {10, 7}, {10, 9}, {10, 9}, {10, 11}, {10, 11}, {10, 10}, {10, 11}, {10, 9}, {10, 9}, {10, 8},
            {10, 9}, {10, 10}, {10, 9}, {10, 8}, {10, 8}, {10, 9}, {10, 9}, {13, 10}, {13, 7}, {10, 9}, {10, 9},
            {10, 8}, {10, 7}, {10, 6}, {3, 9}, {10, 10}, {10, 7}, {10, 9}, {10, 4}, {10, 6}, {12, 7}, {13, 7}, {13, 6},
            {13, 5}, {10, 5}, {3, 9}, {3, 13}, {3, 10}, {3, 11}, {3, 10}, {3, 11}, {10, 6}, {13, 6}, {13, 6}, {13, 7},
            {13, 6}, {10, 5}, {10, 5}, {10, 11}, {10, 10}, {10, 10}, {10, 8}, {10, 5}, {10, 5}, {10, 11}, {13, 9},
            {10, 11}, {10, 11}, {10, 11}, {10, 12}, {10, 11}, {10, 10}, {10, 12}, {10, 10}, {10, 8}, {10, 8}, {10, 7},
            {10, 16}, {10, 15}, {10, 12}, {10, 13}, {10, 17}, {10, 13}, {10, 13}, {13, 11}, {10, 11}, {13, 8}, {10, 16},
            {10, 11}, {10, 9}, {10, 9}, {10, 11}, {10, 11}, {10, 12}, {10, 11}, {10, 8}, {10, 9}, {10, 8}, {10, 13},
            {13, 12}, {13, 10}, {10, 10}, {10, 11}, {10, 11}, {10, 11}, {10, 13}, {10, 14}, {10, 8}, {10, 8}, {10, 11},
            {10, 12}, {10, 10}, {10, 10}, {10, 10}, {10, 13}, {10, 11}, {11, 8}, {10, 9}, {10, 8}, {10, 15}, {10, 18},
            {10, 9}, {10, 12}, {10, 12}, {10, 9}, {10, 14}, {13, 15}, {10, 17}, {10, 11}, {10, 14}, {10, 9}, {10, 9},
            {10, 12}, {10, 10}, {10, 10}, {13, 13}, {13, 8}, {10, 13}, {10, 14}, {10, 11}, {10, 12}, {10, 11}, {10, 11},
            {10, 9}, {10, 14}, {10, 17}, {10, 9}, {10, 12}, {10, 9}, {10, 12}, {10, 8}, {10, 12}, {10, 7}, {10, 7},
            {10, 11}, {10, 10}, {10, 10}, {10, 7}, {10, 10}, {10, 9}, {10, 9}, {10, 7}, {10, 10}, {10, 11}, {10, 6},
            {10, 8}, {10, 9}, {10, 12}, {10, 9}, {10, 6}, {10, 14}, {10, 10}, {10, 12}, {10, 7}, {10, 9}, {13, 12},
            {10, 11}, {10, 7}, {10, 7}, {10, 9}, {10, 10}, {10, 12}, {10, 7}, {10, 16}, {10, 11}, {10, 11}, {10, 10},
            {10, 7}, {10, 6}, {10, 7}, {10, 6}, {10, 7}, {10, 7}, {10, 6}, {10, 7}, {10, 7}, {13, 8}, {10, 7}, {10, 4},
            {10, 8}, {13, 4}, {10, 8}, {10, 5}, {10, 6}, {10, 10}, {10, 8}, {10, 7}, {10, 7}, {13, 8}, {13, 7}, {10, 6},
            {10, 6}, {10, 7}, {10, 5}, {10, 9}, {10, 8}, {10, 7}, {10, 10}, {10, 7}, {13, 8}, {10, 7}, {10, 7}};
    /**
     * Shared state object: supplies the font flag and the saved codes, receives the formatted
     * status and message on Ok, and switches the displayed screen.
     */
    private FacebookStatusUpdater data;

    /**
     * Sets the layout from the canvas size, fills message and pencodes with -1, adds the four
     * commands and then loads fbu.buffer, so the screen opens with the saved text and the cursor
     * after its last code.
     */
    public KeyboardScreen(String s, FacebookStatusUpdater fbu) {
        presscount = 0;
        prevcode = 0;
        pendingCode = -1;
        prevTime = System.currentTimeMillis();
        currentTime = System.currentTimeMillis();
        xl = -1;
        font = true;
        KeyBoardLayOut = false;
        buffer_idx = -1;
        cursor_position = -1;
        cursorIndex = 0;
        keyBarHeight = 15;
        stripHeight = 18;
        line_height = 19;
        bufobj_width = getWidth() - 5;
        canvas_text_start = 10;
        text_start = 3;
        cursor_painted = true;
        keyboard_painted = false;
        text_painted = true;
        glyphsMerged = false;
        tllc = -1;
        firstVisibleLine = 1;
        lineCount = 1;
        visibleLines = 0;
        cursor_line = 1;
        numberPickerNext = true;
        keyred = 0xe5;
        keygreen = 0xad;
        keyblue = 0x75;
        statusRed = 0x42;
        statusGreen = 0x51;
        statusBlue = 0x82;
        fontRed = 0xff;
        fontGreen = 0xff;
        fontBlue = 0xff;
        this.data = fbu;
        // Replaces the default true set above, so every later rule decision follows the shared
        // data.
        font = data.banglafont;
        setTitle(s);
        pencodes = new int[5000];
        message = new int[5000];
        // Room for 500 laid-out lines of at most 100 glyphs each; paint rebuilds it on every text
        // paint.
        lineGlyphs = new int[500][100];
        int i;
        for (i = 0; i < 5; i++) {
            lc[i] = -1;
        }
        for (i = 0; i < 5000; i++) {
            message[i] = -1;
            pencodes[i] = -1;
        }
        // Example: a 320-pixel-high canvas gives (320 - 15 - 18) / 19 = 15 whole lines, so
        // visibleLines is 14.
        visibleLines = (getHeight() - keyBarHeight - stripHeight) / line_height - 1;
        firstVisibleLine = 1;
        CLR = new Command("Clear", Command.BACK, 0);
        this.addCommand(CLR);
        OK = new Command("Ok", Command.SCREEN, 1);
        this.addCommand(OK);
        BACK = new Command("Back", Command.EXIT, 0);
        this.addCommand(BACK);
        HELP = new Command("Phonetic Help", Command.BACK, 1);
        this.addCommand(HELP);
        this.setCommandListener(this);
        // Any exception while loading is swallowed, leaving whatever codes were loaded before it
        // in message and pencodes.
        try {
            loadText(fbu.buffer);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the area above the bottom 18 pixels and draws the candidate strip for a pending key,
     * or clears that strip. It then lays out pencodes into lines, rebuilding lineGlyphs on
     * every call, and draws the key bar last.
     */
    protected final void paint(Graphics g) {

        g.setColor(255, 255, 255);
        // Clears everything above the strip; the strip itself is either redrawn or cleared just
        // below.
        g.fillRect(0, 0, getWidth(), getHeight() - stripHeight);
        // The strip is drawn only on the paint right after a key press and only while pendingCode
        // is a picked code; each branch draws the whole group the code came from, matching the
        // groups in keyPressed.
        if (pendingCode >= 0 && keyboard_painted == true && text_painted == true) {
            if (pendingCode >= 177 && pendingCode <= 180) {
                drawGlyphRange(177, 180, g, presscount);
            } else if (pendingCode >= 181 && pendingCode <= 184) {
                drawGlyphRange(181, 184, g, presscount);
            } else if (pendingCode >= 185 && pendingCode <= 188) {
                drawGlyphRange(185, 188, g, presscount);
            } else if (pendingCode >= 189 && pendingCode <= 192) {
                drawGlyphRange(189, 192, g, presscount);
            } else if (pendingCode >= 193 && pendingCode <= 196) {
                drawGlyphRange(193, 196, g, presscount);
            } else if (pendingCode >= 197 && pendingCode <= 201) {
                drawGlyphRange(197, 201, g, presscount);
            } else if (pendingCode >= 202 && pendingCode <= 205) {
                drawGlyphRange(202, 205, g, presscount);
            } else if (pendingCode >= 206 && pendingCode <= 210) {
                drawGlyphRange(206, 210, g, presscount);
            } else if (pendingCode >= 211 && pendingCode <= 214) {
                drawGlyphRange(211, 214, g, presscount);
            } else if (pendingCode >= 215 && pendingCode <= 218) {
                drawGlyphRange(215, 218, g, presscount);
            } else if (pendingCode >= 219 && pendingCode <= 222) {
                drawGlyphRange(219, 222, g, presscount);
            } else if (pendingCode >= 223 && pendingCode <= 226) {
                drawGlyphRange(223, 226, g, presscount);
            } else if (pendingCode >= 227 && pendingCode <= 230) {
                drawGlyphRange(227, 230, g, presscount);
            } else if (pendingCode >= 231 && pendingCode <= 235) {
                drawGlyphRange(231, 235, g, presscount);
            } else if (pendingCode >= 236 && pendingCode <= 239) {
                drawGlyphRange(236, 239, g, presscount);
            } else if (pendingCode >= 240 && pendingCode <= 244) {
                drawGlyphRange(240, 244, g, presscount);
            } else if (pendingCode >= 59 && pendingCode <= 60) {
                drawGlyphRange(59, 60, g, presscount);
            } else if (pendingCode >= 175 && pendingCode <= 176) {
                drawGlyphRange(175, 176, g, presscount);
            } else if (pendingCode >= 74 && pendingCode <= 86) {
                if (font == true) {
                    drawGlyphRange(74, 86, g, presscount);
                } else {
                    drawGlyphRange(75, 86, g, presscount);
                }
            }
            // Later paints therefore take the else branch and clear the strip until the next key
            // press.
            keyboard_painted = false;
        } else {
            g.setColor(255, 255, 255);
            // The cleared band starts at height - 18 and is 18 pixels tall, exactly the strip.
            g.fillRect(0, getHeight() - canvas_text_start - 8, getWidth(), canvas_text_start + 8);
            g.setColor(0, 0, 0);
        }
        // Empty text only needs the cursor at the left edge of the first line.
        if (xl == -1) {
            cursor_painted = true;
            drawCursor(1, keyBarHeight, g);
        } else {
            int x = text_start;
            int y = keyBarHeight;
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, getWidth(), getHeight() - stripHeight);

            g.fillRect(text_start, y, bufobj_width, line_height);
            if (cursorIndex == -1 && cursor_painted != true) {
                cursor_painted = true;
                drawCursor(1, keyBarHeight, g);
            }
            int col = 0;
            firstVisibleLine = 1;
            firstVisibleLine = cursor_line - visibleLines;
            if (firstVisibleLine <= 0) {
                firstVisibleLine = 1;
            }
            // curprnt stays 0 until the first visible line is reached, so earlier glyphs are still
            // laid out and recorded in lineGlyphs but are not drawn and do not move y.
            int curprnt = 0;
            lineCount = 1;
            g.setColor(0, 0, 0);
            for (int i = 0; i <= xl; i++) {
                // An exception for one glyph, such as a code outside info, is printed and layout
                // continues with the next glyph.
                try {
                    // only lines from the first visible one onwards are drawn
                    if (lineCount == firstVisibleLine) {
                        curprnt = 1;
                    }
                    int glyph = pencodes[i];
                    int h = info[glyph][0];
                    int w = info[glyph][1];
                    int oldw = 0;
                    try {
                        // oldw is the previous glyph's width, or 0 at the first glyph, where
                        // pencodes[-1] throws, or when the previous entry is not a valid index
                        // into info.
                        oldw = info[pencodes[i - 1]][1];
                    } catch (Exception e) {
                    }
                    // Wraps when the glyph would pass bufobj_width. The current line is closed
                    // with -1 in lineGlyphs, and y advances only once drawing has started.
                    if (x + w > bufobj_width) {
                        lineGlyphs[lineCount][col] = -1;
                        lineCount++;
                        if (curprnt == 1) {
                            y += line_height;
                        }
                        x = text_start;
                        col = 0;
                        g.setColor(255, 255, 255);
                        // Clears a glyph-wide cell at the start of the new line; drawing goes back
                        // to black afterwards.
                        g.fillRect(text_start, y, w, line_height);
                        g.setColor(0, 0, 0);
                    }
                    // These codes are drawn with their top on the line top y and take their width
                    // plus one pixel.
                    switch (glyph) {
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 8:
                        case 10:
                        case 24:
                        case 25:
                        case 63:
                        case 64:
                        case 65:
                        case 66:
                        case 88:
                        case 122:
                        case 123:
                        case 149:
                        case 158:
                        case 159: {
                            if (curprnt == 1) {
                                drawGlyph(x, y, h, w, EncodedData.encodedChunks[glyph], g);
                            }
                            // Glyphs are separated by one blank pixel column.
                            x += w + 1;
                            break;
                        }
                        case 57:
                            // drawn over the previous glyph
                            if (curprnt == 1) {
                                // Example: a previous glyph 9 wide drawn at x 20 left x at 30;
                                // glyph 57 is drawn at 30 - 9 - 1 = 20 and x stays 30.
                                drawGlyph(x - oldw - 1, y, h, w, EncodedData.encodedChunks[glyph], g);
                            }
                            break;
                        case 68:
                        case 69:
                        case 70:
                        case 71:
                        case 73: {
                            // drawn below the previous glyph
                            x = x - oldw - 1;
                            int h6;
                            // Example: with the line top at 15 the mark is drawn at 15 + 3 + 10 =
                            // 28; right after glyph 68 it goes to 15 + 6 + 10 = 31, three pixels
                            // lower.
                            if (i == 0 || pencodes[i - 1] != 68) {
                                h6 = y + text_start + canvas_text_start;
                            } else {
                                h6 = y + (text_start << 1) + canvas_text_start;
                            }
                            if (curprnt == 1) {
                                drawGlyph(x, h6, h, w, EncodedData.encodedChunks[glyph], g);
                            }
                            // When oldw is not 0, x returns to where it was before the step back,
                            // so the mark takes no width; at the first glyph x ends w pixels
                            // further on.
                            if (oldw != 0) {
                                x += oldw + 1;
                                break;
                            }
                            x += w + 1;
                            break;
                        }
                        // Drawn at the current x on the line top without moving x, so the next
                        // glyph starts at the same place.
                        case 72: {
                            if (curprnt == 1) {
                                drawGlyph(x, y, h, w, EncodedData.encodedChunks[glyph], g);
                            }
                            break;
                        }
                        // Drawn 3 pixels below the line top, unlike the codes in the first case.
                        default: {
                            if (curprnt == 1) {
                                drawGlyph(x, y + 3, h, w, EncodedData.encodedChunks[glyph], g);
                            }
                            x += w + 1;
                            break;
                        }
                    }
                    // Every glyph, overlaid marks included, takes a slot in lineGlyphs, so the
                    // line lengths used by the up and down keys are glyph counts.
                    lineGlyphs[lineCount][col++] = glyph;

                    // The cursor goes after the glyph at cursorIndex, at the x the glyph has just
                    // advanced to; cursor_line is recorded here for the up and down keys and the
                    // next paint's scroll.
                    if (i == cursorIndex && cursor_painted == true) {
                        cursor_line = lineCount;
                        drawCursor(x, y, g);
                    }
                } catch (Exception ex) {
                    System.out.println(new StringBuffer().append("Exception in painting: ").append(ex).toString());
                }
            }
            try {
                // Closes the last line. lineCount now holds the number of laid-out lines, which
                // the down key uses as its limit.
                lineGlyphs[lineCount][col] = -1;
            } catch (Exception ex) {
            }
        }
        drawKeyBar(g);
    }

    public final void commandAction(Command c, Displayable d) {
        // Clear deletes one code before the cursor; it does nothing while the cursor is before the
        // first code (cursor_position -1).
        if (c == CLR) {
            // Clear ends the multi-tap too, so the next number key starts a new character.
            prevcode = 0;
            if (cursor_position >= 0) {
                try {
                    System.out.println(new StringBuffer().append("cursor_position: ").append(cursor_position).toString());
                    // Shifts the codes after cursor_position left by one; the slot read past the
                    // end is the -1 padding.
                    for (int i = cursor_position; i <= buffer_idx; i++) {
                        message[i] = message[i + 1];
                    }

                    message[buffer_idx] = -1;
                    cursor_position--;
                    buffer_idx--;
                    // Example: in [a, b, c] with the cursor after a (0), a is removed and
                    // cursor_position drops to -1, then goes back to 0, so the cursor ends after
                    // b. Deleting the only remaining code leaves it at -1.
                    if (cursor_position == -1 && buffer_idx >= 0) {
                        cursor_position++;
                    }
                    // The whole glyph sequence is rebuilt from message, since the rules look at
                    // neighbouring entries and a deletion changes the neighbours on both sides of
                    // the gap.
                    xl = -1;
                    for (int idx = 0; idx < 5000; idx++) {
                        pencodes[idx] = -1;
                    }
                    System.out.println("\nclearing one field");
                    for (int idx = 0; idx <= buffer_idx; idx++) {
                        System.out.println(new StringBuffer().append(idx).append(" : ").append(message[idx]).append(" , ").toString());
                        pencodes[++xl] = message[idx];
                        tllc = xl;
                        pencodes = langRule(pencodes, message, xl, idx);
                        if (xl != tllc) {
                            xl = tllc;
                        }
                        // cursorIndex is taken after each rule, so it ends on the last glyph the
                        // rules left for the code at cursor_position.
                        if (idx == cursor_position) {
                            cursorIndex = xl;
                        }
                        pencodes = langRule(pencodes, message, xl, idx);
                        if (xl != tllc) {
                            xl = tllc;
                        }
                        if (idx == cursor_position) {
                            cursorIndex = xl;
                        }
                        pencodes = prefix(pencodes, xl);
                        if (xl != tllc) {
                            xl = tllc;
                        }
                        if (idx == cursor_position) {
                            cursorIndex = xl;
                        }
                        pencodes = ProcConjunct(pencodes, xl);
                        if (xl != tllc) {
                            xl = tllc;
                        }
                        if (idx == cursor_position) {
                            cursorIndex = xl;
                        }
                        System.out.println(new StringBuffer().append("message[").append(xl).append("] : ").append(pencodes[xl]).toString());
                    }
                    System.out.println(new StringBuffer().append("BufferIndex: ").append(buffer_idx).append("    LetterIndex:").append(xl).append("      CursorIndex: ").append(cursor_position).toString());
                    repaint();
                } catch (Exception ex) {
                    System.out.println(new StringBuffer().append("Problem in deleting character").append(ex).toString());
                }
            }
        } else if (c == OK) {
            // StatusFormatter turns message entries 0 to buffer_idx into data.status. data.buffer
            // then refers to this same message array, so a KeyboardScreen later built on the same
            // data reloads this text in its constructor.
            data.status = "";
            StatusFormatter formatter = new StatusFormatter(message, buffer_idx);
            formatter.data = data;
            data.status = formatter.format();
            data.buffer = message;
            try {
                // With data.FBData true, a StatusPostScreen is constructed and the method returns;
                // otherwise the PreviewScreen's screen is shown. Exceptions from either path are
                // printed.
                if (data.FBData == true) {
                    new StatusPostScreen(data);
                    return;
                }
                data.switchDisplayable(null, new PreviewScreen(data).screen);
            } catch (Exception exc) {
                System.out.println(new StringBuffer().append("Switching Display: ").append(exc).toString());
            }
        } else if (c == BACK) {
            // Back and Phonetic Help switch screens without storing message into data.
            this.data.switchDisplayable(null, new MainScreen(data));
        } else if (c == HELP) {
            this.data.switchDisplayable(null, new ScreenOwner(data).screen);
        }
    }

    /**
     * Every press first clears pendingCode and marks the strip for drawing. Keys 2 to 9 pick a
     * code by press count from the group of the current layout, 0 and 1 from font-dependent
     * groups; pound, the arrows and star act on the layout, cursor and pickers instead.
     */
    protected final void keyPressed(int code) {
        keyboard_painted = true;
        text_painted = true;
        pendingCode = -1;
        // A press of the same key as last time counts as a repeat and moves to the next code of
        // its group.
        if (code == prevcode) {
            presscount++;
        } else {
            presscount = 1;
        }
        // elapsed is measured from the previous key of any kind, since prevTime is updated on
        // every press.
        currentTime = System.currentTimeMillis();
        long elapsed = currentTime - prevTime;
        prevTime = currentTime;
        // a repeated press after more than a second starts a new character
        if (presscount > 1 && elapsed > 1000L) {
            presscount = 1;
        }
        // Each group wraps: with the
        // layout off, key 2 gives 211, 212, 213, 214, then 211 again on the fifth press.
        if (code == KEY_NUM2) {
            // Example: with the layout on, two presses of key 2 within a second give 177 + 2 - 1 =
            // 178.
            if (KeyBoardLayOut) {
                pendingCode = 177 + presscount - 1;
                if (pendingCode > 180) {
                    pendingCode = 177;
                    presscount = 1;
                }
            } else {
                pendingCode = 211 + presscount - 1;
                if (pendingCode > 214) {
                    pendingCode = 211;
                    presscount = 1;
                }
            }
        } else if (code == KEY_NUM3) {
            if (KeyBoardLayOut) {
                pendingCode = 181 + presscount - 1;
                if (pendingCode > 184) {
                    pendingCode = 181;
                    presscount = 1;
                }
            } else {
                pendingCode = 215 + presscount - 1;
                if (pendingCode > 218) {
                    pendingCode = 215;
                    presscount = 1;
                }
            }
        } else if (code == KEY_NUM4) {
            if (KeyBoardLayOut) {
                pendingCode = 185 + presscount - 1;
                if (pendingCode > 188) {
                    pendingCode = 185;
                    presscount = 1;
                }
            } else {
                pendingCode = 219 + presscount - 1;
                if (pendingCode > 222) {
                    pendingCode = 219;
                    presscount = 1;
                }
            }
        } else if (code == KEY_NUM5) {
            if (KeyBoardLayOut) {
                pendingCode = 189 + presscount - 1;
                if (pendingCode > 192) {
                    pendingCode = 189;
                    presscount = 1;
                }
            } else {
                pendingCode = 223 + presscount - 1;
                if (pendingCode > 226) {
                    pendingCode = 223;
                    presscount = 1;
                }
            }
        } else if (code == KEY_NUM6) {
            if (KeyBoardLayOut) {
                pendingCode = 193 + presscount - 1;
                if (pendingCode > 196) {
                    pendingCode = 193;
                    presscount = 1;
                }
            } else {
                pendingCode = 227 + presscount - 1;
                if (pendingCode > 230) {
                    pendingCode = 227;
                    presscount = 1;
                }
            }
        } else if (code == KEY_NUM7) {
            if (KeyBoardLayOut) {
                // Keys 7 and 9 cycle five codes (197 to 201 and 206 to 210, or 231 to 235 and 240
                // to 244); keys 2 to 6 and 8 cycle four.
                pendingCode = 197 + presscount - 1;
                if (pendingCode > 201) {
                    pendingCode = 197;
                    presscount = 1;
                }
            } else {
                pendingCode = 231 + presscount - 1;
                if (pendingCode > 235) {
                    pendingCode = 231;
                    presscount = 1;
                }
            }
        } else if (code == KEY_NUM8) {
            if (KeyBoardLayOut) {
                pendingCode = 202 + presscount - 1;
                if (pendingCode > 205) {
                    pendingCode = 202;
                    presscount = 1;
                }
            } else {
                pendingCode = 236 + presscount - 1;
                if (pendingCode > 239) {
                    pendingCode = 236;
                    presscount = 1;
                }
            }
        } else if (code == KEY_NUM9) {
            if (KeyBoardLayOut) {
                pendingCode = 206 + presscount - 1;
                if (pendingCode > 210) {
                    pendingCode = 206;
                    presscount = 1;
                }
            } else {
                pendingCode = 240 + presscount - 1;
                if (pendingCode > 244) {
                    pendingCode = 240;
                    presscount = 1;
                }
            }
        } else {
            // Pound only switches the layout; pendingCode stays -1, so the next paint clears the
            // strip and the key bar shows the other layout's key-2 codes.
            if (code == KEY_POUND) {
                if (KeyBoardLayOut) {
                    KeyBoardLayOut = false;
                } else {
                    KeyBoardLayOut = true;
                }
                prevcode = code;
                repaint();
                return;
            }
            // Key 0 cycles two codes: 59 and 60 with font, 175 and 176 without.
            if (code == KEY_NUM0) {
                if (font) {
                    pendingCode = 59 + presscount - 1;
                    if (pendingCode > 60) {
                        pendingCode = 59;
                        presscount = 1;
                    }
                } else {
                    pendingCode = 175 + presscount - 1;
                    if (pendingCode > 176) {
                        pendingCode = 175;
                        presscount = 1;
                    }
                }
            } else if (code == KEY_NUM1) {
                // Key 1 cycles 74 to 86 with font (13 codes) and 75 to 86 without (12), wrapping
                // past 86.
                if (font) {
                    pendingCode = 74 + presscount - 1;
                } else {
                    pendingCode = 75 + presscount - 1;
                }
                if (pendingCode > 86 && font) {
                    pendingCode = 74;
                    presscount = 1;
                } else if (pendingCode > 86 && !font) {
                    pendingCode = 75;
                    presscount = 1;
                }
            } else {
                // A key that adds no character ends the multi-tap, so the next number key starts a
                // new character.
                prevcode = code;
                // Left matches the raw code -3, the LEFT constant or a key named left. From the
                // first code it moves both indexes to -1 and returns without calling repaint; at
                // -1 it does nothing.
                if (code == -3 || code == LEFT || getKeyName(code).equalsIgnoreCase("left")) {
                    if (cursor_position > 0) {
                        cursor_position--;
                        cursorIndex--;
                        repaint();
                        return;
                    }
                    if (cursor_position == 0) {
                        cursor_position = -1;
                        cursorIndex = -1;
                    }
                    return;
                }
                // Right moves both indexes by one and stops at buffer_idx, the last code.
                if (code == -4 || code == RIGHT || getKeyName(code).equalsIgnoreCase("right")) {
                    if (cursor_position < buffer_idx) {
                        cursor_position++;
                        cursorIndex++;
                        repaint();
                    }
                    return;
                }
                if (code == -1 || code == UP || getKeyName(code).equalsIgnoreCase("up")) {
                    if (cursor_line > 0 && cursor_position >= 0 && cursor_position <= buffer_idx) {
                        int prevLine;
                        if ((prevLine = cursor_line - 1) < 1) {
                            return;
                        }
                        int count = 0;
                        for (int j = 0; j < 100 && lineGlyphs[prevLine][j] != -1; j++) {
                            count++;
                        }
                        if (cursor_position - count < 0) {
                            cursor_position = 0;
                        } else {
                            cursor_position -= count;
                        }
                        if (cursorIndex - count < 0) {
                            cursorIndex = 0;
                        } else {
                            cursorIndex -= count;
                        }
                        cursor_line--;
                    }
                    repaint();
                    return;
                }
                if (code == -2 || code == DOWN || getKeyName(code).equalsIgnoreCase("down")) {
                    if (cursor_line > 0 && cursor_position >= 0 && cursor_position <= buffer_idx) {
                        if (cursor_line + 1 > lineCount) {
                            return;
                        }
                        int count = 0;
                        // Both indexes move forward by the glyph count of the current line;
                        // cursor_position is clamped at buffer_idx and cursorIndex at xl.
                        for (int j = 0; j < 100 && lineGlyphs[cursor_line][j] != -1; j++) {
                            count++;
                        }
                        if (cursor_position + count > buffer_idx) {
                            cursor_position = buffer_idx;
                        } else {
                            cursor_position += count;
                        }
                        if (cursorIndex + count > xl) {
                            cursorIndex = xl;
                        } else {
                            cursorIndex += count;
                        }
                        cursor_line++;
                    }
                    repaint();
                    return;
                }
                // Star does nothing without font. Each press builds a fresh picker with this
                // screen and data, and the next press builds the other kind.
                if (code == KEY_STAR) {
                    if (!font) {
                        return;
                    }
                    // alternates between the two picker screens
                    if (numberPickerNext) {
                        if (numberScreen != null) {
                            numberScreen = null;
                        }
                        numberScreen = new NumberPickerScreen(this, data);
                        data.switchDisplayable(null, numberScreen);
                        numberPickerNext = false;
                    } else {
                        if (symbolScreen != null) {
                            symbolScreen = null;
                        }
                        symbolScreen = new VietnameseCharPicker(this, data);
                        data.switchDisplayable(null, symbolScreen);
                        numberPickerNext = true;
                    }
                    return;
                }
            }
        }
        // Pound, star, the arrows and any other key have returned or left pendingCode at -1 by
        // now, so only keys 0 to 9 get past this point.
        if (pendingCode == -1) {
            return;
        }
        // a quick repeated press replaces the character just typed
        if ((presscount > 1 || presscount >= 1 && prevcode == code) && elapsed < 1000L) {
            // && binds tighter than ||, so this is a repeat of the last key within 1000 ms; a
            // repeat whose group wrapped has presscount 1 but still matches through prevcode ==
            // code. Example: five quick presses of key 2 with the layout off leave one code, 211.
            // The code at the cursor is removed the same way Clear removes it.
            for (int i = cursor_position; i <= buffer_idx; i++) {
                message[i] = message[i + 1];
            }
            message[buffer_idx] = -1;
            buffer_idx--;
            cursor_position--;
        }
        // The new code is inserted after the cursor and the cursor moves onto it. Example: [a, b,
        // c] with cursor_position 0 becomes [a, d, b, c] with cursor_position 1; with
        // cursor_position -1 the code goes to index 0.
        buffer_idx++;
        cursor_position++;
        for (int i = buffer_idx; i > cursor_position; i--) {
            message[i] = message[i - 1];
        }
        message[cursor_position] = -1;
        message[cursor_position] = pendingCode;
        // The glyphs are rebuilt from index 0 over the whole message, so merges are recomputed
        // around the new or replaced code. Example: 207 first becomes the three glyphs 12, 73, 48
        // in langRule, and ProcConjunct then folds them into the single glyph 94, so xl grows by
        // one.
        xl = -1;
        System.out.println(new StringBuffer().append("\nBufferIndex: ").append(buffer_idx).toString());
        for (int i = 0; i <= buffer_idx; i++) {
            System.out.println(new StringBuffer().append(i).append(": ").append(message[i]).append("  ").toString());
            pencodes[++xl] = message[i];
            tllc = xl;
            pencodes = langRule(pencodes, message, xl, i);
            if (xl != tllc) {
                xl = tllc;
            }
            if (i == cursor_position) {
                cursorIndex = xl;
            }
            pencodes = prefix(pencodes, xl);
            if (xl != tllc) {
                xl = tllc;
            }
            if (i == cursor_position) {
                cursorIndex = xl;
            }
            pencodes = ProcConjunct(pencodes, xl);
            if (xl != tllc) {
                xl = tllc;
            }
            if (i == cursor_position) {
                cursorIndex = xl;
            }
        }
        // prevcode is stored only now for number keys, after the repeat test above has compared
        // against the older value.
        prevcode = code;
        repaint();
    }

    /**
     * Appends the codes of text up to the first -1 to message, moves the cursor to the end and
     * builds pencodes the same way keyPressed does. langRule gets text as its input array, whose
     * indexes match message while buffer_idx starts at -1.
     */
    private void loadText(int text[]) {
        int y = -1;
        xl = -1;
        do {
            y++;
            if (text[y] == -1 || y >= text.length) {
                break;
            }

            // cursor_position rises with buffer_idx, so it always equals y here and cursorIndex
            // follows xl on every pass.
            buffer_idx++;
            cursor_position++;
            message[buffer_idx] = text[y];

            System.out.println(new StringBuffer().append(y).append(": ").append(text[y]).append("  ").toString());
            pencodes[++xl] = text[y];
            tllc = xl;
            pencodes = langRule(pencodes, text, xl, y);
            if (xl != tllc) {
                xl = tllc;
            }
            if (y == cursor_position) {
                cursorIndex = xl;
            }
            pencodes = prefix(pencodes, xl);
            if (xl != tllc) {
                xl = tllc;
            }
            if (y == cursor_position) {
                cursorIndex = xl;
            }
            pencodes = ProcConjunct(pencodes, xl);
            if (xl != tllc) {
                xl = tllc;
            }
            if (y == cursor_position) {
                cursorIndex = xl;
            }
        } while (true);
        // The cursor ends after the last glyph.
        cursorIndex = xl;
        repaint();
    }

    /**
     * Maps the raw code at pencodes[xl] to a glyph code in place, after specialGlyphs has had the
     * chance to merge it with the previous glyph. Most codes map one to one and codes of both
     * layouts may share a glyph; a few write several entries or move a glyph before the previous
     * one. input and y are only passed on to specialGlyphs.
     */
    final int[] langRule(int[] lang, int input[], int xl, int y) {
        if (font == false) {
            tllc = xl;
            return lang;
        }
        // If specialGlyphs merged the code, it is already a glyph and must not be mapped again.
        int[] result = specialGlyphs(lang, input, xl, y);
        if (glyphsMerged) {
            glyphsMerged = false;
            return result;
        }
        int glyph = -1;
        // maps a key code to its glyph code
        switch (pencodes[xl]) {
            case 59:
                if (font == true) {
                    glyph = 59;
                }
                break;
            case 85:
                if (font == true) {
                    glyph = 74;
                }
                break;
            case 86:
                if (font == true) {
                    glyph = 11;
                }
                break;
            case 177:
                if (font == true) {
                    glyph = 1;
                }
                break;
            case 178:
            // Codes of the two layouts sharing a case give the same glyph: 178 (key 2, layout on)
            // and 212 (key 2, layout off) both give 38.
            case 212:
                if (font == true) {
                    glyph = 38;
                }
                break;
            case 179:
                if (font == true) {
                    glyph = 19;
                }
                break;
            case 180:
                if (font == true) {
                    glyph = 17;
                }
                break;
            case 181:
                if (font == true) {
                    glyph = 32;
                }
                break;
            case 182:
                if (font == true) {
                    glyph = 7;
                }
                break;
            case 183:
            case 217:
                if (font == true) {
                    glyph = 37;
                }
                break;
            case 184:
                if (font == true) {
                    glyph = 23;
                }
                break;
            case 185:
                if (font == true) {
                    glyph = 15;
                }
                break;
            case 186:
            case 220:
                if (font == true) {
                    glyph = 49;
                }
                break;
            case 187:
                if (font == true) {
                    glyph = 2;
                }
                break;
            case 188:
                if (font == true) {
                    glyph = 29;
                }
                break;
            case 189:
                if (font == true) {
                    glyph = 21;
                }
                break;
            case 190:
            case 198:
                if (font == true) {
                    glyph = 13;
                }
                break;
            case 191:
            case 225:
                if (font == true) {
                    glyph = 44;
                }
                break;
            case 192:
                if (font == true) {
                    glyph = 35;
                }
                break;
            case 193:
            case 227:
                if (font == true) {
                    glyph = 40;
                }
                break;
            case 194:
                if (font == true) {
                    glyph = 28;
                }
                break;
            case 195:
            case 206:
            case 240:
                if (font == true) {
                    glyph = 9;
                }
                break;
            case 196:
            case 230:
                if (font == true) {
                    glyph = 41;
                }
                break;
            case 197:
            case 231:
                if (font == true) {
                    glyph = 36;
                }
                break;
            case 199:
                if (font == true) {
                    glyph = 50;
                }
                break;
            case 200:
                if (font == true) {
                    glyph = 46;
                }
                break;
            case 201:
            case 235:
                if (font == true) {
                    glyph = 47;
                }
                break;
            case 202:
                if (font == true) {
                    glyph = 30;
                }
                break;
            case 203:
                if (font == true) {
                    glyph = 4;
                }
                break;
            case 204:
            case 238:
                if (font == true) {
                    glyph = 39;
                }
                break;
            case 205:
            case 239:
                if (font == true) {
                    glyph = 53;
                }
                break;
            case 207:
            case 241:
                if (font == true) {
                    // One code becomes three glyphs, 12, 73 and 48, at xl to xl + 2, with tllc at
                    // xl + 2. prefix leaves this triple alone, and ProcConjunct then folds it into
                    // glyph 94 (0x5e) at the first slot.
                    result[xl] = 12;
                    xl++;
                    result[xl] = 73;
                    xl++;
                    result[xl] = 48;
                    tllc = xl;
                    glyph = -1;
                }
                break;
            case 208:
                if (font == true) {
                    glyph = 67;
                }
                break;
            case 209:
            case 243:
                if (font == true) {
                    glyph = 42;
                }
                break;
            case 210:
            case 244:
                if (font == true) {
                    glyph = 58;
                }
                break;
            case 211:
                if (font == true) {
                    glyph = 61;
                }
                break;
            case 213:
                if (font == true) {
                    glyph = 18;
                }
                break;
            case 214:
                if (font == true) {
                    glyph = 17;
                }
                break;
            case 215:
                if (font == true) {
                    glyph = 26;
                }
                break;
            case 216:
                if (font == true) {
                    glyph = 62;
                    // the sign is placed before the preceding letter
                    if (xl > 0 && result[xl - 1] != 59) {
                        int prev = result[xl - 1];
                        result[xl - 1] = 62;
                        result[xl] = prev;
                        try {
                            // If the entry just moved over is itself in 61 to 73, 62 steps back
                            // once more. Example: [30, 69] + 216 becomes [30, 62, 69], then [62,
                            // 30, 69]. With nothing before it the exception is printed and the
                            // first swap stands. When xl is 0 or the previous entry is 59, 62 is
                            // simply written at xl.
                            if (result[xl] >= 61 && result[xl] <= 73) {
                                int tmp = result[xl - 1];
                                result[xl - 1] = result[xl - 2];
                                result[xl - 2] = tmp;
                            }
                        } catch (Exception e) {
                            System.out.println(new StringBuffer().append("A kar: ").append(e).toString());
                        }
                        tllc = xl;
                        glyph = -1;
                    }
                }
                break;
            case 218:
                if (font == true) {
                    glyph = 23;
                }
                break;
            case 219:
                if (font == true) {
                    glyph = 14;
                }
                break;
            // 221 works like 216 with glyph 63, but without the check for 59; at index 0 it is
            // just 63.
            case 221:
                if (font == true && xl == 0) {
                    glyph = 63;
                    break;
                }
                if (font == true && xl > 0) {
                    result[xl] = result[xl - 1];
                    result[xl - 1] = 63;
                    try {
                        if (result[xl] >= 61 && result[xl] <= 73) {
                            int tmp = result[xl - 1];
                            result[xl - 1] = result[xl - 2];
                            result[xl - 2] = tmp;
                        }
                    } catch (Exception e) {
                        System.out.println(new StringBuffer().append("A kar: ").append(e).toString());
                    }
                    tllc = xl;
                    glyph = -1;
                }
                break;
            case 222:
                if (font == true) {
                    glyph = 29;
                }
                break;
            case 223:
                if (font == true) {
                    glyph = 20;
                }
                break;
            case 224:
            case 232:
                if (font == true) {
                    glyph = 12;
                }
                break;
            case 226:
                if (font == true) {
                    glyph = 35;
                }
                break;
            case 228:
                if (font == true) {
                    glyph = 34;
                }
                break;
            // 229 becomes two glyphs around the previous entry: 62 before it and 61 after.
            // Example: [30] + 229 gives [62, 30, 61] with tllc 2, one more than the incoming xl.
            // With nothing before, it gives [62, 61]. No font test is needed, since langRule
            // returned at its top when font is false.
            case 229:
                if (xl > 0) {
                    xl--;
                    int prev = result[xl];
                    result[xl++] = 62;
                    result[xl++] = prev;
                    result[xl] = 61;
                    try {
                        if (result[xl - 1] >= 61 && result[xl - 1] <= 73) {
                            int tmp = result[xl - 2];
                            result[xl - 2] = result[xl - 3];
                            result[xl - 3] = tmp;
                        }
                    } catch (Exception e) {
                    }
                    tllc = xl;
                    glyph = -1;
                    break;
                }
                result[xl++] = 62;
                result[xl] = 61;
                tllc = xl;
                glyph = -1;
                break;
            case 233:
                if (font == true) {
                    glyph = 43;
                }
                break;
            case 234:
                if (font == true) {
                    glyph = 48;
                }
                break;
            case 236:
                if (font == true) {
                    glyph = 24;
                }
                break;
            case 237:
                if (font == true) {
                    glyph = 69;
                }
                break;
            case 242:
                if (font == true) {
                    glyph = 52;
                }
                break;
            // Codes without a case, such as 60 and most key-1 codes, stay unchanged and are drawn
            // as the glyph with that number.
            default:
                break;
        }

        // Only simple mappings reach here with a glyph; the special cases set glyph to -1 and
        // their own tllc.
        if (glyph > -1) {
            result[xl] = glyph;
            tllc = xl;
        }
        return result;
    }

    /**
     * Merges the glyph pair 43 (0x2b), 73 into glyph 72 (0x48) at the earlier slot, clears the
     * later slot, raises glyphsMerged and moves tllc back by one. Any other pair returns without
     * touching tllc, which keeps the value set by langRule.
     */
    final int[] prefix(int lang[], int xl) {
        if (font == false) {
            tllc = xl;
            return lang;
        }
        // Needs at least three entries and skips 59 and, at xl, codes 72 and 74 to 86.
        if (lang[xl] != 59 && xl >= 2 && (pencodes[xl] <= 71 || pencodes[xl] >= 87 || pencodes[xl] == 73)) {
            int b = lang[xl - 1];
            int n = lang[xl];
            if (b == 0x2b && n == 73) {
                lang[xl] = -1;
                lang[--xl] = 0x48;
                glyphsMerged = true;
                tllc = xl;
                return lang;
            }
            return lang;
        }
        tllc = xl;
        return lang;
    }

    /**
     * Folds joined letters into conjunct glyphs from the last three entries: s (two back, -1 when
     * xl is 1), b and n. A triple s, 73, n becomes one glyph at xl - 2 with the two later slots
     * set to -1; a pair b, 49, where b is an already formed conjunct, becomes one glyph at xl - 1.
     * The first matching test wins.
     */
    final int[] ProcConjunct(int lang[], int xl) {
        if (font == false) {
            tllc = xl;
            return lang;
        }
        // Needs at least two entries and skips 59 and, at xl, codes 72 and 74 to 86, as prefix
        // does.
        if (lang[xl] != 59 && xl >= 1 && (pencodes[xl] <= 71 || pencodes[xl] >= 87 || pencodes[xl] == 73)) {
            int t = 0;
            int b = lang[xl - 1];
            int n = lang[xl];
            int s;
            try {
                s = lang[xl - 2];
            } catch (Exception e) {
                s = -1;
            }

            // letter + joiner (73) + letter become a single conjunct glyph
            if (s == 12 && b == 73 && n == 12) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x57;
            } else if (s == 12 && b == 73 && n == 24) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x58;
            } else if (s == 12 && b == 73 && n == 30) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x59;
            } else if (s == 12 && b == 73 && n == 43) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x5a;
            } else if (s == 12 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x5b;
            } else if (s == 12 && b == 73 && n == 46) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x5c;
            } else if (b == 92 && n == 28) {
                lang[xl] = -1;
                lang[--xl] = 0x5d;
            } else if (s == 12 && b == 73 && n == 48) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x5e;
            } else if (s == 14 && b == 73 && n == 33) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x60;
            } else if (s == 14 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x61;
            } else if (s == 14 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x62;
            } else if (s == 15 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x63;
            } else if (s == 16 && b == 73 && n == 12) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x64;
            } else if (s == 16 && b == 73 && n == 14) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x65;
            } else if (s == 18 && b == 73 && n == 18) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x66;
            } else if (b == 102 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x67;
            } else if (s == 18 && b == 73 && n == 19) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x67;
            } else if (s == 20 && b == 73 && n == 20) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x68;
            } else if (s == 20 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x69;
            } else if (s == 22 && b == 73 && n == 18) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x6a;
            } else if (s == 22 && b == 73 && n == 19) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x6b;
            } else if (s == 22 && b == 73 && n == 20) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x6c;
            } else if (s == 24 && b == 73 && n == 24) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x6d;
            } else if (s == 26 && b == 73 && n == 26) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x6e;
            } else if (s == 30 && b == 73 && n == 30) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x6f;
            } else if (s == 30 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x70;
            } else if (s == 30 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x71;
            } else if (s == 30 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x72;
            } else if (s == 30 && b == 73 && n == 43) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x73;
            } else if (s == 32 && b == 73 && n == 32) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x74;
            } else if (b == 116 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x75;
            } else if (s == 32 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x76;
            } else if (s == 32 && b == 73 && n == 39) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x77;
            } else if (b == 118 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x77;
            } else if (s == 32 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x78;
            } else if (s == 33 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x79;
            } else if (s == 34 && b == 73 && n == 24) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x7a;
            } else if (s == 34 && b == 73 && n == 25) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x7b;
            } else if (b == 122 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x7b;
            } else if (s == 34 && b == 73 && n == 26) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x7c;
            } else if (s == 34 && b == 73 && n == 30) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x7d;
            } else if (s == 125 && b == 73 && n == 43) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x7e;
            } else if (b == 125 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x7f;
            } else if (s == 34 && b == 73 && n == 32) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x80;
            } else if (b == 128 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x81;
            } else if (s == 34 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x82;
            } else if (s == 34 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x83;
            } else if (s == 34 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x84;
            } else if (s == 36 && b == 73 && n == 30) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x85;
            } else if (s == 36 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x86;
            } else if (s == 36 && b == 73 && n == 36) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x87;
            } else if (s == 36 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x88;
            } else if (s == 38 && b == 73 && n == 32) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x89;
            } else if (b == 137 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x8a;
            } else if (s == 38 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x8b;
            } else if (s == 38 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x8c;
            } else if (s == 40 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x8d;
            } else if (s == 40 && b == 73 && n == 36) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x8e;
            } else if (b == 142 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x8f;
            } else if (s == 40 && b == 73 && n == 37) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x8f;
            } else if (s == 40 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x90;
            } else if (b == 144 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x91;
            } else if (s == 40 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x92;
            } else if (s == 40 && b == 73 && n == 4) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x93;
            } else if (s == 44 && b == 73 && n == 12) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x94;
            } else if (s == 44 && b == 73 && n == 24) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x95;
            } else if (s == 44 && b == 73 && n == 36) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x96;
            } else if (s == 44 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x97;
            } else if (s == 45 && b == 73 && n == 18) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x98;
            } else if (s == 45 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x99;
            } else if (s == 45 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x9a;
            } else if (s == 45 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x9b;
            } else if (s == 45 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x9c;
            } else if (s == 46 && b == 73 && n == 12) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x9d;
            } else if (s == 46 && b == 73 && n == 24) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0x9e;
            } else if (b == 158 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0x9f;
            } else if (s == 46 && b == 73 && n == 28) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa0;
            } else if (s == 46 && b == 73 && n == 36) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa1;
            } else if (s == 46 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa2;
            } else if (s == 48 && b == 73 && n == 12) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa3;
            } else if (s == 48 && b == 73 && n == 30) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa4;
            } else if (b == 164 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0xa5;
            } else if (s == 48 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa6;
            } else if (s == 48 && b == 73 && n == 36) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa7;
            } else if (b == 167 && n == 49) {
                lang[xl] = -1;
                lang[--xl] = 0xa8;
            } else if (s == 48 && b == 73 && n == 37) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa8;
            } else if (s == 48 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xa9;
            } else if (s == 48 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xaa;
            } else if (s == 48 && b == 73 && n == 44) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xab;
            } else if (s == 49 && b == 73 && n == 34) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xac;
            } else if (s == 49 && b == 73 && n == 38) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xad;
            } else if (s == 49 && b == 73 && n == 40) {
                lang[xl] = -1;
                lang[--xl] = -1;
                lang[--xl] = 0xae;
            }
            // tllc takes xl after the decrements, so the caller's xl drops by two, by one or not
            // at all.
            tllc = xl;
            return lang;
        }
        tllc = xl;
        return lang;
    }

    /**
     * Combines the last two entries into one glyph when they form a known pair. cur is still the
     * raw key code, because langRule maps it only afterwards, while prev is already a glyph. On a
     * merge glyphsMerged is set so langRule skips its own mapping.
     */
    private int[] specialGlyphs(int lang[], int input[], int xl, int y) {
        if (font == false) {
            tllc = xl;
            return lang;
        }
        try {
            // No merge for 59, for the first entry, or when the raw code is 72 or 74 to 86.
            if (lang[xl] == 59 || xl < 1 || pencodes[xl] > 71 && pencodes[xl] < 87 && pencodes[xl] != 73) {
                glyphsMerged = false;
                tllc = xl;
                return lang;
            }
            // prev is a glyph already mapped on an earlier pass, cur the raw code just appended;
            // prev2 is -1 when there are fewer than three entries.
            int prev = lang[xl - 1];
            int cur = lang[xl];
            int prev2;
            try {
                prev2 = lang[xl - 2];
            } catch (Exception e) {
                prev2 = -1;
            }
            int glyph = -1;
            // two successive codes that combine into one glyph
            if (font == true) {
                // Example: key 2 with the layout off gives 211, mapped to 61; three quick presses
                // of key 6 then give 229, and 61 with 229 merges into glyph 0, leaving one glyph.
                if (prev == 61 && cur == 229) {
                    glyph = 0;
                } else if (prev == 2 && cur == 187) {
                    glyph = 3;
                } else if (prev == 9 && cur == 187 || prev == 9 && cur == 221 || input[y - 1] == 229 && cur == 187) {
                    glyph = 8;
                } else if (prev == 9 && cur == 203 || prev == 9 && cur == 237 || input[y - 1] == 229 && cur == 203) {
                    glyph = 10;
                } else if (prev == 12 && cur == 220) {
                    // Pairs with 220 merge only when prev2 is not 62, 63 or 65, the glyphs that
                    // langRule and the 229 rules place in front of a letter; with one of those in
                    // front, 220 goes on to langRule and becomes 49.
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 13;
                    }
                } else if (prev == 14 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 15;
                    }
                } else if (prev == 28 && cur == 219) {
                    glyph = 16;
                } else if (prev == 18 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 18;
                    }
                } else if (prev == 20 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 21;
                    }
                } else if (prev == 28 && cur == 185) {
                    glyph = 22;
                } else if (prev == 24 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 25;
                    }
                } else if (prev == 26 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 27;
                    }
                } else if (prev == 30 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 31;
                    }
                } else if (prev == 32 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 33;
                    }
                } else if (prev == 36 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 37;
                    }
                } else if (prev == 38 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 39;
                    }
                } else if (prev == 48 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 45;
                    }
                } else if (prev == 50 && cur == 220) {
                    if (prev2 != 62 && prev2 != 63 && prev2 != 65) {
                        glyph = 51;
                    }
                } else if (prev == 34 && cur == 219) {
                    glyph = 55;
                } else if (input[y - 1] == 186 && cur == 186) {
                    glyph = 56;
                } else if (prev == 28 && cur == 194) {
                    glyph = 57;
                } else if (input[y - 1] == 186 && cur == 220) {
                    glyph = 73;
                } else if (prev2 == 63 && cur == 221) {
                    glyph = 64;
                    lang[xl - 2] = lang[xl - 1];
                } else if (prev == 63 && cur == 221) {
                    glyph = 64;
                } else if (input[y - 1] == 229 && cur == 221) {
                    if (xl > 1) {
                        lang[xl] = -1;
                        xl--;
                        lang[xl] = -1;
                        xl--;
                        if (lang[xl] >= 61 && lang[xl] <= 73) {
                            lang[xl - 2] = 65;
                        } else {
                            lang[xl - 1] = 65;
                        }
                        glyphsMerged = true;
                        tllc = xl;
                        return lang;
                    }
                } else if (input[y - 1] == 229 && cur == 237) {
                    if (xl > 1) {
                        lang[xl] = -1;
                        xl--;
                        lang[xl] = 66;
                        try {
                            if (lang[xl - 1] >= 61 && lang[xl - 1] <= 73) {
                                int tmp = lang[xl - 2];
                                lang[xl - 2] = lang[xl - 3];
                                lang[xl - 3] = tmp;
                            }
                        } catch (Exception e) {
                        }
                        glyphsMerged = true;
                        tllc = xl;
                        return lang;
                    }
                } else if (prev == 4 && cur == 203) {
                    glyph = 5;
                } else if (prev == 69 && cur == 237) {
                    glyph = 70;
                } else if (prev == 9 && cur == 199) {
                    glyph = 6;
                } else if (input[y - 1] == 240 && cur == 233) {
                    glyph = 71;
                } else if (prev == 73 && cur == 233 && prev2 != 12 && prev2 != 30) {
                    glyph = 68;
                } else if (prev == 24 && cur == 236) {
                    glyph = 54;
                }
            }
            // On a merge, prev's slot takes the new glyph and the last index drops by one; cur's
            // slot now lies past the end and the next append overwrites it.
            if (glyph > -1) {
                xl--;
                lang[xl] = glyph;
                glyphsMerged = true;
                tllc = xl;
                return lang;
            }
            glyphsMerged = false;
        } catch (Exception e) {
            // The exception is printed and lang is returned with glyphsMerged left as it was.
            System.out.println(new StringBuffer().append("Exception in two characters: ").append(e).toString());
        }
        return lang;
    }

    // draws a glyph stored as a row-major string of '0' and '1' pixels
    private static void drawGlyph(int x, int y, int h, int w, String image,
            Graphics g) {
        // Draws one point per '1'; the pixel in row z and column u is character z * w + u. A glyph
        // 10 high and 12 wide reads 120 characters, and its pixel at row 2, column 5 is character
        // 29, so h and w from info must match the string's layout.
        for (int z = 0; z < h; z++) {
            for (int u = 0; u < w; u++) {
                if (image.charAt(z * w + u) == '1') {
                    g.drawLine(x + u, y + z, x + u, y + z);
                }
            }
        }
    }

    /**
     * Draws every code of a group side by side in the bottom strip, with no gap, highlighting the
     * one at position ccount - 1. Example: two quick presses of key 2 with the layout off give
     * pendingCode 212 and presscount 2; 211 to 214 are drawn and 212, the second, is in the font
     * colour.
     */
    private void drawGlyphRange(int startcode, int endcode, Graphics g, int ccount) {
        // ccount becomes a 0-based position to compare with curprnt.
        ccount--;
        int curprnt = 0;
        int x = 0;
        int y = getHeight() - stripHeight;
        int h = 0;
        int w = 0;
        g.setColor(statusRed, statusGreen, statusBlue);
        // Fills the strip's background with the status colour from its top edge down.
        g.fillRect(0, y, getWidth(), y);
        for (int i = startcode; i <= endcode; i++) {
            h = info[i][0];
            w = info[i][1];
            // Glyphs under 12 pixels tall, and codes 50, 51, 75 and 76, start at height - 15,
            // three pixels lower than the rest at height - 18.
            if (h < 12 || i == 50 || i == 51 || i == 75 || i == 76) {
                y = getHeight() - 15;
            } else {
                y = getHeight() - stripHeight;
            }
            // the character selected by the current press is highlighted
            if (curprnt == ccount) {
                g.setColor(fontRed, fontGreen, fontBlue);
            } else {
                g.setColor(keyred, keygreen, keyblue);
            }
            drawGlyph(x, y, h, w, EncodedData.encodedChunks[i], g);
            x += w;
            curprnt++;
        }
    }

    /**
     * Fills the top bar with the status colour and draws a fixed row of glyphs in the key colour:
     * twelve in four groups of three with font, six in two groups without. The last three codes
     * come from the key-2 group of the current layout.
     */
    private void drawKeyBar(Graphics g) {
        // Each paint ends here and lowers pendingCode by one; a new key press sets it again.
        pendingCode--;
        int x = 0;
        int y = 0;

        int h = 0;
        int w = 0;
        g.setColor(statusRed, statusGreen, statusBlue);
        g.fillRect(0, y, getWidth(), keyBarHeight);
        g.setColor(keyred, keygreen, keyblue);
        int k[] = new int[6];
        if (font == true && KeyBoardLayOut == false) {
            k = new int[]{11, 17, 23, 0, 1, 2, 85, 85, 85, 211, 212, 213};
        } else if (font == true && KeyBoardLayOut == true) {
            k = new int[]{11, 17, 23, 0, 1, 2, 85, 85, 85, 177, 178, 179};
        } else if (font == false && KeyBoardLayOut == true) {
            k = new int[]{86, 180, 184, 177, 178, 179};
        } else if (font == false && KeyBoardLayOut == false) {
            k = new int[]{86, 180, 184, 211, 212, 213};
        }
        // count starts at 5 for the six-entry arrays and is raised to 11 on the first pass when
        // font is true.
        int count = 5;
        for (int i = 0; i <= count; i++) {
            if (font == true) {
                count = 11;
            }
            // Short glyphs and codes 50, 51, 75 and 76 start 3 pixels down, as in the strip.
            if (info[k[i]][0] < 12 || k[i] == 50 || k[i] == 51 || k[i] == 75 || k[i] == 76) {
                y = 3;
            } else {
                y = 0;
            }
            h = info[k[i]][0];
            w = info[k[i]][1];
            drawGlyph(x, y, h, w, EncodedData.encodedChunks[k[i]], g);
            x += w;
            // A 5-pixel gap follows every third glyph.
            if (i == 2 || i == 5 || i == 8) {
                x += 5;
            }
        }
    }

    /**
     * A 1-pixel-wide black bar one text line tall, with its top at y.
     */
    private void drawCursor(int x, int y, Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(x, y, 1, line_height);
    }

    /**
     * Starts a new Timer each time the canvas is shown, running a BlinkTask for this screen at
     * once and then every 1500 ms; hideNotify cancels it.
     */
    protected final void showNotify() {
        try {
            paintTimer = null;
            paintTimer = new Timer();
            paintTimer.schedule(new BlinkTask(this), 0, 1500);
        } catch (Exception e) {
        }
    }

    /**
     * A hide without an earlier show finds paintTimer null; the NullPointerException is caught and
     * ignored.
     */
    protected final void hideNotify() {
        try {
            paintTimer.cancel();
            paintTimer = null;
        } catch (Exception e) {
        }
    }

    /**
     * Gives code outside the class read access to the private pendingCode of a given screen.
     */
    static int getPendingCode(KeyboardScreen s) {
        return s.pendingCode;
    }

    /**
     * Writes pendingCode of the given screen and returns the value written.
     */
    static int setPendingCode(KeyboardScreen s, int pendingCode) {
        s.pendingCode = pendingCode;
        return pendingCode;
    }
}
