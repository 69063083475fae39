import java.awt.Graphics2D;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import com.nokia.mid.sound.Sound;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Starts the MIDlet for each test the way MicroEmulator does without a display, and drives it
 * through the host's display: keys, commands and paints all go through MicroEmulator's event
 * thread, as on the phone.
 */
public abstract class GameHost {

    /** A Sound that counts its plays, put in the MIDlet's tone fields. */
    static class CountingSound extends Sound {
        int plays;

        CountingSound() {
            super(new byte[0], Sound.FORMAT_TONE);
        }

        public void play(int loops) {
            plays++;
        }
    }

    SevenYearItch game;
    DisplayAccess display;
    CountingSound intros = new CountingSound(), overs = new CountingSound(),
            sc = new CountingSound(), hurt = new CountingSound();

    @Before
    public void startMidlet() {
        Headless.main(new String[] {"--resizableDevice", "96", "65", "--appclassloader", "system", "SevenYearItch"});
        game = (SevenYearItch) MIDletBridge.getCurrentMIDlet();
        game.intros = intros;
        game.overs = overs;
        game.sc = sc;
        game.hurt = hurt;
        display = MIDletBridge.getMIDletAccess(game).getDisplayAccess();
    }

    @After
    public void destroyMidlet() {
        if (MIDletBridge.getCurrentMIDlet() == game) {
            game.notifyDestroyed();
        }
    }

    void waitFor(String what, BooleanSupplier state) {
        long end = System.currentTimeMillis() + 20000;
        while (!state.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Presses and releases the key of a game action, such as Canvas.FIRE. */
    void press(int gameAction) {
        hold(gameAction);
        release(gameAction);
    }

    void hold(int gameAction) {
        display.keyPressed(game.intro.getKeyCode(gameAction));
        settle();
    }

    void release(int gameAction) {
        display.keyReleased(game.intro.getKeyCode(gameAction));
        settle();
    }

    /** Presses a key code, such as the soft keys -6 and -7. */
    void key(int keyCode) {
        display.keyPressed(keyCode);
        settle();
    }

    /** Waits until the host's event thread has handled everything sent to it so far. */
    void settle() {
        final CountDownLatch done = new CountDownLatch(1);
        game.display.callSerially(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        try {
            assertTrue("event thread stuck", done.await(20, TimeUnit.SECONDS));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The image that screenText painted last, and the MIDlet's paint count just before it. */
    J2SEMutableImage painted;
    int countBeforePaint;

    /** Paints the current screen once on the host's event thread and returns the text drawn. */
    String screenText() {
        final StringBuffer text = new StringBuffer();
        painted = new J2SEMutableImage(96, 65);
        Graphics2D g = (Graphics2D) painted.getImage().getGraphics();
        g.setClip(0, 0, 96, 65);
        final J2SEDisplayGraphics graphics = new J2SEDisplayGraphics(g, painted) {
            public void drawString(String str, int x, int y, int anchor) {
                text.append(str).append('\n');
                super.drawString(str, x, y, anchor);
            }
        };
        game.display.callSerially(new Runnable() {
            public void run() {
                countBeforePaint = game.count;
                display.paint(graphics);
            }
        });
        settle();
        return text.toString();
    }

    Displayable current() {
        return display.getCurrent();
    }

    /** Waits for the intro and opens the menu with FIRE. */
    void toMenu() {
        waitFor("the intro", () -> game.screen == 1 && game.introTick == 5);
        press(Canvas.FIRE);
        waitFor("the menu", () -> game.screen == 2);
    }

    /** Moves the menu highlight down to item no and selects it with FIRE. */
    void choose(int no) {
        while (game.no != no) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    /** From the intro, starts a game as the wife (sel 0) or the husband (sel 1). */
    void startGame(int sel) {
        toMenu();
        choose(1);
        selectPlayer(sel);
    }

    void selectPlayer(int sel) {
        waitFor("player selection", () -> current() == game.gameCanvas && game.start == 0);
        if (sel == 1) {
            press(Canvas.RIGHT);
        }
        press(Canvas.FIRE);
        waitFor("the game", () -> game.start == 1);
    }

    /**
     * While paused: the player's dish leaves for a crosshair frozen at posx, and the opponent
     * stands at the left edge, so that in the ten paints of the flight it stays within -10..0.
     */
    void throwAt(int posx) {
        game.opp_x = -10;
        game.opp_dir = 0;
        game.posx = posx;
        game.tar_anim = 0;
        game.hit = 2;
    }

    /** Ends the game with this score as the dishes run out, and returns the game-over text. */
    String endGame(int points) {
        pause();
        game.points = points;
        game.rem = 0;
        resume();
        return gameOverText();
    }

    String gameOverText() {
        waitFor("game over", () -> current() == game.gameover);
        return screenText();
    }

    /** Pauses the game with the right soft key, so that a test can set its state. */
    void pause() {
        key(-7);
        assertTrue(game.checkPause);
    }

    void resume() {
        key(-7);
    }
}
