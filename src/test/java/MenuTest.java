/*
 * Drives the loading screen, the intro and the menu with key presses, soft keys and commands. It
 * checks the results through the menu fields no (highlighted item) and add (scroll offset), the
 * text drawn by screenText, and the Forms shown. Each form is left with the BACK command.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest extends GameHost {

    @Test
    public void loadingBarLeadsToTheIntroAndItsTone() {
        // Screen 0 is the loading bar, which is shown before the intro.
        assertEquals(0, game.screen);
        screenText();
        // The bar, black on the placeholder art, is 5 px wide for each paint, this one included.
        int end = 5 + 5 * (countBeforePaint + 1);
        int[] pixel = new int[2];
        // Two pixels side by side on row 57 are the last pixel of the bar and the first pixel past
        // it. For example, if countBeforePaint is 3, end is 25, so x 24 should be black and x 25
        // should not.
        painted.getRGB(pixel, 0, 2, end - 1, 57, 2, 1);
        assertEquals(0, pixel[0] & 0xffffff);
        assertTrue((pixel[1] & 0xffffff) != 0);
        waitFor("the intro", () -> game.screen == 1);
        assertEquals(game.intro, current());
        assertEquals(1, intros.plays);
    }

    @Test
    public void fireOnTheIntroOpensTheMenu() {
        toMenu();
        assertTrue(screenText().startsWith("Start2play\nGame2play\nHow2play\nSound(on)\nTop Score\nAbout\nExit"));
    }

    @Test
    public void downMovesTheHighlightScrollsAndWrapsToTheTop() {
        toMenu();
        // Items 2 to 5 fit on the screen without scrolling, so add stays 0.
        for (int no = 2; no <= 5; no++) {
            press(Canvas.DOWN);
            assertEquals(no, game.no);
            assertEquals(0, game.add);
        }
        // Item 6 scrolls the list up 10 px and item 7 scrolls it up 20; moving past item 7 wraps
        // to item 1 with no scroll.
        press(Canvas.DOWN);
        assertEquals(-10, game.add);
        press(Canvas.DOWN);
        assertEquals(7, game.no);
        assertEquals(-20, game.add);
        press(Canvas.DOWN);
        assertEquals(1, game.no);
        assertEquals(0, game.add);
    }

    @Test
    public void upWrapsToExitAndScrollsBackOnTheWayUp() {
        toMenu();
        // UP from the first item wraps to Exit, fully scrolled.
        press(Canvas.UP);
        assertEquals(7, game.no);
        assertEquals(-20, game.add);
        // Moving up through items 6 to 3 keeps the offset at -20; only item 2 brings it back to
        // -10.
        for (int no = 6; no >= 3; no--) {
            press(Canvas.UP);
            assertEquals(-20, game.add);
        }
        press(Canvas.UP);
        assertEquals(2, game.no);
        assertEquals(-10, game.add);
        press(Canvas.UP);
        assertEquals(1, game.no);
        assertEquals(0, game.add);
    }

    /** Selects a menu item whose screen is a Form with selectKey, checks it, and leaves it with BACK. */
    private void formWithBack(int no, int selectKey, String title, String text) {
        toMenu();
        while (game.no != no) {
            press(Canvas.DOWN);
        }
        // The select key is sent directly rather than through choose, so that About can also be
        // opened with the left soft key, -6.
        key(selectKey);
        waitFor(title, () -> current() instanceof Form);
        Form form = (Form) current();
        assertEquals(title, form.getTitle());
        assertTrue(((StringItem) form.get(0)).getText().contains(text));
        // The BACK command sets screen 2 at once, but the display changes back later, so the test
        // waits for it.
        display.commandAction(game.cmBack, form);
        assertEquals(2, game.screen);
        waitFor("the menu", () -> current() == game.intro);
    }

    @Test
    public void game2playTellsTheStory() {
        formWithBack(2, game.intro.getKeyCode(Canvas.FIRE), "Game2play", "7th year");
    }

    @Test
    public void how2playListsTheControls() {
        formWithBack(3, game.intro.getKeyCode(Canvas.FIRE), "How2play", "Key 5 : To pick up an item");
    }

    @Test
    public void aboutOpensWithTheLeftSoftKeyToo() {
        formWithBack(6, -6, "About", "Copyright");
    }

    @Test
    public void topScoreShowsTheStoredHitsTimesTen() {
        toMenu();
        choose(5);
        waitFor("top score", () -> game.screen == 5);
        // The stored top score is shown times ten, so 0 shows 0 and HighScore(4) shows 40.
        assertEquals("Top score \n0\n", screenText());
        press(Canvas.FIRE);
        waitFor("the menu", () -> game.screen == 2);
        game.HighScore(4);
        press(Canvas.FIRE);
        waitFor("top score", () -> game.screen == 5);
        assertEquals("Top score \n40\n", screenText());
    }

    @Test
    public void exitDestroysTheMidlet() {
        toMenu();
        choose(7);
        // Exit destroys the MIDlet, and MicroEmulator's launcher becomes the current MIDlet.
        waitFor("the launcher", () -> MIDletBridge.getCurrentMIDlet() != game);
    }
}
