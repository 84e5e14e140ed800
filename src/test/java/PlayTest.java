/*
 * Plays the game through Phone, starting each test from a fresh level. The helpers aim with LEFT
 * or RIGHT key presses, and hold FIRE over painted frames so that playFrame raises the charge.
 * They then release and paint until he stands, the game leaves play, or 60 frames pass. Some tests
 * place the cat or call land directly. Others call ShotPhysics, checkPlatform and checkGlider with
 * chosen numbers to pin down angles, bands and gaps.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

public class PlayTest {
	GameMIDlet midlet;
	GameScreen screen;

	@Before
	public void play() {
		midlet=Phone.start();
		screen=midlet.gameScreen;
		screen.loadHiScores();
		// A game over in an earlier test can leave the shared screen locked.
		screen.keyLock=0;
		screen.screenState=0;
		screen.menuMode=0;
		// FIRE on Play runs startGame, which stands him on clouds[0].
		Phone.key(screen.getKeyCode(Canvas.FIRE));
		assertEquals(1, screen.screenState);
		Phone.frame();
	}

	void aim(int gameAction, int steps) {
		for (int i=0; i<steps; i++) Phone.key(screen.getKeyCode(gameAction));
	}

	/** Holds FIRE for this many frames. */
	void charge(int frames) {
		// Only the press: playFrame adds one to jumpStep per frame while charging, up to 39.
		screen.keyPressed(screen.getKeyCode(Canvas.FIRE));
		for (int i=0; i<frames; i++) Phone.frame();
	}

	/** Lets FIRE go and plays until he stands again. */
	void release() {
		screen.keyReleased(screen.getKeyCode(Canvas.FIRE));
		Phone.frame();
		untilHeStands();
	}

	void untilHeStands() {
		for (int i=0; i<60 && screen.screenState==1 && screen.garfield.stage!=screen.garfield.STAGE_STAND; i++) Phone.frame();
	}

	void jump(int frames) {
		charge(frames);
		release();
	}

	@Test
	public void jumpToTheRightLandsOnTheNextCloud() {
		aim(Canvas.RIGHT, 9);
		// 180 is past 90, so keyPressed turns him to face 9.
		assertEquals(180, screen.garfield.shotPhysics.angle);
		assertEquals(9, screen.garfield.facing);
		jump(10);
		assertSame(screen.clouds[1], screen.standCloud);
		assertEquals(screen.clouds[1].posX, screen.garfield.posX);
	}

	@Test
	public void heRidesTheVerticalCloudAndTheGliderWithHisTarget() {
		Cloud lift=screen.clouds[7];
		screen.garfield.posX=lift.posX;
		// clouds[7] moves vertically; landing on it directly skips a jump.
		screen.land(lift, null);
		aim(Canvas.RIGHT, 9);
		for (int i=0; i<30; i++) Phone.frame();
		assertSame(lift, screen.standCloud);
		// Each frame playFrame puts him back on the moving cloud and sets up the target again,
		// keeping the aim.
		assertEquals(lift.posY-screen.garfield.frameHeight+8, screen.garfield.posY);
		assertEquals(180, screen.garfield.shotPhysics.angle);
		assertEquals(screen.garfield.posY+29, screen.garfield.anchorY);

		screen.land(null, screen.gliders[0]);
		int x=screen.garfield.posX;
		Phone.frame();
		assertSame(screen.gliders[0], screen.standGlider);
		// rideGlider works from the glider's posX, so he moves by just what the glider moved in
		// that frame, 6 pixels here.
		assertEquals(x+6, screen.garfield.posX);
	}

	@Test
	public void poundShowsTheHitBoxes() {
		// KEY_POUND is checked by raw key code, not by game action.
		Phone.key(Canvas.KEY_POUND);
		assertEquals(1, screen.garfield.debugDraw);
		Phone.frame();
		int[] pixel=new int[1];
		Phone.screen.getRGB(pixel, 0, 1, screen.clouds[0].posX+10, screen.clouds[0].posY+5, 1, 1);
		// The mask drops the alpha byte that getRGB returns.
		assertEquals(0x0000ff, pixel[0]&0xffffff);
	}

	@Test
	public void theLastGoodieTouchedScoresAndBringsAllBack() {
		// Goodie 0, on the short jump's path, is left as the last one.
		for (int i=1; i<6; i++) screen.collected[i]=true;
		screen.collectedCount=5;
		aim(Canvas.RIGHT, 9);
		jump(4);
		assertEquals(100, screen.score);
		// The pickup makes collectedCount 6, equal to goodies.length, so land resets it to 0.
		assertEquals(0, screen.collectedCount);
		assertSame(screen.clouds[0], screen.standCloud);
	}

	@Test
	public void aHazardCloudsClockGivesItsStageThenTheTable() {
		aim(Canvas.RIGHT, 9);
		jump(10);
		Cloud walk=screen.clouds[1];
		// land starts the clock on a rain cloud.
		assertEquals(1, walk.showClock);
		for (int i=0; i<45; i++) Phone.frame();
		assertEquals(screen.garfield.STAGE_RAIN, screen.garfield.stage);
		for (int i=0; i<20; i++) Phone.frame();
		assertEquals(screen.garfield.STAGE_DEATH, screen.garfield.stage);
		// overTicks reaches 34 in these 14 frames, and gameOver shows the table.
		for (int i=0; i<14; i++) Phone.frame();
		assertEquals(4, screen.screenState);
		// The score did not beat the lowest entry, so no name was asked for.
		assertEquals(0, screen.keyLock);
	}

	@Test
	public void theClockCloudVanishesUnderHim() {
		charge(14);
		// Zeroed before the release so that the clock cloud's gap comes at a known time.
		screen.clouds[3].clockTicks=0;
		release();
		assertSame(screen.clouds[3], screen.standCloud);
		for (int i=0; i<20 && screen.standCloud!=null; i++) Phone.frame();
		assertEquals(screen.garfield.STAGE_FALL, screen.garfield.stage);
		untilHeStands();
		// clouds[0] lies below, so the fall ends on it.
		assertSame(screen.clouds[0], screen.standCloud);
	}

	@Test
	public void aHighScoreAtGameOverIsSavedUnderAName() throws Exception {
		// The jump collects goodie 0 for 100 more, making 700, which beats the lowest entry, so
		// gameOver locks keys and shows the name form.
		screen.score=600;
		aim(Canvas.RIGHT, 9);
		jump(6);
		assertEquals(1, screen.keyLock);
		// Display changes are not applied at once, so the test waits.
		Thread.sleep(300);
		assertTrue(midlet.display.getCurrent() instanceof Form);
		midlet.nameField.setString("cat");
		// saveCommand is private, so it is read by reflection.
		Field save=GameMIDlet.class.getDeclaredField("saveCommand");
		save.setAccessible(true);
		midlet.commandAction((Command) save.get(midlet), midlet.display.getCurrent());
		assertEquals("cat", DefaultConfig.names[4]);
		assertEquals(700, DefaultConfig.values[4]);
		assertEquals(4, screen.screenState);
		assertEquals(0, screen.keyLock);
		Thread.sleep(300);
		assertSame(screen, midlet.display.getCurrent());
		// hide the canvas again, so that its thread's repaints leave the other tests alone
		midlet.display.setCurrent(new Form(""));
		Thread.sleep(300);
	}

	@Test
	public void theAngleWrapsBothWays() {
		ShotPhysics physics=new ShotPhysics();
		physics.angle=170;
		physics.increaseAngle();
		physics.increaseAngle();
		assertEquals(-180, physics.angle);
		physics.increaseAngle();
		assertEquals(-170, physics.angle);
		physics.decreaseAngle();
		physics.decreaseAngle();
		assertEquals(180, physics.angle);
	}

	@Test
	public void eachQuarterJumpsItsWay() {
		// Each row gives an angle, then the expected sign of x and of y movement, y growing
		// downward: 120 moves right and up, 60 left and up.
		int[][] angleAndSigns={{120, 1, -1}, {60, -1, -1}, {-60, -1, 1}, {-120, 1, 1}};
		for (int i=0; i<4; i++) {
			ShotPhysics physics=new ShotPhysics();
			physics.angle=angleAndSigns[i][0];
			physics.updateSteps();
			physics.px=50;
			physics.py=50;
			physics.simulate(10);
			assertEquals(5, physics.history_size);
			// The assertion above shows history_size is 5, so this reads trail[5].
			int[] last=physics.trail[physics.history_size];
			assertEquals(angleAndSigns[i][1], Integer.signum(last[0]-50));
			assertEquals(angleAndSigns[i][2], Integer.signum(last[1]-50));
		}
	}

	@Test
	public void platformBandAndClockCloudGap() {
		Graphics g=Phone.frame();
		GarfieldSprite cat=new GarfieldSprite();
		Cloud cloud=new Cloud(Cloud.TYPE_CLOCK, 0, 2, 5, 0, 0);
		// Feet are posY+frameHeight; the cloud holds him with feet from 5 to 14 pixels below its
		// top, not at 4 or 15.
		int[][] feetAndHold={{4, 0}, {5, 1}, {14, 1}, {15, 0}};
		for (int i=0; i<4; i++) {
			cat.posX=cloud.posX;
			cat.posY=cloud.posY+feetAndHold[i][0]-cat.frameHeight;
			cloud.clockTicks=0;
			assertEquals(feetAndHold[i][1], cat.checkPlatform(cloud, g));
		}
		// A clock cloud holds him up to 19 ticks and from 41 on, but not from 20 to 40.
		int[][] ticksAndHold={{19, 1}, {20, 0}, {40, 0}, {41, 1}};
		for (int i=0; i<4; i++) {
			cat.posY=cloud.posY+8-cat.frameHeight;
			cloud.clockTicks=ticksAndHold[i][0];
			assertEquals(ticksAndHold[i][1], cat.checkPlatform(cloud, g));
		}
	}

	@Test
	public void onlyTheGlidersStripHoldsHim() {
		Graphics g=Phone.frame();
		GarfieldSprite cat=new GarfieldSprite();
		Glider glider=new Glider(3, 7);
		// his hit box runs from posX+10 to posX+26, his feet are at posY+36
		int[][] xAndYAndHold={{-3, -33, 0}, {-2, -33, 1}, {-2, -35, 0}};
		// Trace: at x -2 his box's right edge is glider.posX+24, and at -3 it is +23; at y -33 his
		// feet are at glider.posY+3, and at -35 at +1.
		for (int i=0; i<3; i++) {
			cat.posX=glider.posX+xAndYAndHold[i][0];
			cat.posY=glider.posY+xAndYAndHold[i][1];
			assertEquals(xAndYAndHold[i][2], cat.checkGlider(glider, g));
		}
	}
}
