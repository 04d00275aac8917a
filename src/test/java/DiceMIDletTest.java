/*
 * Boots DiceMIDlet once per class in a headless emulator and shares its Game between tests, so
 * state such as score and running carries across them. One test paints into an offscreen image,
 * checks background, die and number pixels, then destroys the MIDlet; the other checks which keys
 * roll.
 */
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.*;

public class DiceMIDletTest {

    static MIDlet midlet;
    static Game game;

    @BeforeClass
    public static void startEmulator() throws InterruptedException {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--appclassloader", "system", "DiceMIDlet"});
        // Polls up to 100 times at 100 ms, about ten seconds, stopping as soon as the current
        // MIDlet's display shows a Game.
        for (int i = 0; i < 100 && game == null; i++) {
            Thread.sleep(100);
            midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet != null && Display.getDisplay(midlet).getCurrent() instanceof Game) {
                game = (Game) Display.getDisplay(midlet).getCurrent();
            }
        }
        assertNotNull("the MIDlet made no Game current", game);
    }

    @Test
    public void startShowsTheDieAndDestroyEndsTheLoop() throws Exception {
        assertTrue(game.running);
        Image image = Image.createImage(game.width, game.height);
        game.paint(image.getGraphics());
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // Alpha is masked off so only RGB is compared; the top-left corner must be background, the
        // pixel just inside the die must not.
        assertEquals(0xFAFAFA, pixel[0] & 0xFFFFFF);
        image.getRGB(pixel, 0, 1, game.x + 1, game.y + 1, 1, 1);
        assertNotEquals(0xFAFAFA, pixel[0] & 0xFFFFFF);
        // Scans every pixel left of the die across the full height; any pure black one counts as
        // the drawn number.
        int[] leftOfDie = new int[game.x * game.height];
        image.getRGB(leftOfDie, 0, game.x, 0, 0, game.x, game.height);
        boolean numberShown = false;
        for (int i = 0; i < leftOfDie.length; i++) {
            numberShown |= (leftOfDie[i] & 0xFFFFFF) == 0;
        }
        assertTrue("no number drawn left of the die on a " + game.width + " wide screen", numberShown);

        // Goes through the emulator's MIDlet access so DiceMIDlet.destroyApp runs and clears the
        // shared Game's flag.
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        assertFalse(game.running);
    }

    @Test
    public void fireAndFiveRollOtherKeysDoNot() {
        int[] rollKeys = {-5, Canvas.KEY_NUM5};
        for (int k = 0; k < rollKeys.length; k++) {
            Set<Integer> seen = new HashSet<Integer>();
            // Each key gets 300 presses, and the set must end holding all six scores from 0 to 5.
            for (int i = 0; i < 300; i++) {
                game.keyPressed(rollKeys[k]);
                assertTrue(game.score >= 0 && game.score <= 5);
                seen.add(game.score);
            }
            assertEquals(6, seen.size());
        }
        int before = game.score;
        game.keyPressed(Canvas.KEY_NUM1);
        assertEquals(before, game.score);
    }
}
