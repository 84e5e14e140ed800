/*
 * Draws an animated cloud hazard from one image strip of nine equal frames, loaded once into a
 * shared static image by loadCloudImage, which must run before any Cloud is built because the
 * constructor measures the frame size from it. Each paint call first moves the cloud back and
 * forth if it has a move mode, then clips to one frame cell and draws the strip shifted left so
 * the chosen frame lands in that cell. Rain and shock clouds cycle their frames through the frame
 * counter, while the other types show a fixed frame. Rain, shock, sink and freeze clouds overlay a
 * countdown clock through drawClock when showClock is 1, and getHazardStage maps each type to a
 * stage number.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Cloud {

    /**
     * Type codes choose the strip frames painted and the value from getHazardStage; sink and
     * freeze show frames 3 and 4, and shock cycles frames 5 to 8.
     */
    public static final byte TYPE_STATIC = 0;
    public static final byte TYPE_RAIN = 1;
    public static final byte TYPE_SHOCK = 2;
    public static final byte TYPE_SINK = 3;
    public static final byte TYPE_FREEZE = 4;
    public static final byte TYPE_CLOCK = 5;

    /**
     * Values for moveMode; any other value, such as the default 0, leaves the cloud still.
     */
    public static final byte MOVE_HORIZONTAL = 1;
    public static final byte MOVE_VERTICAL = 2;

    /**
     * Pixel position of the cloud's top-left corner; the constructor takes it in 16-pixel tile
     * units.
     */
    public int posX, posY;

    static Image cloudImage = null;
    /**
     * Animation step for rain (0 to 6) and shock (0 to 3); paint advances it once per call.
     */
    public int frame = 0;
    public int type = TYPE_RAIN;
    public int variant = 0;
    public int frameWidth = 0;
    public int frameHeight = 0;
    public int speed;

    public byte showClock = 0;
    public Image clockImage;
    /**
     * Read by drawClock for the arc and the blinking, and by the clock type for its on and off
     * cycle.
     */
    public int clockTicks = 20;
    private long lastTime;
    public int moveMode = 0;
    /**
     * Pixels moved in the current direction; it is a byte, but it resets at 90, so it never
     * reaches the byte limit of 127.
     */
    public byte moveCounter = 0;
    /**
     * 1 moves left or up, and any other value moves right or down.
     */
    public byte moveDir = 0;

    public byte clockHidden = 0;

    public Cloud(int type, int variant, int posX, int posY, int speed, int moveMode) {
        this.type = type;
        this.variant = variant;
        // Tile coordinates become pixels: tile (3, 2) starts at (48, 32).
        this.posX = posX * 16;
        this.posY = posY * 16;
        this.moveMode = moveMode;
        this.speed = speed;
        lastTime = System.currentTimeMillis();
        // The strip holds nine frames side by side, so a 288-pixel-wide strip gives 32-pixel
        // frames.
        frameWidth = cloudImage.getWidth() / 9;
        frameHeight = cloudImage.getHeight();
    }

    public static void loadCloudImage() {
        try {

            cloudImage = Image.createImage("/clouds/clouds.png");
        } catch (Exception e) {
            // On failure cloudImage stays null, and constructors that read its size then fail.
            System.out.println(" Error loading cloud image " + e);
        }
    }

    public void paint(Graphics g) {

        // Each call moves 5 pixels and turns after 90, so the cloud covers 90 pixels in 18 calls
        // each way.
        if (moveMode == MOVE_HORIZONTAL) {
            if (moveDir == 1) {
                posX -= 5;
                moveCounter += 5;
                if (moveCounter >= 90) {
                    moveDir = 0;
                    moveCounter = 0;
                }
            } else {
                posX += 5;
                moveCounter += 5;
                if (moveCounter >= 90) {
                    moveDir = 1;
                    moveCounter = 0;
                }
            }
        } else if (moveMode == MOVE_VERTICAL) {
            if (moveDir == 1) {
                posY -= 5;
                moveCounter += 5;
                if (moveCounter >= 90) {
                    moveDir = 0;
                    moveCounter = 0;
                }
            } else {
                posY += 5;
                moveCounter += 5;
                if (moveCounter >= 90) {
                    moveDir = 1;
                    moveCounter = 0;
                }
            }
        }
        // Clipping to one frame cell and drawing the whole strip shifted left by n frame widths
        // shows only frame n at posX, posY.
        g.setClip(posX, posY, frameWidth, frameHeight);

        switch (type) {
            case TYPE_STATIC:
                g.drawImage(cloudImage, posX, posY, Graphics.TOP | Graphics.LEFT);
                break;
            case TYPE_RAIN:
                // Counter values 0 to 2 show strip frame 1 and values 3 to 6 show frame 2, so one
                // cycle takes seven calls; a counter outside 0 to 6 draws nothing and never
                // changes.
                if (frame >= 0 && frame < 3) {
                    g.drawImage(cloudImage, posX - frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                    frame++;
                } else if (frame >= 3 && frame <= 5) {
                    g.drawImage(cloudImage, posX - 2 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                    frame++;
                } else if (frame == 6) {
                    g.drawImage(cloudImage, posX - 2 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                    frame = 0;
                }


                if (showClock == 1) {
                    lastTime = 0l;

                    drawClock(g);
                }
                break;
            case TYPE_SHOCK:

                g.setClip(posX, posY, frameWidth, frameHeight);

                // Shock shows strip frames 5, 6, 7 and 8, one per call, then restarts at counter
                // 0.
                if (frame == 0) {
                    g.drawImage(cloudImage, posX - 5 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                    frame++;
                } else if (frame == 1) {
                    g.drawImage(cloudImage, posX - 6 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                    frame++;
                } else if (frame == 2) {
                    g.drawImage(cloudImage, posX - 7 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                    frame++;
                } else if (frame == 3) {
                    g.drawImage(cloudImage, posX - 8 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                    frame = 0;
                }

                if (showClock == 1) {
                    lastTime = 0l;
                    drawClock(g);
                }
                break;
            case TYPE_SINK:
                g.drawImage(cloudImage, posX - 3 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                if (showClock == 1) {
                    lastTime = 0l;
                    drawClock(g);
                }
                break;
            case TYPE_FREEZE:
                g.drawImage(cloudImage, posX - 4 * frameWidth, posY, Graphics.TOP | Graphics.LEFT);
                if (showClock == 1) {
                    lastTime = 0l;
                    drawClock(g);
                }
                break;
            case TYPE_CLOCK:
                lastTime = 0l;
                if (((System.currentTimeMillis() - lastTime) / 1000) >= 1) {
                    clockTicks++;
                    lastTime = System.currentTimeMillis();
                }
                // Strip frame 0 is drawn while clockTicks is 20 or less and nothing from 21 to 39;
                // at 40 the counter wraps to 0, so the cloud shows and hides in turn.
                if (clockTicks <= 20) {
                    g.drawImage(cloudImage, posX, posY, Graphics.TOP | Graphics.LEFT);
                } else {
                    if (clockTicks >= 40) clockTicks = 0;
                }
                break;

        }

    }

    /**
     * Returns 1 when num is 1, and the frame width for any other value.
     */
    public int pick(int num) {
        if (num == 1) {
            return num;
        }
        return frameWidth;
    }

    private void drawClock(Graphics g) {
        // Any clockHidden value other than 0 draws nothing.
        if (clockHidden == 0) {
            // The clock image is loaded on first use and kept for later calls.
            if (clockImage == null) {
                try {
                    clockImage = Image.createImage("/clock.png");
                } catch (Exception e) {
                    System.out.println(" error loading clock image " + e);
                }
            }

            if (((System.currentTimeMillis() - lastTime) / 1000) >= 1) {
                clockTicks++;
                lastTime = System.currentTimeMillis();
            }

            // The clock strip holds three frames; the clip is one frame wide, centred over the
            // cloud and 8 pixels below its top.
            g.setClip(posX + frameWidth / 2 - clockImage.getWidth() / 3 / 2, posY + 8,
                    (clockImage.getWidth() / 3),
                    clockImage.getHeight());


            g.setColor(0x000000);
            g.setColor(0xFFFFFF);
            // A white 10-pixel disc forms the clock face, 7 pixels right of the clip's left edge.
            g.fillArc(posX + frameWidth / 2 - clockImage.getWidth() / 3 / 2 + 7, posY + 11 + 3, 10, 10, 0, 360);

            g.setColor(0x000000);
            // A black sector starts at the top (90 degrees) and sweeps clockwise by 8 degrees per
            // tick: 20 ticks cover 160 degrees and 45 cover the full circle.
            g.fillArc(posX + frameWidth / 2 - clockImage.getWidth() / 3 / 2 + 7, posY + 11 + 3, 10, 10, 90, -8 * clockTicks);

            // Up to 22 ticks the strip is shifted one frame to show its middle frame; after that
            // even ticks show frame 0 and odd ticks frame 2, so the clock flashes.
            if (clockTicks <= 22) {
                g.drawImage(clockImage, posX + frameWidth / 2 - clockImage.getWidth() / 3 / 2 - (clockImage.getWidth() / 3), posY + 8, Graphics.TOP | Graphics.LEFT);
            } else {
                if ((clockTicks) % 2 == 0)
                    g.drawImage(clockImage, posX + frameWidth / 2 - clockImage.getWidth() / 3 / 2, posY + 8, Graphics.TOP | Graphics.LEFT);
                else
                    g.drawImage(clockImage, posX + frameWidth / 2 - clockImage.getWidth() / 3 / 2 - 2 * (clockImage.getWidth() / 3), posY + 8, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * Returns the stage that each type's hazard puts the cat in, and 0 for a static cloud or an
     * unknown type.
     */
    public int getHazardStage() {
        int q = 0;
        if (type == TYPE_RAIN)
            q = 7;
        else if (type == TYPE_SINK)
            q = 5;
        else if (type == TYPE_FREEZE)
            q = 8;
        else if (type == TYPE_SHOCK)
            q = 6;
        else if (type == TYPE_CLOCK) q = 4;

        return q;
    }
}
