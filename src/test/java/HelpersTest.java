/*
 * Calls helpers of SevenYearItch directly on the MIDlet that GameHost starts, without driving its
 * screens.
 */
import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class HelpersTest extends GameHost {

    @Test
    public void hexToBytesReadsPairsOfEitherCase() {
        // "0a" reads as 10 and "FF" as 255, which is -1 as a signed byte.
        assertArrayEquals(new byte[] {10, -1}, SevenYearItch.hexToBytes("0aFF"));
    }

    @Test
    public void loadSoundGivesASoundForABundledToneOnly() {
        assertNotNull(SevenYearItch.loadSound(game, "/score.ott", new byte[200]));
        // A tone that is not bundled gives null rather than a Sound.
        assertNull(SevenYearItch.loadSound(game, "/none.ott", new byte[200]));
    }

    @Test
    public void userManAndUserWomanLoadThePlayerSprites() {
        game.choose = new Image[4][5];
        game.UserMan();
        game.UserWoman();
        for (int frame = 0; frame < 5; frame++) {
            assertNotNull(game.choose[0][frame]);
            assertNotNull(game.choose[1][frame]);
        }
        // For rows 2 and 3, only frames 1 to 4 are required to be loaded.
        for (int frame = 1; frame < 5; frame++) {
            assertNotNull(game.choose[2][frame]);
            assertNotNull(game.choose[3][frame]);
        }
    }

    @Test
    public void menubgPaintsRedOrangeAndDarkRed() {
        Image image = Image.createImage(96, 65);
        game.Menubg(image.getGraphics());
        int[] pixel = new int[1];
        // Each getRGB reads one pixel, and the mask drops the alpha byte before the colour is
        // compared.
        image.getRGB(pixel, 0, 1, 5, 5, 1, 1);
        assertEquals(0xff0000, pixel[0] & 0xffffff);
        image.getRGB(pixel, 0, 1, 50, 26, 1, 1);
        assertEquals(0xff8a00, pixel[0] & 0xffffff);
        image.getRGB(pixel, 0, 1, 50, 50, 1, 1);
        assertEquals(0x720000, pixel[0] & 0xffffff);
    }
}
