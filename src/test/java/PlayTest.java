/*
 * Plays the game canvas: choosing a player, walking, ducking, throwing, the opponent's dishes, the
 * end of a round, and pauses caused by the soft key, by a hidden canvas or by the platform. Tests
 * pause with the right soft key to set fields, then resume. They then wait on fields or on
 * game.count, which paints uses to time a number of paints. The timings show that pausing freezes
 * the game and that a platform pause keeps a single ticker running.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest extends GameHost {

    @Test
    public void choosingThePlayerStartsRoundOne() {
        toMenu();
        choose(1);
        waitFor("player selection", () -> current() == game.gameCanvas);
        assertEquals("Choose Your Player\nPress 5 To Select\nWife\n", screenText());
        press(Canvas.RIGHT);
        assertEquals("Choose Your Player\nPress 5 To Select\nHusband\n", screenText());
        press(Canvas.LEFT);
        press(Canvas.FIRE);
        waitFor("the game", () -> game.start == 1);
        // Choosing the wife gives user 1 and opponent 3; the Continue2play test shows that the
        // husband gives 0 and 2.
        assertEquals(1, game.user);
        assertEquals(3, game.opponent);
        assertEquals(5, game.lives);
        assertEquals("Score: 0\nScore: 0\nROUND: 1\nROUND: 1\n", screenText());
    }

    @Test
    public void thePlayerWalksDucksAndThrowsADish() {
        startGame(0);
        hold(Canvas.LEFT);
        // The player's x runs from -20 at the left edge to 48 at the right edge.
        waitFor("the left edge", () -> game.user_x == -20);
        release(Canvas.LEFT);
        hold(Canvas.RIGHT);
        waitFor("the right edge", () -> game.user_x == 48);
        release(Canvas.RIGHT);
        assertEquals(2, game.kpuser_movesR);
        hold(Canvas.DOWN);
        assertEquals(1, game.down);
        release(Canvas.DOWN);
        assertEquals(0, game.down);
        // The first FIRE starts aiming (hit 1) and the crosshair sweeps to the right. The second
        // FIRE throws (hit 2). hit returns to 0 when the dish lands, and one of the 11 dishes is
        // used up.
        press(Canvas.FIRE);
        assertEquals(1, game.hit);
        waitFor("the crosshair to sweep", () -> game.posx > 6);
        press(Canvas.FIRE);
        assertEquals(2, game.hit);
        waitFor("the dish to land", () -> game.hit == 0);
        assertEquals(10, game.rem);
    }

    @Test
    public void aThrowHitsOnlyWithinTheOpponentsWindowOnX() {
        startGame(0);
        pause();
        // The crosshair at 9 meets the opponent, who is held between -10 and 0, and scores 10
        // points and one shot.
        throwAt(9);
        resume();
        waitFor("the first dish", () -> game.rem == 10);
        assertEquals(10, game.points);
        assertEquals(1, game.shots);
        assertEquals(1, sc.plays);
        pause();
        // The crosshair at 60 misses, so points and shots stay the same while rem still counts the
        // dish.
        throwAt(60);
        resume();
        waitFor("the second dish", () -> game.rem == 9);
        assertEquals(10, game.points);
        assertEquals(1, game.shots);
    }

    @Test
    public void duckingDodgesTheOpponentsDishAndStandingCostsALife() {
        startGame(0);
        // Holding DOWN while the opponent's dish arrives dodges it; vesso counts the opponent's
        // dishes.
        hold(Canvas.DOWN);
        pause();
        game.timerO = 139;
        resume();
        waitFor("the first opponent dish", () -> game.vesso == 1);
        assertEquals(5, game.lives);
        release(Canvas.DOWN);
        pause();
        game.timerO = 139;
        resume();
        waitFor("the second opponent dish", () -> game.vesso == 2);
        // Standing costs one life and plays the hurt tone once.
        assertEquals(4, game.lives);
        assertEquals(1, hurt.plays);
    }

    @Test
    public void sevenHitsWinTheRoundAndRunningOutOfDishesLosesIt() {
        startGame(0);
        pause();
        // Together with the hit from throwAt, this is the seventh, which wins the round and resets
        // shots to 0.
        game.shots = 6;
        throwAt(9);
        resume();
        waitFor("round 2", () -> game.lev == 2);
        waitFor("the dish to land", () -> game.hit == 0);
        // Round 2 has 11 dishes, less the one that made the 7th hit and landed after it.
        assertEquals(10, game.rem);
        assertEquals(0, game.shots);
        // Running out of dishes in round 2 gives the losing text with the score that endGame set.
        assertEquals("Out of dishes\nTry Again\nScore: 40\n", endGame(40));
    }

    /** Counts paints of a running game, and returns how long n of them took. */
    private long paints(int n) {
        long begin = System.currentTimeMillis();
        // The target is taken before waiting, so paints made during the wait count toward n.
        int end = game.count + n;
        waitFor(n + " paints", () -> game.count >= end);
        return System.currentTimeMillis() - begin;
    }

    @Test
    public void theRightSoftKeyFreezesTheGameUnderAPausedBand() throws InterruptedException {
        startGame(0);
        long fivePaints = paints(5);
        hold(Canvas.RIGHT);
        pause();
        int count = game.count, userX = game.user_x, timerO = game.timerO;
        // In three times the span of five paints, about fifteen paints would occur if the game
        // were running, so an unchanged count shows that it is frozen.
        Thread.sleep(3 * fivePaints);
        assertEquals(count, game.count);
        assertEquals(userX, game.user_x);
        assertEquals(timerO, game.timerO);
        assertEquals("PAUSED\n", screenText());
        resume();
        paints(5);
        // RIGHT is still held after resuming, so the player walks on from where it froze.
        assertTrue(game.user_x > userX);
    }

    @Test
    public void theGamePausesItselfWhenItsCanvasIsHidden() {
        startGame(0);
        paints(2);
        // Showing another screen hides the canvas, and the game sets checkPause by itself; when
        // the canvas is shown again it shows the PAUSED band.
        game.display.setCurrent(new Form("Incoming call"));
        waitFor("the pause", () -> game.checkPause);
        game.display.setCurrent(game.gameCanvas);
        waitFor("the game canvas", () -> current() == game.gameCanvas);
        assertEquals("PAUSED\n", screenText());
        resume();
        paints(2);
    }

    @Test
    public void aPauseByThePlatformKeepsTheGameAndItsSpeed() throws Exception {
        startGame(0);
        MIDletAccess access = MIDletBridge.getMIDletAccess(game);
        // The platform pauses and restarts the MIDlet the way an interruption would, and the game
        // stays on screen 10 with its canvas.
        access.pauseApp();
        access.startApp();
        settle();
        assertEquals(10, game.screen);
        assertEquals(game.gameCanvas, current());
        // One 80 ms tick paints once; a second tick would make ten paints take about 400 ms.
        assertTrue(paints(10) >= 600);
    }

    @Test
    public void theLeftSoftKeyLeavesAndContinue2playResumes() {
        startGame(1);
        pause();
        game.points = 30;
        resume();
        // The left soft key leaves for the menu, whose first item becomes Continue2play; FIRE then
        // returns to the same game, keeping the side and the score.
        key(-6);
        waitFor("the menu", () -> current() == game.intro);
        assertTrue(screenText().startsWith("Continue2play\n"));
        press(Canvas.FIRE);
        waitFor("the game", () -> current() == game.gameCanvas);
        paints(2);
        assertEquals(1, game.start);
        assertEquals(0, game.user);
        assertEquals(2, game.opponent);
        assertTrue(screenText().startsWith("Score: 30\n"));
    }
}
