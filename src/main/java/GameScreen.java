import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The game's canvas: title menu (screenState 0), play (1) and the high score table (4). A thread
 * repaints it a few times a second; each paint draws one frame into an off-screen buffer.
 */
public class GameScreen extends Canvas implements Runnable {
	public int screenState=0;
	public int menuMode=0;
	public int keyLock=0;
	public long score=0;
	GameMIDlet midlet;
	Image buffer;
	Graphics bufferGr;
	String[] menuItems = {"Play", "High scores", "Exit"};
	GarfieldSprite garfield;
	Cloud[] clouds;
	Glider[] gliders;
	Goodie[] goodies;
	boolean[] collected;
	int collectedCount;
	// what he stands on; both are null while he is in the air
	Cloud standCloud;
	Glider standGlider;
	boolean charging;
	// frames since a hazard's clock ran out
	int overTicks;
	
	public GameScreen(GameMIDlet midlet) {
		this.midlet=midlet;
		buffer=Image.createImage(getWidth(), getHeight());
		bufferGr=buffer.getGraphics();
		loadHiScores();
		new Thread(this).start();
	}
	
	public void run() {
		try {
			while (true) {
				repaint();
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			// the emulator ends the MIDlet's threads when it exits
		}
	}
	
	protected void paint(Graphics g) {
		bufferGr.setClip(0, 0, getWidth(), getHeight());
		bufferGr.setColor(0x87ceeb);
		bufferGr.fillRect(0, 0, getWidth(), getHeight());
		if (screenState==0) {
			for (int i=0; i<menuItems.length; i++) {
				bufferGr.setColor(i==menuMode ? 0xff0000 : 0x000000);
				bufferGr.drawString(menuItems[i], getWidth()/2, 50+i*25, Graphics.TOP|Graphics.HCENTER);
			}
		}
		else if (screenState==1) {
			playFrame();
		}
		else if (screenState==4) {
			bufferGr.setColor(0x000000);
			bufferGr.drawString("High scores", getWidth()/2, 10, Graphics.TOP|Graphics.HCENTER);
			for (int i=0; i<5; i++) {
				bufferGr.drawString(DefaultConfig.names[i], 40, 40+i*20, Graphics.TOP|Graphics.LEFT);
				bufferGr.drawString(""+DefaultConfig.values[i], getWidth()-40, 40+i*20, Graphics.TOP|Graphics.RIGHT);
			}
		}
		g.drawImage(buffer, 0, 0, Graphics.TOP|Graphics.LEFT);
	}
	
	protected void keyPressed(int keyCode) {
		if (keyLock!=0) return;
		int action=getGameAction(keyCode);
		if (screenState==0) {
			// Adding length-1 before the modulo keeps it non-negative: UP from 0 gives (0+2)%3 =
			// 2, Exit.
			if (action==UP) menuMode=(menuMode+menuItems.length-1)%menuItems.length;
			else if (action==DOWN) menuMode=(menuMode+1)%menuItems.length;
			else if (action==FIRE) {
				if (menuMode==0) startGame();
				else if (menuMode==1) screenState=4;
				else midlet.exitApp();
			}
		}
		else if (screenState==4) {
			screenState=0;
		}
		else if (keyCode==KEY_POUND) {
			garfield.debugDraw=1-garfield.debugDraw;
		}
		else if (garfield.stage==garfield.STAGE_STAND) {
			if (action==LEFT) garfield.shotPhysics.decreaseAngle();
			else if (action==RIGHT) garfield.shotPhysics.increaseAngle();
			else if (action==FIRE) charging=true;
			// he faces the side he aims at; straight up or down keeps his side
			int angle=garfield.shotPhysics.angle;
			if (angle>90 || angle<-90) garfield.facing=9;
			else if (angle!=90 && angle!=-90) garfield.facing=0;
		}
	}
	
	protected void keyReleased(int keyCode) {
		if (keyLock!=0 || screenState!=1 || !charging || getGameAction(keyCode)!=FIRE) return;
		charging=false;
		// If he stopped standing while charging, by falling or a hazard, the charge is dropped.
		if (garfield.stage==garfield.STAGE_STAND) {
			garfield.shotPhysics.simulate(garfield.jumpStep);
			garfield.trailIndex=0;
			garfield.frame=0;
			garfield.stage=garfield.STAGE_RISE;
			leave();
		}
	}
	
	/**
	 * Builds the level in 16 pixel tiles and stands the cat on the static cloud at the bottom left.
	 */
	void startGame() {
		Cloud.loadCloudImage();
		Goodie.loadSheet();
		// clouds[0] must stay a static cloud: he starts on it, and land() would start a clock on a
		// hazard type.
		clouds=new Cloud[] {
			new Cloud(Cloud.TYPE_STATIC, 0, 0, 10, 0, 0),
			new Cloud(Cloud.TYPE_RAIN, 0, 4, 10, 0, 0),
			new Cloud(Cloud.TYPE_SHOCK, 0, 8, 10, 0, 0),
			new Cloud(Cloud.TYPE_CLOCK, 0, 0, 7, 0, 0),
			new Cloud(Cloud.TYPE_SINK, 0, 4, 4, 0, 0),
			new Cloud(Cloud.TYPE_FREEZE, 0, 0, 4, 0, 0),
			new Cloud(Cloud.TYPE_STATIC, 0, 0, 1, 0, Cloud.MOVE_HORIZONTAL),
			new Cloud(Cloud.TYPE_STATIC, 0, 8, 2, 0, Cloud.MOVE_VERTICAL)
		};
		gliders=new Glider[] {new Glider(3, 7)};
		goodies=new Goodie[] {
			new Goodie(Goodie.FRAME_0, 2, 9),
			new Goodie(Goodie.FRAME_1, 6, 9),
			new Goodie(Goodie.FRAME_2, 5, 1),
			new Goodie(Goodie.FRAME_3, 1, 1),
			new Goodie(Goodie.FRAME_4, 2, 6),
			new Goodie(Goodie.FRAME_5, 6, 3)
		};
		collected=new boolean[goodies.length];
		collectedCount=0;
		garfield=new GarfieldSprite();
		garfield.posX=clouds[0].posX;
		// His frame's bottom sits 8 px below the cloud's top, as in playFrame, inside the band
		// checkPlatform holds (5 to 14 px in the tests).
		garfield.posY=clouds[0].posY-garfield.frameHeight+8;
		land(clouds[0], null);
		score=0;
		charging=false;
		// Set last, so no paint plays a level that is still being built.
		screenState=1;
	}
	
	/**
	 * One frame of play: everything is drawn, and moved by its own drawing, then the hit tests
	 * decide where the cat stands, what he collects and when the game is over.
	 */
	void playFrame() {
		for (int i=0; i<clouds.length; i++) clouds[i].paint(bufferGr);
		for (int i=0; i<gliders.length; i++) gliders[i].moveAndDraw(bufferGr);
		for (int i=0; i<goodies.length; i++) {
			if (!collected[i]) goodies[i].draw(bufferGr);
		}
		if (charging && garfield.jumpStep<39) garfield.jumpStep++;
		garfield.draw(bufferGr);
		// The sprites' drawing may leave a clip, and without this reset the score could be cut
		// off.
		bufferGr.setClip(0, 0, getWidth(), getHeight());
		bufferGr.setColor(0x000000);
		bufferGr.drawString("Score "+score, getWidth()-2, 0, Graphics.TOP|Graphics.RIGHT);
		
		if (garfield.stage==garfield.STAGE_DESCEND || garfield.stage==garfield.STAGE_FALL) {
			for (int i=0; i<clouds.length; i++) {
				// Each cloud that holds him calls land(), so the last one in the array wins.
				if (garfield.checkPlatform(clouds[i], bufferGr)==1) land(clouds[i], null);
			}
			for (int i=0; i<gliders.length; i++) {
				// A cloud that took him this frame keeps him; gliders are tried only if none did.
				if (garfield.stage!=garfield.STAGE_STAND && garfield.checkGlider(gliders[i], bufferGr)==1) land(null, gliders[i]);
			}
		}
		else if (garfield.stage==garfield.STAGE_STAND) {
			if (standGlider!=null) {
				rideGlider();
				if (garfield.checkGlider(standGlider, bufferGr)==0) fall();
			}
			else {
				// he goes up and down with his cloud; checkPlatform puts him on it while it holds him
				garfield.posY=standCloud.posY-garfield.frameHeight+8;
				if (garfield.checkPlatform(standCloud, bufferGr)==0) fall();
				else if (standCloud.showClock==1 && standCloud.clockTicks>=45) {
					// the clock has gone full circle: the cloud's own hazard takes him
					garfield.stage=standCloud.getHazardStage();
					garfield.loadImage();
					garfield.frame=0;
					overTicks=0;
				}
			}
			if (garfield.stage==garfield.STAGE_STAND) {
				// the target marker follows him and keeps its angle and charge
				int angle=garfield.shotPhysics.angle;
				byte charge=garfield.jumpStep;
				garfield.setupPath();
				garfield.shotPhysics.angle=angle;
				garfield.jumpStep=charge;
			}
		}
		else if (garfield.stage!=garfield.STAGE_RISE) {
			// a hazard's animation plays for a while, then the death animation, then the game ends
			overTicks++;
			// overTicks was set to 0 when the hazard took him, so death starts 20 frames later and
			// the table 14 after that.
			if (overTicks==20) {
				garfield.stage=garfield.STAGE_DEATH;
				garfield.loadImage();
				garfield.frame=0;
			}
			else if (overTicks==34) gameOver();
		}
		
		for (int i=0; i<goodies.length; i++) {
			if (!collected[i] && garfield.checkGoodie(goodies[i], bufferGr)==1) {
				collected[i]=true;
				score+=100;
				collectedCount++;
			}
		}
		// posY is his frame's top, so he is wholly below the screen before this ends the game.
		if (garfield.posY>getHeight()) gameOver();
	}
	
	/**
	 * Stands him where he came down, on a cloud or on a glider; on a hazard cloud its clock starts.
	 * When he has collected all the goodies, they come back.
	 */
	void land(Cloud cloud, Glider glider) {
		// The refill waits for the landing after the last goodie, not the catch itself.
		if (collectedCount==goodies.length) {
			collected=new boolean[goodies.length];
			collectedCount=0;
		}
		standCloud=cloud;
		standGlider=glider;
		if (glider!=null) rideGlider();
		else if (cloud.type>=Cloud.TYPE_RAIN && cloud.type<=Cloud.TYPE_FREEZE) {
			// Hazard types are the constants from TYPE_RAIN to TYPE_FREEZE; each landing restarts
			// the clock from 0.
			cloud.showClock=1;
			cloud.clockTicks=0;
		}
		garfield.stage=garfield.STAGE_STAND;
		garfield.frame=0;
		garfield.setupPath();
	}
	
	/** Stands him on the middle of the glider's strip. */
	void rideGlider() {
		// His frame is centred on glider.posX+34, and its bottom is 4 px below the glider's top.
		garfield.posX=standGlider.posX+34-garfield.frameWidth/2;
		garfield.posY=standGlider.posY+4-garfield.frameHeight;
	}
	
	/** He leaves what he stands on; a hazard cloud's clock stops. */
	void leave() {
		if (standCloud!=null) standCloud.showClock=0;
		standCloud=null;
		standGlider=null;
	}
	
	void fall() {
		leave();
		garfield.frame=0;
		garfield.stage=garfield.STAGE_FALL;
	}
	
	/**
	 * A score that beats the table's lowest entry asks for a name; the table shows either way.
	 */
	void gameOver() {
		charging=false;
		screenState=4;
		// values[4] is the lowest, since inserts keep the table in descending order; a tie does
		// not count.
		if (score>DefaultConfig.values[4]) {
			// Keys stay ignored while the name form is up.
			keyLock=1;
			midlet.showNameForm();
		}
	}
	
	/**
	 * Puts the current score under this name at its rank in the table, the lower entries moving
	 * down one, and saves the table.
	 */
	public void setHiScoreName(String name) {
		for (int i=0; i<5; i++) {
			// Strict >, so a new score goes below equal ones: 1600 among 2500, 2000, 1500, 1000
			// takes index 2, and the fifth entry drops off.
			if (score>DefaultConfig.values[i]) {
				for (int j=4; j>i; j--) {
					DefaultConfig.names[j]=DefaultConfig.names[j-1];
					DefaultConfig.values[j]=DefaultConfig.values[j-1];
				}
				DefaultConfig.names[i]=name;
				DefaultConfig.values[i]=score;
				break;
			}
		}
		try {
			ByteArrayOutputStream bytes=new ByteArrayOutputStream();
			DataOutputStream out=new DataOutputStream(bytes);
			// One record holds five UTF names, each followed by a long; loadHiScores reads them
			// back in this order.
			for (int i=0; i<5; i++) {
				out.writeUTF(DefaultConfig.names[i]);
				out.writeLong(DefaultConfig.values[i]);
			}
			byte[] data=bytes.toByteArray();
			RecordStore store=RecordStore.openRecordStore("hiscores", true);
			// The first save adds record 1, and later saves overwrite it.
			if (store.getNumRecords()==0) store.addRecord(data, 0, data.length);
			else store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			System.out.println("Error saving high scores "+e);
		}
	}
	
	/**
	 * Puts the table back to its defaults, then reads the saved one where there is one.
	 */
	public void loadHiScores() {
		// Defaults go in first, because a missing store makes openRecordStore with false throw out
		// of the try.
		new DefaultConfig().reset();
		try {
			RecordStore store=RecordStore.openRecordStore("hiscores", false);
			if (store.getNumRecords()>0) {
				DataInputStream in=new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i=0; i<5; i++) {
					DefaultConfig.names[i]=in.readUTF();
					DefaultConfig.values[i]=in.readLong();
				}
			}
			store.closeRecordStore();
		} catch (Exception e) {
			// no saved table yet: the defaults stay
		}
	}
}
