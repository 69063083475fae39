/*
 * Tests the game-over screen and what follows it. Each test starts a game through GameHost, pauses
 * it to set lives, points, timers or a dish in flight, and then resumes. It reads the game-over
 * text that screenText paints. It then checks the tones counted by the CountingSound fields, the
 * top score stored through HighScoreDisplayDB, and that Play Again starts a fresh game.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GameOverTest extends GameHost {

    /** From the game-over screen, back to the menu and into a new game with Play Again. */
    private void playAgain(int sel) {
        // FIRE on the game-over screen returns to the intro canvas, which then shows the menu with
        // Play Again as its first item.
        press(Canvas.FIRE);
        waitFor("the menu", () -> current() == game.intro);
        assertTrue(screenText().startsWith("Play Again\n"));
        press(Canvas.FIRE);
        selectPlayer(sel);
    }

    @Test
    public void losingTheLastLifeEndsTheGameAndPlayAgainStartsAfresh() {
        startGame(0);
        pause();
        game.lives = 1;
        game.points = 30;
        // As in PlayTest, timerO at 139 sends the opponent's dish on the coming ticks, and with
        // the player standing it takes the last life.
        game.timerO = 139;
        resume();
        assertEquals("You lose!\nDo the dishes\nScore: 30\n", gameOverText());
        assertEquals(1, overs.plays);
        // The top score is kept in tens of points, so a score of 30 is stored as 3.
        assertEquals(3, game.HighScoreDisplayDB());
        playAgain(0);
        // Play Again resets to five lives, no points, round 1 and 11 dishes.
        assertEquals(5, game.lives);
        assertEquals(0, game.points);
        assertEquals(1, game.lev);
        assertEquals(11, game.rem);
    }

    @Test
    public void everyBetterGameIsStoredAsTheTopScoreAndNoWorseOne() {
        startGame(0);
        endGame(20);
        // 20 points stores 2; 90 then replaces it with 9, and a later 30 (3) leaves the 9 in
        // place.
        assertEquals(2, game.HighScoreDisplayDB());
        playAgain(0);
        endGame(90);
        assertEquals(9, game.HighScoreDisplayDB());
        playAgain(0);
        endGame(30);
        assertEquals(9, game.HighScoreDisplayDB());
    }

    /** Wins round 5 with a 7th hit, which ends the game while that dish is still in flight. */
    private String winRoundFive() {
        pause();
        // Six earlier hits plus the hit set up by throwAt(9) make the seventh.
        game.lev = 5;
        game.shots = 6;
        throwAt(9);
        resume();
        return gameOverText();
    }

    @Test
    public void aRoundFiveWinLeavesNoDishInFlightForTheNextGame() {
        startGame(1);
        // The text names the other side: playing the husband (sel 1) gives "She does", and the one
        // hit scores 10.
        assertEquals("She does\nthe dishes\nScore: 10\n", winRoundFive());
        playAgain(0);
        // usercnt is still 0 in the new game, so the dish from the winning throw did not carry
        // over.
        assertEquals(0, game.usercnt);
        assertEquals("He does\nthe dishes\nScore: 10\n", winRoundFive());
    }

    @Test
    public void withSoundOffNoScoreHurtOrGameOverTonePlays() {
        toMenu();
        choose(4);
        // choose(4) toggles the Sound item, and sound at 1 means off.
        waitFor("sound off", () -> game.sound == 1);
        assertTrue(screenText().contains("Sound(off)"));
        choose(1);
        selectPlayer(0);
        pause();
        game.lives = 1;
        game.timerO = 139;
        throwAt(9);
        resume();
        gameOverText();
        assertEquals(10, game.points);
        assertEquals(0, game.lives);
        // A hit, a lost life and game over all happen here, yet none of the three counters moves.
        assertEquals(0, sc.plays + hurt.plays + overs.plays);
    }
}
