/*
 * Shows a full-screen die that is rerolled on a key press. The constructor loads six images into
 * same-sized sprites, centres their shared position and starts a thread that repaints about every
 * 20 ms. keyPressed sets score to a random 0–5, and paint clears the screen, draws score as text
 * and lets bones paint the one sprite whose index equals score.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Game extends Canvas implements Runnable {

    boolean keyFire, keyLeft, keyRight, running, next;
    int width, height, x, y, textY, key, score;
    Image boneImage0;
    Image boneImage1;
    Image boneImage2;
    Image boneImage3;
    Image boneImage4;
    Image boneImage5;
    Sprite boneSprite0;
    Sprite boneSprite1;
    Sprite boneSprite2;
    Sprite boneSprite3;
    Sprite boneSprite4;
    Sprite boneSprite5;
    Random random = new Random();
    private volatile Thread thread;
    /**
     * Target length of one loop pass in milliseconds; run sleeps for whatever part of it the pass
     * did not use.
     */
    private final long frameTime = 20;

    public Game() {
        setFullScreenMode(true);

        width = getWidth();
        height = getHeight();

        try {
            boneImage0 = Image.createImage("/img1.png");
            boneImage1 = Image.createImage("/img2.png");
            boneImage2 = Image.createImage("/img3.png");
            boneImage3 = Image.createImage("/img4.png");
            boneImage4 = Image.createImage("/img5.png");
            boneImage5 = Image.createImage("/img6.png");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        boneSprite0 = new Sprite(boneImage0, boneImage0.getWidth(), boneImage0.getHeight());
        boneSprite1 = new Sprite(boneImage1, boneImage1.getWidth(), boneImage1.getHeight());
        boneSprite2 = new Sprite(boneImage2, boneImage2.getWidth(), boneImage2.getHeight());
        boneSprite3 = new Sprite(boneImage3, boneImage3.getWidth(), boneImage3.getHeight());
        boneSprite4 = new Sprite(boneImage4, boneImage4.getWidth(), boneImage4.getHeight());
        boneSprite5 = new Sprite(boneImage5, boneImage5.getWidth(), boneImage5.getHeight());

        // Centres the sprite horizontally, e.g. a 240-wide screen and 60-wide image give x = 120 −
        // 30 = 90.
        x = width / 2 - (boneImage0.getWidth() / 2);
        // Puts the sprite's bottom edge on the vertical centre, e.g. height 320 and image height
        // 60 give y = 160 − 60 = 100.
        y = height / 2 - (boneImage0.getHeight());

        // Starting at 1 means boneSprite1 is drawn until the first roll.
        score = 1;

        running = true;
        next = false;
        thread = new Thread(this);
        thread.start();
    }

    public void paint(Graphics g) {

        textY = height / 2 - boneImage0.getHeight() - 5;

        // All six sprites share one position, so whichever one bones picks lands at the same spot.
        boneSprite0.setPosition(x, y);
        boneSprite1.setPosition(x, y);
        boneSprite2.setPosition(x, y);
        boneSprite3.setPosition(x, y);
        boneSprite4.setPosition(x, y);
        boneSprite5.setPosition(x, y);

        g.setColor(250, 250, 250);
        g.fillRect(0, 0, width, height);
        g.setColor(0x00000000);

        // The score is right-anchored 5 pixels left of the sprite, so it ends just before the die.
        g.drawString("" + score, x - 5, height / 2 - 60, Graphics.TOP | Graphics.RIGHT);

        bones(g);
    }

    public void run() {
        while (running) {
            long startTime = System.currentTimeMillis();

            repaint();

            // repaint only queues a paint request, so elapsed is usually small and the sleep takes
            // up most of the 20 ms.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < frameTime) {
                try {
                    Thread.sleep(frameTime - elapsed);
                } catch (InterruptedException iex) {
                    System.out.println(iex.toString());
                }
            }
        }
    }

    // Draws the die face matching the current score
    protected void bones(Graphics g) {
        // Every value nextInt(6) can return (0–5) matches exactly one branch, so one sprite is
        // drawn per paint.
        if (score == 0) {
            boneSprite0.paint(g);
        }
        if (score == 1) {
            boneSprite1.paint(g);
        }
        if (score == 2) {
            boneSprite2.paint(g);
        }
        if (score == 3) {
            boneSprite3.paint(g);
        }
        if (score == 4) {
            boneSprite4.paint(g);
        }
        if (score == 5) {
            boneSprite5.paint(g);
        }
    }

    protected void keyPressed(int pressed) {
        key = pressed;
        // Fire key or '5' rolls the die
        if (key == -5 || key == KEY_NUM5) {
            // nextInt(6) returns 0 through 5, the same range as the sprite indexes that bones
            // checks.
            score = random.nextInt(6);
            next = true;
        }
    }
}
