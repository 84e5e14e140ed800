/*
 * Draws one of six equal-width cells from a goodies sheet shared by every instance, at a position
 * given in 16-pixel grid cells. loadSheet must run before any Goodie is built, because the
 * constructor reads the sheet's size.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Goodie {
	public static final byte FRAME_0 = 0;
	public static final byte FRAME_1 = 1;
	public static final byte FRAME_2 = 2;
	public static final byte FRAME_3 = 3;
	public static final byte FRAME_4 = 4;
	public static final byte FRAME_5 = 5;
	public int posX, posY, frameWidth, frameHeight, frame;
	/**
	 * Static, so the sheet is loaded once by loadSheet and shared by all goodies.
	 */
	public static Image sheetImage;

	public Goodie(int thisFrame, int cloudX, int cloudY) {
		posX = 0;
		posY = 0;
		frame = 0;
		posX = cloudX * 16;
		posY = cloudY * 16;

		frameWidth = sheetImage.getWidth() / 6;
		frameHeight = sheetImage.getHeight();
		frame = thisFrame;
	}

	public static void loadSheet() {
		try {
			sheetImage = Image.createImage("/goodies.png");
		} catch (Exception ioe) {
			System.out.println("Error loading goodies " + ioe);
		}
	}

	public void draw(Graphics bufferGr) {
		bufferGr.setClip(posX, posY, sheetImage.getWidth() / 6, sheetImage.getHeight());
		// Each branch shifts the sheet left by frame cells inside the one-cell clip; with a
		// 96-pixel sheet, frame 2 draws at posX - 32. A frame outside 0 to 5 draws nothing.
		if (frame == FRAME_0) {
			bufferGr.drawImage(sheetImage, posX, posY, Graphics.TOP | Graphics.LEFT);
		} else if (frame == FRAME_1) {
			bufferGr.drawImage(sheetImage, posX - sheetImage.getWidth() / 6, posY, Graphics.TOP | Graphics.LEFT);
		} else if (frame == FRAME_2) {
			bufferGr.drawImage(sheetImage, posX - 2 * sheetImage.getWidth() / 6, posY, Graphics.TOP | Graphics.LEFT);
		} else if (frame == FRAME_3) {

			bufferGr.drawImage(sheetImage, posX - 3 * sheetImage.getWidth() / 6, posY, Graphics.TOP | Graphics.LEFT);
		} else if (frame == FRAME_4) {
			bufferGr.drawImage(sheetImage, posX - 4 * sheetImage.getWidth() / 6, posY, Graphics.TOP | Graphics.LEFT);
		} else if (frame == FRAME_5) {
			bufferGr.drawImage(sheetImage, posX - 5 * sheetImage.getWidth() / 6, posY, Graphics.TOP | Graphics.LEFT);
		}
	}

}
